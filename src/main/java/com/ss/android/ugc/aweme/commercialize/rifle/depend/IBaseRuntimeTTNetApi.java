package com.ss.android.ugc.aweme.commercialize.rifle.depend;

import app.http.call.Call;
import app.http.call.annotation.Body;
import app.http.call.annotation.ExtraInfo;
import app.http.call.annotation.FieldMap;
import app.http.call.annotation.FormUrlEncoded;
import app.http.call.annotation.GET;
import app.http.call.annotation.HEAD;
import app.http.call.annotation.HeaderList;
import app.http.call.annotation.POST;
import app.http.call.annotation.QueryMap;
import app.http.call.annotation.Url;
import app.http.call.body.RequestBody;
import app.http.call.body.ResponseStream;
import app.http.call.header.Header;
import app.http.call.http.Streaming;

import java.util.List;
import java.util.Map;

/**
 * The web container's requests, as the host sends them for it: any path under the client's base
 * url, with the query, headers and body the container gives. baseUrl is the base the path is
 * under (the client is built on it); maxLength caps the body read back (-1 for none).
 */
public interface IBaseRuntimeTTNetApi {
    @GET
    @Streaming
    Call<ResponseStream> doGetForStream(String baseUrl, int maxLength, @Url String path, @QueryMap Map<String, String> query,
                                        @HeaderList List<Header> headers, @ExtraInfo Object extraInfo);

    @POST
    @Streaming
    Call<ResponseStream> doPostForStream(String baseUrl, int maxLength, @Url String path, @QueryMap Map<String, String> query,
                                         @HeaderList List<Header> headers, @Body RequestBody body, @ExtraInfo Object extraInfo);

    @POST
    @FormUrlEncoded
    @Streaming
    Call<ResponseStream> doPostForStream(String baseUrl, int maxLength, @Url String path, @QueryMap Map<String, String> query,
                                         @HeaderList List<Header> headers, @FieldMap Map<String, String> fields, @ExtraInfo Object extraInfo);

    @GET
    @Streaming
    Call<ResponseStream> downloadFile(String baseUrl, int maxLength, @Url String path, @QueryMap Map<String, String> query,
                                      @HeaderList List<Header> headers, @ExtraInfo Object extraInfo);

    @GET
    Call<String> doGetForString(String baseUrl, int maxLength, @Url String path, @QueryMap Map<String, String> query,
                                @HeaderList List<Header> headers, @ExtraInfo Object extraInfo);

    @POST
    Call<String> doPostForString(String baseUrl, int maxLength, @Url String path, @QueryMap Map<String, String> query,
                                 @HeaderList List<Header> headers, @Body RequestBody body, @ExtraInfo Object extraInfo);

    @POST
    @FormUrlEncoded
    Call<String> doPostForString(String baseUrl, int maxLength, @Url String path, @QueryMap Map<String, String> query,
                                 @HeaderList List<Header> headers, @FieldMap Map<String, String> fields, @ExtraInfo Object extraInfo);

    @HEAD
    Call<String> doHead(String baseUrl, int maxLength, @Url String path, @QueryMap Map<String, String> query,
                        @HeaderList List<Header> headers, @ExtraInfo Object extraInfo);
}
