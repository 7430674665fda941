package app.download.event

/** How a download task is driven once started (the ad's download controller). */
interface CompleteListener
