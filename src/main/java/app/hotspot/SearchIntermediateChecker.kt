package app.hotspot

object SearchIntermediateChecker {
    private val intermediateType by lazy { SearchIntermediateTypeGetter() }

    /**
     * Only types 1 and 2 count as enabled; any other value, including 0, does not.
     */
    val isIntermediateTypeEnabled: Boolean
        get() = getSearchIntermediateType() == 1 || getSearchIntermediateType() == 2

    fun getSearchIntermediateType(): Int = intermediateType

    /**
     * With the hot spot list beside it, the divider splits the page in half; otherwise it sits at
     * the end and history takes the whole width.
     */
    fun getSegmentLineBias(): Float = if (isIntermediateTypeEnabled) 0.5f else 1f
}
