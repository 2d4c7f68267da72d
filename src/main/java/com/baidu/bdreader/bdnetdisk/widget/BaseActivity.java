/*
 * Base activity that gives reader screens shared message dialogs, loading indicators and toasts,
 * follows system brightness changes, and overlays an eye-protection layer. Dialog and toast
 * objects are created lazily on first use and reused on later calls; whether the activity is
 * between onStart and onStop decides if some dismiss calls act. onCreate registers a content
 * observer for the system screen-brightness setting that reapplies the night or day brightness.
 * onAttachedToWindow adds the eye-protect overlay and listens for preference changes, and
 * onDestroy dismisses every helper and unregisters both listeners.
 */
package com.baidu.bdreader.bdnetdisk.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.SystemBrightManager;
import com.baidu.bdreader.eyeprotect.BDReaderEyeProtectView;
import com.baidu.bdreader.helper.BDReaderEyeProtectPreferenceHelper;
import com.baidu.bdreader.ui.BDReaderState;

public class BaseActivity extends FragmentActivity {
    private BDReaderEyeProtectView eyeProtectView;

    /**
     * Each helper below is built on first use and kept, so an activity holds at most one of each
     * kind; onDestroy dismisses whichever exist.
     */
    protected YueduAnimationLoadingDialog mAnimationLoadingDialog;

    protected YueduLoadingToast mLoadingToast;
    protected YueduMsgDialog mMsgDialog;
    protected boolean mShowFloatView = true;
    protected YueduToast mToast;
    /**
     * True from onStart until onStop; dismissConfirmDialog, dismissLoadingToast and the posted
     * dismissal in dismissAnimationLoadingToast do nothing while it is false.
     */
    private boolean mShowing;
    private SharedPreferences.OnSharedPreferenceChangeListener spLinstener;

    /**
     * The Handler is created with the activity object, so onChange is delivered on that thread's
     * looper; every change simply reapplies brightness through brightObserverOnChange.
     */
    private ContentObserver mBrightnessObserver = new ContentObserver(new Handler()) {

        @Override
        public void onChange(boolean selfChange) { // 在这里回调监听
            brightObserverOnChange(BaseActivity.this);
        }
    };

