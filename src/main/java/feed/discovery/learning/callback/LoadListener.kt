package feed.discovery.learning.callback

/**
 * Callback pair signalling that a load has started and stopped.
 */
interface LoadListener {
     fun onStart()
     fun onStop()
}
