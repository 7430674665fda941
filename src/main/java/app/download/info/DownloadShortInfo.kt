package app.download.info

/** A download's progress: bytes so far, total bytes (0 when unknown) and the file it writes. */
class DownloadShortInfo(@JvmField val currentBytes: Long, @JvmField val totalBytes: Long, @JvmField val filePath: String?)
