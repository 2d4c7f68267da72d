/*
 * Sets up a plain title bar. initViews inflates the general title stub, then initViews2 looks up
 * the title texts, the left placeholder, the right button with its tag dot, the back button and
 * the right menu button, and sends their clicks to one ICommonTitleBarClickListener. The right
 * button and the right menu both report through onRightButtonClicked with the clicked view. Most
 * setters skip views absent from the layout and change text, visibility, colors or backgrounds.
 * Edit mode uses generalRootView as its container, and setSelectTitle fills the edit layout's
 * title and select-all label.
 */
package com.baidu.netdisk.ui.widget.titlebar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.lib.app.PackageChecks;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

/**
 * 一般标题栏
 * <p>
 * 使用方法：
 * 通过setOnCommonClickListener()设置自定义的标题栏导航按钮的点击监听
 * 通过setTitleText()、setTitleRes()设置标题
 * 通过setRightButtonText()、setRightButtonTextRes()、setRightButtonVisible() 设置和显示标题栏的右侧按钮
 * <p/>
 */
public class CommonTitleBar extends AbstractTitleBar {
    private static final String TAG = "BaseTitleBar";
    public ViewGroup generalRootView;
    protected ImageView mBackButton;
    protected TextView middleTitleText;
    protected Button leftPlaceHolder;
    protected Button rightButton;
    protected ImageView rightButtonTag;
    protected ViewGroup titleBarRootView;
    protected TextView mTitleText;
    protected ImageButton rightMenuButton;
    protected ICommonTitleBarClickListener clickListener;

    public CommonTitleBar(Activity activity) {
        super(activity);
    }

    public CommonTitleBar(Activity activity, Boolean returnImmediately) {
        super(activity, returnImmediately);
    }

    public CommonTitleBar(Activity activity, View titleBar, int titleBarContainerId) {
        super(activity, titleBar, titleBarContainerId);
    }

    /**
     * deallocation unused resources
     */
    @Override
    protected void releaseResources() {
        // Once the activity reference is cleared, setSelectTitle returns early because get()
        // yields null.
        activityRef.clear();
        mTitleText = null;
        leftPlaceHolder = null;
        rightButton = null;
        mBackButton = null;
        titleBarRootView = null;
        clickListener = null;
        generalRootView = null;
    }

    @Override
    protected void initViews() {
        // The lookup runs only when the stub is still in the tree. Otherwise generalRootView and
        // every view from initViews2 stay null, and the guarded setters do nothing.
        ViewStub viewStub = (ViewStub) findViewById(R.id.viewstub_general_title);
        if (viewStub != null) {
            viewStub.inflate();
            // Looked up after inflating, because this view comes from the stub's layout.
            generalRootView = (ViewGroup) findViewById(R.id.title_bar_general_root_view);
            initViews2();
        }
    }

