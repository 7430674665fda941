package com.ss.android.ugc.aweme.utils.location;

/** A city of the nearby feed, as stored in JSON: its code. */
public class NearbyCities$CityBean {
    private String code;

    public String getCode() {
        return code;
    }
}
