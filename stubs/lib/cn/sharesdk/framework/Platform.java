package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the ShareSDK social sharing service: one target platform (e.g. Wechat.NAME). There is
 * no social network: share "takes the picture" instead. It writes the image as a PNG file
 * share_<platform>_<n>.png in the app's external Pictures dir (the Context given to
 * ShareSDK.initSDK), keeps the params in lastShared, and reports onComplete(platform,
 * ACTION_SHARE, ...) on the main thread, or onError when the file can't be written.
 */
public class Platform {

    public static final int SHARE_IMAGE = 2;
    public static final int ACTION_SHARE = 9;

    /** Every ShareParams shared so far, oldest first, with imagePath set to the written file. */
    public static final List<ShareParams> lastShared = new ArrayList<>();

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        Throwable error = null;
        try {
            File dir = ShareSDK.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File file = new File(dir, "share_" + name + "_" + (lastShared.size() + 1) + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                params.imageData.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            params.imagePath = file.getAbsolutePath();
            lastShared.add(params);
        } catch (IOException e) {
            error = e;
        }
        final Throwable finalError = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (finalError != null) {
                    listener.onError(Platform.this, ACTION_SHARE, finalError);
                } else {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    /** What to share: the type (SHARE_IMAGE) and the picture; imagePath is the file it went to. */
    public static class ShareParams {
        private int shareType;
        private Bitmap imageData;
        private String imagePath;

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public String getImagePath() {
            return imagePath;
        }
    }
}
