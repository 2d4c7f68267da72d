/*
 * Drives a collapsing app bar title. On init it inflates a view stub, looks up the app bar,
 * toolbar, title, button and info views, and routes each button click to an
 * ICollapsingTopToolbarClickListener. An offset listener on the AppBarLayout stores the current
 * state in expandState, forwards state changes to the OnCollapsingTitleStateChangeListener, and
 * fades in the back color view as the bar nears its collapsed height; when colorChangeEnabled is
 * set, it also shades the left button. isExpanded and setSubInfo read the stored state. Edit mode
 * collapses the bar and locks dragging through the AppBarControlLayout behavior, then restores
 * both on exit.
 */
package com.baidu.netdisk.ui.widget.titlebar;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.component.base.ui.AppBarStateChangeListener;
import com.baidu.netdisk.component.base.ui.OnCollapsingTitleStateChangeListener;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.ui.widget.AppBarControlLayout;
import com.baidu.netdisk.ui.widget.TextDrawable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * 基础折叠标题栏
 * <p>
 * 通过 setCollapsingTitleStateListener() 设置折叠状态变化的监听器
 * 通过 setOnToolbarClickListener() 设置标题栏按钮的点击监听
 * </p>
 * <p>
 * 可以通过设置{@link ICollapsingTopToolbarClickListener}
 * 处理toolbar上的图标点击事件
 * <p/>
 */
public class CollapsingTitleBar extends AbstractTitleBar {
    private static final String TAG = "BaseCollapsingTitleBar";
    //  AppBarLayout: Vertical LinearLayout which implements the practices of material design app bars.
    protected AppBarLayout appBarLayout;
    //  CollapsingToolbarLayout: Wrapper for Toolbar which implements a collapsing app bar.
    protected CollapsingToolbarLayout collapsingToolbar;

    protected Toolbar toolbar;

    protected ImageView appbarBackground;

    /**
     * Last state passed to onStateChanged. It stays null until the first report, so isExpanded
     * returns false before then.
     */
    protected AppBarStateChangeListener.State expandState;

    protected TextView topTitleView;

    protected TextDrawable timelineView;

    protected TextView subInfoView;

    protected LinearLayout goAlbumView;
    protected View guideView;

    /**
     * Latest text given to setSubInfo. It is kept so the offset listener can show it again the
     * next time the bar reaches EXPANDED.
     */
    private String subInfo;
    //整体的协调布局
    protected CoordinatorLayout coordinatorLayout;

    /**
     * 折叠标题状态改变监听
     */
    protected OnCollapsingTitleStateChangeListener collapsingStateListener;

    /**
     * Set in enterEditMode from isExpanded(). exitEditMode re-expands the bar only when this is
     * true, so a bar that was collapsed before editing stays collapsed.
     */
    private boolean wasExpandedBeforeEdit;
    protected ImageView leftButton;
    protected ImageView rightSwitchButton;
    protected ImageView rightEditButton;
    protected ImageView rightMenuButton;
    protected TextView mTitleView;
    //前景整体布局
    protected FrameLayout collapsingLayout;
    /**
     * Toolbar height in pixels, since getDimension converts the dimen. Twice this value is the
     * scroll band over which the back color fades in.
     */
    protected float toolbarHeight;
    //  标题栏背景view
    protected View backColorView;
    /**
     * When true, the offset listener also shades the left button through updateBackColor, from
     * light while expanded to dark while collapsed. It is off by default.
     */
    protected boolean colorChangeEnabled = false;

    protected ICollapsingTopToolbarClickListener clickListener;

    public CollapsingTitleBar(Activity activity, View titleBar, int titleBarContainerId) {
        super(activity, titleBar, titleBarContainerId);
    }

    @Override
    protected void initViews() {
        // If no stub is found, nothing is looked up and every view field stays null. An inflated
        // ViewStub removes itself from the tree, so a second call finds nothing.
        ViewStub viewStub = (ViewStub) findViewById(height);
        if (viewStub != null) {
            viewStub.inflate();
            initViews3();
        }
    }

