/*
 * Models a leaf image block that holds a bitmap, one path used for both the normal and large
 * image, optional text and an album flag. It draws on top of the base background layers, centring
 * its bitmap, or a shared loading placeholder when none is usable, inside its clipped rectangle.
 * genSmallBitmap and genAlbumSmallBitmap scale a source bitmap to the block width inside a mask
 * frame, and the album variant adds a caption band. Clicks succeed whenever a path is set, and
 * release recycles the bitmap.
 */
package com.baidu.bdreader.bdnetdisk.txt.model.typesetting;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.baidu.bdreader.bdnetdisk.BookEntity;
import com.baidu.bdreader.bdnetdisk.txt.style.BDBookStylePainter;
import com.baidu.bdreader.bdnetdisk.txt.ui.PaintContext;

public class BdImageBlock extends BdBlock {
    public float w_h;
    private Bitmap mBitmap;
    private String mUrlParamStr;
    private String mBigUrlParamStr;
    private char[] mText;
    private String mAlbumCoverText;
    private boolean isAlbum;
    public static final int MAX_RETRY_TIME = 1;

    private boolean mShouldScale = true;

    private BookEntity mBookEntity;

    /**
     * Inset in pixels between the frame and the picture on all four sides of a normal image, and
     * on the top and left of an album image.
     */
    public static final int BD_IMG_MARGIN = 7;
    public static final int BD_IMGS_MARGIN = 15; // 图集上增加一个图标

    public BdImageBlock(BdBlock parent, float x, float y, float w, float h,
            BDBookStylePainter style, boolean shouldScale, BookEntity bookEntity) {
        super(parent);
        mX = x;
        mY = y;
        mWidth = w;
        mHeight = h;
        mStyle = style;
        //如果高度小于14，则不缩放
        if (mHeight < 14) {
            mShouldScale = false;
        } else {
            mShouldScale = shouldScale;
        }

        mBookEntity = bookEntity;
    }

    public void setText(char[] text) {
        mText = text;
    }

    public char[] getText() {
        return mText;
    }

    public void setIsAlbum(boolean isAlbum) {
        this.isAlbum = isAlbum;
    }

    public boolean isAlbum() {
        return isAlbum;
    }

    public void setLocalImagePath(String imageUrl) {
        mUrlParamStr = imageUrl;
        mBigUrlParamStr = imageUrl;  //TODO big url need configuration.
    }

    public String getImageUrl() {
        return mUrlParamStr;
    }

    public String getBigImageUrl() {
        return mBigUrlParamStr;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mReleased) {
            return;
        }
        super.draw(canvas);
        //图片也应该clip
        canvas.save();
        Rect clip = new Rect((int) mX, (int) mY, (int) (mX + mWidth),
                (int) (mY + mHeight));
        canvas.clipRect(clip);
        // A recycled bitmap is treated as absent, so the placeholder is drawn instead.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            int bmpWidth = mBitmap.getWidth();
            int bmpHeight = mBitmap.getHeight();

