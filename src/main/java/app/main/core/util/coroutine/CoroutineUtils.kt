package app.main.core.util.coroutine

/** The main menu's tab that the user is on, by its report name; the page reports say where the user came from. */
object CoroutineUtils {
    @JvmField
    var currentTabName = ""
}
