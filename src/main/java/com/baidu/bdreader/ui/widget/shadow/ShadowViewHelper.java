package com.baidu.bdreader.ui.widget.shadow;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;

/**
 * Gives a view a drop shadow: its background becomes a rectangle drawn with the shadow, and the
 * view is padded so the shadow shows around its content.
 */
public class ShadowViewHelper {

    public static void bindShadowHelper(final ShadowProperty property, View view) {
        final int radius = property.getShadowRadius();
        ShapeDrawable background = new ShapeDrawable(new RectShape()) {
            @Override
            protected void onDraw(android.graphics.drawable.shapes.Shape shape, Canvas canvas, Paint paint) {
                paint.setColor(0xFFFFFFFF);
                paint.setShadowLayer(radius, property.getShadowDx(), property.getShadowDy(), property.getShadowColor());
                canvas.drawRect(radius, radius, getBounds().width() - radius, getBounds().height() - radius, paint);
            }
        };
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(background);
        view.setPadding(radius, radius, radius, radius);
    }
}
