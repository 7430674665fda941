package com.ss.android.ugc.aweme.framework.services;

/**
 * The signed-in user's service as the app's tasks see it: LogoutTask signs the user out through it
 * when the server answers that the session is gone.
 */
public interface IUserService {
    void logout();
}
