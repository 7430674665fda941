package com.ss.android.ugc.aweme.login.loginlog;

/** One sign-in attempt, as kept by LoginLogManager. */
public class LoginLog {
    public String errorDesc;
    public String errorUrl;
    public boolean isSuccess;
    public boolean isLogin;
    public String platform;
    public String cookie;
    public String time;
}
