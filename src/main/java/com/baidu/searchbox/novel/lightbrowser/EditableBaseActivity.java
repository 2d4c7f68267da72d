/*
 * Base activity that gives a list page a two-state edit mode. setContentView wraps the subclass
 * view in a layout that has a bottom delete/move bar, and puts an edit button on the normal action
 * bar. That button opens a context action bar built in onCreateContextActionBar, which has
 * select-all on the left and cancel on the right. When that bar's visibility changes,
 * handleEditModeChanged flips mIsEditable, shows or hides the delete bar and calls
 * onEditableChanged. Subclasses override the empty click and statistics hooks, and they feed the
 * selection count back through setSelectedCount. UBC events go out only when getFrom returns a
 * non-empty source.
 */
package com.baidu.searchbox.novel.lightbrowser;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.lightbrowser.base.R;
import com.baidu.searchbox.novelui.BdActionBar;

public abstract class EditableBaseActivity extends NativeBottomNavigationActivity {
    public static final String KEY_PAGE = "page";

    /**
     * Bottom bar holding the delete and move buttons; it is visible only while in edit mode.
     */
    private View mDeleteLayout = null;
    private View mDivider = null;
    protected TextView mDeleteTextView = null;
    protected TextView mMoveTextView = null;
    private View mRootView = null;

    /**
     * Stays null until onCreateContextActionBar runs, which is why every method that touches it
     * checks for null first.
     */
    protected BdActionBar mEditActionBar = null;

    //是否处于编辑状态
    private boolean mIsEditable = false;

    /**
     * The statistics hooks run after super and do nothing here; subclasses override them to record
     * page show and stay time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        doStatisticsPageShow();
        doStatisticsUserStayStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        doStatisticsUserStayEnd();
    }

    @Override
    public void setContentView(View view) {
        // The subclass view goes into editable_content_container, and the wrapper becomes the real
        // content view, so the delete bar sits beside the subclass content.
        mRootView = LayoutInflater.from(this).inflate(R.layout.editable_base_layout, null);
        FrameLayout contentContainer = mRootView.findViewById(R.id.editable_content_container);
        contentContainer.addView(view);
        super.setContentView(mRootView);
        // initViews reads its views from mRootView, so it must run after the inflate above;
        // calling setContentView again re-inflates and replaces every view reference.
        initActionBar();
        initViews();
        showActionBarWithoutLeft();
    }

    private void initViews() {
        mDeleteLayout = mRootView.findViewById(R.id.editable_delete_layout);
        mDivider = mRootView.findViewById(R.id.divider);
        mDeleteTextView = (TextView) mRootView.findViewById(R.id.editable_delete_view);
        mDeleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClicked(v);
            }
        });
        mMoveTextView = (TextView) mRootView.findViewById(R.id.editable_move_view);
        mMoveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoveClicked(v);
            }
        });
        // The move button starts hidden; a subclass that wants it must make it visible and manage
        // it with setMoveToEnabled.
        mMoveTextView.setVisibility(View.GONE);
        mDivider.setBackgroundResource(R.color.action_bar_title_divider_color);
        mDeleteLayout.setBackgroundColor(getResources().getColor(R.color.white));
        mDeleteTextView.setTextColor(getResources().getColor(R.color.black));
        mDeleteTextView.setBackground(getResources().
                getDrawable(R.drawable.common_item_delete_selector));
        mMoveTextView.setTextColor(getResources().getColor(R.color.delete_enabled));
        mMoveTextView.setBackground(getResources().
                getDrawable(R.drawable.common_item_delete_selector));
    }

    /**
     * Empty hook called from the delete button's click listener.
     */
    protected void onDeleteClicked(View view) {
        //实现类如需监听，复写该方法即可
    }

    protected void onMoveClicked(View view) {
        //实现类如需监听，复写该方法即可
    }

    /**
     * Re-applies the same colors and drawables that initViews and onCreateContextActionBar set;
     * null checks let it run before either has built its views.
     */
    protected void setPageResources() {
        if (mDeleteLayout != null) {
            mDeleteLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }

        if (mDivider != null) {
            mDivider.setBackground(getResources().getDrawable(
                    R.color.action_bar_title_divider_color));
        }

        if (mDeleteTextView != null) {
            mDeleteTextView.setTextColor(getResources().getColor(R.color.black));
            mDeleteTextView.setBackground(getResources().
                    getDrawable(R.drawable.common_item_delete_selector));
        }

        if (mMoveTextView != null) {
            mMoveTextView.setTextColor(getResources().getColor(R.color.delete_enabled));
            mMoveTextView.setBackground(getResources().
                    getDrawable(R.drawable.common_item_delete_selector));
        }

        if (mEditActionBar != null) {
            mEditActionBar.setBackgroundColor(getResources().getColor(R.color.white));
            mEditActionBar.setLeftZoneImageSrc(R.drawable.download_title_select_selector);
        }
    }

