package app.config;

/**
 * The app-wide configuration that AppContextProvider hands out.
 */
public interface Config {
}
