package app.ui.base

/**
 * A screen that tells whether it is still shown (started and not stopped).
 */
interface ActiveActivity {
    val isActive: Boolean
}
