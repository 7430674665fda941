package hybrid.sdk.modules.kit.service.device

/**
 * The device and app the web container's pages run in.
 */
data class DeviceInfo(val deviceId: String, val versionName: String, val appId: String)
