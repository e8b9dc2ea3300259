/*
 * Image helpers. SHOWFILEURL finds an "images" folder in app-specific storage, using internal
 * storage when external is unavailable, and creates the folder if needed. compressScale shrinks a
 * bitmap proportionally so it fits within 480x800.
 */
package com.valnevo.sweethoneynovels.common.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

/**
 * 图片工具
 */
public class UtilImags {

    private static final int MAX_WIDTH = 480;
    private static final int MAX_HEIGHT = 800;

    /**
     * 保存图片的目录（不存在就创建）。Callers append "/stscname.jpg".
     */
    public static String SHOWFILEURL(Context context) throws IOException {
        File base = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so the path falls
        // back to internal storage.
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "images");
        // mkdirs is tried only when the folder is missing. A failed create throws instead of
        // returning a path that cannot hold files.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir.getAbsolutePath());
        }
        return dir.getAbsolutePath();
    }

    /**
     * 按比例缩小到 480x800 以内，宽高比不变；已经够小的原样返回。
     */
    public static Bitmap compressScale(Bitmap image) {
        if (image == null) {
            return null;
        }
        int w = image.getWidth();
        int h = image.getHeight();
        // The same instance is returned, not a copy, so the caller receives its own bitmap back.
        if (w <= MAX_WIDTH && h <= MAX_HEIGHT) {
            return image;
        }
        // The smaller ratio makes both sides fit. For 960x1200 this is min(0.5, 0.667) = 0.5,
        // which gives 480x600.
        float scale = Math.min((float) MAX_WIDTH / w, (float) MAX_HEIGHT / h);
        // The floor of 1 keeps a very thin image from rounding to a zero size, which
        // createScaledBitmap does not accept.
        int newW = Math.max(1, Math.round(w * scale));
        int newH = Math.max(1, Math.round(h * scale));
        return Bitmap.createScaledBitmap(image, newW, newH, true);
    }
}
