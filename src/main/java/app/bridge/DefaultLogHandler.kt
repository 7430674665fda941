package app.bridge

import bridge.parser.Marker

/**
 * 空实现
 */
class DefaultLogHandler : Marker
