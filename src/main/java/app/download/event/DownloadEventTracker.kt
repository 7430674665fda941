package app.download.event

/** Host-supplied tracker of a page's download events, looked up from the context providers. */
interface DownloadEventTracker
