package app.login.guide2

// Event handled by CommentLoginGuideFragment.onEvent
object SingletonHolder
