package app.rifle.params

/**
 * Scene a load is tagged with; LoadParams leaves it null when unset.
 */
enum class SceneType {
    //广告
    AD,

    //电商
    SHOPPING
}
