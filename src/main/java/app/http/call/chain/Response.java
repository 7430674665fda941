package app.http.call.chain;

/** One call of a request: sent by execute, stopped by cancel; its tag is the call's trace. */
public interface Response {
    HttpResponse execute();

    void cancel();

    Object tag();
}
