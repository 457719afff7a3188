package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for the ShareSDK social sharing service: the outcome of one platform action (action is
 * Platform.ACTION_SHARE for a share).
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
