package com.android.didida;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.didida.manager.Config;

/**
 * Application object. Keeps the application Context for calls that outlive their screen, and lets
 * the system property "server.host" replace Config.SERVER_HOST (e.g. -Dserver.host=http://host:port).
 */
public class MyApplication extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        String host = System.getProperty("server.host");
        if (!TextUtils.isEmpty(host)) {
            Config.SERVER_HOST = host;
        }
    }
}
