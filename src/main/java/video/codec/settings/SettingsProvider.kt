package video.codec.settings

class SettingsProvider {
    // Returns settings with all default values
    fun getSettings(): KeepCodecVideoSettings {
        // A new instance is built per call, so callers never share or mutate one copy.
        return KeepCodecVideoSettings()
    }
}
