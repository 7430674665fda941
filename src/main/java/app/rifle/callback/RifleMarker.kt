package app.rifle.callback

/**
 * 空接口
 */
interface RifleMarker
