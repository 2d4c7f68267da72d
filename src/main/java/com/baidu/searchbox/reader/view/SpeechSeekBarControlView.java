/*
 * A LinearLayout holding one full-width SeekBar, with day and night progress and thumb drawables
 * loaded once at construction. refreshView switches theme by replacing the seek bar with one
 * inflated from the day or night layout and attaching the forwarding listener.
 * updateSeekbarDrawable keeps the current seek bar and swaps in the cached drawables for the given
 * mode. Seek bar events pass through the adapter from getOnSeekBarChangeListener to the listener
 * given to setListener.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.baidu.searchbox.reader.R;

public class SpeechSeekBarControlView extends LinearLayout {
    
    private LinearLayout.LayoutParams seekBarParams;
    private SeekBar seekBar;
    private SeekBarControlListener listener;
    private Drawable progressDrawableNight;

    private Drawable progressDrawableDay;

    private Drawable thumbDrawableNight;

    private Drawable thumbDrawableDay;
    
    public SpeechSeekBarControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSeekBar();
    }
    
    public SpeechSeekBarControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSeekBar();
    }
    
    public SpeechSeekBarControlView(Context context) {
        super(context);
        initSeekBar();
    }
    
    private void initSeekBar() {
        // No change listener is attached here. Within this class only refreshView attaches the
        // forwarding adapter.
        seekBar = (SeekBar) LayoutInflater.from(getContext()).inflate(R.layout.bdreader_seekbar_in_control, null, false);
        LayoutParams sbParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        seekBarParams = sbParams;
        addView(seekBar, seekBarParams);
        loadDrawables();
    }
    
    /**
     * Loaded once and reused by every later updateSeekbarDrawable call, on whichever seek bar
     * instance is current at the time.
     */
    private void loadDrawables() {
        progressDrawableDay = getResources().getDrawable(R.drawable.bdreader_seekbar_progress_selector);
        progressDrawableNight = getResources().getDrawable(R.drawable.bdreader_seekbar_progress_selector_night);
        thumbDrawableDay = getResources().getDrawable(R.drawable.bdreader_seekbar_thumb_icon_novel);
        thumbDrawableNight = getResources().getDrawable(R.drawable.bdreader_seekbar_thumb_icon_night_novel);
    }

    public SeekBarControlListener getListener() {
        return listener;
    }

    public SeekBar.OnSeekBarChangeListener getOnSeekBarChangeListener() {
        
        // Each call builds a new adapter that reads the listener field at every event, so events
        // are dropped while no listener is set.
        return new SeekBar.OnSeekBarChangeListener() {
            
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(seekBar);
                }
            }
            
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(seekBar);
                }
            }
            
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                
                if (listener != null) {
                    listener.onProgressChanged(seekBar, progress, fromUser);
                }
            }
        };
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public void refreshView(BMenuView.AlphaMode alphaMode) {
        // Afterwards the new seek bar is the only child. It keeps its layout's own drawables,
        // because the cached ones are applied only by updateSeekbarDrawable.
        removeAllViews();
        final int layoutId = alphaMode == BMenuView.AlphaMode.Day ? R.layout.bdreader_seekbar_in_control : R.layout.bdreader_seekbar_in_control_night;
        seekBar = (SeekBar) LayoutInflater.from(getContext()).inflate(layoutId, null, false);
        seekBar.setOnSeekBarChangeListener(getOnSeekBarChangeListener());
        addView(seekBar, seekBarParams);
    }

    public void setListener(SeekBarControlListener listener) {
        this.listener = listener;
    }

    public void setProgressDrawable(int drawableId) {
        seekBar.setProgressDrawable(getResources().getDrawable(drawableId));
    }
    
    public void updateSeekbarDrawable(BMenuView.AlphaMode mode) {

        // Detaches and re-adds the same seek bar with seekBarParams, which makes it the last
        // child, before its drawables are swapped.
        removeView(seekBar);
        addView(seekBar, seekBarParams);
        // Any mode other than Day receives the night drawables.
        if (mode == BMenuView.AlphaMode.Day) {
            seekBar.setProgressDrawable(progressDrawableDay);
            seekBar.setThumb(thumbDrawableDay);
            // Set after setThumb because setThumb assigns its own offset from the new thumb's
            // width.
            seekBar.setThumbOffset(0);
        } else {
            seekBar.setProgressDrawable(progressDrawableNight);
            seekBar.setThumb(thumbDrawableNight);
            seekBar.setThumbOffset(0);
        }
    }
}
