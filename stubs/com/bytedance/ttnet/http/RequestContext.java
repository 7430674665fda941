/*
 * Stand-in for the network SDK's per-request context: the timeouts of one request in
 * milliseconds (c connect, d read, e write), which app.net.client.DefaultClient applies.
 */
package com.bytedance.ttnet.http;

public class RequestContext {
    public long c;
    public long d;
    public long e;
}
