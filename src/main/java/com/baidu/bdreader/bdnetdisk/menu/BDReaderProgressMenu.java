/*
 * A progress panel with a seek bar, a back button and a hint row that appears once the user starts
 * dragging. The caller passes a fraction, which is stored on the seek bar multiplied by 10000.
 * Seek-bar events go to one OnProgressChangedListener: each step the user drags is reported as
 * changing, and the release is reported as changed only while the panel is neither GONE nor fully
 * transparent. Night mode swaps the background, the text colours and the thumb drawable.
 */
package com.baidu.bdreader.bdnetdisk.menu;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.baidu.bdreader.R;
import com.baidu.bdreader.ui.BDReaderMenuInterface;
import com.baidu.bdreader.ui.widget.YueduText;

public class BDReaderProgressMenu extends LinearLayout {
    private ImageView ivProgressBackBtn;
    private YueduText tvHintName;
    private YueduText tvHintProgress;
    private SeekBar sbProgress;
    private YueduText tvProgress;
    private RelativeLayout llHint;
    private BDReaderMenuInterface.OnProgressChangedListener mOnProgressChangedListener;
    private LinearLayout llProgress ;
    /**
     * Full transparency counts as hidden as well as GONE, because the owning menu sometimes hides
     * this panel by zeroing its alpha while leaving it VISIBLE.
     */
    private boolean isInvisable() {
        return getVisibility()== View.GONE  || getAlpha() <= 0.0f;
    }
    public BDReaderProgressMenu(Context context) {
        super(context);
        init(context);
    }

    public BDReaderProgressMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public BDReaderProgressMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BDReaderProgressMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bdreader_menu_progress, this);
        setOrientation(VERTICAL);

        llHint = (RelativeLayout) findViewById(R.id.ll_hint);
        ivProgressBackBtn = (ImageView) this.findViewById(R.id.iv_progress_back_btn);
        tvHintName = (YueduText) findViewById(R.id.tv_hint_name);
        tvHintProgress = (YueduText) findViewById(R.id.tv_hint_progress);
        sbProgress = (SeekBar) findViewById(R.id.sb_progress);
        tvProgress = (YueduText) findViewById(R.id.tv_progress);

        sbProgress.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        // The hint row starts INVISIBLE and becomes visible on the first touch of the seek bar; no
        // code here hides it again.
        llHint.setVisibility(View.INVISIBLE);
        llProgress = (LinearLayout)findViewById(R.id.ll_progress_layer);

        //解决穿透问题。
        setClickable(true);
    }

    public void setHintNameText(CharSequence text) {
        tvHintName.setText(text);
    }

    public void setHintProgressText(CharSequence text) {
        tvHintProgress.setText(text);
    }

    public void setProgress(float progress) {
        // The fraction is scaled and truncated into seek-bar units: 0.12345 becomes 1234. Values
        // sent back to the listener use the same units.
        sbProgress.setProgress((int) (progress * 10000));
    }

    public void setProgressText(CharSequence text) {
        tvProgress.setText(text);
    }

    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The release is reported only when a listener is set and the panel is showing. It
            // carries the final seek position in the scaled units.
            if (mOnProgressChangedListener != null && !isInvisable()) {
                if (seekBar == sbProgress) {
                    mOnProgressChangedListener.onProgressChanged(seekBar.getProgress());
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            llHint.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only changes made by the user are reported, so a setProgress call from code does not
            // echo back as a changing event.
            if (mOnProgressChangedListener != null ) {
                if (seekBar == sbProgress&&fromUser) {
                    mOnProgressChangedListener.onProgressChanging(seekBar.getProgress());
                }
            } else {
                return;
            }

        }
    };

    public void setOnProgressChangedListener(BDReaderMenuInterface.OnProgressChangedListener listener) {
        mOnProgressChangedListener = listener;
    }

    public void setOnHintProgressBackBtnListener(OnClickListener listener){
        ivProgressBackBtn.setOnClickListener(listener);
    }

    public void setNightModel(boolean isNight){
        // Night mode dims the back button and uses night colours and thumb; day mode restores full
        // opacity and the day resources.
        if(isNight){
            llProgress.setBackgroundResource(R.color.color_1d1d1f);
            ivProgressBackBtn.setAlpha(0.39215687f);
            tvHintName.setTextColor(getResources().getColor(R.color.bdreader_menu_text_color_night));
            tvHintProgress.setTextColor(getResources().getColor(R.color.bdreader_menu_progress_hint_text_color_night));
            tvProgress.setTextColor(getResources().getColor(R.color.bdreader_menu_text_color_night));
            sbProgress.setThumb(getResources().getDrawable(R.drawable.ic_seekbar_thumb_night));
        }else{
            llProgress.setBackgroundResource(R.color.color_f7f7f2);
            ivProgressBackBtn.setAlpha(1.0f);
            tvHintName.setTextColor(Color.WHITE);
            tvHintProgress.setTextColor(getResources().getColor(R.color.bdreader_menu_progress_hint_text_color));
            tvProgress.setTextColor(getResources().getColor(R.color.bdreader_menu_text_color));
            sbProgress.setThumb(getResources().getDrawable(R.drawable.ic_seekbar_thumb));
        }
    }
}
