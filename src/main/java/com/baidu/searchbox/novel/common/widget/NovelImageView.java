/*
 * Implements IImage on top of BaseNovelImageView by recording the requested image settings in
 * fields. The Uri and String forms of setImageURI and the one-argument setActualImageResource pass
 * a null caller context to their two-argument forms, and the String form parses its argument to a
 * Uri first. The rounding setters depend on call order: once circle mode is on, corner-radius and
 * per-corner calls are ignored.
 */
package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.reader.view.IImage;

public class NovelImageView extends BaseNovelImageView implements IImage {
    private String actualImageUri;
    private int actualImageResource;
    private int placeholderImage;

    /**
     * Holds a BScaleType value; the default 0 is FIT_XY.
     */
    private int scaleType = 0;
    private boolean roundAsCircle = false;
    private float roundedCornerRadius = 0f;
    private boolean roundTopLeft = false;
    private boolean roundTopRight = false;
    private boolean roundBottomRight = false;
    private boolean roundBottomLeft = false;

    /**
     * Integer scale modes from -1 to 7 that setScaleType accepts; setScaleType does not check the
     * value.
     */
    public interface BScaleType {
        int NONE = -1;
        int FIT_XY = 0;
        int FIT_START = 1;
        int FIT_CENTER = 2;
        int FIT_END = 3;
        int CENTER = 4;
        int CENTER_INSIDE = 5;
        int CENTER_CROP = 6;
        int FOCUS_CROP = 7;
    }

    /**
     * All three constructors end in init; this one passes null attributes.
     */
    public NovelImageView(Context context) {
        super(context);
        init(context, null);
    }

    public NovelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NovelImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }



    @Override
    public void setImageURI(Uri uri) {
        setImageURI(uri, null);
    }

    @Override
    public void setImageURI(String uri) {
        setImageURI(uri, null);
    }

    @Override
    public void setImageURI(String uri, Object callerContext) {
        // A null string stays a null Uri instead of being parsed.
        setImageURI((uri != null ? Uri.parse(uri) : null), callerContext);
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {

    }

    @Override
    public void setActualImageResource(int actualImageResource) {
        setActualImageResource(actualImageResource, null);
    }

    @Override
    public void setActualImageResource(int actualImageResource, Object callerContext) {

    }

    @Override
    public void setPlaceholderImage(int placeholderResource) {
        placeholderImage = placeholderResource;
    }

    @Override
    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public void setRoundAsCircle(boolean isCircle) {
        roundAsCircle = isCircle;
    }

    @Override
    public void setRoundedCornerRadius(int rectRound) {
        // Radius changes are dropped once circle mode is set; for example, setRoundAsCircle(true)
        // then setRoundedCornerRadius(8) leaves the radius at 0f, while the reverse order keeps
        // 8f.
        if (!roundAsCircle) {
            roundedCornerRadius = rectRound;
        }
    }

    @Override
    public void setIsRound(boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        // Corner flags use the same guard, so they keep earlier values after circle mode is turned
        // on.
        if (!roundAsCircle) {
            roundTopLeft = topLeft;
            roundTopRight = topRight;
            roundBottomRight = bottomRight;
            roundBottomLeft = bottomLeft;

            DeviceUtil.ScreenInfo.dp2px(getContext(), roundedCornerRadius);
        }
    }

    private void init(Context context, AttributeSet attrs){

    }

}
