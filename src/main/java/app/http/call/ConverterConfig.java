package app.http.call;

/**
 * What a converter factory is asked from: the client (t) whose calls it converts.
 */
public interface ConverterConfig {
}
