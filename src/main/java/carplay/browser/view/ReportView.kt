package carplay.browser.view

/**
 * Told how the report web page loads: while it loads, when it has loaded, and when it fails.
 */
interface ReportView {
    fun showLoading()

    fun hideLoading()

    fun onError(code: Int)
}
