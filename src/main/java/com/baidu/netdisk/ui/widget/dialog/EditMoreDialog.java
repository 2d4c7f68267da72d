/*
 * Bottom-sheet menu dialog built from an ActionSheetDialog. The constructor fills the content
 * container with a header or title, one row per DialogItem, and divider rows, all produced by
 * MenuItemCreator. The root view slides up when the dialog is created and slides down in close
 * before dismissing; only then does the click listener of a wrapped item or the cancel button run.
 * onStart opens the sheet fully expanded with the collapsed state skipped. The activity passed in
 * is kept to load the close animation and to skip closing once it is finishing.
 */
package com.baidu.netdisk.ui.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * base more operate dialog
 */
public class EditMoreDialog extends BottomSheetDialog {

    private Activity mActivity;
    private View mRootView;
    private ViewGroup mContentView;
    private TextView mCancel;

    /**
     * The suffix is handed only to createSingleHeader, which strips it from the header title and
     * location.
     */
    public EditMoreDialog(Activity activity, ActionSheetDialog actionSheet,
                          MenuItemCreator.TitleSpecialSuffix suffix) {
        super(activity, R.style.BaiduNetDiskCompatDialogTheme);
        mActivity = activity;

        // Window gravity and size are set before the content is inflated.
        popWindow();
        setContentView(R.layout.edit_more_dialog);
        mRootView = findViewById(R.id.edit_more_root);
        mContentView = (ViewGroup) findViewById(R.id.popup_menu_item_content);
        initCancelButton(actionSheet);

        MenuItemCreator creator = new MenuItemCreator();
        // The same flag bolds the title here and, through mEnabled below, each item's text.
        creator.boldTitle = actionSheet.isDismissOnTouch();
        DialogHeader header = actionSheet.getHeader();
        // A plain title takes precedence over any header. A header shows the multi-file layout for
        // several files, the single-file layout for one, or just its title when the count is zero
        // or below, each followed by a divider.
        if (!TextUtils.isEmpty(actionSheet.getTitle())) {
            mContentView.addView(creator.createTitleView(activity, actionSheet.getTitle()));
        } else if (null != header) {
            if (header.mCount > 1) {
                mContentView.addView(creator.createMultiHeader(activity, header));
                mContentView.addView(creator.createDividerView(activity));
            } else if (header.mCount == 1) {
                mContentView.addView(creator.createSingleHeader(activity, header, suffix));
                mContentView.addView(creator.createDividerView(activity));
            } else if (!TextUtils.isEmpty(header.mTitle)) {
                mContentView.addView(creator.createTitleView(activity, header.mTitle));
                mContentView.addView(creator.createDividerView(activity));
            }
        }

        int index = 0;
        for (DialogItem item : actionSheet.getItems()) {
            item.mEnabled = actionSheet.isDismissOnTouch();
            View child;
            // Items with mEnabledStyle get a CloseClickListener, so the sheet animates out and
            // dismisses before the item's listener runs. Other items call their listener directly
            // and leave the dialog open.
            if (item.mEnabledStyle) {
                child = creator.createMenuItem(activity, item, new CloseClickListener(item.mClickListener));
            } else {
                child = creator.createMenuItem(activity, item, item.mClickListener);
            }

            mContentView.addView(child);
            // Divider choice: isChecked puts the between-items divider after every row. Otherwise,
            // mAutoDismiss rows get the other divide layout, and remaining rows get a divider only
            // when they are last and both the title bar and footer are shown.
            if(actionSheet.isChecked()) {
                mContentView.addView(creator.createDividerView(activity));
            } else if (item.mAutoDismiss) {
                mContentView.addView(creator.createDivideView(activity));
            } else {
                if(index == actionSheet.getItems().size() - 1 && actionSheet.isShowTitleBar() && actionSheet.isShowFooter()) {
                    mContentView.addView(creator.createDividerView(activity));
                }
            }
            index++;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // design_bottom_sheet is the container that the material BottomSheetDialog wraps the
        // content in; without it there is nothing to expand.
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        if (behavior == null) {
            return;
        }
        // With the sheet expanded and collapse skipped, a downward drag goes straight to hidden
        // instead of stopping at a peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setSkipCollapsed(true);
    }

    private void initCancelButton(final ActionSheetDialog actionSheet){
        if(null == actionSheet) {
            return;
        }
        mCancel = findViewById(R.id.cancel);
        // Cancel closes with the slide-down animation and then runs the sheet's cancel listener,
        // which may be null.
        mCancel.setOnClickListener(new CloseClickListener(actionSheet.getCancelListener()));
        if(actionSheet.isShowFooter()) {
            mCancel.setVisibility(View.VISIBLE);
        } else {
            mCancel.setVisibility(View.GONE);
        }
    }


    private void popWindow() {
        final Window window = getWindow();
        if (null == window) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        // Zero decor padding plus MATCH_PARENT width lets the sheet reach both screen edges at the
        // bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams params = window.getAttributes();
        if (null == params) {
            // Falls back to fresh parameters if the window returns none.
            params = new WindowManager.LayoutParams();
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onBackPressed() {
        // Routes Back through the animated close rather than an immediate dismiss.
        close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears any leftover animation on the root before playing the slide-up entry.
        mRootView.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(mRootView.getContext(), R.anim.pop_slide_from_down_to_top);
        mRootView.setAnimation(animation);
        mRootView.getAnimation().startNow();
    }

    public void close() {
        close(null, null);
    }

    /**
     * Does nothing when the activity is gone or finishing, or when the dialog is not showing.
     */
    public void close(final View.OnClickListener clickListener, final View v) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        if (isShowing()) {
            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.pop_slide_from_top_to_down);
            // fillAfter keeps the root at its slid-out position until dismiss, so it does not jump
            // back for a frame.
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // dismiss and the listener must run on the main thread; when the callback
                    // arrives on another thread, the work is posted to the main looper.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        // Checked again because the dialog may have been dismissed while the
                        // animation ran; in that case the listener is not called either.
                        if (isShowing()) {
                            dismiss();
                            if (clickListener != null) {
                                clickListener.onClick(v);
                            }
                        }
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (isShowing()) {
                                    dismiss();
                                    if (clickListener != null) {
                                        clickListener.onClick(v);
                                    }
                                }
                            }
                        });
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mRootView.clearAnimation();
            mRootView.startAnimation(animation);
        }
    }


    /**
     * Wraps an item or cancel listener so that a click first plays the close animation; the
     * original listener then receives the clicked view.
     */
    private class CloseClickListener implements View.OnClickListener {

        private View.OnClickListener clickListener;

        public CloseClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View view) {
            close(clickListener, view);
        }
    }
}
