// Stand-in for the Umeng social SDK, which no registry here serves: an image to share, given as a
// drawable resource. Only kept, never sent anywhere.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
