/*
 * Builds the reader's settings panel from a layout and turns taps on its line-spacing, background,
 * font-size and brightness controls into calls on listeners the host registers through the
 * setters. Each accepted tap first reports a numeric event to the static
 * NetDiskEvent.ibdReaderEventListener when one is set. It then updates the selection highlight and
 * notifies the detail or setting listener. Taps are dropped while no setting listener is
 * registered, while the panel is gone or fully transparent, and within 500 ms of the last accepted
 * tap. refreshThemeBtnStatus loads the stored spacing, background and brightness back into the
 * controls, and setNightModel swaps the background and label colours.
 */
package com.baidu.bdreader.bdnetdisk.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.event.NetDiskEvent;
import com.baidu.bdreader.brightness.BDReaderBrightnessManager;
import com.baidu.bdreader.ui.BDReaderMenuInterface;
import com.baidu.bdreader.ui.widget.YueduText;
import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;

public class BDReaderSettingMenu extends LinearLayout {

    /**
     * Minimum gap in milliseconds between accepted taps; the gap is shared by every control, so a
     * tap on one button blocks all of them for this long.
     */
    private static final long CLICK_DURATION = 500;
    /**
     * Time of the last accepted tap, updated only when a tap passes the gap check; e.g. taps at
     * 1000, 1300 and 1600 ms: the first is accepted, the second is dropped (300 < 500), and the
     * third is accepted (600 since 1000).
     */
    private long mLastClickTime = 0;

	/**
	 * Line-spacing choices; ivSpace1, ivSpace2 and ivSpace3 map to spacing values 1, 0 and -1,
	 * both in the click handler and in refreshThemeBtnStatus.
	 */
	private ImageView ivSpace1;
	private ImageView ivSpace2;
	private ImageView ivSpace3;

	/**
	 * Background choices; ivBackground1 to ivBackground5 map to background indexes 0 to 4.
	 */
	private ImageView ivBackground1;
	private ImageView ivBackground2;
	private ImageView ivBackground3;
	private ImageView ivBackground4;
	private ImageView ivBackground5;

	private SeekBar sbBrightness;
	
	private ImageButton ibFontSizeMinus;
	private ImageButton ibFontSizePlus;
	
	/**
	 * The detail listener gets spacing and background values, the setting listener gets font-size
	 * steps, and the brightness listener gets seek bar progress.
	 */
	private BDReaderMenuInterface.OnDetailChangedListener mOnDetailChangedListener;
	private BDReaderMenuInterface.OnSettingChangedListener mOnSettingChangedListener;
	private BDReaderMenuInterface.OnBrightSeekBarChangeListener mOnBrightSeekBarChangeListener;

	private YueduText tvBackground;
	private YueduText tvLineSpace;
	private YueduText tvBrightness;
	private YueduText tvFontSize;
	
	/**
	 * Every constructor ends in init, so the layout and click wiring are set up no matter how the
	 * view is created.
	 */
	public BDReaderSettingMenu(Context context) {
		super(context);
		init(context);
	}

