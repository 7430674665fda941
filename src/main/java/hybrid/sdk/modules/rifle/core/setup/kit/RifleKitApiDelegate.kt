package hybrid.sdk.modules.rifle.core.setup.kit

/**
 * The web container's delegate of the kit layer's kits.
 */
class RifleKitApiDelegate
