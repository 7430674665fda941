package com.ss.android.ugc.aweme.framework.services;

/**
 * A built client for one base URL: makes the implementation of an API interface whose methods
 * carry the request annotations.
 */
public interface IRetrofit {
    <T> T create(Class<T> service);
}
