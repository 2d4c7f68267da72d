/*
 * Draws a black overlay that dims the screen through its alpha. The alpha is computed from a
 * BrightnessModel at construction (the saved settings) and again on each Observable update.
 */
package com.baidu.bdreader.brightness;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.Observable;
import java.util.Observer;

//实现屏幕亮度，提供昼夜模式
public class BDReaderBrightnessView extends RelativeLayout implements Observer {

    //默认的最大透明度
    private static final float DAY_MAX_ALPHA = 0.6f;
    /**
     * Both maxima are 0.6, so day and night modes currently give the same alpha.
     */
    private static final float NIGHT_MAX_ALPHA = 0.6f;

    public BDReaderBrightnessView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public BDReaderBrightnessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BDReaderBrightnessView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        //背景为黑色
        setBackgroundColor(Color.BLACK);
        //获得数据
        BrightnessModel model = new BrightnessModel();
        refresh(model);
    }

    //根据设置的参数显示
    private void refresh(BrightnessModel model) {
        if (model == null) {
            return;
        }
        // Alpha falls as percent rises: percent 80 gives (100-80)*0.6/100 = 0.12, percent 100
        // gives 0 (no dimming), and percent 0 gives 0.6.
        if (model.isNightMode) {
            setAlpha((100 - model.percent) * NIGHT_MAX_ALPHA / 100);
        } else {
            setAlpha((100 - model.percent) * DAY_MAX_ALPHA /100);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Null or data of any other type leaves the alpha unchanged.
        if(data != null && data instanceof BrightnessModel) {
            refresh((BrightnessModel) data);
        }
    }
}
