/*
 * Stand-in for the network SDK's general API interface: plain GET, form POST and multipart POST
 * of a path under the base url, answered as text. The program's Retrofit builds it from these
 * annotations; the leading limit and common-params flags are not sent.
 */
package com.bytedance.ttnet;

import java.util.List;
import java.util.Map;

import app.http.call.Call;
import app.http.call.annotation.ExtraInfo;
import app.http.call.annotation.FieldMap;
import app.http.call.annotation.FormUrlEncoded;
import app.http.call.annotation.GET;
import app.http.call.annotation.HeaderList;
import app.http.call.annotation.POST;
import app.http.call.annotation.PartMap;
import app.http.call.annotation.QueryMap;
import app.http.call.annotation.Url;
import app.http.call.header.Header;
import app.http.call.mime.TypedOutput;

public interface INetworkApi {
    @GET
    Call<String> doGet(boolean addCommonParams, int maxLength, @Url String url, @QueryMap Map<String, String> query,
            @HeaderList List<Header> headers, @ExtraInfo Object extraInfo);

    @POST
    @FormUrlEncoded
    Call<String> doPost(int maxLength, @Url String url, @QueryMap Map<String, String> query,
            @FieldMap Map<String, String> fields, @HeaderList List<Header> headers, @ExtraInfo Object extraInfo);

    @POST
    Call<String> postMultiPart(int maxLength, @Url String url, @QueryMap Map<String, String> query,
            @PartMap Map<String, TypedOutput> parts, @HeaderList List<Header> headers);
}
