package app.download.model

import app.download.event.DownloadEventConfig

/** The ad's download event labels: the tag of the page the download was clicked on. */
class AdModelConfig(private val clickTag: String?) : DownloadEventConfig {
    override fun getClickTag(): String? = clickTag
}
