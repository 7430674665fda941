package app.common.net;

import app.patch2.PatchRegistry;
import app.util.net.PostClient;

/**
 * Hands out the network clients that the program registered at its start.
 */
public class ServiceLocator {

    /** The post client that AppInitTask registered, or null before that. */
    public static PostClient getPostClient() {
        return PatchRegistry.handler;
    }
}