    private void initActionBar() {
        // Adds the edit text button to the normal action bar; tapping it enters edit mode, then
        // calls the beginEditUBC hook.
        BdActionBar actionBar = getBdActionBar();
        if (actionBar != null) {
            int texBtnWidth = getResources().getDimensionPixelOffset(
                    R.dimen.bookmark_actionbar_txt_width);
            int txtBtnHeight = getResources().getDimensionPixelOffset(
                    R.dimen.bookmark_actionbar_txt_height);
            actionBar.setRightTxtZone1Visibility(View.VISIBLE);
            actionBar.setRightTxtZone1Text(R.string.download_top_bar_edit);
            actionBar.setRightTxtZone1OnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    beginEdit();
                    beginEditUBC();
                }
            });
        }
    }

    protected void beginEditUBC() {
        //doing nothing
    }

    /**
     * Builds the edit-mode bar, stores it in mEditActionBar and returns it to the parent class.
     */
    @Override
    protected View onCreateContextActionBar() {
        mEditActionBar = new BdActionBar(this);
        mEditActionBar.setLeftFirstViewVisibility(true);
        mEditActionBar.setTemplate(BdActionBar.ActionbarTemplate.BALCK_TITLE_TEMPLATE);
        mEditActionBar.setLeftTitle(getResources().getString(R.string.download_select_all));
        mEditActionBar.setRightTxtZone1Visibility(View.VISIBLE);
        mEditActionBar.setRightTxtZone1Text(R.string.cancel);
        mEditActionBar.setLeftZoneOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the select-all image and passes the new state on, e.g. not selected then
                // tap gives selected and onSelectedAllClicked(true).
                if (mEditActionBar.isLeftZoneImageSelected()) {
                    mEditActionBar.setLeftZoneImageSelected(false);
                    onSelectedAllClicked(false);
                } else {
                    mEditActionBar.setLeftZoneImageSelected(true);
                    onSelectedAllClicked(true);
                }
            }
        });
        mEditActionBar.setRightTxtZone1OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves edit mode, calls the endEditUBC hook, and reports "cancel" only
                // when getFrom is non-empty.
                endEdit();
                endEditUBC();
                if (!TextUtils.isEmpty(getFrom())) {
                    BrowserSessionManager.getLightBrowserContext().reportUbcEvent(getFrom(), "cancel",
                            getTabType());
                }
            }
        });
        mEditActionBar.setBackgroundColor(getResources().getColor(R.color.white));
        mEditActionBar.setLeftZoneImageSrc(R.drawable.download_title_select_selector);
        return mEditActionBar;
    }

    protected void endEditUBC() {
        //doing nothing.
    }


    /**
     * Hook from the parent class; each call clears the select-all image, then the private overload
     * switches the edit state without animation.
     */
    @Override
    protected void onContextActionBarVisibleChanged(boolean visible) {
        if (mEditActionBar != null) {
            mEditActionBar.setLeftZoneImageSelected(false);
        }

        if (visible) {
            handleEditModeChanged(true);
        } else {
            handleEditModeChanged(false);
        }
    }

    /**
     * A positive count enables delete and shows the formatted count text, e.g. 3 passes 3 into
     * R.string.delete_number; zero or a negative count disables it and shows the plain delete
     * label.
     */
    public void setSelectedCount(int count) {
        if (mDeleteTextView != null) {
            if (count > 0) {
                setDeleteEnabled(true);
                String deleteText = getString(R.string.delete_number, count);
                mDeleteTextView.setText(deleteText.trim());
            } else {
                setDeleteEnabled(false);
                String deleteText = getString(R.string.delete);
                mDeleteTextView.setText(deleteText);
            }
        }
    }

    public void setSelectedAllBtnState(boolean state) {
        if (mEditActionBar != null) {
            mEditActionBar.setLeftZoneImageSelected(state);
        }
    }

    /**
     * Called with the already-toggled state; a subclass override that skips super loses the image
     * update and the select_all or select_all_cancel report.
     */
    protected void onSelectedAllClicked(boolean selectedAll) {
        setSelectedAllBtnState(selectedAll);
        if (!TextUtils.isEmpty(getFrom())) {
            String cmd;
            if (!selectedAll) {
                cmd = "select_all_cancel";
            } else {
               cmd = "select_all";
            }
            BrowserSessionManager.getLightBrowserContext().reportUbcEvent(getFrom(), cmd,
                    getTabType());
        }
    }

    /**
     * Reports "multi_edit" only when entering edit mode and only if getFrom is non-empty; leaving
     * edit mode reports nothing here.
     */
    protected void onEditableChanged(boolean editable) {
        if (!TextUtils.isEmpty(getFrom()) && editable) {
            BrowserSessionManager.getLightBrowserContext().reportUbcEvent(getFrom(), "multi_edit",
                    getTabType());
        }
    }

    public boolean isEditable() {
        return mIsEditable;
    }

    /**
     * Never animates, so the toolbar fade in handleEditModeChanged only runs when a subclass calls
     * the protected overload with true.
     */
    private boolean handleEditModeChanged(boolean editable) {
        return handleEditModeChanged(editable, false);
    }

    /**
     * Returns false and does nothing when the state is already editable, so repeated calls send no
     * duplicate onEditableChanged event.
     */
    protected boolean handleEditModeChanged(boolean editable, boolean withAnimation) {
        if (mIsEditable == editable) {
            return false;
        }

        mIsEditable = editable;

        // The delete bar's visibility is set right away, before any animation starts.
        if (mDeleteLayout != null) {
            mDeleteLayout.setVisibility(editable ? View.VISIBLE : View.GONE);
        }

        // Without animation mToolBar is left untouched; only the animated path hides or shows it,
        // at the end of a fade that lasts config_shortAnimTime.
        if (withAnimation) {
            int animTime = getApplicationContext().getResources().
                    getInteger(android.R.integer.config_shortAnimTime);
            if (editable) {
                Animation fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                        android.R.anim.fade_out);
                fadeOutAnim.setInterpolator(new AccelerateInterpolator());
                fadeOutAnim.setDuration(animTime);
                fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The toolbar is set to GONE only after the fade-out ends, so it stays on
                        // screen while it fades.
                        mToolBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mToolBar.startAnimation(fadeOutAnim);

                Animation mDeleteLayoutAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.toolbar_bottom_appear);
                mDeleteLayoutAnim.setDuration(animTime);
                if (mDeleteLayout != null) {
                    mDeleteLayout.startAnimation(mDeleteLayoutAnim);
                }
            } else {
                Animation fadeInAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                        android.R.anim.fade_in);
                fadeInAnim.setInterpolator(new AccelerateInterpolator());
                fadeInAnim.setDuration(animTime);
                fadeInAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The toolbar becomes visible again only once the fade-in has finished.
                        mToolBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mToolBar.startAnimation(fadeInAnim);

                Animation mDeleteLayoutAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.toolbar_bottom_disappear);
                mDeleteLayoutAnim.setDuration(animTime);
                if (mDeleteLayout != null) {
                    mDeleteLayout.startAnimation(mDeleteLayoutAnim);
                }
            }
        }

        // Receives the new state after the views are updated.
        onEditableChanged(mIsEditable);
        return true;
    }

    public void setDeleteText(String text) {
        if (mDeleteTextView != null) {
            mDeleteTextView.setText(text);
        }
    }

    public void setDeleteEnabled(boolean enabled) {
        if (mDeleteTextView != null) {
            mDeleteTextView.setEnabled(enabled);
            if (enabled) {
                mDeleteTextView.setTextColor(getResources().getColor(R.color.delete_enabled));
            } else {
                mDeleteTextView.setTextColor(getResources().getColor(R.color.delete_disabled));
            }
        }
    }

    public void setMoveToEnabled(boolean enabled) {
        if (mMoveTextView != null) {
            mMoveTextView.setEnabled(enabled);
            if (enabled) {
                mMoveTextView.setTextColor(getResources().getColor(R.color.black));
            } else {
                mMoveTextView.setTextColor(getResources().getColor(R.color.delete_disabled));
            }
        }
    }

    public BdActionBar getEditBdActionBar() {
        return mEditActionBar;
    }

    public void beginEdit() {
        beginEdit(false);
    }

    /**
     * Delete starts disabled until setSelectedCount reports a positive count; the edit state
     * itself changes only once the context bar's visibility hook fires.
     */
    public void beginEdit(boolean animation) {
        setDeleteEnabled(false);
        openContextActionBar(animation);
    }

    public void endEdit(boolean animation) {
        closeContextActionBar(animation);
    }

    public void endEdit() {
        endEdit(false);
    }

    /**
     * In edit mode, back only leaves edit mode and keeps the activity open.
     */
    @Override
    public void onBackPressed() {
        if (isEditable()) {
            endEdit();
        } else {
            super.onBackPressed();
        }
    }

    protected void doStatisticsPageShow() {
        //doing nothing.
    }

    protected void doStatisticsUserStayStart() {
        //doing nothing.
    }

    protected void doStatisticsUserStayEnd() {
        //doing nothing.
    }

    /**
     * Same effect as setSelectedAllBtnState.
     */
    public void setAllSelectedBtnState(boolean selected) {
        if (mEditActionBar != null) {
            mEditActionBar.setLeftZoneImageSelected(selected);
        }
    }

    /**
     * 获取来源字段
     */
    @Override
    public String getFrom() {
        // Empty by default, so every reportUbcEvent call in this class is skipped unless a
        // subclass returns a source.
        return "";
    }

    /**
     * 获取tab类型
     */
    public String getTabType() {
        // Passed as the third argument of every UBC report made by this class.
        return "";
    }

    /**
     * Shows or hides the edit button on the normal action bar, not on the edit bar.
     */
    public void setEditButtonVisible(boolean isVisible) {
        BdActionBar actionBar = getBdActionBar();
        if (actionBar != null) {
            actionBar.setRightTxtZone1Visibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
