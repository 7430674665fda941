package app.web.hybrid.bridge.core;

/** A method that takes the raw call message, as the legacy bridge handlers do. */
public abstract class RawMethod extends JsbMethod<Object, Object> {
}
