package app.detail.params

/**
 * Every field is nullable except hotSpotEnterPosition, which must always be supplied. As a data
 * class, it compares and copies all fields by value.
 */
data class VideoDetailParams(
    val eventLabel: String?,
    val aid: String?,
    val ids: String?,
    val videoFrom: String?,
    val userId: String?,
    val videoType: Int?,
    val musicId: String?,
    val challengeId: String?,
    val channelId: String?,
    val tabName: String?,
    val customChannel: Int?,
    val invitationCode: String?,
    val invitor: String?,
    val enterMethod: String?,
    val enterpriseType: Int?,
    val videoChallengeProfileFrom: String?,
    val searchKeyword: String?,
    val useSurfaceView: Boolean?,
    val isHashTag: Boolean?,
    val contentSource: String?,
    val secUid: String?,
    val page: String?,
    val hotSpotEnterPosition: Int
)
