/*
 * Builds a message dialog from one layout holding a message view, a tip view and positive and
 * negative buttons. The dialog is not closed by outside touches. The back key runs the negative
 * button's click handler unless that is turned off, so cancel handling can live in the listener
 * set by setButtonClickListener. setMsg chooses a short or long text style depending on whether
 * the text contains a newline, and both styles reapply the shared typeface. show switches to the
 * fade animation before the base show.
 */
package com.baidu.bdreader.bdnetdisk.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.bdreader.BDReaderOpenHelper;
import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.util.DensityUtils;
import com.baidu.bdreader.ui.widget.YueduText;
import com.baidu.bdreader.utils.TypefaceUtil;

/**
 * 消息提示dialog
 *
 */
public class YueduMsgDialog extends YueduBaseDialog {

    private YueduText mMsgView;
    private YueduText mTipView;
    private boolean invalidBackKey;
    private static final char LINE_BREAK_CHAR = '\n';

    public YueduMsgDialog(Activity activity) {
        super(activity);
        // mDialog is null when the activity was finishing, so no views are built.
        if (activity == null || mDialog == null) {
            return;
        }
        mContainerView = LayoutInflater.from(activity).inflate(R.layout.widget_yuedudialog, null);
        // A minimum far wider than any screen makes the container take as much width as the window
        // allows.
        mContainerView.setMinimumWidth(10000);
        mDialog.setCanceledOnTouchOutside(false);
        mContentView = (ViewGroup) mContainerView.findViewById(R.id.widget_dialog_content_view);
        mPositiveBtn = (YueduText) mContainerView.findViewById(R.id.positive);
        mNegativeBtn = (YueduText) mContainerView.findViewById(R.id.negative);
        mMsgView = (YueduText) mContainerView.findViewById(R.id.widget_dialog_msg_view);
        mTipView = (YueduText) mContainerView.findViewById(R.id.widget_dialog_tip_view);

        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener(){

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A hidden negative button is still non-null, so back still triggers its click
                // unless invalidBackKey is set.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mNegativeBtn != null && !invalidBackKey) {
                        mNegativeBtn.performClick();
                    } else {
                        dismiss();
                    }
                }
                // Returns true for every key, so the dialog's default back handling never runs in
                // addition to the custom action.
                return true;
            }});
        // Makes the message view the only child of the content view, centered at wrap-content
        // size.
        setContentView(mMsgView);
    }

    /**
     * 设置back按键是否不触发取消按钮，为true时back键直接关闭dialog
     */
    public void setInvalidBackKey(boolean isInvalidBackKey) {
        // When true, back closes the dialog without running the negative button's click listener.
        this.invalidBackKey = isInvalidBackKey;
    }

    @Override
    public void show(boolean isAutoDismiss) {
        try {
            // A failure to set the fade style is ignored, and the dialog is still shown.
            setInAnimation(AnimationType.DIALOG_FADE);
        } catch (Exception e) {
        }
        super.show(isAutoDismiss);
    }

    /**
     * 设置正确按钮内容
     */
    public void setPositiveButtonText(String text) {
        if (mPositiveBtn != null) {
            mPositiveBtn.setText(text);
        }
    }

    /**
     * 设置取消按钮内容
     */
    public void setNegativeButtonText(String text) {
        if (mNegativeBtn != null) {
            mNegativeBtn.setText(text);
        }
    }

    /**
     * 设置button点击回调
     */
    public void setButtonClickListener(View.OnClickListener l) {
        // Both buttons must exist, and they share one listener, so callers tell them apart by
        // view.
        if (mPositiveBtn != null && mNegativeBtn != null) {
            mPositiveBtn.setOnClickListener(l);
            mNegativeBtn.setOnClickListener(l);
        }
    }

    /**
     * 设置消息内容
     */
    public void setMsg(CharSequence msg) {
        // Null or empty messages are ignored and the previous text stays.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Text such as "a\nb" takes the long-text path with extra line spacing.
        if (msg.toString().indexOf(LINE_BREAK_CHAR) >= 0) {
            setLongMsg(msg);
            return;
        }
        if (mMsgView != null) {
            // The typeface is reapplied after the text appearance because the appearance may set
            // its own.
            mMsgView.setTextAppearance(BDReaderOpenHelper.mContext, R.style.Yuedu_Dialog_Msg_Text);
            setCustomTypeFace();
            mMsgView.setText(msg);
        }

    }

    /**
     * 设置长文本消息内容
     */
    public void setLongMsg(CharSequence msg) {
        if (mMsgView != null) {
            mMsgView.setTextAppearance(BDReaderOpenHelper.mContext, R.style.Yuedu_Dialog_Msg_LongText);
            setCustomTypeFace();
            mMsgView.setText(msg);
            // Adds 13 dp between lines, converted to pixels. A multiplier of 1 leaves the normal
            // line height unchanged.
            final int lineSpacingExtra = DensityUtils.dip2px(13.0f);
            final float lineSpacingMultiplier = 1.0f;
            mMsgView.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
        }
    }

    private void setCustomTypeFace() {
        // Uses the application-wide context held by BDReaderOpenHelper, and does nothing when no
        // custom typeface exists.
        Typeface theNewTypeFace = TypefaceUtil.getInstance().getTypeface(BDReaderOpenHelper.mContext);

        if (theNewTypeFace != null) {
            mMsgView.setTypeface(theNewTypeFace);
        }
    }
}