	public BDReaderSettingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BDReaderSettingMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public BDReaderSettingMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}
	
	public void setOnDetailChangedListener(BDReaderMenuInterface.OnDetailChangedListener onDetailChangedListener) {
		mOnDetailChangedListener = onDetailChangedListener;
	}

    /**
     * The panel counts as hidden only when it is GONE or its alpha is zero or less; a panel that
     * is merely INVISIBLE still passes this check.
     */
    private boolean isInvisable() {
        return getVisibility() == GONE || getAlpha() <= 0;
    }

	/**
	 * Forwards brightness progress only for user drags on sbBrightness; progress set by code, as
	 * through setProgress, arrives with fromUser false and is not forwarded, so refreshing the
	 * panel does not echo back to the host.
	 */
	private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if (mOnBrightSeekBarChangeListener == null || isInvisable()) {
				return;
			}
			if (seekBar == sbBrightness && fromUser) {
				mOnBrightSeekBarChangeListener.onProgressChanged(progress);
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}

		// Reports event code 13 whenever a drag ends, without the listener and visibility checks
		// that onProgressChanged applies.
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			if (NetDiskEvent.ibdReaderEventListener != null) {
				NetDiskEvent.ibdReaderEventListener.bdreaderEvent(NetDiskEvent.createEventJSON(13, -1));
			}
		}
	};

	public void setOnBrightSeekBarChangeListener(BDReaderMenuInterface.OnBrightSeekBarChangeListener onBrightSeekBarChangeListener) {
		mOnBrightSeekBarChangeListener = onBrightSeekBarChangeListener;
	}
	
	/**
	 * Inflates the layout into this view, so every findViewById below relies on those ids existing
	 * in that layout; all views are found and wired here before any listener can fire.
	 */
	private void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.bdreader_menu_setting, this);
		setBackgroundColor(getResources().getColor(R.color.color_f7f7f2));
		
		ivSpace1 = (ImageView) findViewById(R.id.iv_space_1);
		ivSpace2 = (ImageView) findViewById(R.id.iv_space_2);
		ivSpace3 = (ImageView) findViewById(R.id.iv_space_3);
	    ivSpace1.setOnClickListener(mOnClickListener);
	    ivSpace2.setOnClickListener(mOnClickListener);
	    ivSpace3.setOnClickListener(mOnClickListener);

		ivBackground1 = (ImageView) findViewById(R.id.iv_background_1);
		ivBackground2 = (ImageView) findViewById(R.id.iv_background_2);
		ivBackground3 = (ImageView) findViewById(R.id.iv_background_3);
		ivBackground4 = (ImageView) findViewById(R.id.iv_background_4);
		ivBackground5 = (ImageView) findViewById(R.id.iv_background_5);
        ivBackground1.setOnClickListener(mOnClickListener);
        ivBackground2.setOnClickListener(mOnClickListener);
        ivBackground3.setOnClickListener(mOnClickListener);
        ivBackground4.setOnClickListener(mOnClickListener);
        ivBackground5.setOnClickListener(mOnClickListener);

		tvBackground = (YueduText) findViewById(R.id.bdreader_menu_background);
		tvLineSpace = (YueduText) findViewById(R.id.bdreader_menu_line_space);
		sbBrightness = (SeekBar) findViewById(R.id.sb_brightness);
		sbBrightness.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
		// With the maximum at 100, SeekBar clamps any progress passed to setProgress into the
		// range 0 to 100.
		sbBrightness.setMax(100);//0-100	
		ibFontSizeMinus = (ImageButton) findViewById(R.id.ib_font_size_minus);
		ibFontSizePlus = (ImageButton) findViewById(R.id.ib_font_size_plus);
        ibFontSizeMinus.setOnClickListener(mOnClickListener);
        ibFontSizePlus.setOnClickListener(mOnClickListener);

		tvBrightness = (YueduText) findViewById(R.id.bdreader_menu_setting_brightness);
		tvFontSize = (YueduText) findViewById(R.id.bdreader_menu_setting_font);

		// A clickable panel consumes taps on its empty areas instead of letting them reach the
		// views behind it.
		this.setClickable(true);
	}
    
    /**
     * Handles taps from all ten controls; the three groups are tested one after another, but each
     * view matches at most one branch.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The setting listener is required even for spacing and background taps, which then go
            // to the detail listener.
            if(mOnSettingChangedListener != null && !isInvisable()){
				long currentTimeMillis = System.currentTimeMillis();
                if(currentTimeMillis - mLastClickTime < CLICK_DURATION) {
                    return;
                }
                mLastClickTime = currentTimeMillis;
				// Spacing taps report event 12 with the spacing value, highlight the tapped view,
				// then pass the same value to onSpaceChanged.
				if (v == ivSpace1) {
					if(NetDiskEvent.ibdReaderEventListener != null){
	                	NetDiskEvent.ibdReaderEventListener.bdreaderEvent(
	                			NetDiskEvent.createEventJSON(12, 1));
	                }
					setFontSpaceStyle(v);
					mOnDetailChangedListener.onSpaceChanged(1);
				} else if (v == ivSpace2) {
					if(NetDiskEvent.ibdReaderEventListener != null){
	                	NetDiskEvent.ibdReaderEventListener.bdreaderEvent(
	                			NetDiskEvent.createEventJSON(12, 0));
	                }
					setFontSpaceStyle(v);
					mOnDetailChangedListener.onSpaceChanged(0);
				}else if (v == ivSpace3) {
					if(NetDiskEvent.ibdReaderEventListener != null){
	                	NetDiskEvent.ibdReaderEventListener.bdreaderEvent(
	                			NetDiskEvent.createEventJSON(12, -1));
	                }
					setFontSpaceStyle(v);
					mOnDetailChangedListener.onSpaceChanged(-1);
				}
				
				// Background taps report event 14 with the index, highlight the tapped view, then
				// pass the index to onBackgroundChanged.
				if (v == ivBackground1) {
					if(NetDiskEvent.ibdReaderEventListener != null){
	                	NetDiskEvent.ibdReaderEventListener.bdreaderEvent(
	                			NetDiskEvent.createEventJSON(14, 0));
	                }
					setReaderBackgroundStyle(v);
					mOnDetailChangedListener.onBackgroundChanged(0);
				} else if (v == ivBackground2) {
					if(NetDiskEvent.ibdReaderEventListener != null){
	                	NetDiskEvent.ibdReaderEventListener.bdreaderEvent(
	                			NetDiskEvent.createEventJSON(14, 1));
	                }
					setReaderBackgroundStyle(v);
					mOnDetailChangedListener.onBackgroundChanged(1);
				} else if (v == ivBackground3) {
					if(NetDiskEvent.ibdReaderEventListener != null){
	                	NetDiskEvent.ibdReaderEventListener.bdreaderEvent(
	                			NetDiskEvent.createEventJSON(14, 2));
	                }
					setReaderBackgroundStyle(v);
					mOnDetailChangedListener.onBackgroundChanged(2);
				} else if (v == ivBackground4) {
					if(NetDiskEvent.ibdReaderEventListener != null){
	                	NetDiskEvent.ibdReaderEventListener.bdreaderEvent(
	                			NetDiskEvent.createEventJSON(14, 3));
	                }
					setReaderBackgroundStyle(v);
					mOnDetailChangedListener.onBackgroundChanged(3);
				} else if (v == ivBackground5) {
					if(NetDiskEvent.ibdReaderEventListener != null){
	                	NetDiskEvent.ibdReaderEventListener.bdreaderEvent(
	                			NetDiskEvent.createEventJSON(14, 4));
	                }
					setReaderBackgroundStyle(v);
					mOnDetailChangedListener.onBackgroundChanged(4);
				}
				
            	// Font-size taps report event 11 or 10 and ask the setting listener for one step
            	// down (false) or up (true); these buttons keep no selection state.
            	if (v == ibFontSizeMinus) {
            		if(NetDiskEvent.ibdReaderEventListener != null){
	                	NetDiskEvent.ibdReaderEventListener.bdreaderEvent(
	                			NetDiskEvent.createEventJSON(11, -1));
	                }
					mOnSettingChangedListener.onFontSizeChanged(false);
				} else if (v == ibFontSizePlus) {
					if(NetDiskEvent.ibdReaderEventListener != null){
	                	NetDiskEvent.ibdReaderEventListener.bdreaderEvent(
	                			NetDiskEvent.createEventJSON(10, -1));
	                }
					mOnSettingChangedListener.onFontSizeChanged(true);
				}
            }
        }
    };
    
    /**
     * Clears all three spacing views before selecting the given one, so exactly one stays selected
     * when the view passed is one of the three.
     */
    private void setFontSpaceStyle(View view){
        ivSpace1.setSelected(false);
        ivSpace2.setSelected(false);
        ivSpace3.setSelected(false);
    	view.setSelected(true);
    }
    
    /**
     * Same single-selection rule for the five background views.
     */
    private void setReaderBackgroundStyle(View view){
        ivBackground1.setSelected(false);
        ivBackground2.setSelected(false);
        ivBackground3.setSelected(false);
        ivBackground4.setSelected(false);
        ivBackground5.setSelected(false);
    	view.setSelected(true);
    }

    /**
     * Moves the brightness bar without notifying the brightness listener, because the change does
     * not come from the user.
     */
    public void setProgress(int progress){
        sbBrightness.setProgress(progress);
    }

	public void setOnSettingChangedListener(BDReaderMenuInterface.OnSettingChangedListener onSettingChangedListener) {
		mOnSettingChangedListener = onSettingChangedListener;
	}
	
	/**
	 * On ImageView's 0 to 255 alpha scale, enabled buttons show at 255 and disabled ones dim to
	 * 100 and stop taking clicks.
	 */
	public void enableIncreaseFontSizeBtn() {
		ibFontSizePlus.setEnabled(true);
		ibFontSizePlus.setAlpha(255);
	}
	
	public void disableIncreaseFontSizeBtn() {
		ibFontSizePlus.setEnabled(false);
		ibFontSizePlus.setAlpha(100);
	}
	
	public void enableDecreaseFontSizeBtn() {
		ibFontSizeMinus.setEnabled(true);
		ibFontSizeMinus.setAlpha(255);
	}
	
	public void disableDecreaseFontSizeBtn() {
		ibFontSizeMinus.setEnabled(false);
		ibFontSizeMinus.setAlpha(100);
	}
	
    /**
     * Restores the selections from stored preferences; a missing spacing key reads as 0 and
     * selects ivSpace2, and any value other than 1, 0 or -1 also falls back to ivSpace2.
     */
    public void refreshThemeBtnStatus() {
    	switch (BDReaderPreferenceHelper.getInstance().getInt("bdreader_spacing_index", 0)) {
		case 1:
			setFontSpaceStyle(ivSpace1);
			break;
		case 0:
			setFontSpaceStyle(ivSpace2);
			break;
		case -1:
			setFontSpaceStyle(ivSpace3);
			break;
		default:
			setFontSpaceStyle(ivSpace2);
			break;
		}
    	
    	// Background index 0 to 4 selects ivBackground1 to ivBackground5; a missing key reads as
    	// 0, and any other value also selects ivBackground1.
    	switch (BDReaderPreferenceHelper.getInstance().getInt("bdreader_page_background", 0)) {
		case 0:
			setReaderBackgroundStyle(ivBackground1);
			break;
		case 1:
			setReaderBackgroundStyle(ivBackground2);
			break;
		case 2:
			setReaderBackgroundStyle(ivBackground3);
			break;
		case 3:
			setReaderBackgroundStyle(ivBackground4);
			break;
		case 4:
			setReaderBackgroundStyle(ivBackground5);
			break;
		default:
			setReaderBackgroundStyle(ivBackground1);
			break;
		}

        // Brightness comes from the brightness manager rather than from preferences, and it is
        // clamped to the bar's 0 to 100 range.
        setProgress(BDReaderBrightnessManager.instance().getPercent(getContext()));
	}

	/**
	 * Changes only the panel background and the four section labels, for both night and day.
	 */
	public void setNightModel(boolean isNight) {
		if (isNight) {
			setBackgroundColor(getResources().getColor(R.color.color_1d1d1f));
			tvBrightness.setTextColor(getResources().getColor(R.color.bdreader_menu_text_color_night));
			tvFontSize.setTextColor(getResources().getColor(R.color.bdreader_menu_text_color_night));
			tvBackground.setTextColor(getResources().getColor(R.color.bdreader_menu_text_color_night));
			tvLineSpace.setTextColor(getResources().getColor(R.color.bdreader_menu_text_color_night));
		} else {
			setBackgroundColor(getResources().getColor(R.color.color_f7f7f2));
			tvBrightness.setTextColor(getResources().getColor(R.color.bdreader_menu_text_color));
			tvFontSize.setTextColor(getResources().getColor(R.color.bdreader_menu_text_color));
			tvBackground.setTextColor(getResources().getColor(R.color.bdreader_menu_text_color));
			tvLineSpace.setTextColor(getResources().getColor(R.color.bdreader_menu_text_color));
		}
	}
}
