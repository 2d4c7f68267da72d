/*
 * File-list title bar whose first and third right-hand icons are UISVGView. initViews inflates the
 * stub, binds every view, gives the second right button the backup drawable and then calls
 * initDefaultImageView, which shows the title layout and forwards back clicks to clickListener.
 * The show methods switch between the category layout and the title layout and set which right
 * slots are visible. The setRight methods reveal a single slot and attach its listener.
 * resetTitleBar hides all four right slots and the category layout, clears the title and restores
 * the default back behaviour.
 */
package com.baidu.netdisk.ui.widget.titlebar;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.ui.RedRemindButton;
import com.baidu.netdisk.ui.view.widget.UISVGView;

/**
 * 文件列表标题栏，右侧图标使用 UISVGView
 */
public class TitleBar extends CommonTitleBar {

    private ImageView backButton;

    private TextView titleText;


    private View categoryLayout;

    private View titleLayout;

    /**
     * Public so callers can reach the right-hand text view directly; it is also changed by
     * setRightText and setMyShareRootEmpty.
     */
    public TextView rightText;


    private UISVGView rightOneSvg;


    private RedRemindButton rightTwoButton;


    private UISVGView rightThreeSvg;


    private ImageView rightFourButton;

    private ImageView closeButton;

    private UISVGView spareSvgView;

    /**
     * Held only for callers through setTitleMode and getTitleMode; no method here changes any view
     * based on it.
     */
    private int titleMode;

    private static final String TAG = "FileTitleBar";

    /**
     * Values meant for setTitleMode; nothing in this class compares against them.
     */
    public static final int MODE_0 = 0x00;

    public static final int MODE_1 = 0x01;

    public static final int MODE_2 = 0x02;

    public static final int MODE_3 = 0x03;

    public static final int MODE_4 = 0x04;

    public static final int MODE_5 = 0x05;

    public static final int MODE_6 = 0x06;

    public TitleBar(Activity activity) {
        super(activity);
    }

    @Override
    protected void initViews() {
        ViewStub stubFileListTitle = (ViewStub) TitleBar.this.findViewById(R.id
                .viewstub_filelist_titlebar);
        stubFileListTitle.inflate();
        generalRootView = (ViewGroup) TitleBar.this.findViewById(R.id
                .file_title_bar_layout_view);
        titleBarRootView = (ViewGroup) TitleBar.this.findViewById(R.id.file_list_title_root);
        categoryLayout = findViewById(R.id.file_list_category);
        titleLayout = findViewById(R.id.file_list_title);
        backButton = (ImageView) findViewById(R.id.file_list_title_back);
        closeButton = (ImageView) findViewById(R.id.file_list_title_close);
        titleText = (TextView) findViewById(R.id.file_list_title_name);
        rightFourButton = (ImageView) findViewById(R.id.file_list_title_right_four);
        rightThreeSvg = (UISVGView) findViewById(R.id.file_list_title_right_three);
        rightTwoButton = (RedRemindButton) findViewById(R.id.file_list_title_right_two);
        rightOneSvg = (UISVGView) findViewById(R.id.file_list_title_right_one);
        rightText = (TextView) findViewById(R.id.file_list_title_right_text);
        middleTitleText = (TextView) findViewById(R.id.file_list_title_middle_text);
        // The button gets the bg_dn_backup drawable, with the activity held in activityRef passed
        // in.
        rightTwoButton.setmBackupImageBackgroud(activityRef.get(), R.drawable.bg_dn_backup);
        // Runs last because it uses titleLayout and backButton, which must already be bound.
        initDefaultImageView();

    }

