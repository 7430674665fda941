package app.image.fresco;

import com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher;

/**
 * Fetches the images of the pipeline over HTTP.
 */
public class NetworkFetcherFactory extends HttpUrlConnectionNetworkFetcher {
}
