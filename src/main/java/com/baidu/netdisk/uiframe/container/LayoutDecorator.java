/*
 * Applies a LayoutDecoratorInfo to a view: a skin background, LinearLayout orientation, padding
 * and margins, width and height, and then settings that depend on the layout-params class
 * (RelativeLayout rules, weight, AppBarLayout scroll flags, ConstraintLayout vertical bias,
 * CoordinatorLayout scrolling behavior). Fields left at -1 are skipped, apart from width and
 * height, which are always written.
 */
package com.baidu.netdisk.uiframe.container;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.bralatec.themeskin.core.attr.ThemeAttr;
import com.bralatec.themeskin.base.SkinBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述(Description): 对加载的布局的宽高包边内外边距重绘<br>
 */
public class LayoutDecorator {

    /**
     * 描述(Description): set up layout decoration info to self view.<br>
     **/
    public void applyDecorator(View aView, LayoutDecoratorInfo aDecorator, Activity activity) {
        if (aView == null || aDecorator == null) {
            return;
        }

        // A colour is applied only when it is 0 or above and the Activity is a SkinBaseActivity;
        // otherwise the background is left unchanged.
        if (aDecorator.mColorResource >= 0) {
            if (activity instanceof SkinBaseActivity) {
                List<ThemeAttr> skin = new ArrayList<ThemeAttr>();
                skin.add(new ThemeAttr("background", aDecorator.mColorResource));
                ((SkinBaseActivity) activity).getInflaterFactory().applyThemeAttrs(activity, aView, skin);
            }
        }

        //放置一些属于布局属性的修饰
        if (aDecorator.mOrientation >= 0) {
            // A non-negative orientation requires the view to be a LinearLayout, because of the
            // casts below. Values other than VERTICAL and HORIZONTAL are ignored.
            if (aDecorator.mOrientation == LinearLayout.VERTICAL) {
                ((LinearLayout) aView).setOrientation(LinearLayout.VERTICAL);
            } else if (aDecorator.mOrientation == LinearLayout.HORIZONTAL) {
                ((LinearLayout) aView).setOrientation(LinearLayout.HORIZONTAL);
            }
        }

        // Runs when any one side is set, and applyPadding keeps the current value for each side
        // still at -1.
        if (aDecorator.mPaddingLeft > -1 || aDecorator.mPaddingTop > -1 || aDecorator.mPaddingRight > -1
                || aDecorator.mPaddingBottom > -1) {
            applyPadding(aView, aDecorator);
        }

        if (aDecorator.mMarginLeft > -1 || aDecorator.mMarginTop > -1 || aDecorator.mMarginRight > -1
                || aDecorator.mMarginBottom > -1) {
            applyMargin(aView, aDecorator);
        }

        // The view must already have layout params. Width and height are always copied, so a
        // default of -1 becomes MATCH_PARENT, which has the same value.
        ViewGroup.LayoutParams lytPrm = aView.getLayoutParams();
        lytPrm.height = aDecorator.mHeight;
        lytPrm.width = aDecorator.mWidth;

        //适配相对布局
        if (lytPrm instanceof RelativeLayout.LayoutParams) {
            // A rule with a null value uses the one-argument addRule form; otherwise the value is
            // passed as the anchor. Rules are added to any existing ones and never cleared.
            for (LayoutRule tmpRule : aDecorator.mRule) {
                RelativeLayout.LayoutParams rLPm = (RelativeLayout.LayoutParams) lytPrm;
                if (tmpRule.mValue == null) {
                    rLPm.addRule(tmpRule.mKey);
                } else {
                    rLPm.addRule(tmpRule.mKey, tmpRule.mValue);
                }
            }
        }
        //适配LinearLayout
        if (lytPrm instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams rLPm = (LinearLayout.LayoutParams) lytPrm;
            // Copied only when set, so the default -1 keeps the existing weight.
            if (aDecorator.mWeight >= 0) {
                rLPm.weight = aDecorator.mWeight;
            }
        }

        // AppBarLayout.LayoutParams extends LinearLayout.LayoutParams, so such params get both the
        // weight above and the scroll flags set here.
        if (lytPrm instanceof AppBarLayout.LayoutParams) {
            if (aDecorator.mScrollFlags >= 0) {
                ((AppBarLayout.LayoutParams) lytPrm).setScrollFlags(aDecorator.mScrollFlags);
            }
        }

        //仅适用ConstraintLayout
        if (lytPrm instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) lytPrm;
            // A bias of -1 is the "unset" default and leaves the existing bias alone.
            if (aDecorator.mVerticalBias >= 0) {
                constraintLayoutParams.verticalBias = aDecorator.mVerticalBias;
            }
        }
        if (lytPrm instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams coordinatorLayoutParams = (CoordinatorLayout.LayoutParams) lytPrm;
            // When false, any behavior already on the params is kept; when true, it is replaced
            // with a new ScrollingViewBehavior.
            if (aDecorator.mScrollingBehavior) {
                coordinatorLayoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
            }
        }

        // Setting the mutated params back on the view makes the changes take effect.
        aView.setLayoutParams(lytPrm);
    }

    /**
     * 描述(Description): apply layout padding info to self view.<br>
     **/
    private void applyPadding(View aView, LayoutDecoratorInfo aDecorator) {
        // For example, mPaddingTop 8 with the other sides at -1 calls setPadding(currentLeft, 8,
        // currentRight, currentBottom).
        aView.setPadding(
                aDecorator.mPaddingLeft > -1 ? aDecorator.mPaddingLeft : aView.getPaddingLeft(),
                aDecorator.mPaddingTop > -1 ? aDecorator.mPaddingTop : aView.getPaddingTop(),
                aDecorator.mPaddingRight > -1 ? aDecorator.mPaddingRight : aView.getPaddingRight(),
                aDecorator.mPaddingBottom > -1 ? aDecorator.mPaddingBottom : aView.getPaddingBottom()
        );
    }

    /**
     * 描述(Description): apply layout margin info to self view.<br>
     **/
    private void applyMargin(View aView, LayoutDecoratorInfo aDecorator) {
        // Views whose params carry no margins are skipped silently. Unset sides keep their current
        // margins, the same way padding does.
        if (aView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lytPrm = (ViewGroup.MarginLayoutParams) aView.getLayoutParams();
            lytPrm.setMargins(
                    aDecorator.mMarginLeft > -1 ? aDecorator.mMarginLeft : lytPrm.leftMargin,
                    aDecorator.mMarginTop > -1 ? aDecorator.mMarginTop : lytPrm.topMargin,
                    aDecorator.mMarginRight > -1 ? aDecorator.mMarginRight : lytPrm.rightMargin,
                    aDecorator.mMarginBottom > -1 ? aDecorator.mMarginBottom : lytPrm.bottomMargin);
            aView.requestLayout();
        }
    }
}
