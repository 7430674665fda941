/*
 * Pairs an attach flag with a guide type; both default to no attachment and NO_NEED.
 */
package app.guide

data class AttachToFragment(
    val needAttach: Boolean = false,
    val guideType: GuideType = GuideType.NO_NEED
) {
    companion object {
        val DEFAULT = AttachToFragment(
            needAttach = false,
            guideType = GuideType.NO_NEED
        )
    }
}
