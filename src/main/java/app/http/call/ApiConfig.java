package app.http.call;

import app.http.call.client.Client;
import app.http.call.client.Request;
import app.http.call.intercept.RealChain;
import app.http.call.intercept.RequestFilter;

import java.io.IOException;

/**
 * The state of one call and the last of its filters: it sends the request that the filters
 * before it made, through a client of the method's provider, and decodes the answer.
 */
public class ApiConfig implements RequestFilter {
    public final ServiceMethod<?> serviceMethod;
    public volatile boolean canceled;
    public boolean executed;
    public Request rawCall;
    public Client delegateCall;

    public ApiConfig(ServiceMethod<?> serviceMethod) {
        this.serviceMethod = serviceMethod;
    }

    @Override
    public Response intercept(Chain chain) {
        Request request = ((RealChain) chain).request;
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
            rawCall = request;
        }
        try {
            if (canceled) {
                throw new IOException("Canceled");
            }
            delegateCall = serviceMethod.clientProvider.get();
            Response response = serviceMethod.toResponse(delegateCall.execute(request));
            if (request.state != null) {
                request.state.responseTime = System.currentTimeMillis();
            }
            return response;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public void cancelCurrent() {
        Client client = delegateCall;
        if (client != null) {
            client.cancel();
        }
    }

    /** No response is kept between calls, so there is none to answer from. */
    public Object getCachedValue() {
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable t) throws E {
        throw (E) t;
    }
}
