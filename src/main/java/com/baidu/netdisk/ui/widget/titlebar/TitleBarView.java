/*
 * File-list title bar whose right-hand icons are plain ImageViews. initViews inflates the stub,
 * binds the views, gives the second right button the backup drawable and calls
 * initDefaultImageView, which shows the title layout and forwards back clicks to clickListener.
 * The show methods swap the category layout with the title layout and set which right slots are
 * visible. The setRight methods reveal one slot and attach its listener, and resetTitleBar hides
 * the slots and category layout, clears the title and restores the default back behaviour. Slots
 * one and three take their icon as a background drawable built by StateDrawableFactory. Slot two
 * can change its image while keeping its listener.
 */
package com.baidu.netdisk.ui.widget.titlebar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.ui.RedRemindButton;
import com.baidu.netdisk.util.StateDrawableFactory;

/**
 * 文件列表标题栏
 */
public class TitleBarView extends CommonTitleBar {

    private ImageView backButton;

    private TextView titleText;

    private View categoryLayout;

    private View titleLayout;

    /**
     * Public so callers can reach the right-hand text view directly; setRightText and
     * setMyShareRootEmpty also change it.
     */
    public TextView rightText;

    private ImageView rightOneButton;

    private RedRemindButton rightTwoButton;

    private ImageView rightThreeButton;

    private ImageView rightFourButton;

    private ImageView closeButton;

    /**
     * Stored only for callers through setTitleMode and getTitleMode; no view changes here depend
     * on it.
     */
    private int titleMode;

    private static final String TAG = "FileTitleBar";

    /**
     * Values meant for setTitleMode; this class never compares against them.
     */
    public static final int MODE_0 = 0x00;

    public static final int MODE_1 = 0x01;

    public static final int MODE_2 = 0x02;

    public static final int MODE_3 = 0x03;

    public static final int MODE_4 = 0x04;

    public static final int MODE_5 = 0x05;

    public static final int MODE_6 = 0x06;

    public TitleBarView(Activity activity) {
        super(activity);
    }

    @Override
    protected void initViews() {
        ViewStub stubFileListTitle = (ViewStub) TitleBarView.this.findViewById(R.id.viewstub_file_list_title);
        stubFileListTitle.inflate();
        generalRootView = (ViewGroup) TitleBarView.this.findViewById(R.id.file_title_bar_layout_view);
        titleBarRootView = (ViewGroup) TitleBarView.this.findViewById(R.id.file_list_title_root);
        categoryLayout = findViewById(R.id.file_list_category);
        titleLayout = findViewById(R.id.file_list_title);
        backButton = (ImageView) findViewById(R.id.file_list_title_back);
        closeButton = (ImageView) findViewById(R.id.file_list_title_close);
        titleText = (TextView) findViewById(R.id.file_list_title_name);
        rightFourButton = (ImageView) findViewById(R.id.file_list_title_right_four);
        rightThreeButton = (ImageView) findViewById(R.id.file_list_title_right_three);
        rightTwoButton = (RedRemindButton) findViewById(R.id.file_list_title_right_two);
        rightOneButton = (ImageView) findViewById(R.id.file_list_title_right_one);
        rightText = (TextView) findViewById(R.id.file_list_title_right_text);
        middleTitleText = (TextView) findViewById(R.id.file_list_title_middle_text);
        // The activity held in activityRef is passed in with the bg_dn_backup drawable.
        rightTwoButton.setmBackupImageBackgroud(activityRef.get(), R.drawable.bg_dn_backup);
        // Must come after the lookups above because it uses titleLayout and backButton.
        initDefaultImageView();

    }

