package app.core.base.common.framework.network.api;

/**
 * A response that carries the id of the request it answers.
 */
public interface RequestTracked {
    void setRequestId(String requestId);
}
