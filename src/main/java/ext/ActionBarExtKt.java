/*
 * Keeps per-host action bar state in an ActionBarState object stored on an IActionBarExt, and
 * builds, styles and shows the bar from that state. The static getters read that shared object and
 * return null, false or -1 when it is absent or of another type, while the setters create it on
 * first use. createActionBar must run first: it builds the BdActionBar, a one-pixel divider and
 * the FrameLayout holding both, forwards the bar's events to the host's callbacks and installs the
 * context action bar. Later calls restyle the bar from intent extras or themes, wrap content below
 * it, and swap it with the context bar, with or without animation.
 */
package ext;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.searchbox.appframework.actionbarext.R;
import com.baidu.searchbox.novelui.BdActionBar;
import com.baidu.searchbox.novelui.ext.widget.menu.BdMenu;
import com.baidu.searchbox.novelui.ext.widget.menu.BdMenuItem;

import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public final class ActionBarExtKt {

    /**
     * Length in milliseconds of the fade and slide animations used when swapping the action bar
     * and the context bar.
     */
    public static final long ANIMATION_DURATION = 200;
    /**
     * Background type values stored in ActionBarState: applyActionBarTheme reapplies the saved
     * drawable only when the type is 0, while setActionBarColor and setActionBarColorAndTemplate
     * record 1.
     */
    public static final int BDACTION_BAR_BABKGROUND_TYPE_COLOR = 1;
    public static final int BDACTION_BAR_BACKGROUND_TYPE_DRAWABLE = 0;
    /**
     * Intent extra keys read by applyIntentExtras: an int color, a color string for
     * Color.parseColor, a left title, and a back button style of "light" or "dark".
     */
    public static final String EXTRA_ACTIONBAR_BACKGROUND_COLOR = "extra_actionbar_color_id";
    public static final String EXTRA_ACTIONBAR_BACKGROUND_COLOR_STRING = "extra_actionbar_color_str";
    public static final String EXTRA_ACTIONBAR_LEFT_TITLE = "extra_actionbar_left_title";
    public static final String EXTRA_ACTIONBAR_BACK_BTN_STYLE = "extra_actionbar_back_btn_style";

    /**
     * The barcolor extra holds a color int written as a decimal string, and showtitlebar shows the
     * bar only when it equals SHOW; any other value hides it.
     */
    public static final String SCHEME_ACTIONBAR_COLOR_KEY = "barcolor";
    public static final String SHOW_TITLE_BAR_KEY = "showtitlebar";
    public static final String NOT_SHOW = "0";
    public static final String SHOW = "1";
    public static final String ACTION_BAR_STYLE_DARK = "dark";
    public static final String ACTION_BAR_STYLE_LIGHT = "light";


    /**
     * Returns null when no ActionBarState is attached; setActionBarColor, applyActionBarTheme and
     * similar methods use the result without a null check, so they need createActionBar to have
     * stored a bar first.
     */
    public static final BdActionBar getActionBar(IActionBarExt $this$actionBar) {
        if ($this$actionBar.getActionBarExtObject() != null && ($this$actionBar.getActionBarExtObject() instanceof ActionBarState)) {
            return ((ActionBarState) $this$actionBar.getActionBarExtObject()).getBdActionBar();
        }
        return null;
    }

    /**
     * Unlike the other setters, this one returns quietly on a null host.
     */
    public static final void setActionBar(IActionBarExt $this$actionBar, BdActionBar value) {
        if ($this$actionBar == null) {
            return;
        }
        // Whichever setter runs first allocates the ActionBarState and every later one shares it;
        // all setters assume any existing ext object is an ActionBarState, as they cast without
        // checking.
        if ($this$actionBar.getActionBarExtObject() == null) {
            $this$actionBar.setActionBarExtObject(new ActionBarState());
        }
        ((ActionBarState) $this$actionBar.getActionBarExtObject()).setBdActionBar(value);
    }

    public static final View getDividerView(IActionBarExt $this$dividerView) {
        if ($this$dividerView.getActionBarExtObject() != null && ($this$dividerView.getActionBarExtObject() instanceof ActionBarState)) {
            return ((ActionBarState) $this$dividerView.getActionBarExtObject()).getDividerView();
        }
        return null;
    }

    public static final void setDividerView(IActionBarExt $this$dividerView, View value) {
        if ($this$dividerView.getActionBarExtObject() == null) {
            $this$dividerView.setActionBarExtObject(new ActionBarState());
        }
        ((ActionBarState) $this$dividerView.getActionBarExtObject()).setDividerView(value);
    }

    public static final FrameLayout getActionBarLayout(IActionBarExt $this$actionBarLayout) {
        if ($this$actionBarLayout.getActionBarExtObject() != null && ($this$actionBarLayout.getActionBarExtObject() instanceof ActionBarState)) {
            return ((ActionBarState) $this$actionBarLayout.getActionBarExtObject()).getActionBarLayout();
        }
        return null;
    }

    public static final void setActionBarLayout(IActionBarExt $this$actionBarLayout, FrameLayout value) {
        if ($this$actionBarLayout.getActionBarExtObject() == null) {
            $this$actionBarLayout.setActionBarExtObject(new ActionBarState());
        }
        ((ActionBarState) $this$actionBarLayout.getActionBarExtObject()).setActionBarLayout(value);
    }

    /**
     * False when no state exists; createActionBar reads this flag to decide whether the freshly
     * built bar starts visible.
     */
    public static final boolean isActionBarShown(IActionBarExt $this$actionBarShown) {
        if ($this$actionBarShown.getActionBarExtObject() != null && ($this$actionBarShown.getActionBarExtObject() instanceof ActionBarState)) {
            return ((ActionBarState) $this$actionBarShown.getActionBarExtObject()).isActionBarShown();
        }
        return false;
    }

    public static final void setActionBarShown(IActionBarExt $this$actionBarShown, boolean value) {
        if ($this$actionBarShown.getActionBarExtObject() == null) {
            $this$actionBarShown.setActionBarExtObject(new ActionBarState());
        }
        ((ActionBarState) $this$actionBarShown.getActionBarExtObject()).setActionBarShown(value);
    }

    /**
     * A null template also comes back for a null host, and applyActionBarTheme then falls back to
     * the bar's own title color instead of a template.
     */
    public static final BdActionBar.ActionbarTemplate getActionBarTemplate(IActionBarExt $this$actionBarTemplate) {
        if ($this$actionBarTemplate == null || $this$actionBarTemplate.getActionBarExtObject() == null || !($this$actionBarTemplate.getActionBarExtObject() instanceof ActionBarState)) {
            return null;
        }
        return ((ActionBarState) $this$actionBarTemplate.getActionBarExtObject()).getActionBarTemplate();
    }

    public static final void setActionBarTemplate(IActionBarExt $this$actionBarTemplate, BdActionBar.ActionbarTemplate value) {
        if ($this$actionBarTemplate.getActionBarExtObject() == null) {
            $this$actionBarTemplate.setActionBarExtObject(new ActionBarState());
        }
        ((ActionBarState) $this$actionBarTemplate.getActionBarExtObject()).setTemplate(value);
    }

    /**
     * -1 marks that no drawable was recorded, for a null host or missing state; a real id is saved
     * only by setActionBarBackground.
     */
    public static final int getActionBarBackgroundResId(IActionBarExt $this$actionBarBackgroundResId) {
        if ($this$actionBarBackgroundResId == null || $this$actionBarBackgroundResId.getActionBarExtObject() == null || !($this$actionBarBackgroundResId.getActionBarExtObject() instanceof ActionBarState)) {
            return -1;
        }
        return ((ActionBarState) $this$actionBarBackgroundResId.getActionBarExtObject()).getBackgroundResId();
    }

    public static final void setActionBarBackgroundResId(IActionBarExt $this$actionBarBackgroundResId, int value) {
        if ($this$actionBarBackgroundResId.getActionBarExtObject() == null) {
            $this$actionBarBackgroundResId.setActionBarExtObject(new ActionBarState());
        }
        ((ActionBarState) $this$actionBarBackgroundResId.getActionBarExtObject()).setBackgroundResId(value);
    }

    /**
     * -1 for a null host or missing state matches neither background type, so applyActionBarTheme
     * changes nothing in that case.
     */
    public static final int getActionBarBackgroundType(IActionBarExt $this$actionBarBackgroundType) {
        if ($this$actionBarBackgroundType == null || $this$actionBarBackgroundType.getActionBarExtObject() == null || !($this$actionBarBackgroundType.getActionBarExtObject() instanceof ActionBarState)) {
            return -1;
        }
        return ((ActionBarState) $this$actionBarBackgroundType.getActionBarExtObject()).getBackgroundType();
    }

    public static final void setActionBarBackgroundType(IActionBarExt $this$actionBarBackgroundType, int value) {
        if ($this$actionBarBackgroundType.getActionBarExtObject() == null) {
            $this$actionBarBackgroundType.setActionBarExtObject(new ActionBarState());
        }
        ((ActionBarState) $this$actionBarBackgroundType.getActionBarExtObject()).setBackgroundType(value);
    }

    /**
     * Stays null until initContextActionBar stores the host's view, or when the host supplies
     * none; showContextActionBar and hideContextActionBar do nothing while it is null.
     */
    public static final View getContextActionBar(IActionBarExt $this$contextActionBar) {
        if ($this$contextActionBar == null || $this$contextActionBar.getActionBarExtObject() == null || !($this$contextActionBar.getActionBarExtObject() instanceof ActionBarState)) {
            return null;
        }
        return ((ActionBarState) $this$contextActionBar.getActionBarExtObject()).getContextActionBar();
    }

    public static final void setContextActionBar(IActionBarExt $this$contextActionBar, View value) {
        if ($this$contextActionBar.getActionBarExtObject() == null) {
            $this$contextActionBar.setActionBarExtObject(new ActionBarState());
        }
        ((ActionBarState) $this$contextActionBar.getActionBarExtObject()).setContextActionBar(value);
    }

    /**
     * Order matters: the bar and divider are stored before the FrameLayout is built because the
     * layout is filled through the getters, and the listeners and styling are set only once the
     * bar is stored. The host's menu creation callback runs after the default drawable and
     * template are applied, so styling done in that callback is not overwritten by these defaults.
     */
    public static final void createActionBar(IActionBarExt $this$createActionBar) {

        BdActionBar newBar = new BdActionBar($this$createActionBar.getExtContext());
        // Full width (-1 is MATCH_PARENT), a height from the dimension resource, and a 1 px bottom
        // margin that leaves the row where the divider is drawn.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1,
                $this$createActionBar.getExtContext().getResources()
                        .getDimensionPixelOffset(R.dimen.normal_base_action_bar_height));
        layoutParams.bottomMargin = (int) 1;
        newBar.setLayoutParams(layoutParams);
        setActionBar($this$createActionBar, newBar);
        View divider = new View($this$createActionBar.getExtContext());
        // The divider is 1 px tall and gravity 80 is Gravity.BOTTOM, so it sits in the row left
        // free by the bar's bottom margin.
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, (int) 1);
        layoutParams2.gravity = 80;
        divider.setLayoutParams(layoutParams2);
        divider.setBackgroundColor($this$createActionBar.getExtContext().getResources().getColor(R.color.GC35));
        setDividerView($this$createActionBar, divider);
        FrameLayout layout = new FrameLayout($this$createActionBar.getExtContext());
        // The bar is added first and the divider second, so the divider draws above it;
        // initContextActionBar later adds the context bar as a third child of this same
        // FrameLayout.
        layout.addView(getActionBar($this$createActionBar));
        layout.addView(getDividerView($this$createActionBar));
        setActionBarLayout($this$createActionBar, layout);
        final BdActionBar newBar2 = getActionBar($this$createActionBar);
        if (newBar2 != null) {
            newBar2.setLeftTitleInvalidate(true);
            // 8 is View.GONE, which hides the first right text zone.
            newBar2.setRightTxtZone1Visibility(8);
            // Each bar event goes back to the host: left zone taps to its back handler, and menu
            // item taps, double taps and menu list updates to the matching callbacks.
            newBar2.setLeftZoneOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    $this$createActionBar.onActionBarBackPressed();
                }
            });
            newBar2.setOnMenuItemClickListener(new BdMenuItem.OnItemClickListener() {
                @Override
                public final void onClick(BdMenuItem it) {
                    $this$createActionBar.onOptionsMenuItemSelected(it);
                }
            });
            newBar2.setOnDoubleClickListener(new BdActionBar.OnDoubleClickListener() {

                @Override
                public final void onDoubleClick(View v) {
                    $this$createActionBar.onActionBarDoubleClick();
                }
            });
            newBar2.setOnMenuItemsUpdateListener(new BdMenu.OnMenuItemsUpdateListener() {

                @Override
                public final void onMenuItemsUpdated(List<BdMenuItem> it) {
                    $this$createActionBar.onUpdateOptionsMenuItems(it);
                }
            });
            setActionBarBackgroundAndTemplate($this$createActionBar, R.drawable.action_bar_bg, BdActionBar.ActionbarTemplate.BALCK_TITLE_TEMPLATE);
            $this$createActionBar.onCreateOptionsMenuItems(newBar2);
            // Brings the layout, bar and divider in line with the stored shown flag.
            setActionBarVisible($this$createActionBar, isActionBarShown($this$createActionBar));

            // Asks the host for an optional context bar and stacks it, hidden, in the same
            // FrameLayout.
            initContextActionBar($this$createActionBar);
            getActionBar($this$createActionBar);

        }
    }

    /**
     * Builds a vertical LinearLayout with the action bar layout on top at its wrapped height and
     * the content below it. Each view is first detached from any current parent, since addView
     * throws for a view that already has one. With no action bar layout the result holds only the
     * content.
     */
    public static final View wrapWithActionBarLayout(IActionBarExt $this$wrapWithActionBarLayout, View content) {
        LinearLayout actionBarLayout = new LinearLayout($this$wrapWithActionBarLayout.getExtContext());
        actionBarLayout.setOrientation(LinearLayout.VERTICAL);
        actionBarLayout.setBackgroundColor($this$wrapWithActionBarLayout.getExtContext().getResources().getColor(R.color.white));
        if (getActionBarLayout($this$wrapWithActionBarLayout) != null) {
            if (getActionBarLayout($this$wrapWithActionBarLayout).getParent() instanceof ViewGroup &&
                    getActionBarLayout($this$wrapWithActionBarLayout).getParent() != null) {
                ((ViewGroup) getActionBarLayout($this$wrapWithActionBarLayout).getParent()).removeView(getActionBarLayout($this$wrapWithActionBarLayout));
            }
            getActionBarLayout($this$wrapWithActionBarLayout).getParent();
            actionBarLayout.addView(getActionBarLayout($this$wrapWithActionBarLayout), new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        // MATCH_PARENT height with weight 1 lets the content take all the space left below the
        // bar.
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        contentLayoutParams.weight = 1;
        actionBarLayout.addView(content, contentLayoutParams);
        return actionBarLayout;
    }

    /**
     * Call only after createActionBar has stored the FrameLayout; otherwise the context bar is
     * stored but never attached. It gets the same height and 1 px bottom margin as the main bar
     * and starts GONE, so both occupy one slot and are swapped by visibility.
     */
    public static final void initContextActionBar(IActionBarExt $this$initContextActionBar) {
        View contextActionBar = $this$initContextActionBar.onCreateContextActionBar();
        setContextActionBar($this$initContextActionBar, contextActionBar);
        if (contextActionBar != null) {
            contextActionBar.setVisibility(View.GONE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1,
                    $this$initContextActionBar.getExtContext().getResources()
                            .getDimensionPixelOffset(R.dimen.normal_base_action_bar_height));
            layoutParams.bottomMargin = (int) 1;
            contextActionBar.setLayoutParams(layoutParams);
            if (getActionBarLayout($this$initContextActionBar) != null) {
                getActionBarLayout($this$initContextActionBar).addView(getContextActionBar($this$initContextActionBar));
            }
            getActionBarLayout($this$initContextActionBar);
            getContextActionBar($this$initContextActionBar);
        }
    }


    /**
     * Shows the bar only when showtitlebar is exactly "1". A missing extra compares "1" with "0",
     * which is false, so the bar is hidden; a null value becomes "null" through String.valueOf and
     * also hides it.
     */
    public static final void applyShowTitleBarExtra(IActionBarExt $this$applyShowTitleBarExtra, Intent intent) {
        if (intent == null) {
            return;
        }
        boolean showValue = false;
        if (intent.hasExtra(SHOW_TITLE_BAR_KEY)) {
            showValue = SHOW.equals(String.valueOf(intent.getStringExtra(SHOW_TITLE_BAR_KEY)));
        } else {
            showValue = SHOW.equals(NOT_SHOW);
        }

        if (showValue) {
            setActionBarVisible($this$applyShowTitleBarExtra, true);
        } else {
            setActionBarVisible($this$applyShowTitleBarExtra, false);
        }

    }

    /**
     * Applies at most one background color, checking barcolor, then the int color extra, then the
     * color string, and then handles the left title and back button style independently.
     */
    public static final void applyIntentExtras(IActionBarExt $this$applyIntentExtras, Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.hasExtra(SCHEME_ACTIONBAR_COLOR_KEY)) {

            String color_id = intent.getStringExtra(SCHEME_ACTIONBAR_COLOR_KEY);
            // An empty or unparseable barcolor leaves colorId at 0, so color 0, fully transparent,
            // is still applied; for example "abc" logs the NumberFormatException and applies 0,
            // while "-1" parses to opaque white.
            int colorId = 0;
            if (!TextUtils.isEmpty(color_id)) {
                try {
                    colorId = Integer.parseInt(color_id);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            setActionBarColor($this$applyIntentExtras, colorId);
        } else if (intent.hasExtra(EXTRA_ACTIONBAR_BACKGROUND_COLOR)) {
            setActionBarColor($this$applyIntentExtras, intent.getIntExtra(
                    EXTRA_ACTIONBAR_BACKGROUND_COLOR, 0));
        } else if (intent.hasExtra(EXTRA_ACTIONBAR_BACKGROUND_COLOR_STRING)) {
            // Color.parseColor takes forms such as "#RRGGBB" or a named color like "red"; an
            // unknown string is caught and leaves the color unchanged, and an empty one is
            // skipped.
            String colorName = intent.getStringExtra(EXTRA_ACTIONBAR_BACKGROUND_COLOR_STRING);
            if (!TextUtils.isEmpty(colorName)) {
                try {
                    setActionBarColor($this$applyIntentExtras, Color.parseColor(colorName));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }

        if (intent.hasExtra(EXTRA_ACTIONBAR_LEFT_TITLE)) {
            String leftTitle = intent.getStringExtra(EXTRA_ACTIONBAR_LEFT_TITLE);
            if (!TextUtils.isEmpty(leftTitle)) {
                if (getActionBar($this$applyIntentExtras) != null) {
                    getActionBar($this$applyIntentExtras).setLeftTitle(leftTitle);
                }
                getActionBar($this$applyIntentExtras);
            }
        }
        // Only "light" and "dark" change the back button image; any other or missing style keeps
        // the current image.
        if (intent.hasExtra(EXTRA_ACTIONBAR_BACK_BTN_STYLE)) {
            String style = intent.getStringExtra(EXTRA_ACTIONBAR_BACK_BTN_STYLE);
            if (TextUtils.equals(style, ACTION_BAR_STYLE_LIGHT)) {
                if (getActionBar($this$applyIntentExtras) != null) {

                    getActionBar($this$applyIntentExtras).setLeftZoneImageSrc(R.drawable.action_bar_menu_light_selector);
                }
                getActionBar($this$applyIntentExtras);
            } else if (TextUtils.equals(style, ACTION_BAR_STYLE_DARK)) {
                if (getActionBar($this$applyIntentExtras) != null) {

                    getActionBar($this$applyIntentExtras).setLeftZoneImageSrc(R.drawable.action_bar_back_normal);
                }
                getActionBar($this$applyIntentExtras);
            }
        }
    }

    /**
     * Reapplies stored styling when the background type is the drawable one: the saved drawable,
     * the divider color, each visible right zone set again to its current image id, and either the
     * stored template or the bar's own title color. For the color type or missing state the bar is
     * left unchanged.
     */
    public static final void applyActionBarTheme(IActionBarExt $this$applyActionBarTheme) {
        BdActionBar actionBar = getActionBar($this$applyActionBarTheme);
        if (getActionBarBackgroundType($this$applyActionBarTheme) == BDACTION_BAR_BACKGROUND_TYPE_DRAWABLE) {
            actionBar.setBackground(
                    $this$applyActionBarTheme.getExtContext().getResources().getDrawable(
                            getActionBarBackgroundResId($this$applyActionBarTheme)));

            setDividerColor($this$applyActionBarTheme, R.color.setting_item_divider_color);
            if (actionBar.isRightMeuVisible()) {
                actionBar
                        .setRightMenuImageSrc(getActionBar($this$applyActionBarTheme)
                                .getRightMenuImageViewSrcId());
            }
            if (actionBar.isRightZone2Visible()) {
                actionBar.setRightImgZone2Src(getActionBar($this$applyActionBarTheme)
                        .getRightImgZone2ImageSrcId());
            }
            if (actionBar.isRightImgZone1Visible()) {
                actionBar.setRightImgZone1ImageSrc(getActionBar($this$applyActionBarTheme)
                        .getRightImgZone1ImageSrcId());
            }
            if (getActionBarTemplate($this$applyActionBarTheme) == null) {
                actionBar.setTitleColor(getActionBar($this$applyActionBarTheme)
                        .getTitleColorId());
            } else {
                actionBar.setTemplate(getActionBarTemplate($this$applyActionBarTheme));
            }
        }
        getActionBar($this$applyActionBarTheme);
    }

    /**
     * Sets the FrameLayout's height in pixels, or a LayoutParams constant such as WRAP_CONTENT,
     * and reassigns the params so the view lays itself out again.
     */
    public static final void setActionBarLayoutHeight(IActionBarExt $this$setActionBarLayoutHeight, int height) {
        FrameLayout parent = getActionBarLayout($this$setActionBarLayoutHeight);
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = height;
        }
        parent.setLayoutParams(layoutParams);
        getActionBarLayout($this$setActionBarLayoutHeight);
    }

    /**
     * Applies only when the bar's params are FrameLayout params, which carry a gravity; an
     * unchanged gravity returns early, so no extra layout request is made.
     */
    public static final void setActionBarGravity(IActionBarExt $this$setActionBarGravity, int gravity) {
        BdActionBar mActionBar = getActionBar($this$setActionBarGravity);
        if (!(mActionBar.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        boolean shouldSetGravity;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mActionBar
                .getLayoutParams();
        if (params == null || gravity != params.gravity) {
            shouldSetGravity = true;
        } else {
            shouldSetGravity = false;
        }
        if (!shouldSetGravity) {
            return;
        }
        params.gravity = gravity;
        mActionBar.setLayoutParams(params);
        getActionBar($this$setActionBarGravity);

    }

    /**
     * Stores the flag first so later reads such as createActionBar's see it, then sets VISIBLE or
     * GONE on the layout, bar and divider, skipping any that are missing. GONE rather than
     * INVISIBLE frees the bar's space in the wrapping LinearLayout.
     */
    public static final void setActionBarVisible(IActionBarExt $this$setActionBarVisible, boolean visible) {
        setActionBarShown($this$setActionBarVisible, visible);
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (getActionBarLayout($this$setActionBarVisible) != null) {
            getActionBarLayout($this$setActionBarVisible).setVisibility(visibility);
        } else {
            getActionBarLayout($this$setActionBarVisible);
        }
        if (getActionBar($this$setActionBarVisible) != null) {
            getActionBar($this$setActionBarVisible).setVisibility(visibility);
        } else {
            getActionBar($this$setActionBarVisible);
        }
        if (getDividerView($this$setActionBarVisible) != null) {
            getDividerView($this$setActionBarVisible).setVisibility(visibility);
        } else {
            getDividerView($this$setActionBarVisible);
        }
    }

    /**
     * Only the divider's visibility changes here; the context bar itself is swapped by
     * showContextActionBar and hideContextActionBar.
     */
    public static final void setContextActionBarVisible(IActionBarExt $this$setContextActionBarVisible, boolean visible) {
        if (getDividerView($this$setContextActionBarVisible) != null) {
            getDividerView($this$setContextActionBarVisible)
                    .setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            getDividerView($this$setContextActionBarVisible);
        }
    }

    /**
     * Stores the template and the color type, so a later applyActionBarTheme does not reapply a
     * drawable, then colors both the bar and the FrameLayout behind it and applies the template to
     * the bar.
     */
    public static final void setActionBarColorAndTemplate(IActionBarExt $this$setActionBarColorAndTemplate, int color, BdActionBar.ActionbarTemplate template) {
        BdActionBar mActionBar = getActionBar($this$setActionBarColorAndTemplate);
        setActionBarTemplate($this$setActionBarColorAndTemplate, template);
        setActionBarBackgroundType($this$setActionBarColorAndTemplate, BDACTION_BAR_BABKGROUND_TYPE_COLOR);
        mActionBar.setBackgroundColor(color);
        if (getActionBarLayout($this$setActionBarColorAndTemplate) != null) {
            getActionBarLayout($this$setActionBarColorAndTemplate).setBackgroundColor(color);
        }
        getActionBarLayout($this$setActionBarColorAndTemplate);
        mActionBar.setTemplate(template);
        getActionBar($this$setActionBarColorAndTemplate);
    }

    /**
     * Colors the bar and its layout, records the color type so applyActionBarTheme leaves the bar
     * alone, and resets the divider color. Any color other than the two special cases, for example
     * 0xFF000000 (opaque black), switches to the white title text color and the normal menu
     * selector.
     */
    public static final void setActionBarColor(IActionBarExt $this$setActionBarColor, int color) {
        BdActionBar mActionBar = getActionBar($this$setActionBarColor);
        mActionBar.setBackgroundColor(color);
        if (getActionBarLayout($this$setActionBarColor) != null) {
            getActionBarLayout($this$setActionBarColor).setBackgroundColor(color);
        }
        getActionBarLayout($this$setActionBarColor);
        setActionBarBackgroundType($this$setActionBarColor, BDACTION_BAR_BABKGROUND_TYPE_COLOR);
        setDividerColor($this$setActionBarColor, R.color.setting_item_divider_color);
        // Transparent and white backgrounds keep the default title and menu colors
        if (!(color == 0
                || color == -1)) {
            mActionBar.setTitleColor(R.color.white_text);
            mActionBar.setRightMenuImageSrc(R.drawable.action_bar_menu_normal_selector);
        }
        getActionBar($this$setActionBarColor);
    }

    /**
     * Saves the drawable id together with the drawable type, which is what lets
     * applyActionBarTheme restore this background later; both the bar and its layout get the
     * drawable.
     */
    public static final void setActionBarBackground(IActionBarExt $this$setActionBarBackground, int drawableId) {
        BdActionBar mActionBar = getActionBar($this$setActionBarBackground);
        setActionBarBackgroundResId($this$setActionBarBackground, drawableId);
        mActionBar.setBackground($this$setActionBarBackground.getExtContext().getResources().getDrawable(drawableId));
        if (getActionBarLayout($this$setActionBarBackground) != null) {
            getActionBarLayout($this$setActionBarBackground)
                    .setBackground($this$setActionBarBackground.getExtContext().getResources().getDrawable(drawableId));
        }
        getActionBarLayout($this$setActionBarBackground);
        setActionBarBackgroundType($this$setActionBarBackground, BDACTION_BAR_BACKGROUND_TYPE_DRAWABLE);
        setDividerColor($this$setActionBarBackground, R.color.setting_item_divider_color);
        getActionBar($this$setActionBarBackground);
    }

    /**
     * Same as setActionBarBackground followed by applying the template to the bar; unlike
     * setActionBarColorAndTemplate, the template is not stored, so applyActionBarTheme does not
     * see it.
     */
    public static final void setActionBarBackgroundAndTemplate(IActionBarExt $this$setActionBarBackgroundAndTemplate, int drawableId, BdActionBar.ActionbarTemplate template) {
        BdActionBar mActionBar = getActionBar($this$setActionBarBackgroundAndTemplate);
        setActionBarBackground($this$setActionBarBackgroundAndTemplate, drawableId);
        mActionBar.setTemplate(template);
        getActionBar($this$setActionBarBackgroundAndTemplate);
    }

    /**
     * colorId is a color resource id resolved through the host context, not an ARGB value.
     */
    public static final void setDividerColor(IActionBarExt $this$setDividerColor, int colorId) {
        if (getDividerView($this$setDividerColor) != null) {
            getDividerView($this$setDividerColor).setBackgroundColor(
                    $this$setDividerColor.getExtContext().getResources().getColor(colorId));
        }
        getDividerView($this$setDividerColor);
    }

    /**
     * Without animation the bar becomes GONE and the context bar VISIBLE. With animation the bar fades
     * out over 200 ms and CustomAnimationListener hides it at the end, while the context bar
     * slides in. The callback runs right away, before the animation ends. Nothing happens when
     * either view is missing.
     */
    public static final void showContextActionBar(IActionBarExt $this$showContextActionBar, boolean animate) {
        if (getContextActionBar($this$showContextActionBar) != null && getActionBar($this$showContextActionBar) != null) {
            if (!animate) {
                getActionBar($this$showContextActionBar).setVisibility(View.GONE);
                getContextActionBar($this$showContextActionBar).setVisibility(View.VISIBLE);
                $this$showContextActionBar.onContextActionBarVisibleChanged(true);
                return;
            }

            final Animation mTopLayDisappearAnim = AnimationUtils.loadAnimation($this$showContextActionBar.getExtContext(), android.R.anim.fade_out);
            mTopLayDisappearAnim.setInterpolator(new AccelerateInterpolator());
            mTopLayDisappearAnim.setDuration(ANIMATION_DURATION);
            mTopLayDisappearAnim.setAnimationListener(new CustomAnimationListener($this$showContextActionBar));
            getActionBar($this$showContextActionBar).startAnimation(mTopLayDisappearAnim);

            // The slide-in comes from the video_top_appear resource, with its duration overridden
            // to match the 200 ms fade of the main bar.
            final Animation mShowActionBarAnim = AnimationUtils.loadAnimation($this$showContextActionBar.getExtContext(), R.anim.video_top_appear);
            mShowActionBarAnim.setDuration(ANIMATION_DURATION);
            getContextActionBar($this$showContextActionBar).setVisibility(View.VISIBLE);
            getContextActionBar($this$showContextActionBar).startAnimation(mShowActionBarAnim);
            $this$showContextActionBar.onContextActionBarVisibleChanged(true);
        }
    }

    /**
     * With animation the bar is made VISIBLE before it fades in, since a GONE view does not draw
     * its animation. The context bar is hidden only when its closing animation ends, in
     * CustomCloseListener. Without animation the bar becomes VISIBLE and the context bar becomes
     * GONE.
     */
    public static final void hideContextActionBar(IActionBarExt $this$hideContextActionBar, boolean animate) {
        if (getContextActionBar($this$hideContextActionBar) != null && getActionBar($this$hideContextActionBar) != null) {
            if (!animate) {
                getActionBar($this$hideContextActionBar).setVisibility(View.VISIBLE);
                getContextActionBar($this$hideContextActionBar).setVisibility(View.GONE);
                $this$hideContextActionBar.onContextActionBarVisibleChanged(false);
                return;
            }

            final Animation mTopLayAppearAnim = AnimationUtils.loadAnimation($this$hideContextActionBar.getExtContext(), android.R.anim.fade_in);
            mTopLayAppearAnim.setInterpolator(new AccelerateInterpolator());
            mTopLayAppearAnim.setDuration(ANIMATION_DURATION);
            getActionBar($this$hideContextActionBar).setVisibility(View.VISIBLE);
            getActionBar($this$hideContextActionBar).startAnimation(mTopLayAppearAnim);

            final Animation mCloseActionBarAnim = AnimationUtils.loadAnimation($this$hideContextActionBar.getExtContext(), R.anim.video_top_disappear);
            mCloseActionBarAnim.setDuration(ANIMATION_DURATION);
            mCloseActionBarAnim.setAnimationListener(new CustomCloseListener($this$hideContextActionBar));
            getContextActionBar($this$hideContextActionBar).startAnimation(mCloseActionBarAnim);
            $this$hideContextActionBar.onContextActionBarVisibleChanged(false);
        }
    }

    /**
     * Shows the layout, bar and divider through setActionBarVisible, so the shown flag is also
     * stored, and hides the bar's left first view.
     */
    public static final void restoreActionBar(IActionBarExt $this$restoreActionBar) {
        BdActionBar mActionBar = getActionBar($this$restoreActionBar);
        setActionBarVisible($this$restoreActionBar, true);
        mActionBar.setLeftFirstViewVisibility(false);
        getActionBar($this$restoreActionBar);
    }

    /**
     * Hides the context action bar once its closing animation has finished.
     */
    public final static class CustomCloseListener implements Animation.AnimationListener {

        /**
         * Host whose stored context bar is looked up when the closing animation ends.
         */
        private IActionBarExt iActionBarExt;

        CustomCloseListener(IActionBarExt iActionBarExt) {
            this.iActionBarExt = iActionBarExt;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The context bar is read through the getter at end time, so whichever view is stored
            // then is the one hidden, and a null one is skipped.
            if (getContextActionBar(iActionBarExt) != null) {
                getContextActionBar(iActionBarExt).setVisibility(View.GONE);
            }
            getContextActionBar(iActionBarExt);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Hides the action bar once its fade-out animation has finished.
     */
    public final static class CustomAnimationListener implements Animation.AnimationListener {

        /**
         * Host whose stored action bar is looked up when the fade-out ends.
         */
        private IActionBarExt iActionBarExt;

        CustomAnimationListener(IActionBarExt iActionBarExt) {
            this.iActionBarExt = iActionBarExt;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The bar is looked up when the fade ends rather than when it starts, and a null bar
            // at that moment is skipped.
            if (getActionBar(iActionBarExt) != null) {
                getActionBar(iActionBarExt).setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

}
