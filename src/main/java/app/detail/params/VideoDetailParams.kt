package app.detail.params

/**
 * Every field is nullable except hotSpotEnterPosition, which must always be supplied. As a data
 * class, it compares and copies all fields by value; Java reads the fields themselves.
 */
data class VideoDetailParams(
    @JvmField val eventLabel: String?,
    @JvmField val aid: String?,
    @JvmField val ids: String?,
    @JvmField val videoFrom: String?,
    @JvmField val userId: String?,
    @JvmField val videoType: Int?,
    @JvmField val musicId: String?,
    @JvmField val challengeId: String?,
    @JvmField val channelId: String?,
    @JvmField val tabName: String?,
    @JvmField val customChannel: Int?,
    @JvmField val invitationCode: String?,
    @JvmField val invitor: String?,
    @JvmField val enterMethod: String?,
    @JvmField val enterpriseType: Int?,
    @JvmField val videoChallengeProfileFrom: String?,
    @JvmField val searchKeyword: String?,
    @JvmField val useSurfaceView: Boolean?,
    @JvmField val isHashTag: Boolean?,
    @JvmField val contentSource: String?,
    @JvmField val secUid: String?,
    @JvmField val page: String?,
    @JvmField val hotSpotEnterPosition: Int
)
