/*
 * Shows a LockDrawable built from two decoded bitmap resources and passes toggle and state calls
 * through to it. The drawable is created during construction but is only sized and installed as
 * the image on the first size change.
 */
package com.baidu.searchbox.novel.video.videoplayer.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.searchbox.videoplayer.R;

public class LockImageView extends ImageView {

    private LockDrawable mLockDrawable;

    public LockImageView(Context context) {
        this(context, null);
    }

    public LockImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // All three constructors end here, so the drawable exists before any public method can be
        // called.
        initAttrs(context);
    }

    private void initAttrs(Context context) {
        Bitmap headerBitmap = createBitmap(getResources(), R.drawable.player_lock_header);
        Bitmap bodyBitmap = createBitmap(getResources(), R.drawable.player_lock_body);
        mLockDrawable = new LockDrawable(headerBitmap, bodyBitmap);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds cover the whole view so the lock is centred in it, and setting them runs the
        // drawable's layout.
        mLockDrawable.setBounds(0, 0, getWidth(), getHeight());
        setImageDrawable(mLockDrawable);
    }

    private Bitmap createBitmap(Resources res, int resId) {
        return BitmapFactory.decodeResource(res, resId);
    }

    public void animateToggle() {
        mLockDrawable.animateToggle();
    }

    /**
     * @param state please use the LockState constants.
     */
    public void updateLockState(final int state) {
        // Posted to the view's queue, so the state is applied later on the UI thread;
        // animateToggle, by contrast, acts during the call.
        post(new Runnable() {
            @Override
            public void run() {
                mLockDrawable.updateLockState(state);
            }
        });
    }
}