    /**
     * Registration uses notifyForDescendants true, and any Throwable is swallowed so a failure to
     * observe brightness does not stop the activity from being created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            getContentResolver().registerContentObserver(Settings.System.getUriFor("screen_brightness"), true,
                    mBrightnessObserver);
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        this.mShowing = true;
    }

    @Override
    protected void onStop() {
        super.onStop();

        this.mShowing = false;
    }

    protected boolean isShowing() {
        return this.mShowing;
    }

    /**
     * Reuses the existing mMsgDialog, whatever subclass it is, resetting text, back-key behaviour
     * and click listener on each call. The button id picks which listener method runs, then the
     * dialog is dismissed but kept for the next call.
     */
    protected void showConfirmDialog(String msg, final String positive, final String negative,
                                     boolean isInvalidBackKey, final IDialogButtonClickListener pListener) {
        if (mMsgDialog == null) {
            mMsgDialog = new YueduMsgDialog(this);
        }
        mMsgDialog.setInvalidBackKey(isInvalidBackKey);
        mMsgDialog.setMsg(msg);
        mMsgDialog.setPositiveButtonText(positive);
        mMsgDialog.setNegativeButtonText(negative);
        mMsgDialog.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pListener != null) {
                    if (v.getId() == R.id.positive) {
                        pListener.onPositiveClick();
                    } else if (v.getId() == R.id.negative) {
                        pListener.onNegativeClick();
                    }
                }
                if (mMsgDialog != null) {
                    mMsgDialog.dismiss();
                }
            }

        });
        mMsgDialog.show(false);
    }

    /**
     * A YueduNoticeDialog is created only when no dialog exists yet; if showConfirmDialog created
     * one earlier, that YueduMsgDialog is reused here. The dialog is also made non-cancelable.
     */
    protected void showNoticeDialog(String msg, final String positiveStr, boolean isInvalidBackKey,
                                    final IDialogButtonClickListener pListener) {
        if (mMsgDialog == null) {
            mMsgDialog = new YueduNoticeDialog(this);

        }
        mMsgDialog.setInvalidBackKey(isInvalidBackKey);
        mMsgDialog.setMsg(msg);
        mMsgDialog.setPositiveButtonText(positiveStr);
        this.mMsgDialog.setDialogCancelable(false);
        mMsgDialog.setButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Here the dialog is dismissed before the listener is called, the reverse of the
                // confirm dialogs' order, so the id is read first.
                int id = v.getId();
                mMsgDialog.dismiss();
                if (pListener != null) {
                    if (id == R.id.positive) {
                        pListener.onPositiveClick();
                    } else if (id == R.id.negative) {
                        pListener.onNegativeClick();
                    }
                }
            }

        });
        mMsgDialog.show(false);
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. Only the positive
     * text is set here.
     */
    protected void showConfirmDialog(final Context context, String msg, String sureStr,
                                     final IDialogButtonClickListener pListener) {
        if (mMsgDialog == null) {
            mMsgDialog = new YueduMsgDialog((Activity) context);
        }
        mMsgDialog.setMsg(msg);
        mMsgDialog.setPositiveButtonText(sureStr);
        mMsgDialog.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pListener != null) {
                    if (v.getId() == R.id.positive) {
                        pListener.onPositiveClick();
                    } else if (v.getId() == R.id.negative) {
                        pListener.onNegativeClick();
                    }
                }
                mMsgDialog.dismiss();
                // Clearing the field means the next show call builds a fresh dialog instead of
                // reusing this one.
                mMsgDialog = null;
            }
        });
        mMsgDialog.show(false);
    }

    /**
     * Dismissing only while the activity is started avoids touching a dialog after onStop.
     */
    protected void dismissConfirmDialog() {
        if (mMsgDialog != null && isShowing()) {
            mMsgDialog.dismiss();
        }
    }

    /**
     * The toast is reused, so the text is cleared and its text display turned off to undo an
     * earlier call that supplied loading text.
     */
    public void showLoadingToast(boolean isInvalidBackKey) {
        if (this.mLoadingToast == null) {
            this.mLoadingToast = new YueduLoadingToast(this);

        }
        this.mLoadingToast.setLoadingString("");
        this.mLoadingToast.showLoadingTest(false);
        mLoadingToast.show(isInvalidBackKey);
    }

    public void showLoadingToast(boolean isInvalidBackKey, String loadingTxt) {
        if (this.mLoadingToast == null) {
            this.mLoadingToast = new YueduLoadingToast(this);

        }
        mLoadingToast.setLoadingString(loadingTxt);
        mLoadingToast.showLoadingTest(true);
        mLoadingToast.show(isInvalidBackKey);
    }

    /**
     * The AnimationType is passed through to the toast's dismiss to choose its exit animation.
     */
    public void dismissLoadingToast(AnimationType at) {
        if (mLoadingToast != null && isShowing()) {
            mLoadingToast.dismiss(at);
        }
    }

    protected void showAnimationLoadingToast() {
        if (this.mAnimationLoadingDialog == null) {
            this.mAnimationLoadingDialog = new YueduAnimationLoadingDialog(this);
        }
        this.mAnimationLoadingDialog.show(false);
    }

    /**
     * Dismissal is posted to a Handler on the calling thread's looper, so it runs after already
     * queued messages; isShowing is checked when the runnable runs, not when posted. The caller's
     * thread needs a Looper for new Handler().
     */
    public void dismissAnimationLoadingToast() {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mAnimationLoadingDialog != null && isShowing()) {
                    mAnimationLoadingDialog.dismiss();
                }
            }
        });

    }

    /**
     * The gravity value is applied only when the toast is first created; later calls change just
     * the message, passing flag through to setMsg, and show it.
     */
    protected void showToast(String msgStr, boolean isInvalidBackKey, boolean flag) {
        if (mToast == null) {
            mToast = new YueduToast(this);
            mToast.setGraVity(80);
        }
        mToast.setMsg(msgStr, flag);
        mToast.show(isInvalidBackKey);
    }

    /**
     * The animation dialog is dismissed and then released; the spLinstener check covers the case
     * where onAttachedToWindow never ran. super.onDestroy runs last, after all cleanup.
     */
    @Override
    protected void onDestroy() {
        if (mMsgDialog != null) {
            mMsgDialog.dismiss();
        }
        if (mLoadingToast != null) {
            mLoadingToast.dismiss();
        }
        if (mAnimationLoadingDialog != null) {
            mAnimationLoadingDialog.dismiss();
        }
        if (mToast != null) {
            mToast.dismiss();
        }
        if (this.mAnimationLoadingDialog != null) {
            this.mAnimationLoadingDialog.release();
        }

        try {
            getContentResolver().unregisterContentObserver(mBrightnessObserver);
        } catch (Throwable e) {
        }

        if (spLinstener != null) {
            BDReaderEyeProtectPreferenceHelper.getInstance(this).unregisterOnSharedPreferenceChangeListener(spLinstener);
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Chooses show or hide from the global BDReaderState flag; both branches do nothing while
     * eyeProtectView is null, that is before onAttachedToWindow or when fitEyeProtectMode returns
     * false.
     */
    protected void checkEyeProtectMode() {
        if (BDReaderState.isEyeProtectMode) {
            eyeProtectOpen();
        } else {
            eyeProtectClose();
        }
    }

    /**
     * Hiding and showing both scan the activity's android.R.id.content frame for overlay views
     * through EyeProtectModeManager.
     */
    private void eyeProtectClose() {
        if (eyeProtectView != null) {
            EyeProtectModeManager.getInstance().dissMissEyeProtect(
                    (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content));
        }
    }

    private void eyeProtectOpen() {
        if (eyeProtectView != null) {
            EyeProtectModeManager.getInstance().showEyeProtect(
                    (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Night mode uses the night brightness; otherwise day brightness is applied. Any Throwable is
     * only printed so a brightness failure cannot crash the observer callback.
     */
    public void brightObserverOnChange(Activity activity) {
        try {
            if (BDReaderState.isNightMode) {
                SystemBrightManager.getInstance().setNightBright(activity);
            } else {
                SystemBrightManager.getInstance().setDayBright(activity, 1);
            }
        } catch (Throwable e) {
            e.printStackTrace( );
        }
    }

    /**
     * A new preference listener is built on every attach; a change re-reads the stored eye-protect
     * state into BDReaderState and then shows or hides the overlay to match. The overlay and the
     * listener are added only when fitEyeProtectMode allows it.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        spLinstener = new SharedPreferences.OnSharedPreferenceChangeListener() {

            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                EyeProtectModeManager.getInstance().initStatus();
                checkEyeProtectMode();
            }
        };

        if (fitEyeProtectMode()) {
            addEyeProtectView();
            BDReaderEyeProtectPreferenceHelper.getInstance(this).registerOnSharedPreferenceChangeListener(spLinstener);
        }
    }

    private void addEyeProtectView() {
        eyeProtectView = EyeProtectModeManager.getInstance().addEyeProtectView(this);
    }

    /**
     * Subclasses return false to skip the eye-protect overlay and its preference listener.
     */
    protected boolean fitEyeProtectMode() {
        return true;
    }

    /**
     * Callback for the two dialog buttons, chosen by the clicked view's id.
     */
    public interface IDialogButtonClickListener {
        void onPositiveClick();

        void onNegativeClick();
    }

}
