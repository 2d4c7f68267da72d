/*
 * Adds a tool bar below the content for a host that also has the action bar extensions.
 * initActionToolBar builds the action bar first, then the tool bar, and registers one
 * CutomGlobalLayoutChange instance that ActionIdUtils stores for the host;
 * removeGlobalLayoutListener later unregisters that same stored instance.
 * wrapWithActionToolBarLayout stacks action bar, content and tool bar in one vertical layout.
 */
package ext;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.baidu.searchbox.appframework.actiontoolbar.R;
import com.baidu.searchbox.appframework.ext.ActionIdUtils;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public final class ActionToolBarExtKt {

    /**
     * The listener is stored through ActionIdUtils and then read back for registration, so the
     * instance removed later is the same one added here.
     */
    public static final void initActionToolBar(IActionToolBarExt $this$initActionToolBar) {
        ActionBarExtKt.createActionBar($this$initActionToolBar);

        ActionIdUtils.createActionToolBar($this$initActionToolBar);
        ActionIdUtils.setGlobalLayoutListener($this$initActionToolBar,
                new CutomGlobalLayoutChange($this$initActionToolBar));
        if (ActionIdUtils.getActionToolBar($this$initActionToolBar) != null &&
                ActionIdUtils.getActionToolBar($this$initActionToolBar).getViewTreeObserver() != null) {
            ActionIdUtils.getActionToolBar($this$initActionToolBar).getViewTreeObserver()
                    .addOnGlobalLayoutListener(ActionIdUtils.getGlobalLayoutListener($this$initActionToolBar));
        } else {
            ActionIdUtils.getActionToolBar($this$initActionToolBar).getViewTreeObserver();
        }
    }

    /**
     * Stacks the action bar layout, the content and the tool bar in a vertical LinearLayout; the
     * content's weight 1 takes the space between the two bars, which keeps the tool bar at the
     * bottom.
     */
    public static final View wrapWithActionToolBarLayout(IActionToolBarExt $this$wrapWithActionToolBarLayout, View view) {
        LinearLayout actionBarLayout = new LinearLayout($this$wrapWithActionToolBarLayout.getExtContext());
        actionBarLayout.setOrientation(LinearLayout.VERTICAL);
        actionBarLayout.setBackgroundColor($this$wrapWithActionToolBarLayout.getExtContext()
                .getResources().getColor(R.color.action_bar_shadow_color));

        if (ActionBarExtKt.getActionBarLayout($this$wrapWithActionToolBarLayout) != null) {
            if (ActionBarExtKt.getActionBarLayout($this$wrapWithActionToolBarLayout)
                    .getParent() instanceof ViewGroup) {
                ((ViewGroup) ActionBarExtKt.getActionBarLayout($this$wrapWithActionToolBarLayout)
                        .getParent())
                        .removeView(ActionBarExtKt.getActionBarLayout($this$wrapWithActionToolBarLayout));
            }

            ActionBarExtKt.getActionBarLayout($this$wrapWithActionToolBarLayout).getParent();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT,
                    WRAP_CONTENT);
            actionBarLayout.addView(ActionBarExtKt.getActionBarLayout($this$wrapWithActionToolBarLayout),
                    params);

        }

        // Each child is detached from its old parent first, since addView rejects a view that
        // already has one.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(MATCH_PARENT,
                MATCH_PARENT);
        contentLayoutParams.weight = 1;
        actionBarLayout.addView(view, contentLayoutParams);

        // The tool bar is added last at its wrapped height, so it sits below the content.
        if (ActionIdUtils.getActionToolBar($this$wrapWithActionToolBarLayout) != null) {
            if (ActionIdUtils.getActionToolBar($this$wrapWithActionToolBarLayout)
                    .getParent() instanceof ViewGroup) {
                ((ViewGroup) ActionIdUtils.getActionToolBar($this$wrapWithActionToolBarLayout).getParent())
                        .removeView(ActionIdUtils.getActionToolBar($this$wrapWithActionToolBarLayout));
            }

            LinearLayout.LayoutParams actionToolBarLayoutParams = new LinearLayout.LayoutParams(
                    MATCH_PARENT, WRAP_CONTENT);
            actionBarLayout.addView(ActionIdUtils.getActionToolBar($this$wrapWithActionToolBarLayout),
                    actionToolBarLayoutParams);


        }
        return actionBarLayout;
    }

    /**
     * Must be given the same listener instance that was registered in initActionToolBar, or
     * nothing is removed. A missing tool bar is ignored.
     */
    public static final void removeGlobalLayoutListener(IActionToolBarExt $this$removeGlobalLayoutListener) {
        if (ActionIdUtils.getActionToolBar($this$removeGlobalLayoutListener) != null &&
                ActionIdUtils.getActionToolBar($this$removeGlobalLayoutListener).getViewTreeObserver() != null) {
            ActionIdUtils.getActionToolBar($this$removeGlobalLayoutListener).getViewTreeObserver()
                    .removeOnGlobalLayoutListener(ActionIdUtils.getGlobalLayoutListener($this$removeGlobalLayoutListener));
        } else {
            ActionIdUtils.getActionToolBar($this$removeGlobalLayoutListener);
        }
    }

    /**
     * On the first layout with a visible tool bar, hides the action bar's left first view.
     */
    public final static class CutomGlobalLayoutChange implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Set after the first callback whatever the tool bar's state, so the left first view is
         * hidden at most once and a tool bar that becomes visible later has no effect.
         */
        private boolean applied;

        public final boolean getApplied() {
            return applied;
        }

        /**
         * Setting false re-arms the listener, so the next layout pass checks the tool bar again.
         */
        public final void setApplied(boolean value) {
            applied = value;
        }

        /**
         * Host whose tool bar and action bar are looked up on each layout pass until applied is
         * set.
         */
        private IActionToolBarExt iActionToolBarExt;

        CutomGlobalLayoutChange(IActionToolBarExt iActionToolBarExt) {
            this.iActionToolBarExt = iActionToolBarExt;
        }

        @Override
        public void onGlobalLayout() {
            // Global layout callbacks fire on every layout pass of the tree, and this flag makes
            // the listener act only on the first one.
            if (applied) {
                return;
            }
            if (ActionIdUtils.getActionToolBar(iActionToolBarExt) != null) {
                // Only a VISIBLE tool bar counts; an INVISIBLE or GONE one leaves the action bar's
                // left first view as it is.
                if (ActionIdUtils.getActionToolBar(iActionToolBarExt).getVisibility() == View.VISIBLE) {
                    if (ActionBarExtKt.getActionBar(iActionToolBarExt) != null) {
                        ActionBarExtKt.getActionBar(iActionToolBarExt).setLeftFirstViewVisibility(false);
                    }
                    ActionBarExtKt.getActionBar(iActionToolBarExt);
                }
            }
            ActionIdUtils.getActionToolBar(iActionToolBarExt);
            applied = true;
        }
    }
}
