package com.baidu.ocr.ui.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Stands in for the OCR SDK's crop view (the SDK is not served): an ImageView that shows the
 * picture fitted inside it under a crop frame. The frame's corners (top-left, top-right,
 * bottom-right, bottom-left, in pixels of the shown picture) are put at the picture's edges once a
 * picture is shown; a touch drags the nearest corner and the frame stays a rectangle inside the
 * picture. The listener hears the corners with the shown picture's size each time they are put or
 * moved. setCropPoints(null) takes the frame away until the next picture is shown.
 */
public class CropImageView extends ImageView {

    public interface OnPointChangedListener {
        void onPointChanged(Point[] points, boolean hasValidCrop, int width, int height);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Point[] points;
    private int dragged = -1;
    private OnPointChangedListener listener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        paint.setColor(Color.rgb(0x06, 0xA7, 0xFF));
        paint.setStrokeWidth(4);
    }

    public void setListener(OnPointChangedListener listener) {
        this.listener = listener;
    }

    public Point[] getCropPoints() {
        return points;
    }

    public void setCropPoints(Point[] points) {
        this.points = points;
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (drawable != null) {
            post(this::frameThePicture);
        }
    }

    /** Puts the frame at the edges of the shown picture, where it has none. */
    private void frameThePicture() {
        RectF shown = shownRect();
        if (points != null || shown == null || shown.width() < 1 || shown.height() < 1) {
            return;
        }
        int width = Math.round(shown.width());
        int height = Math.round(shown.height());
        points = new Point[] {new Point(0, 0), new Point(width, 0), new Point(width, height), new Point(0, height)};
        invalidate();
        if (listener != null) {
            listener.onPointChanged(points, true, width, height);
        }
    }

    /** Where the picture is shown in the view, or null with no picture. */
    private RectF shownRect() {
        if (getDrawable() == null) {
            return null;
        }
        RectF rect = new RectF(getDrawable().getBounds());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RectF shown = shownRect();
        if (shown == null || points == null) {
            return false;
        }
        int width = Math.round(shown.width());
        int height = Math.round(shown.height());
        int x = Math.max(0, Math.min(width, Math.round(event.getX() - shown.left)));
        int y = Math.max(0, Math.min(height, Math.round(event.getY() - shown.top)));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragged = 0;
            for (int i = 1; i < 4; i++) {
                if (Math.hypot(points[i].x - x, points[i].y - y) < Math.hypot(points[dragged].x - x, points[dragged].y - y)) {
                    dragged = i;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && dragged >= 0) {
            // the corner moves its two sides, so the frame stays a rectangle
            int left = dragged == 0 || dragged == 3 ? x : points[0].x;
            int right = dragged == 1 || dragged == 2 ? x : points[2].x;
            int top = dragged < 2 ? y : points[0].y;
            int bottom = dragged < 2 ? points[2].y : y;
            points = new Point[] {new Point(left, top), new Point(right, top), new Point(right, bottom), new Point(left, bottom)};
            invalidate();
            if (listener != null) {
                listener.onPointChanged(points, right > left && bottom > top, width, height);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            dragged = -1;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF shown = shownRect();
        if (shown == null || points == null) {
            return;
        }
        RectF frame = new RectF(shown.left + points[0].x, shown.top + points[0].y,
                shown.left + points[2].x, shown.top + points[2].y);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(frame, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(frame.left, frame.top, 12, paint);
        canvas.drawCircle(frame.right, frame.top, 12, paint);
        canvas.drawCircle(frame.right, frame.bottom, 12, paint);
        canvas.drawCircle(frame.left, frame.bottom, 12, paint);
    }
}
