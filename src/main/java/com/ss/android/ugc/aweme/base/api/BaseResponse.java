package com.ss.android.ugc.aweme.base.api;

/**
 * The status fields every API answer carries: status_code 0 is success, the others say why not.
 */
public class BaseResponse {
    public int status_code;
    public String status_msg;
    public String message;
    public String prompts;
}
