/*
 * Reports whether a sub bitmap view is used and returns that view.
 */
package com.baidu.searchbox.reader.view;

import android.view.View;

public interface INovelInnerAdView {

    public boolean isUseSubBitmapView();

    public View getBitmapView();
}
