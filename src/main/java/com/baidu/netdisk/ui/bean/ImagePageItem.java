/*
 * Builds a full-size, centered image view for one pager page, from either a resource id or a
 * drawable, depending on which constructor was used.
 */
package com.baidu.netdisk.ui.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImagePageItem implements ItemView{
    private static final String TAG = "ImagePageItem";
    /**
     * -1 means no resource was given, which makes createView fall back to the drawable.
     */
    private int resourceId = -1;
    private Drawable mDrawable;
    private Context mContext;

    public ImagePageItem(int resourceId, Context context) {
        super();
        this.resourceId = resourceId;
        mContext = context;
    }

    public ImagePageItem(Drawable drawable, Context context) {
        super();
        mDrawable = drawable;
        mContext = context;
    }

    @Override
    public View createView() {
        ImageView view = new ImageView(mContext);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Only a positive id counts as a resource. Otherwise the drawable is set, and that
        // drawable is null if the resource constructor got an id of 0 or less.
        if (resourceId > 0){
            view.setImageResource(resourceId);
        } else {
            view.setImageDrawable(mDrawable);
        }
        return view;
    }

    /**
     * No cleanup is done; the context and drawable stay referenced.
     */
    @Override
    public void clear() {

    }
}
