/*
 * Draws a background image with one line of text centered inside an inner region of that image.
 * onMeasure finds the region by scanning the background bitmap's middle row and middle column for
 * pixels whose packed color lies within one of innerColor. onDraw then centers the text in that
 * rectangle. The backImg, innerText and innerColor attributes must be set in XML, or construction
 * throws. Setters that change the bitmap or inner color request a new layout so the region is
 * rescanned, while text setters only redraw.
 */
package com.baidu.searchbox.reader.litereader.view.litemenu;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import com.baidu.searchbox.reader.R;
import com.baidu.searchbox.reader.utils.UIUtils;

public class LiteShelfView extends View {

    public static final String TAG = "LiteShelfView";
    private Context context;

    private Drawable backDrawable;
    /**
     * Decoded pixels of the background, read by the inner-region scan and used as the drawing
     * size.
     */
    private Bitmap backBitmap;

    private Paint paint;
    private CharSequence innerText;
    private float innerTextSize;
    private int innerTextColor;
    private int innerColor;
    /**
     * Inner region in bitmap pixel coordinates; only onMeasure fills it, so it is all zero until
     * the first measure.
     */
    private Rect innerRect;
    private int bitmapWidth;
    private int bitmapHeight;
    private int innerLeft;
    private int innerRight;
    private int innerTop;
    private int innerBottom;
    /**
     * getColor returns packed ARGB ints, so -1 (opaque white) cannot be told apart from an unset
     * attribute by value; presence of innerColor is checked with hasValue instead.
     */
    private final int unsetColor = -1;
    /**
     * Match tolerance applied to the whole packed ARGB int: for innerColor 0xFF336699 the accepted
     * pixels run from 0xFF336698 to 0xFF33669A, differing only in the lowest (blue) byte.
     */
    private final int unitValue = 1;

