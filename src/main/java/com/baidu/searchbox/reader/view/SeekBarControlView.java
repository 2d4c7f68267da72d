/*
 * A horizontal row holding an inflated SeekBar that fills the free width and a fixed-size TextView
 * button to its right. initLayout builds both children once. refreshView later swaps in a seek bar
 * inflated from the day or night layout, reusing the same layout params and right button. Seek bar
 * events reach the caller through the adapter from getOnSeekBarChangeListener, which forwards each
 * one to whatever SeekBarControlListener is set when it fires.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.searchbox.reader.R;

public class SeekBarControlView extends LinearLayout {
    
    private LinearLayout.LayoutParams seekBarParams;
    private LinearLayout.LayoutParams rightButtonParams;
    private TextView rightButton;
    private SeekBar seekBar;
    private SeekBarControlListener listener;
    
    public SeekBarControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }
    
    public SeekBarControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }
    
    public SeekBarControlView(Context context) {
        super(context);
        initLayout();
    }
    
    private void initLayout() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        this.setLayoutParams(params);
        this.setOrientation(HORIZONTAL);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        Resources resources = getResources();
        int leftMargin = resources.getDimensionPixelSize(R.dimen.dimen_52dp);
        int rightHeight = resources.getDimensionPixelSize(R.dimen.dimen_38dp);
        int rightMargin = resources.getDimensionPixelSize(R.dimen.dimen_14dp);
        resources.getDimensionPixelSize(R.dimen.dimen_12dp);
        rightButton = new TextView(getContext());
        // The button's width comes from the 52dp dimension held in leftMargin and its height from
        // the 38dp one, with a 14dp right margin.
        rightButtonParams = new LinearLayout.LayoutParams(leftMargin, rightHeight);
        rightButtonParams.rightMargin = rightMargin;
        rightButton.setLayoutParams(rightButtonParams);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setBackgroundResource(R.drawable.bdreader_seekbar_right_selector);
        // No change listener is attached to this first seek bar. Within this class only
        // refreshView attaches the forwarding adapter.
        seekBar = (SeekBar) LayoutInflater.from(getContext()).inflate(R.layout.bdreader_seekbar_in_control, null, false);
        resources.getDimensionPixelSize(R.dimen.dimen_14dp);
        LayoutParams sbParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        seekBarParams = sbParams;
        // Weight 1 lets the seek bar take the width left over after the fixed-width button.
        seekBarParams.weight = 1;
        addView(seekBar, seekBarParams);
        addView(rightButton, rightButtonParams);
        
    }

    public SeekBarControlListener getListener() {
        return listener;
    }

    public SeekBar.OnSeekBarChangeListener getOnSeekBarChangeListener() {
        
        // Each call builds a new adapter that reads the listener field at every event. So
        // setListener also affects adapters created earlier, and events are dropped while no
        // listener is set.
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

    public TextView getRightButton() {
        return rightButton;
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public void refreshView(BMenuView.AlphaMode alphaMode) {
        // Both children are removed and re-added in the same order, so the seek bar stays left of
        // the button. The new seek bar starts from its layout's state, and nothing is copied from
        // the old one.
        removeAllViews();
        // Any mode other than Day selects the night layout.
        final int layoutId = alphaMode == BMenuView.AlphaMode.Day ? R.layout.bdreader_seekbar_in_control : R.layout.bdreader_seekbar_in_control_night;
        seekBar = (SeekBar) LayoutInflater.from(getContext()).inflate(layoutId, null, false);
        seekBar.setOnSeekBarChangeListener(getOnSeekBarChangeListener());
        addView(seekBar, seekBarParams);
        addView(rightButton, rightButtonParams);
    }

    public void setListener(SeekBarControlListener listener) {
        this.listener = listener;
    }

    public void setProgressDrawable(int drawableId) {
        // Affects only the current seek bar. A later refreshView replaces it with a freshly
        // inflated one, so the drawable has to be set again after that.
        seekBar.setProgressDrawable(getResources().getDrawable(drawableId));
    }
    
    public void setRightBtnBg(int id) {
        if (rightButton != null) {
            rightButton.setBackgroundResource(id);
        }
    }
}
