/*
 * Brightness panel inflated from a layout into this LinearLayout, with a seek bar supplied by a
 * SpeechSeekBarControlView. Seek bar callbacks go through the public progressChanged,
 * startTrackingTouch and stopTrackingTouch methods to an optional
 * BMenuView.MenuSeekBarChangeListener. setSeekBarProgress reads the brightness percent for the
 * FBReader passed to setFBReader. updateMode re-tints the icons, label and seek bar for the menu's
 * alpha mode.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.searchbox.reader.R;
import com.baidu.searchbox.reader.brightness.FBReaderBrightnessManager;
import com.baidu.searchbox.reader.utils.UIUtils;

import org.geometerplus.android.fbreader.FBReader;

public class BrightMenuView extends LinearLayout {

    private FBReader reader;
    private SeekBar seekBar;
    private TextView brightnessText;
    private ImageView decreaseIcon;
    private ImageView increaseIcon;
    private BMenuView.MenuSeekBarChangeListener seekBarListener;
    private SpeechSeekBarControlView seekBarView;
    private int dayTextColor;
    private int nightTextColor;

    public BrightMenuView(Context context) {
        super(context);
        init();
    }

    public BrightMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BrightMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor ends here, so the colors are loaded and the layout inflated whichever
     * constructor is used.
     */
    private void init() {
        dayTextColor = getResources().getColor(R.color.ff333333);
        nightTextColor = getResources().getColor(R.color.ff666666);
        getContentView();
    }

    /**
     * Fresh drawables are fetched on each call. Day mode clears their color filters and uses the
     * day text color. Any other mode puts the night color filter on both icons and uses the night
     * text color.
     */
    private void applyAlphaMode(BMenuView.AlphaMode mode) {
        Drawable decreaseDrawable = getResources().getDrawable(R.drawable.bdreader_menu_bright_decrease);
        Drawable increaseDrawable = getResources().getDrawable(R.drawable.bdreader_menu_bright_increase);
        if (BMenuView.AlphaMode.Day == mode) {
            decreaseDrawable.clearColorFilter();
            increaseDrawable.clearColorFilter();
            brightnessText.setTextColor(dayTextColor);
        } else {
            brightnessText.setTextColor(nightTextColor);
            decreaseDrawable.setColorFilter(UIUtils.create2MultipleNightColorFilter());
            increaseDrawable.setColorFilter(UIUtils.create2MultipleNightColorFilter());
        }
        decreaseIcon.setImageDrawable(decreaseDrawable);
        increaseIcon.setImageDrawable(increaseDrawable);
    }

    protected void getContentView() {
        LayoutInflater.from(getContext()).inflate(R.layout.bdreader_brightness_menu_layout, this);
        brightnessText = (TextView) findViewById(R.id.brightness);
        decreaseIcon = (ImageView) findViewById(R.id.iv_brightness_decrease);
        increaseIcon = (ImageView) findViewById(R.id.iv_brightness_increase);
        seekBarView = (SpeechSeekBarControlView) findViewById(R.id.brightness_seekbar_view);
        seekBar = seekBarView.getSeekBar();
        // Each callback is forwarded to the matching public method below, which passes it on to
        // seekBarListener.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                BrightMenuView.this.stopTrackingTouch(seekBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                BrightMenuView.this.startTrackingTouch(seekBar);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                BrightMenuView.this.progressChanged(seekBar, progress, fromUser);
            }
        });
    }

    /**
     * Events that arrive while no listener is set are dropped. The start and stop tracking methods
     * use the same guard.
     */
    public void progressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBarListener != null) {
            seekBarListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    public void setFBReader(FBReader fbReader) {
        this.reader = fbReader;
    }

    public void setMenuSeekBarChangeListener(BMenuView.MenuSeekBarChangeListener seekBarListener) {
        this.seekBarListener = seekBarListener;
    }

    /**
     * Requires setFBReader to have been called. The percent from FBReaderBrightnessManager becomes
     * the seek bar progress directly. If the value changes, the seek bar calls progressChanged
     * with fromUser false.
     */
    public void setSeekBarProgress() {
        int brightness = FBReaderBrightnessManager.instance().getPercent(reader);
        seekBar.setProgress(brightness);
    }

    public void startTrackingTouch(SeekBar seekBar) {
        if (seekBarListener != null) {
            seekBarListener.onStartTrackingTouch(seekBar);
        }
    }

    public void stopTrackingTouch(SeekBar seekBar) {
        if (seekBarListener != null) {
            seekBarListener.onStopTrackingTouch(seekBar);
        }
    }

    /**
     * Does nothing while the menu is hidden, so earlier colors stay until a call with isShowing
     * true. The alpha mode is read from menuView for both the icons and the seek bar drawable.
     */
    public void updateMode(BMenuView menuView, boolean isShowing) {

        if (isShowing) {
            applyAlphaMode(menuView.getAlphaMode());
            seekBarView.updateSeekbarDrawable(menuView.getAlphaMode());
        }
    }

}
