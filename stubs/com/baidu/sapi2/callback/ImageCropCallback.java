// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): every flow ends not signed in.
package com.baidu.sapi2.callback;

import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) request to crop a portrait: the app crops and
 * answers with the image (Base64) or null.
 */
public interface ImageCropCallback {

    void onImageCrop(Context context, Uri originalImageUri, int width, int height, ImageCropResult result);

    interface ImageCropResult {
        void onImageResult(String imageBase64);
    }
}
