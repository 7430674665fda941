package app.web.hybrid.bridge.core;

/** The page side of the bridge: the page's address, and the way answers go back to it. */
public abstract class Host {
    public String name;

    public abstract String getUrl();

    public abstract void sendResponse(String response, CallRequest request);
}
