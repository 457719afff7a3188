/*
 * Each public method builds an alpha or translate animation and passes it to start. start gives it
 * the shared duration, keeps the end state only for exits, and attaches a listener that runs when
 * the animation ends. onEnd is optional for exits, and callers typically hide or dismiss there.
 */
package com.android.didida.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.android.didida.interface_.CommCallBack;

/**
 * View animations for dialogs and panels. Enter animations are cleared from the view when they end
 * (dialogs refuse to close while view_bg still holds an animation); exit animations keep their end
 * state and then call onEnd.onResult(null).
 */
public class AnimUtil {

    /**
     * Duration in ms, shared by all four animations.
     */
    private static final long DURATION = 300;

    public static void fadeIn(View view) {
        start(view, new AlphaAnimation(0f, 1f), false, null);
    }

    public static void fadeOut(View view, CommCallBack onEnd) {
        start(view, new AlphaAnimation(1f, 0f), true, onEnd);
    }

    public static void enterFromBottom(View view) {
        // Starts one view height below its place (y fraction 1) and slides to rest (0).
        start(view, new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f), false, null);
    }

    public static void outToBottom(View view, CommCallBack onEnd) {
        start(view, new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f), true, onEnd);
    }

    private static void start(final View view, Animation animation, final boolean isOut, final CommCallBack onEnd) {
        animation.setDuration(DURATION);
        // Keeps an exit's end state, transparent or below the view, so the view does not flash
        // back before onEnd acts.
        animation.setFillAfter(isOut);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                if (!isOut) {
                    // Only enter animations are removed; an exit stays attached so its end state
                    // remains drawn.
                    view.clearAnimation();
                }
                if (onEnd != null) {
                    // The callback receives null, only marking that the animation finished.
                    onEnd.onResult(null);
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        view.startAnimation(animation);
    }
}