    protected void initViews2() {

        titleBarRootView = (ViewGroup) findViewById(R.id.title_bar_root_view);
        mTitleText = (TextView) findViewById(R.id.title_text);
        middleTitleText = (TextView) findViewById(R.id.middle_title_text);
        leftPlaceHolder = (Button) findViewById(R.id.left_place_holder);
        rightButtonTag = (ImageView) findViewById(R.id.right_button_tag);
        // The tag dot starts hidden. It shows only through setRightButtonTagVisible, and any right
        // button click hides it again.
        rightButtonTag.setVisibility(View.GONE);
        rightButton = (Button) findViewById(R.id.right_button);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the dot before notifying means a listener that shows it again in its
                // callback wins.
                rightButtonTag.setVisibility(View.GONE);
                if (clickListener != null) {
                    clickListener.onRightButtonClicked(v);
                }
            }
        });
        // 默认关闭
        setRightButtonVisible(false);
        mBackButton = (ImageView) findViewById(R.id.left_button);

        // The youth app swaps in its own back icon. Otherwise the layout's icon stays.
        if (PackageChecks.isYouthApp(BaseApplication.getContext())) {
            mBackButton.setImageResource(R.drawable.youth_title_back);
        }

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onBackButtonClicked();
                }
            }
        });
        rightMenuButton = (ImageButton) findViewById(R.id.right_menu_button);
        // This shares onRightButtonClicked with the right button, so the listener tells them apart
        // by the view passed in. Unlike the right button, this click leaves the tag dot as it is.
        rightMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onRightButtonClicked(v);
                }
            }
        });
    }

    public void setRightButtonTagVisible(boolean isVisible) {
        if (rightButtonTag != null) {
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            rightButtonTag.setVisibility(visibility);
        }
    }

    public void setBackButtonVisible(boolean isVisible) {
        if (mBackButton != null) {
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            mBackButton.setVisibility(visibility);
        }
    }

    public void setRightButtonVisible(boolean isVisible) {
        if (rightButton != null) {
            // INVISIBLE keeps the button's space in the row, so hiding it does not shift the
            // title.
            int visibility = isVisible ? View.VISIBLE : View.INVISIBLE;
            rightButton.setVisibility(visibility);
        }

        // 重新应用右键标记当前的可见性
        if (rightButtonTag != null) {
            int visibility = rightButtonTag.getVisibility();
            rightButtonTag.setVisibility(visibility);
        }
    }

    // 默认不做处理
    public void setEmptyHook(boolean isVisible) {

    }

    @Override
    public ViewGroup createEditModeContainer() {
        // This is null when initViews found no stub to inflate.
        return generalRootView;
    }

    @Override
    protected View getNormalTitleView() {
        return titleBarRootView;
    }

    /** Back leaves the edit mode first; true when it did. */
    public boolean interceptBackButton() {
        if (isEditMode()) {
            exitEditMode();
            return true;
        }
        return false;
    }

    public void setOnCommonClickListener(ICommonTitleBarClickListener listener) {
        clickListener = listener;
    }

    public void setTitle(CharSequence title) {
        if (mTitleText != null) {
            mTitleText.setText(title);
        }
    }

    public TextView getTitleTextView() {
        return mTitleText;
    }

    public void setTitleText(String titleText) {
        if (mTitleText != null) {
            mTitleText.setText(titleText);
        }
    }

    public void setTitleRes(int titleRes) {
        if (mTitleText != null) {
            mTitleText.setText(titleRes);
        }
    }

    public void setSpannableTitle(SpannableStringBuilder builder) {
        if (mTitleText != null) {
            mTitleText.setText(builder);
        }
    }

    public void setRightButtonText(String buttonText) {
        // Setting text always shows the button and resets its color to the themed
        // text_content_color. A color from setRightButtonTextColor must therefore be applied after
        // this call.
        setRightButtonVisible(true);
        if (rightButton != null) {
            rightButton.setText(buttonText);
            rightButton.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.text_content_color));
        }
        if (leftPlaceHolder != null) {
            // The same text is written to the left placeholder, so both sides carry the same text.
            leftPlaceHolder.setText(buttonText);
        }
    }

    public void setRightButtonTextColor(String color) {
        setRightButtonVisible(true);
        if (rightButton != null) {
            try {
                // parseColor accepts strings such as "#FF0000" and throws for unknown ones. The
                // exception is logged and the old color is kept, but the button has still been
                // made visible.
                rightButton.setTextColor(Color.parseColor(color));
            } catch (Exception e) {
                Logger2.e(TAG, "Unknown color");
            }
        }
    }

    public void setRightButtonTextRes(int buttonTextRes) {
        setRightButtonVisible(true);
        if (rightButton != null) {
            rightButton.setText(buttonTextRes);
            rightButton.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.text_content_color));
        }
        if (leftPlaceHolder != null) {
            leftPlaceHolder.setText(buttonTextRes);
        }
    }

    public void setRightMenuBackground(int resId) {
        if (rightMenuButton != null) {
            rightMenuButton.setVisibility(View.VISIBLE);
            rightMenuButton.setBackgroundResource(resId);
        }
    }

    public void setRightMenuDrawable(Drawable drawable) {
        if (rightMenuButton != null) {
            rightMenuButton.setVisibility(View.VISIBLE);
            rightMenuButton.setBackgroundDrawable(drawable);
        }
    }

    public void setBackButtonDrawable(Drawable drawable) {
        if (mBackButton != null) {
            mBackButton.setVisibility(View.VISIBLE);
            mBackButton.setImageDrawable(drawable);
        }
    }

    public void setRightMenuVisible(boolean isVisible) {
        if (rightMenuButton == null) {
            return;
        }

        // Hiding uses INVISIBLE, so the menu button keeps its layout space.
        if (isVisible) {
            rightMenuButton.setVisibility(View.VISIBLE);
        } else {
            rightMenuButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置右侧按钮的enable状态
     */
    public void setRightButtonEnabled(boolean isEnabled) {
        if (rightButton != null) {
            rightButton.setEnabled(isEnabled);
        }
    }

    public Button getRightButton() {
        return rightButton;
    }

    public int getHeight() {
        // Returns 0 until the bar has been laid out. titleBarRootView must exist.
        return titleBarRootView.getHeight();
    }

    @Override
    public void setBackgroundResource(int resId) {
        // The resource is applied to the inner bar row first and then passed to the base class.
        titleBarRootView.setBackgroundResource(resId);
        super.setBackgroundResource(resId);
    }

    public void setBackgroundColor(int color) {
        // The argument is a color resource id resolved through the theme skin loader. To pass a
        // ready color value, use setBgColor.
        color = ThemeSkinLoader.getInstance().getColor(color);
        titleBarRootView.setBackgroundColor(color);
    }

    public void setBgColor(int color) {
        titleBarRootView.setBackgroundColor(color);
    }

    public void setGeneralRootVisible(boolean isVisible) {
        if (generalRootView == null) {
            return;
        }

        if (isVisible) {
            generalRootView.setVisibility(View.VISIBLE);
        } else {
            generalRootView.setVisibility(View.GONE);
        }
    }


    public void setMiddleTitleRes(int rid) {
        if (middleTitleText != null) {
            middleTitleText.setText(rid);
        }
    }

    public void setMiddleTitleText(String text) {
        if (middleTitleText != null) {
            middleTitleText.setText(text);
        }
    }

    public void setMiddleSpannableTitle(SpannableStringBuilder builder) {
        if (middleTitleText != null) {
            middleTitleText.setText(builder);
        }
    }

    public void setSelectTitle(int count, int totalCount, int rid) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // rid must be a format string, such as one taking a count, for example "%d selected";
        // count is its argument.
        String title = activity.getResources().getString(rid, count);
        editModeLayout.setTitle(title);
        // When everything is selected, the button offers deselect all; otherwise it offers select
        // all. For example, 3 of 3 gives deselect_all and 2 of 3 gives select_all.
        int resIDbtn = count == totalCount ? R.string.deselect_all : R.string.select_all;
        editModeLayout.setSelectAllText(resIDbtn);
    }

    public TextView getMiddleTitleView() {
        return middleTitleText;
    }

    public void setTitleVisible(boolean isVisible) {
        if (mTitleText != null) {
            mTitleText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setSubTitle(String subTitle) {
        // The subtitle is shown in the middle title view.
        setMiddleTitleText(subTitle);
    }

    /** The search key is the right menu button. */
    public void setSearchVisible(boolean isVisible) {
        setRightMenuVisible(isVisible);
    }

    /** A plain title bar has no search box, so it is never searching. */
    public boolean isSearchMode() {
        return false;
    }

    /** The dot that tells of news, on the right button. */
    public void setInfoNotificationVisible(boolean isVisible) {
        setRightButtonTagVisible(isVisible);
    }

    public float clampAlpha(float v) {
        // Values are limited to the range 0..1: 1.3 gives 1.0, -0.2 gives 0.0 and 0.4 stays 0.4.
        // NaN fails both comparisons and is returned unchanged.
        if (v > 1.0f)
            return 1.0f;
        if (v < 0.0f)
            return 0.0f;
        return v;
    }

    /** The bar itself: the file list's right-hand items (file_list_title_right_one) are looked up in it. */
    public View getRightView() {
        return titleBarRootView;
    }

    /** Where a guide about the bar's actions points: the right button. */
    public View getGuideAnchorView() {
        return rightButton;
    }

    public void setTitleEnabled(boolean isEnabled) {
        if (mTitleText != null) {
            mTitleText.setEnabled(isEnabled);
        }
    }

    /** At the root folder there is no folder to go back to, so the back button hides. */
    public void setIsRootDir(boolean isRootDir) {
        setBackButtonVisible(!isRootDir);
    }

    public void setHint(String hint) {
        if (mTitleText != null) {
            mTitleText.setHint(hint);
        }
    }

    /** Shows the right menu button with the picture resId; 0 hides it. */
    public void setRightButton(int resId) {
        if (resId == 0) {
            setRightMenuVisible(false);
        } else {
            setRightMenuBackground(resId);
        }
    }
}
