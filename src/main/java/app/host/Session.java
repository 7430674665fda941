package app.host;

/**
 * The signed-in session that AppContextProvider hands out.
 */
public interface Session {
}
