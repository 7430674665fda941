package app.download.install.result

/**
 * The install state of one checked app: 0 not installed, 1 installed, 2 installed and upgradable.
 */
class InstallResult(@JvmField val status: Int)
