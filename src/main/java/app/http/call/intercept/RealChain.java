package app.http.call.intercept;

import app.http.call.Call;
import app.http.call.PlayerState;
import app.http.call.Response;
import app.http.call.client.Request;

import java.util.List;

/**
 * The filters of one call from index on: proceed hands the request to the filter at index with a
 * chain of the ones after it. The last filter sends the request; a filter may answer null, which
 * its caller gets as it is.
 */
public final class RealChain implements RequestFilter.Chain {
    public final List<RequestFilter> filters;
    public final int index;
    public final Request request;
    public final Call<?> call;
    public final PlayerState retrofitInfo;

    public RealChain(List<RequestFilter> filters, int index, Request request, Call<?> call, PlayerState retrofitInfo) {
        this.filters = filters;
        this.index = index;
        this.request = request;
        this.call = call;
        this.retrofitInfo = retrofitInfo;
    }

    @Override
    public Request request() {
        return request;
    }

    @Override
    public Response proceed(Request request) {
        if (index >= filters.size()) {
            throw new AssertionError("no filter sends the request");
        }
        if (request != null && request.state == null) {
            request.state = retrofitInfo;
        }
        RealChain next = new RealChain(filters, index + 1, request, call, retrofitInfo);
        RequestFilter filter = filters.get(index);
        return filter.intercept(next);
    }
}
