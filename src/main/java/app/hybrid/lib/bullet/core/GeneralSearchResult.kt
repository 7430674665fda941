package app.hybrid.lib.bullet.core

/**
 * The services a kit instance is made with, beside its container's.
 */
interface GeneralSearchResult
