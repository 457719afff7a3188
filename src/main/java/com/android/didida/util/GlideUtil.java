package com.android.didida.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Loads a picture (url String or File) into an ImageView with Glide.
 */
public class GlideUtil {

    /**
     * @param placeholder drawable shown while loading and on error; -1 for none
     */
    public static void displayImage(Context context, Object model, ImageView imageView, int placeholder) {
        // Glide refuses to start a load for a destroyed activity (late network replies).
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(context).load(model);
        if (placeholder != -1) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        request.into(imageView);
    }
}
