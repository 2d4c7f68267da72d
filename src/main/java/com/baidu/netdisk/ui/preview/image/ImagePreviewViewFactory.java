/*
 * Picks the preview view class for one pager item from the bean's type code, and passes the same
 * bean, position and listener to whichever view it builds.
 */
package com.baidu.netdisk.ui.preview.image;

import com.baidu.netdisk.preview.image.PreviewBean;

public class ImagePreviewViewFactory {

    public IPreviewView createPreviewView(PreviewBean preview, int position, IPreviewListener listener) {
        // type 2: video image, type 3: live photo
        if (preview.getType() == 2) {
            return new VideoImagePreviewView(preview, position, listener);
        } else if (preview.getType() == 3) {
            return new LivePhotoPreviewView(preview, position, listener);
        } else {
            // Any other type code, including an unexpected one, gets the plain image view.
            return new ImagePreviewView(preview, position, listener);
        }
    }

}
