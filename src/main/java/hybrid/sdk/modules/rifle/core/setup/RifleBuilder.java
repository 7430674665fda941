package hybrid.sdk.modules.rifle.core.setup;

/**
 * The host's set-up of the web container, which the start-up hands to IRifleService.init once.
 */
public class RifleBuilder {
}
