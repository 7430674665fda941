package app.main.core.module.feature.common.log

/** The signed-in user changed (logged in, out or switched); pages showing the user refresh. */
class UserStateEvent
