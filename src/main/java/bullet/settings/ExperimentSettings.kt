package bullet.settings

/**
 * A section of the kit's json settings that no part of the app reads yet.
 */
class ExperimentSettings
