/*
 * A text-size row with decrease and increase buttons inflated from a layout. Clicks are reported
 * to a MenuClickListener as item codes 18 for decrease and 19 for increase. The current level is
 * read through i.c() plus one, and the checks treat 1 and 10 as the ends, disabling a button and
 * dimming its icon to alpha 0.2 there. init inflates the layout and wires the click handlers.
 * Callers then drive button state through setFontSizeButtonEnabled, setFontSizeButtonStatus and
 * onThemeChanged.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.R;

import org.geometerplus.zlibrary.text.view.a.i;

public class TextSizeMenuView extends LinearLayout {
    
    private TextView fontLabel;
    private LinearLayout decreaseLayout;
    private LinearLayout increaseLayout;
    private ImageView decreaseIcon;
    private ImageView increaseIcon;
    private BMenuView.MenuClickListener menuClickListener;
    
    public TextSizeMenuView(Context context) {
        super(context);
        init();
    }
    
    public TextSizeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public TextSizeMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    private void setupClickListeners() {
        decreaseLayout.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // oldSize is read before the listener is notified. When it is 2, the step down
                // lands on level 1, so the decrease button is disabled.
                int oldSize = getCurrentFontSize();
                
                // A decrease click always re-enables the increase button, even when oldSize is
                // already 1 and nothing is sent.
                if (!increaseLayout.isEnabled()) {
                    increaseLayout.setEnabled(true);
                    increaseIcon.setAlpha(1.0f);
                }
                
                if (oldSize > 1) {
                    // Without a listener no code is sent and the bound checks below are skipped.
                    if (menuClickListener != null) {
                        menuClickListener.onItemClick(18);
                        if (oldSize == 2) {
                            decreaseLayout.setEnabled(false);
                            decreaseIcon.setAlpha(0.2f);
                        }
                    }
                }
            }
        });
        
        increaseLayout.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                int oldSize = getCurrentFontSize();
                
                if (!decreaseLayout.isEnabled()) {
                    decreaseLayout.setEnabled(true);
                    decreaseIcon.setAlpha(1.0f);
                }
                
                // Mirrors the decrease handler: from 9 a step up reaches 10, so the increase
                // button is disabled.
                if (oldSize < 10) {
                    if (menuClickListener != null) {
                        menuClickListener.onItemClick(19);
                        if (oldSize == 9) {
                            increaseLayout.setEnabled(false);
                            increaseIcon.setAlpha(0.2f);
                        }
                    }
                }
            }
        });
    }
    
    /**
     * Any mode other than Day gets the night text color, icons and click selectors.
     */
    private void applyTheme(BMenuView.AlphaMode alphaMode) {
        Drawable decreaseIconBg;
        Drawable increaseIconBg;
        if (alphaMode == BMenuView.AlphaMode.Day) {
            fontLabel.setTextColor(getResources().getColor(R.color.ff333333));
            decreaseIcon.setImageResource(R.drawable.bdreader_menu_font_size_decrease);
            increaseIcon.setImageResource(R.drawable.bdreader_menu_font_size_increase);
            decreaseIconBg = getResources().getDrawable(R.drawable.bdreader_menu_item_click_selector);
            increaseIconBg = getResources().getDrawable(R.drawable.bdreader_menu_item_click_selector);
        } else {
            fontLabel.setTextColor(getResources().getColor(R.color.ff666666));
            decreaseIcon.setImageResource(R.drawable.bdreader_menu_font_size_decrease_night);
            increaseIcon.setImageResource(R.drawable.bdreader_menu_font_size_increase_night);
            decreaseIconBg = getResources().getDrawable(R.drawable.bdreader_menu_item_click_selector_night);
            increaseIconBg = getResources().getDrawable(R.drawable.bdreader_menu_item_click_selector_night);
        }
        decreaseLayout.setBackground(decreaseIconBg);
        increaseLayout.setBackground(increaseIconBg);
    }
    
    /**
     * Does nothing unless isTextSizeView is true.
     */
    private void updateTheme(BMenuView menuView, boolean isTextSizeView) {
        if (!isTextSizeView) {
            return;
        }
        
        applyTheme(menuView.getAlphaMode());
    }
    
    // font size levels are 1-based
    private int getCurrentFontSize() {
        return i.c().b.a() + 1;
    }
    
    protected void onThemeChanged(BMenuView menuView, boolean isTextSizeView) {
        updateTheme(menuView, isTextSizeView);
    }
    
    protected void getFooterContentView() {
        // Inflates with this view as the root and attaches the result, so the findViewById calls
        // below find the buttons. setupClickListeners must run after they are found.
        LayoutInflater.from(getContext()).inflate(R.layout.bdreader_text_style_menu, this);
        fontLabel = (TextView) findViewById(R.id.font);
        decreaseLayout = (LinearLayout) findViewById(R.id.ll_font_size_decrease);
        increaseLayout = (LinearLayout) findViewById(R.id.ll_font_size_increase);
        decreaseIcon = (ImageView) findViewById(R.id.iv_font_size_decrease);
        increaseIcon = (ImageView) findViewById(R.id.iv_font_size_increase);
        setupClickListeners();
    }
    
    protected View getHeaderContentView() {
        return null;
    }
    
    public void init() {
        getFooterContentView();
    }
    
    /**
     * Both backgrounds are reset to the mode's selector on every call. When enabling, the increase
     * button is left untouched at level 10 and the decrease button at level 1, so a button already
     * disabled at its end stays disabled. When disabling, both buttons are disabled and dimmed
     * whatever the level.
     */
    public void setFontSizeButtonEnabled(boolean enabled, BMenuView.AlphaMode alphaMode) {
        int size = getCurrentFontSize();
        
        if (alphaMode == BMenuView.AlphaMode.Day) {
            decreaseLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_click_selector));
            increaseLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_click_selector));
        } else {
            decreaseLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_click_selector_night));
            increaseLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_click_selector_night));
        }
        
        if (enabled) {
            if (size != 10) {
                increaseLayout.setEnabled(true);
                increaseIcon.setAlpha(1.0f);
            }
            
            if (size != 1) {
                decreaseLayout.setEnabled(true);
                decreaseIcon.setAlpha(1.0f);
            }
        } else {
            decreaseLayout.setEnabled(false);
            decreaseIcon.setAlpha(0.2f);
            increaseLayout.setEnabled(false);
            increaseIcon.setAlpha(0.2f);
        }
    }
    
    public void setFontSizeButtonStatus(int fontStatus) {
        // Only 1 and 10 change anything; any other value leaves both buttons as they are.
        if (fontStatus == 1) {
            decreaseLayout.setEnabled(false);
            decreaseIcon.setAlpha(0.2f);
            increaseLayout.setEnabled(true);
            increaseIcon.setAlpha(1.0f);
        }
        
        if (fontStatus == 10) {
            decreaseLayout.setEnabled(true);
            decreaseIcon.setAlpha(1.0f);
            increaseLayout.setEnabled(false);
            increaseIcon.setAlpha(0.2f);
        }
    }
    
    public void setFontSizeChangedListener(BMenuView.MenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }
}