    protected void initViews3() {
        appBarLayout = (AppBarLayout) findViewById(R.id.root_appbarlayout);
        toolbarHeight = appBarLayout.getContext().getResources()
                .getDimension(R.dimen.top_toolbar_height);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        appbarBackground = (ImageView) findViewById(R.id.appbar_background);
        toolbar = (Toolbar) findViewById(R.id.top_toolbar);
        mTitleView = (TextView) findViewById(R.id.title);
        topTitleView = (TextView) findViewById(R.id.top_title);
        backColorView = findViewById(R.id.back_color_view);
        leftButton = (ImageView) findViewById(R.id.left_button);
        rightSwitchButton = (ImageView) findViewById(R.id.right_switch_button);
        rightEditButton = (ImageView) findViewById(R.id.right_edit_button);
        rightMenuButton = (ImageView) findViewById(R.id.right_menu_button);
        goAlbumView=(LinearLayout) findViewById(R.id.go_album);
        guideView=findViewById(R.id.guide_view);

        // The listener is read at click time, so setOnToolbarClickListener may be called before or
        // after init. Clicks are dropped while it is null.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onNavigationClicked();
                }
            }
        });

        initSwitchButton();
        initEditButton();
        initMenuButton();
        collapsingLayout = (FrameLayout) findViewById(R.id.collapsing_layout);
        timelineView = (TextDrawable) findViewById(R.id.tv_timeline);
        subInfoView = (TextView) findViewById(R.id.sub_info);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.root_coordinatorlayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            // Computed when the listener object is created, from the toolbarHeight read above, so
            // that read must come first. With a 56 px toolbar the band is 112 px.
            float fadeRange = toolbarHeight * 2;
            ;

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Stored before the listener check, so isExpanded and setSubInfo follow the bar
                // even when no state listener is set.
                expandState = state;
                if (collapsingStateListener == null) {
                    return;
                }
                if (state == State.EXPANDED) {
                    collapsingStateListener.onTitleStateChanged(appBarLayout);
                    // setSubInfo only writes text while expanded, so text saved during a collapse
                    // is shown here. Both this and the timeline reset run only when a state
                    // listener is set.
                    if (!TextUtils.isEmpty(subInfo)) {
                        setSubInfo(subInfo);
                    }
                    if (null != timelineView) {
                        timelineView.setText(R.string.all_image_and_video);
                    }
                } else if (state == State.COLLAPSED) {
                    collapsingStateListener.onTitleExpanded(appBarLayout);
                } else {
                    collapsingStateListener.onTitleCollapsed(appBarLayout);
                }
            }

            @Override
            public void onStateOffsetChanged(AppBarLayout appBarLayout, State state,
                                             int itemPixels) {
                // abs turns the offset into a distance scrolled, whatever its sign.
                int offset = Math.abs(itemPixels);
                //总高度
                float base = CollapsingTitleBar.this.appBarLayout.getTotalScrollRange();
                if (state == State.EXPANDED) {
                    setBackColorAlpha(0.0f);
                    if (colorChangeEnabled) {
                        updateBackColor(1.0f);
                    }
                } else if (state == State.COLLAPSED) {
                    setBackColorAlpha(1.0f);
                    if (colorChangeEnabled) {
                        updateBackColor(0.0f);
                    }
                } else {
                    // Fade band example with base 400 and fadeRange 100: offset 350 gives alpha
                    // (400-350)/100 = 0.5, so the back color shows at 0.5; offset 300 gives alpha
                    // 1, so the back color is hidden. Offsets below 300 take the else branch.
                    if (offset >= base - fadeRange) {
                        float alpha = (base - offset) / fadeRange;
                        Logger2.d(TAG, "alpha:" + alpha);
                        setBackColorAlpha(1.0f - alpha);
                        if (colorChangeEnabled) {
                            updateBackColor(alpha);
                        }
                    } else {
                        // Outside the fade band the back color stays hidden, and the button shade
                        // is held at its light end, as when expanded.
                        setBackColorAlpha(0.0f);
                        if (colorChangeEnabled) {
                            updateBackColor(1.0f);
                        }
                    }
                }
            }
        });
    }

    private void initSwitchButton() {
        if (rightSwitchButton == null) {
            return;
        }
        rightSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onMenuClicked();
                }
            }
        });
    }

    private void initEditButton() {
        if (rightEditButton == null) {
            return;
        }
        rightEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onActionClicked();
                }
            }
        });
    }

    private void initMenuButton() {
        if (rightMenuButton == null) {
            return;
        }
        rightMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onMoreClicked();
                }
            }
        });
    }

    /**
     * backColorView may be absent from the inflated layout, so the null check turns this into a
     * no-op.
     */
    private void setBackColorAlpha(float alphaValue) {
        if (backColorView != null) {
            backColorView.setAlpha(alphaValue);
        }
    }

    /**
     * 改变图标颜色
     *
     * @param alpha 0~1
     */
    protected void updateBackColor(float alpha) {
        Logger2.d("changeBtnColor", "alpha : " + alpha);
        int max = 204;
        int min = 255 - max;

        // The gray level runs from 51 at alpha 0 to 255 at alpha 1. For example, alpha 0.5 gives
        // 51 + 204 * 0.5 = 153. Only the left button is shaded here, while setIconColor covers
        // three buttons.
        int rgb = (int) (min + max * alpha);
        leftButton.setColorFilter(Color.rgb(rgb, rgb, rgb));
    }

    /**
     * 设置图标颜色
     *
     * @param color 颜色值
     */
    public void setIconColor(int color) {
        // There are no null checks, so all three buttons must exist and releaseResources must not
        // have run.
        leftButton.setColorFilter(color);
        rightEditButton.setColorFilter(color);
        rightMenuButton.setColorFilter(color);
    }

    public void setColorChangeEnabled(boolean colorChangeEnabled) {
        this.colorChangeEnabled = colorChangeEnabled;
    }

    public ImageView getRightMenuButton() {
        return rightMenuButton;
    }

    public void hideRightMenuButton() {
        // This dereferences without a guard, unlike setRightMenuVisible, so the button must exist.
        rightMenuButton.setVisibility(View.GONE);
    }

    public void setRightMenuVisible(boolean isVisible) {
        if (rightMenuButton != null) {
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            rightMenuButton.setVisibility(visibility);
        }
    }

    public ImageView getRightEditButton() {
        return rightEditButton;
    }

    /**
     * 设置右侧编辑按钮的enable状态
     */
    public void setRightEditEnabled(boolean isEnable) {
        // Needs rightEditButton to exist. It throws after releaseResources.
        rightEditButton.setEnabled(isEnable);
    }

    public void setRightMenuIcon(int iconResId) {
        if (rightMenuButton != null) {
            // The background is cleared so only the new image shows, and the call also forces the
            // button visible.
            rightMenuButton.setBackground(null);
            rightMenuButton.setVisibility(View.VISIBLE);
            rightMenuButton.setImageResource(iconResId);
        }
    }

    public void setToolbarBackgroundColor(int color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
    }

    public ImageView getAppbarBackground() {
        return appbarBackground;
    }

    public void setTimelineVisible(boolean isVisible) {
        if (null == timelineView) {
            return;
        }

        // INVISIBLE is used instead of GONE, so the timeline keeps its layout space when hidden.
        int visibility = isVisible ? View.VISIBLE : View.INVISIBLE;
        timelineView.setVisibility(visibility);
    }

    public void setSubInfoVisible(boolean isVisible) {
        if (null == subInfoView) {
            return;
        }
        if (isVisible) {
            subInfoView.setVisibility(View.VISIBLE);
        } else {
            subInfoView.setVisibility(View.INVISIBLE);
        }

    }

    public void setSubInfo(String subInfo) {
        this.subInfo = subInfo;
        // The value is stored even while collapsed. It shows right away only when expanded;
        // otherwise the offset listener shows it when the bar next reaches EXPANDED.
        if (isExpanded() && null != subInfoView) {
            subInfoView.setText(subInfo);
        }
    }

    /**
     * Writes the same text to both the large collapsing title and the small toolbar title. Either
     * view may be missing.
     */
    public void setTitleText(String titleText) {
        if (mTitleView != null) {
            mTitleView.setText(titleText);
        }
        if (topTitleView != null) {
            topTitleView.setText(titleText);
        }
    }

    /**
     * Unlike setTitleText, this lets the collapsing title and the toolbar title carry different
     * styled texts.
     */
    public void setSpannableTitle(SpannableStringBuilder builder, SpannableStringBuilder topBuilder) {
        if (mTitleView != null) {
            mTitleView.setText(builder);
        }
        if (topTitleView != null) {
            topTitleView.setText(topBuilder);
        }
    }

    public TextView getTopTitleView() {
        return topTitleView;
    }

    /**
     * 标题是否处于展开状态
     */
    public boolean isExpanded() {
        return expandState == AppBarStateChangeListener.State.EXPANDED;
    }

    public void setOnToolbarClickListener(ICollapsingTopToolbarClickListener listener) {
        clickListener = listener;
    }

    @Override
    protected ViewGroup createEditModeContainer() {
        // The edit mode layout is placed in the coordinator layout that holds the whole bar.
        return coordinatorLayout;
    }

    @Override
    protected View getNormalTitleView() {
        // The app bar is the view that enterEditMode makes INVISIBLE once the edit layout reports
        // it is visible.
        return appBarLayout;
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * deallocation unused resources
     */
    @Override
    protected void releaseResources() {
        // Afterwards, methods that dereference these fields without a guard, such as setIconColor
        // or hideRightMenuButton, must not be called.
        appBarLayout = null;
        collapsingToolbar = null;
        toolbar = null;
        appbarBackground = null;
        leftButton = null;
        rightSwitchButton = null;
        rightEditButton = null;
        rightMenuButton = null;
        collapsingLayout = null;
    }

    @Override
    public synchronized void enterEditMode() {
        // A repeated call while already editing returns early, so wasExpandedBeforeEdit keeps its
        // first value.
        if (editMode) {
            return;
        }
        
        editMode = true;
        // Captured before the collapse below changes the state, so exitEditMode knows whether to
        // re-expand.
        wasExpandedBeforeEdit = isExpanded();
        if (wasExpandedBeforeEdit) {
            appBarLayout.setExpanded(false, true);
        }
        // Stops the user from dragging the bar open while editing. exitEditMode turns dragging
        // back on.
        setDragCallbackEnabled(false);

        editModeLayout.show(new EditModeLayout.EditModeLayoutVisibleListener() {
            @Override
            public void onChange(boolean isVisible) {
                if (isVisible) {
                    // The normal bar is hidden only after the edit layout reports it is visible. A
                    // false report leaves the bar as it is.
                    getNormalTitleView().setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public synchronized void exitEditMode() {
        // Read before super.exitEditMode(), so the restore below runs only when this call started
        // in edit mode.
        boolean isEdit = editMode;

        super.exitEditMode();

        if (isEdit) {
            if (wasExpandedBeforeEdit) {
                // The bar re-expands with animation only if it was expanded when editing began.
                appBarLayout.setExpanded(true, true);
            }
            setDragCallbackEnabled(true);
        }
    }


    /**
     * 锁住appbar滑动
     */
    public void setControlEnabled(boolean enable) {
        // This is a no-op when the app bar's behavior is not an
        // AppBarControlLayout.ControlBehavior.
        AppBarControlLayout.ControlBehavior controlBehavior = getControlBehavior();
        if (controlBehavior != null) {
            controlBehavior.setScrollEnabled(enable);
        }
    }

    public void setDragCallbackEnabled(final boolean enabled) {
        AppBarControlLayout.ControlBehavior behavior = getControlBehavior();
        if (behavior == null) {
            return;
        }

        // Each call replaces the previous drag callback with one that always returns the captured
        // value.
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout layout) {
                return enabled;
            }
        });
    }

    protected AppBarControlLayout.ControlBehavior getControlBehavior() {
        if (appBarLayout != null) {
            ViewGroup.LayoutParams layoutParams = appBarLayout.getLayoutParams();

            // Only CoordinatorLayout params carry a behavior, so the app bar must be a direct
            // child of a CoordinatorLayout for any of the lock methods to act.
            if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.LayoutParams layoutParams1 = (CoordinatorLayout.LayoutParams) layoutParams;

                if (layoutParams1.getBehavior() instanceof AppBarControlLayout.ControlBehavior) {
                    return (AppBarControlLayout.ControlBehavior) layoutParams1.getBehavior();
                }
            }
        }

        return null;
    }

    @Override
    protected View findViewById(int viewId) {
        // Searches inside the supplied title bar view when there is one; otherwise it falls back
        // to the base class lookup.
        if (titleBarView == null) {
            return super.findViewById(viewId);
        }
        return titleBarView.findViewById(viewId);
    }

    public void setCollapsingTitleStateListener(OnCollapsingTitleStateChangeListener listener) {
        collapsingStateListener = listener;
    }

    public View getTimelineView() {
        return timelineView;
    }

    public void hideRightSwitchButton() {
        // Guarded, unlike hideRightMenuButton, so it is safe to call when the layout has no switch
        // button.
        if (rightSwitchButton == null) {
            return;
        }
        rightSwitchButton.setVisibility(View.GONE);
    }

    public View getGoAlbumView() {
        return goAlbumView;
    }

    public View getGuideView() {
        return guideView;
    }
}
