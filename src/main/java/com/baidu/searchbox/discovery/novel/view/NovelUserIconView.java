/*
 * Shows a bitmap, shrinking it first when it exceeds a configured maximum. setImageBitmap scales
 * an oversized bitmap on a background task, recycles the input and posts the result to the UI
 * thread. A sequence counter drops results from older calls, so only the latest bitmap shows.
 * Small bitmaps, and any bitmap while either limit is 0, are set at once.
 */
package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.novel.base.BaseNovelImageView;

public class NovelUserIconView extends BaseNovelImageView{

    private int mMaxWidth;
    private int mMaxHeight;
    /**
     * This rises on every setImageBitmap call, including direct ones, so a pending scaled result
     * loses to any later call.
     */
    private int mBitmapSeq;

    public NovelUserIconView(Context context) {
        super(context);
    }

    public NovelUserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelUserIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Either value at 0 turns scaling off.
     */
    public void setMaxSize(int maxW, int maxH){
        mMaxWidth = maxW;
        mMaxHeight = maxH;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        final int seq = ++mBitmapSeq;

        if(mMaxHeight != 0 && mMaxWidth != 0 && (width > mMaxWidth || height > mMaxHeight)) {
            final Bitmap bitmap = bm;
            // scale down off the UI thread, then set the result on the UI thread
            ElasticTaskExecutor.executeTask(new Runnable() {
                @Override
                public void run() {
                    // Each axis is scaled to its limit on its own, so aspect ratio is not kept and
                    // a short side can grow. For example, 200x50 with limits 100x100 gives sx 0.5
                    // and sy 2, producing 100x100.
                    float sx = (float)mMaxWidth / width;
                    float sy = (float)mMaxHeight / height;
                    Matrix matrix = new Matrix();
                    matrix.postScale(sx,sy);
                    final Bitmap bp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                    // The input bitmap is recycled after the copy, so the caller must not reuse a
                    // bitmap it passed in oversized.
                    if (!bitmap.isRecycled()){
                        bitmap.recycle();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If a newer call bumped mBitmapSeq, this result is dropped.
                            if (seq == mBitmapSeq) {
                                NovelUserIconView.super.setImageBitmap(bp);
                            }
                        }
                    });
                }
            }, "NovelUserIconView", 3);

        } else {
            super.setImageBitmap(bm);

        }
    }
}
