package com.android.didida.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.didida.bean.UserInfo;
import com.android.didida.constant.SPConstants;
import com.android.didida.tool.SPUtil;
import com.android.didida.ui.activity.LoginActivity;
import com.google.gson.Gson;

/**
 * Login state: the token and the user info (as Gson JSON) kept in preferences through SPUtil.
 * Logged in means a token is stored.
 */
public class UserManager {

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    public static String getToken(Context context) {
        return SPUtil.getStringValue(context, SPConstants.Token, "");
    }

    public static void saveToken(Context context, String token) {
        SPUtil.putValue(context, SPConstants.Token, token);
    }

    public static void saveUserInfo(Context context, UserInfo info) {
        SPUtil.putValue(context, SPConstants.UserInfo, new Gson().toJson(info));
    }

    /**
     * Returns null when no user info is stored (logged out, or login not finished).
     */
    public static UserInfo getUserInfo(Context context) {
        String json = SPUtil.getStringValue(context, SPConstants.UserInfo, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, UserInfo.class);
    }

    /**
     * Clears the token and the user info.
     */
    public static void logout(Context context) {
        SPUtil.putValue(context, SPConstants.Token, "");
        SPUtil.putValue(context, SPConstants.UserInfo, "");
    }

    /**
     * Opens LoginActivity unless one is already open (LoginActivity.onDestroy resets the flag), so
     * several 401 replies open a single login screen.
     */
    public static void showLogin(Context context) {
        if (LoginActivity.isOpen) {
            return;
        }
        LoginActivity.isOpen = true;
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Returns whether the user is logged in; opens the login screen when not.
     */
    public static boolean isLoginAndShowLogin(Context context) {
        if (isLogin(context)) {
            return true;
        }
        showLogin(context);
        return false;
    }
}
