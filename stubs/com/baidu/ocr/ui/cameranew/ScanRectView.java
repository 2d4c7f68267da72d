package com.baidu.ocr.ui.cameranew;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stands in for the OCR SDK's scan frame view (not served): a square frame centred in the view,
 * two thirds of its shorter side, drawn as an outline; getScanRect() gives that frame in the
 * view's coordinates, or null before the view has a size.
 */
public class ScanRectView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF scanRect;

    public ScanRectView(Context context) {
        this(context, null);
    }

    public ScanRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (width <= 0 || height <= 0) {
            scanRect = null;
            return;
        }
        float side = Math.min(width, height) * 2f / 3f;
        float left = (width - side) / 2f;
        float top = (height - side) / 2f;
        scanRect = new RectF(left, top, left + side, top + side);
    }

    public RectF getScanRect() {
        return scanRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scanRect != null) {
            canvas.drawRect(scanRect, paint);
        }
    }
}
