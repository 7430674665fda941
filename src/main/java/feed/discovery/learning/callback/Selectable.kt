package feed.discovery.learning.callback

/**
 * Contract for items whose selected state can be set by callers.
 */
interface Selectable {
     fun setSelected(value: Boolean)
}
