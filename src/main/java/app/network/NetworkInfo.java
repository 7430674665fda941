package app.network;

/**
 * The network state that AppContextProvider hands out.
 */
public interface NetworkInfo {
}
