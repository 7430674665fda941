package feed.discovery.learning.callback

/**
 * Empty marker interface; implementing it only tags a type.
 */
interface LearningTag