    /**
     * Called from initViews and from resetTitleBar, so it replaces any listener set through
     * setTitleBackClickListener with one that forwards to clickListener.
     */
    public void initDefaultImageView(){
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
     * Shows the category layout without hiding the title layout; showRootFileListBar is what swaps
     * one for the other.
     */
    public void setCategoryClickListener(View.OnClickListener categoryClickListener){
        categoryLayout.setVisibility(View.VISIBLE);
        categoryLayout.setOnClickListener(categoryClickListener);
    }

    public void setTitleBackClickListener(View.OnClickListener titleBackOnClickListener){
        Logger2.d(TAG,"setTitleBackOnClickListener");
        titleLayout.setVisibility(View.VISIBLE);
        // Replaces the default forwarding listener until resetTitleBar or initDefaultImageView
        // puts it back.
        backButton.setOnClickListener(titleBackOnClickListener);
    }

    public void setRightOneButton(int buttonResourceId, View.OnClickListener onClickListener){
        rightOneSvg.setVisibility(View.VISIBLE);
        rightOneSvg.setImageResource(buttonResourceId);
        rightOneSvg.setOnClickListener(onClickListener);
    }

    public void setRightTwoButton(int imageResId, View.OnClickListener
            onClickListener){
        rightTwoButton.setVisibility(View.VISIBLE);
        rightTwoButton.setImageResource(imageResId);
        rightTwoButton.setOnClickListener(onClickListener);
    }

    public void setRightThreeButton(int buttonResourceId, View.OnClickListener onClickListener){
        rightThreeSvg.setVisibility(View.VISIBLE);
        // Setting a click listener already makes an Android view clickable, so the explicit call
        // only makes this explicit for slot three.
        rightThreeSvg.setClickable(true);
        rightThreeSvg.setImageResource(buttonResourceId);
        rightThreeSvg.setOnClickListener(onClickListener);
    }

    public void setRightThreeVisible(boolean isVisiable){
        if(isVisiable){
            rightThreeSvg.setVisibility(View.VISIBLE);
        }else{
            // GONE frees the slot's space so the icons beside it close the gap.
            rightThreeSvg.setVisibility(View.GONE);
        }
    }

    public void setRightText(String content, View.OnClickListener onClickListener){
        rightText.setText(content);
        rightText.setVisibility(View.VISIBLE);
        rightText.setClickable(true);
        rightText.setOnClickListener(onClickListener);
    }


    /**
     * The three title setters skip a null titleText, while resetTitleBar and setTitleAlpha use it
     * without a check.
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
        if (this.titleText!= null){
            this.titleText.setText(titleRes);
        }

    }

    /**
     * Root level shows the category layout in place of the title layout; the right slots keep
     * whatever visibility they had.
     */
    public void showRootFileListBar(){
        Logger2.d(TAG,"setRootFilelistTitleBarView");

        titleLayout.setVisibility(View.GONE);
        categoryLayout.setVisibility(View.VISIBLE);
    }

    public void showSubFileListBar(){
        Logger2.d(TAG,"setSubFilelistTitleBarView");
        titleLayout.setVisibility(View.VISIBLE);
        categoryLayout.setVisibility(View.GONE);
    }

    /**
     * Shows slot one and hides slots three and four; slot two and the right text keep their
     * current state.
     */
    public void showShareRootBar(){
        Logger2.d(TAG,"setShareRootTitleBarView");
        titleLayout.setVisibility(View.VISIBLE);
        rightOneSvg.setVisibility(View.VISIBLE);
        rightThreeSvg.setVisibility(View.GONE);
        rightFourButton.setVisibility(View.GONE);
        categoryLayout.setVisibility(View.GONE);
    }

    /**
     * Differs from showShareRootBar only in showing slot three.
     */
    public void showShareSubBar(){
        Logger2.d(TAG,"setShareSubTitleBarView");
        titleLayout.setVisibility(View.VISIBLE);
        rightOneSvg.setVisibility(View.VISIBLE);
        rightThreeSvg.setVisibility(View.VISIBLE);
        rightFourButton.setVisibility(View.GONE);
        categoryLayout.setVisibility(View.GONE);
    }

    /**
     * An empty list hides the right text; a non-empty one shows it again.
     */
    public void setMyShareRootEmpty(boolean isEmpty){
        Logger2.d(TAG,"setMyShareRootEmptyTitleBarView");
        if(isEmpty){
            rightText.setVisibility(View.GONE);
        }else{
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
     * Leaves the right text, the close button and the middle title as they are, and the slots keep
     * their listeners, so a later setRight call can show a slot again with new content.
     */
    public void resetTitleBar() {
        Logger2.d(TAG, "resetTitleBar");

        rightOneSvg.setVisibility(View.GONE);
        rightTwoButton.setVisibility(View.GONE);
        rightThreeSvg.setVisibility(View.GONE);
        rightFourButton.setVisibility(View.GONE);
        categoryLayout.setVisibility(View.GONE);
        titleText.setText("");
        initDefaultImageView();
    }

    /**
     * Has no effect in this class.
     */
    public void setRightTwoImageResource(int imgResId) {
    }

    public RedRemindButton getRightTwoButton(){
        return rightTwoButton;
    }

    public void setTitleAlpha(float alpha) {
        // If clampAlpha yields 0 the title becomes GONE and frees its space instead of staying as
        // an invisible box; any clamped value above 0 shows it with that alpha.
        float realAlpha = clampAlpha(alpha);
        titleText.setVisibility(realAlpha > 0 ? View.VISIBLE : View.GONE);
        titleText.setAlpha(realAlpha);
    }

    public void setCloseClickListener(View.OnClickListener closeClickListener) {
        // A null listener leaves the close button's visibility and listener unchanged, so this
        // method cannot hide the button.
        if (closeClickListener != null) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(closeClickListener);
        }
    }
}
