/*
 * Receives the outcome of a login: a User on success, nothing on failure.
 */
package com.garvoria.thirdparty.auth;

import com.garvoria.thirdparty.auth.user.User;

public interface AuthCallback {
    void onSuccess(User user);

    void onFailure();
}
