/*
 * Holds one AuthManager, created at class load and shared by every caller.
 */
package app.share.twitter;

import share.sdk.v1.twitter.auth.AuthManager;

public class AuthManagerHolder {
    private static final AuthManager manager = new AuthManager();

    public static AuthManager getManager() {
        return manager;
    }
}
