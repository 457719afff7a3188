package com.android.didida.responce;

/**
 * Reply of login: data holds the session token.
 */
public class LoginResponce extends BaseResponce {

    public LoginData data;

    public static class LoginData {
        public String token;
    }
}
