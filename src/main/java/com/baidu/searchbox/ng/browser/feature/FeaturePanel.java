/*
 * A FrameLayout subtype that adds no behaviour, since its constructors only forward to
 * FrameLayout. FindFeature.quit detaches its bar, and clears the touch listener, only when the
 * bar's parent is an instance of this class.
 */
package com.baidu.searchbox.ng.browser.feature;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FeaturePanel extends FrameLayout {

    public FeaturePanel(Context context) {
        super(context);
    }

    public FeaturePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeaturePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FeaturePanel(Context context, AttributeSet attrs,
                        int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
