/*
 * Black overlay that dims the reader through its alpha. It applies the saved brightness when
 * constructed, and as an Observer it reapplies each BrightnessModel passed to update.
 */
package com.baidu.searchbox.reader.brightness;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.Observable;
import java.util.Observer;

public class FBReaderBrightnessView extends RelativeLayout implements Observer {

    public FBReaderBrightnessView(Context context) {
        super(context);
        init(context);
    }

    public FBReaderBrightnessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FBReaderBrightnessView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        BrightnessModel model = new BrightnessModel(context);
        applyModel(model);
    }

    private void applyModel(BrightnessModel model) {
        if (model == null) {
            return;
        }

        boolean isNightMode = model.isNightMode;




        // Alpha falls from 0.6 at 0 percent to 0 at 100 percent; the default 80 gives (100 - 80) *
        // 0.6 / 100 = 0.12.
        float percentAlpha = (float) (100 - model.percent) * 0.6f / 100;
        setAlpha(percentAlpha);
    }


    @Override
    public void update(Observable o, Object arg) {
        // Arguments that are not a BrightnessModel are ignored.
        if (arg != null && arg instanceof BrightnessModel) {
            BrightnessModel model = (BrightnessModel) arg;
            applyModel(model);
        }
    }
}