            float x = mX;
            float y = mY;
            // On each axis the bitmap is centred only when it is smaller than the block. A larger
            // bitmap starts at the top-left corner and the clip cuts it off. Example: a block 300
            // wide with a bitmap 200 wide draws at mX + 50.
            if (bmpWidth < mWidth) {
                x = mX + (mWidth - bmpWidth) / 2;
            }
            if (bmpHeight < mHeight) {
                y = mY + (mHeight - bmpHeight) / 2;
            }
            canvas.drawBitmap(mBitmap, x, y, getPainter());
        } else {
            Bitmap tmpBitmap =PaintContext.Instance().getPicLoadingBitmap();
            if (tmpBitmap != null) {
                int tempWidth = tmpBitmap.getWidth();
                int tempHeight = tmpBitmap.getHeight();
                float x = mX;
                float y = mY;
                if (tempWidth < mWidth) {
                    x = mX + (mWidth - tempWidth) / 2;
                }
                if (tempHeight < mHeight) {
                    y = mY + (mHeight - tempHeight) / 2;
                }
                canvas.drawBitmap(tmpBitmap, x, y, getPainter());
            }
        }
        canvas.restore();
    }

    @Override
    public void release() {
        // super.release sets mReleased first, so draw returns early instead of touching the
        // recycled bitmap.
        super.release();
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    /**
     * 点击图片：有图片地址时响应点击
     */
    @Override
    public boolean onClick(View v, float x, float y) {
        // The point is not checked here, because the parent's onClick has already tested it
        // against this block's rectangle.
        return mUrlParamStr != null || mBigUrlParamStr != null;
    }

    public Bitmap getImage() {
        return mBitmap;
    }

    /**
     * 为图片缩放操作，当图片超出最大宽度或最大高度的时候，进行缩放
     */
    private Bitmap genSmallBitmap(Bitmap bitmap) {
        // Scales the picture to fill the width minus a 7-pixel inset on each side, caps the scaled
        // height at the block height minus both insets, then crops the source vertically around
        // its centre to match. Example: block 314 by 414 and source 600 by 1000 give r = 0.5 and a
        // height of 500, capped to 400. Source rows 100 to 900 are drawn into 300 by 400 at (7, 7)
        // of a 314 by 414 result.
        int decodeBmpWidth = (int) mWidth - BD_IMG_MARGIN - BD_IMG_MARGIN;
        float r = decodeBmpWidth * 1f / bitmap.getWidth(); //图片要缩放以后显示
        int decodeBmpHeight = (int) (bitmap.getHeight() * r);

        if (decodeBmpHeight > mHeight - BD_IMG_MARGIN - BD_IMG_MARGIN) { //需要继续压缩高度
            decodeBmpHeight = (int) (mHeight - BD_IMG_MARGIN - BD_IMG_MARGIN);
        }

        int w = (int) mWidth;
        int h = decodeBmpHeight + BD_IMG_MARGIN + BD_IMG_MARGIN;
        // Bitmap.createBitmap rejects non-positive sizes, so each side is kept at least 1.
        if (w <= 0) {
            w = 1;
        }
        if (h <= 0) {
            h = 1;
        }
        Bitmap myBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas =new Canvas(myBitmap);
        Drawable drawable =PaintContext.Instance().getPicMaskBitmap(w, h);
        drawable.draw(canvas);

        Rect rectSrc = new Rect(0,
                (int)((bitmap.getHeight() - decodeBmpHeight / r) / 2) ,
                bitmap.getWidth(),
                (int)((bitmap.getHeight() + decodeBmpHeight / r) / 2));
        Rect rectDst = new Rect(BD_IMG_MARGIN,
                BD_IMG_MARGIN,
                w - BD_IMG_MARGIN,
                h - BD_IMG_MARGIN);
        canvas.drawBitmap(bitmap, rectSrc, rectDst, null);
        return myBitmap;
    }

    /**
     * 为图集图片缩放操作，当图片超出最大宽度或最大高度的时候，进行缩放
     */
    private Bitmap genAlbumSmallBitmap(Bitmap bitmap) {
        // Uses the same scaling as genSmallBitmap, with right and bottom insets of 15 instead of 7
        // and the album mask. The caption is painted last, over the picture. Example: a block 322
        // wide leaves 300 pixels for the picture.
        int decodeBmpWidth = (int) mWidth - BD_IMG_MARGIN - BD_IMGS_MARGIN;
        float r = decodeBmpWidth * 1f / bitmap.getWidth(); //图片要缩放以后显示

        int decodeBmpHeight = (int) (bitmap.getHeight() * r);

        if (decodeBmpHeight > mHeight - BD_IMG_MARGIN - BD_IMGS_MARGIN) { //需要继续压缩高度
            decodeBmpHeight = (int) (mHeight - BD_IMG_MARGIN - BD_IMGS_MARGIN);
        }

        int w = (int) mWidth;
        int h = decodeBmpHeight + BD_IMG_MARGIN + BD_IMGS_MARGIN;
        if (w <= 0) {
            w = 1;
        }
        if (h <= 0) {
            h = 1;
        }
        Bitmap myBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas =new Canvas(myBitmap);
        Drawable drawable =PaintContext.Instance().getPicsMaskBitmap(w, h);
        drawable.draw(canvas);

        Rect rectSrc = new Rect(0,
                (int)((bitmap.getHeight() - decodeBmpHeight / r) / 2) ,
                bitmap.getWidth(),
                (int)((bitmap.getHeight() + decodeBmpHeight / r) / 2));
        Rect rectDst = new Rect(BD_IMG_MARGIN,
                BD_IMG_MARGIN,
                w - BD_IMGS_MARGIN,
                h - BD_IMGS_MARGIN);
        canvas.drawBitmap(bitmap, rectSrc, rectDst, null);

        addFigureNote(canvas, mAlbumCoverText, w, h);
        return myBitmap;
    }

    /** 为图集添加文字 */
    private void addFigureNote(Canvas canvas, String albumCoverText, int w, int h) {
        // Null or empty text leaves the bitmap unchanged.
        if (TextUtils.isEmpty(albumCoverText)) {
            return;
        }
        Paint tPaint = new Paint();

        tPaint.setAntiAlias(true);
        tPaint.setTextSize(24f);

        tPaint.setColor(Color.WHITE);


        Paint paint1 = new Paint();
        // Black at alpha 153 of 255, about 60 percent opacity, behind the white text.
        paint1.setARGB(153, 0, 0, 0);

        Paint.FontMetrics fontMetrics = tPaint.getFontMetrics();
        float height = fontMetrics.bottom - fontMetrics.top;

        // The band is 40 pixels tall and ends 15 pixels above the bitmap bottom; for h = 414 it
        // spans rows 359 to 399.
        canvas.drawRect(new Rect(BD_IMG_MARGIN, h - 40 - BD_IMGS_MARGIN, w - BD_IMGS_MARGIN, h - BD_IMGS_MARGIN), paint1);

        // The baseline sits 20 pixels above the band bottom, lowered by a quarter of the font's
        // top-to-bottom height.
        canvas.drawText(albumCoverText, 28, h - 20 - BD_IMGS_MARGIN + height/4, tPaint);
    }

    @Override
    public void resetXWidth(float avgWidth , float startX) {
        // Ignores avgWidth and only moves the image to startX; it does not recurse into children.
        mX = startX;
    }
}