    /**
     * Also called from resetTitleBar, so it replaces any listener set through
     * setTitleBackClickListener with one that forwards to clickListener at click time.
     */
    public void initDefaultImageView() {
        Logger2.d(TAG,"initDefaultImageView");
        titleLayout.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onBackButtonClicked();
                }
            }
        });
    }

    /**
     * Shows the category layout but does not hide the title layout; showRootFileListBar swaps the
     * two.
     */
    public void setCategoryClickListener(View.OnClickListener categoryClickListener) {
        categoryLayout.setVisibility(View.VISIBLE);
        categoryLayout.setOnClickListener(categoryClickListener);
    }

    public void setTitleBackClickListener(View.OnClickListener titleBackOnClickListener) {
        Logger2.d(TAG,"setTitleBackOnClickListener");
        titleLayout.setVisibility(View.VISIBLE);
        // Overrides the default forwarding listener until resetTitleBar or initDefaultImageView
        // restores it.
        backButton.setOnClickListener(titleBackOnClickListener);
    }

    public void setBackVisible(boolean isVisible) {
        // Affects only the back button; the title layout around it stays as it is.
        backButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setRightOneButton(int buttonResourceId, View.OnClickListener onClickListener) {
        rightOneButton.setVisibility(View.VISIBLE);
        // The icon is built by StateDrawableFactory from the resource with factor 0.4f and set as
        // the background, not as the image source as slot two does.
        Drawable fileStateDrawable = StateDrawableFactory.getAlphaStateDrawable(rightOneButton.getContext(),
                buttonResourceId,0.4f);
        rightOneButton.setClickable(true);
        rightOneButton.setBackgroundDrawable(fileStateDrawable);
        rightOneButton.setOnClickListener(onClickListener);
    }

    public void setRightTwoButton(int imageResId, View.OnClickListener
            onClickListener) {
        rightTwoButton.setVisibility(View.VISIBLE);
        rightTwoButton.setImageResource(imageResId);
        rightTwoButton.setOnClickListener(onClickListener);
    }
    
    public void setRightTwoImageResource(int imgResId) {
        rightTwoButton.setVisibility(View.VISIBLE);
        rightTwoButton.setImageResource(imgResId);
        // Unlike setRightTwoButton, keeps the existing click listener and asks the button to
        // refresh its animation view after the image changes.
        rightTwoButton.refreshLottieAnimationView();
    }

    public void setRightThreeButton(int buttonResourceId, View.OnClickListener onClickListener) {
        rightThreeButton.setVisibility(View.VISIBLE);
        Drawable fileStateDrawable = StateDrawableFactory.getAlphaStateDrawable(rightThreeButton.getContext(),
                buttonResourceId,0.4f);
        rightThreeButton.setClickable(true);
        rightThreeButton.setBackgroundDrawable(fileStateDrawable);
        rightThreeButton.setOnClickListener(onClickListener);
    }

    public void setRightText(String content, View.OnClickListener onClickListener) {
        rightText.setText(content);
        rightText.setVisibility(View.VISIBLE);
        rightText.setClickable(true);
        rightText.setOnClickListener(onClickListener);
    }

    /**
     * The title setters skip a null titleText, whereas resetTitleBar and setTitleAlpha use it
     * unchecked.
     */
    @Override
    public void setTitleText(String titleText) {
        Logger2.d(TAG,"setLeftLabel");
        if(this.titleText !=null){
            this.titleText.setText(titleText);
        }
    }

    @Override
    public void setSpannableTitle(SpannableStringBuilder spannableTitle) {
        Logger2.d(TAG,"setLeftLabel");
        if(this.titleText !=null){
            this.titleText.setText(spannableTitle);
        }
    }

    @Override
    public void setTitleRes(int titleRes) {
        if (this.titleText!= null) {
            this.titleText.setText(titleRes);
        }

    }

    /**
     * Root level shows the category layout instead of the title layout; right slots keep their
     * visibility.
     */
    public void showRootFileListBar() {
        Logger2.d(TAG,"setRootFilelistTitleBarView");

        titleLayout.setVisibility(View.GONE);
        categoryLayout.setVisibility(View.VISIBLE);
    }

    public void showSubFileListBar() {
        Logger2.d(TAG,"setSubFilelistTitleBarView");
        titleLayout.setVisibility(View.VISIBLE);
        categoryLayout.setVisibility(View.GONE);
    }

    /**
     * Shows slot one and hides slots three and four; slot two and the right text are left
     * unchanged.
     */
    public void showShareRootBar() {
        Logger2.d(TAG,"setShareRootTitleBarView");
        titleLayout.setVisibility(View.VISIBLE);
        rightOneButton.setVisibility(View.VISIBLE);
        rightThreeButton.setVisibility(View.GONE);
        rightFourButton.setVisibility(View.GONE);
        categoryLayout.setVisibility(View.GONE);
    }

    /**
     * Same as showShareRootBar except that slot three is shown.
     */
    public void showShareSubBar() {
        Logger2.d(TAG,"setShareSubTitleBarView");
        titleLayout.setVisibility(View.VISIBLE);
        rightOneButton.setVisibility(View.VISIBLE);
        rightThreeButton.setVisibility(View.VISIBLE);
        rightFourButton.setVisibility(View.GONE);
        categoryLayout.setVisibility(View.GONE);
    }

    /**
     * Hidden for an empty list, shown again otherwise.
     */
    public void setMyShareRootEmpty(boolean isEmpty) {
        Logger2.d(TAG,"setMyShareRootEmptyTitleBarView");
        if (isEmpty) {
            rightText.setVisibility(View.GONE);
        } else {
            rightText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Has no effect in this class.
     */
    public void setExtraVisible(boolean isVisible) {
    }

    public void setTitleMode(int titleMode) {
        this.titleMode = titleMode;
    }

    public int getTitleMode() {
        return titleMode;
    }

    /**
     * Leaves the right text, the close and back buttons' visibility and the middle title
     * untouched, and slots keep their listeners and backgrounds.
     */
    public void resetTitleBar() {
        Logger2.d(TAG,"resetTitleBar");

        rightOneButton.setVisibility(View.GONE);
        rightTwoButton.setVisibility(View.GONE);
        rightThreeButton.setVisibility(View.GONE);
        rightFourButton.setVisibility(View.GONE);
        categoryLayout.setVisibility(View.GONE);
        titleText.setText("");
        initDefaultImageView();
    }

    public RedRemindButton getRightTwoButton() {
        return rightTwoButton;
    }

    public void setTitleAlpha(float alpha) {
        // When clampAlpha yields 0 the title is set GONE so it takes no space; any clamped value
        // above 0 shows it at that alpha.
        float realAlpha = clampAlpha(alpha);
        titleText.setVisibility(realAlpha > 0 ? View.VISIBLE : View.GONE);
        titleText.setAlpha(realAlpha);
    }

    public void setCloseClickListener(View.OnClickListener closeClickListener) {
        // Passing null changes nothing, so once shown the close button stays visible through this
        // method.
        if (closeClickListener != null) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(closeClickListener);
        }
    }
}
