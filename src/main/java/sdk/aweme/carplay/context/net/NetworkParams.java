package sdk.aweme.carplay.context.net;

/**
 * Network values that the monitors read on every report: the host their reports go to.
 */
public final class NetworkParams {
    public static volatile String hostUrl = "https://api.example";

    private NetworkParams() {
    }
}
