package bullet.container.delegate

/** A container's loading view that can be shown and hidden while its page loads. */
interface LoadingIndicator {
    fun show()

    fun hide()
}
