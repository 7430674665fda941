package app.follow.animation

/*
 * core interface controlling the animation view: bindAnimation, updateVisibility, hideAnimated
 */
interface AnimationControl {
    /**
     * Rebinds the animation view and starts loading the shared composition; call it before
     * updateVisibility.
     */
    fun bindAnimation()
    fun updateVisibility(itemCount: Int, dataType: Int)
    fun hideAnimated()
}
