/*
 * Contract for an image view that loads from a Uri, a URI string or a resource id, optionally with
 * a caller context. It can also set a placeholder, a scale type, and circle, radius or per-corner
 * rounding.
 */
package com.baidu.searchbox.reader.view;

import android.net.Uri;

public interface IImage {
    void setImageURI(Uri uri);
    void setImageURI(Uri uri, Object callerContext);
    void setImageURI(String uriString);
    void setImageURI(String uriString, Object callerContext);
    void setActualImageResource(int resId);
    void setActualImageResource(int resId, Object callerContext);
    void setPlaceholderImage(int resId);
    void setScaleType(int scaleType);
    void setRoundAsCircle(boolean roundAsCircle);
    void setRoundedCornerRadius(int roundingRadius);
    void setIsRound(boolean isLeftTopRound, boolean isRightTopRound,
                    boolean isRightBottomRound, boolean isLeftBottomRound);
}
