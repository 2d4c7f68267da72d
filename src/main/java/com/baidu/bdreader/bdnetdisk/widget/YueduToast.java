/*
 * Shows a short message with a happy or sad icon in an undimmed window at the bottom of the
 * screen, and lets touches outside it reach the activity behind. The constructor builds the
 * container and message view. setMsg fills in the icon and text and returns this so show can be
 * chained. show applies the toast fade style before the base show, which can auto-dismiss after
 * 1500 ms.
 */
package com.baidu.bdreader.bdnetdisk.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.util.ResUtils;
import com.baidu.bdreader.ui.widget.YueduText;
import com.baidu.bdreader.utils.VersionUtils;

public class YueduToast extends YueduBaseDialog {
    private YueduText mMsgView;

    /**
     * Changes where the window sits on screen, and is ignored when no window was created.
     */
    public void setGraVity(int graVity) {
        if (mWindow != null) {
            mWindow.setGravity(graVity);
        }
    }

    public YueduToast(Activity activity) {
        super(activity);
        // Without a window the container stays null, so a later show returns at once.
        if (mWindow == null)
            return;
        if (VersionUtils.hasIceScreamSandwich()) {
            mWindow.setDimAmount(0f);
        } else {
            WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
            layoutParams.dimAmount = 0f;
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mWindow.setAttributes(layoutParams);
        }
        // FLAG_NOT_TOUCH_MODAL passes touches outside the toast to the windows behind it.
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        mWindow.setGravity(Gravity.BOTTOM);

        // The activity is non-null here, because the base constructor only creates a window for a
        // usable activity.
        mContainerView = LayoutInflater.from(activity).inflate(R.layout.widget_yuedutoast, null);
        mContentView = (ViewGroup) mContainerView.findViewById(R.id.widget_dialog_content_view);
        mMsgView = (YueduText) LayoutInflater.from(activity).inflate(R.layout.widget_yuedutoast_content_textview, null);
        setContentView(mMsgView);
    }

    @Override
    public void show(boolean isAutoDismiss) {
        try {
            setInAnimation(AnimationType.TOAST_FADE);
            super.show(isAutoDismiss);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public YueduToast setMsg(String msg, boolean status) {
        Drawable drawable = null;
        // true selects the happy icon and false the sad one.
        if (status) {
            drawable = ResUtils.getDrawable(R.drawable.ic_happy);
        } else {
            drawable = ResUtils.getDrawable(R.drawable.ic_sad);
        }
        if (mMsgView != null) {

            if (drawable != null) {
                // setCompoundDrawables draws nothing unless bounds are set, so the intrinsic size
                // is used.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                mMsgView.setCompoundDrawables(drawable, null, null, null);
                // Gap in pixels between the icon and the text.
                mMsgView.setCompoundDrawablePadding(25);
            }
            // The text is set even when the icon could not be loaded.
            mMsgView.setText(msg);
        }
        return this;
    }
}
