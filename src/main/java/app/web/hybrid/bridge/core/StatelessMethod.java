package app.web.hybrid.bridge.core;

/** A method that answers each call at once with its result. */
public abstract class StatelessMethod<P, R> extends JsbMethod<P, R> {
    public abstract R handle(P params, CallContext context);
}
