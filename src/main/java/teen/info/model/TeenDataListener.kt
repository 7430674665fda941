package teen.info.model

import profile.callback.UserChangeListener

/**
 * Joins teen-data change and user change callbacks into one listener type.
 */
interface TeenDataListener : TeenDataChangeListener, UserChangeListener