    public LiteShelfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
    }

    public LiteShelfView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiteShelfView);

        // A missing backImg yields the -1 default and throws, so every constructed view has a
        // background id.
        int backDrawableId = typedArray.getResourceId(R.styleable.LiteShelfView_backImg, -1);
        if (backDrawableId == -1) {
            throw new RuntimeException("XML-backImg is not difined! Background Drawable cannot be null");
        }

        innerText = typedArray.getString(R.styleable.LiteShelfView_innerText);
        if (innerText == null) {
            throw new RuntimeException("XML-innerText is not defined! Inner Text cannot be null");
        }

        // Text color defaults to opaque white and size to 14dp converted to pixels.
        innerTextColor = typedArray.getColor(R.styleable.LiteShelfView_innerTextColor, 0xffffffff);
        innerTextSize = typedArray.getDimension(
                R.styleable.LiteShelfView_innerTextSize,
                UIUtils.dip2px(this.context, 14.0F));

        innerColor = typedArray.getColor(R.styleable.LiteShelfView_innerColor, unsetColor);
        if (!typedArray.hasValue(R.styleable.LiteShelfView_innerColor)) {
            throw new RuntimeException("XML-innerColor is not defined! Inner Background Color cannot be null");
        }

        // The same resource is loaded twice: as a Drawable for drawing and as raw stream bytes
        // decoded into a Bitmap for pixel reads.
        backDrawable = getResources().getDrawable(backDrawableId);
        InputStream backStream = getResources().openRawResource(backDrawableId);
        try {
            backBitmap = BitmapFactory.decodeStream(backStream);
        } finally {
            // The stream is closed even if decoding throws; a failed close is only printed.
            try {
                backStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        paint = new Paint();
        innerRect = new Rect();
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips drawing when there is no bitmap, for example if decoding returned null.
        if (paint == null || backBitmap == null) {
            return;
        }
        // The background is drawn at the bitmap's pixel size from the top-left corner, whatever
        // size the view was measured to.
        backDrawable.setBounds(0, 0, bitmapWidth, bitmapHeight);
        backDrawable.draw(canvas);
        paint.setColor(innerTextColor);
        paint.setTextSize(innerTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Centers the text box vertically: with font metrics top -30 and bottom 8, (top + bottom)
        // / 2 is -11, so the baseline sits 11 px below the rectangle's center; CENTER alignment at
        // centerX handles the horizontal part.
        float baseLineTop = innerRect.centerY() - ((fontMetrics.top + fontMetrics.bottom) / 2);
        if (innerText != null){
            canvas.drawText(innerText.toString(), innerRect.centerX(), baseLineTop, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (backBitmap == null) {
            return;
        }
        // For a 200 x 100 bitmap, for example, the scans use row y = 50 and column x = 100.
        bitmapWidth = backBitmap.getWidth();
        bitmapHeight = backBitmap.getHeight();
        int widthStart = bitmapWidth / 2;
        int heightStart = bitmapHeight / 2;
        // 这里的函数可以进行优化，在同时判断Width和Height的情况下减少循环次
        synchronized (this) {
            if (backBitmap != null) {

                // The first match from the left gives innerLeft; if no pixel matches, the previous
                // value is kept (0 on the first measure).
                for (int i = 0; i < bitmapWidth; i++) {
                    if (backBitmap.getPixel(i, heightStart) >= innerColor - unitValue
                            && backBitmap.getPixel(i, heightStart) <= innerColor + unitValue) {
                        innerLeft = i;
                        break;
                    }
                }

                // Scans back from the right edge but never past innerLeft, so a found innerRight
                // is not smaller than innerLeft.
                for (int i = bitmapWidth - 1; i >= innerLeft; i--) {
                    if (backBitmap.getPixel(i, heightStart) >= innerColor - unitValue
                            && backBitmap.getPixel(i, heightStart) <= innerColor + unitValue) {
                        innerRight = i;
                        break;
                    }
                }

                // The same pair of scans down the middle column gives innerTop and innerBottom.
                for (int i = 0; i < bitmapHeight; i++) {
                    if (backBitmap.getPixel(widthStart, i) >= innerColor - unitValue
                            && backBitmap.getPixel(widthStart, i) <= innerColor + unitValue) {
                        innerTop = i;
                        break;
                    }
                }

                for (int i = bitmapHeight - 1; i >= innerTop; i--) {
                    if (backBitmap.getPixel(widthStart, i) >= innerColor - unitValue
                            && backBitmap.getPixel(widthStart, i) <= innerColor + unitValue) {
                        innerBottom = i;
                        break;
                    }
                }

                // Right and bottom are the last matching pixels themselves, so matches at x 20 to
                // 179 give a rect width of 159.
                innerRect.set(innerLeft, innerTop, innerRight, innerBottom);
            }
        }
        int parentWidth = 0;
        int parentHeight = 0;
        // EXACTLY takes the given size; any other mode, AT_MOST included, uses the bitmap size as
        // is.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            parentWidth = bitmapWidth;
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            parentHeight = bitmapHeight;
        }
        setMeasuredDimension(parentWidth, parentHeight);
    }

    /**
     * Renders the drawable into a new bitmap at its intrinsic size and uses both as the new
     * background. On failure it returns false and keeps the old one, for instance when a drawable
     * without an intrinsic size reports -1 and createBitmap rejects it.
     */
    public boolean setAsymmetricBackground(Drawable drawable) {
        // Any drawable is drawn into a bitmap, so no BitmapDrawable cast is needed.
        Drawable bdrawable = drawable.mutate();
        Bitmap tempBitmap = null;
        try {
            int bitmapWidth = bdrawable.getIntrinsicWidth();
            int bitmapHeight = bdrawable.getIntrinsicHeight();
            // Non-opaque drawables need an alpha channel (ARGB_8888); opaque ones use the smaller
            // RGB_565.
            Bitmap.Config config =
                    bdrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565;
            tempBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, config);
            Canvas canvas = new Canvas(tempBitmap);
            drawable.setBounds(0, 0, bitmapWidth, bitmapHeight);
            drawable.draw(canvas);
            backBitmap = tempBitmap;
            backDrawable = drawable;
        } catch (Exception e) {
            e.printStackTrace();
            if (tempBitmap != null) {
                tempBitmap.recycle();
            }
            return false;
        }
        // A new layout reruns onMeasure, which rescans the inner region in the new bitmap; during
        // a layout pass the request is skipped.
        if (!isInLayout()) {
            requestLayout();
            invalidate();
        }
        return true;
    }

    /**
     * On a failed lookup the old color stays and false is returned; the relayout makes onMeasure
     * rescan with the new color.
     */
    public boolean setInnerBgColor(int colorResId) {
        try {
            innerColor = getResources().getColor(colorResId);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (!isInLayout()) {
            requestLayout();
            invalidate();
        }
        return true;
    }

    /**
     * Null text throws; only a redraw follows because the inner region does not depend on the
     * text.
     */
    public boolean setInnerText(String text) {
        if (text == null) {
            throw new RuntimeException("cannot set text null");
        }
        if (context == null) {
            return false;
        }
        innerText = text;
        invalidate();
        return true;
    }

    /**
     * Only a missing resource is caught and reported as false, keeping the previous color.
     */
    public boolean setInnerTextColor(int colorResId) {
        try {
            innerTextColor = getResources().getColor(colorResId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return false;
        }
        invalidate();
        return true;
    }

    /**
     * Size is given in dip and stored in pixels via dip2px; zero or negative throws.
     */
    public boolean setInnerTextSize(int sizeDip) {
        if (sizeDip <= 0) {
            throw new RuntimeException("cannot set textSize <= 0");
        }
        if (context == null) {
            return false;
        }
        innerTextSize = UIUtils.dip2px(context, sizeDip);
        invalidate();
        return true;
    }


}
