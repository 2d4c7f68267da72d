package com.baidu.swan.apps.res.widget.toast.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The view replacer
 */
public class ViewReplacer {

    private Context mContext;
    /**
     * The replacement for target view.
     */
    private View replacementView = null;

    /**
     * The target view to be replaced.
     */
    private View mTargetView;

    /**
     * Hidden so that every instance has a context, which replaceWithLayout needs in order to
     * inflate.
     */
    private ViewReplacer() {
    }

    /**
     * Constructor function, the context needed when inflating name layout int replaceWithLayout
     *
     * @param context Context
     */
    public ViewReplacer(Context context) {
        mContext = context;
    }

    /**
     * Using the inflated view as the replacement of target view.
     *
     * @param targetView       the target view to be replaced
     * @param replacementLayout layout id of the replacement
     */
    public ViewReplacer replaceWithLayout(View targetView, int replacementLayout) {
        // The view is inflated with no parent, so it gets its layout params only from the target
        // in replaceView.
        replaceView(targetView, View.inflate(mContext, replacementLayout, null));
        return this;
    }

    /**
     * Replace the targetView with another view named replacementView. The targetView will be hidden.
     *
     * @param targetView      the target view to be replaced
     * @param replacementView the replacement
     */
    public ViewReplacer replaceView(View targetView, View replacementView) {
        mTargetView = targetView;

        // A null target is still stored, so a later restoreView call returns early.
        if (mTargetView == null) {
            return this;
        }

        // A detached target is left alone, and any earlier replacement stays in place.
        if (!(mTargetView.getParent() instanceof ViewGroup)) {
            return this;
        }

        ViewGroup parentView = (ViewGroup) mTargetView.getParent();
        int index = parentView.indexOfChild(mTargetView);
        // Removes an earlier replacement so that repeated calls leave only one replacement in the
        // parent.
        if (this.replacementView != null) {
            parentView.removeView(this.replacementView);
        }

        this.replacementView = replacementView;

        // Reuses the target's LayoutParams object, so the replacement is sized and placed like the
        // target.
        this.replacementView.setLayoutParams(mTargetView.getLayoutParams());
        // On a first call the replacement takes the target's index, and the target moves one slot
        // to the right.
        parentView.addView(this.replacementView, index);

        // parent layout 为 RelativeLayout 时，要用 INVISIBLE，而不是 GONE
        if (parentView instanceof RelativeLayout) {
            // INVISIBLE keeps the target's bounds, so siblings laid out relative to it stay where
            // they are.
            mTargetView.setVisibility(View.INVISIBLE);
        } else {
            // GONE gives up the target's space, so only the replacement takes it.
            mTargetView.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * Remove the replacementView from the parent view and set targetView Visibility to Visible
     */
    public final ViewReplacer restoreView() {
        // There is nothing to undo if no replacement was installed.
        if (this.replacementView == null || mTargetView == null) {
            return this;
        }

        // If the target has been detached, the replacement reference is kept and the target's
        // visibility is not changed.
        if (!(mTargetView.getParent() instanceof ViewGroup)) {
            return this;
        }

        ViewGroup parentView = (ViewGroup) mTargetView.getParent();

        parentView.removeView(this.replacementView);
        this.replacementView = null;
        // Always sets VISIBLE, whatever visibility the target had before it was replaced.
        mTargetView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * To get the final view after replace
     *
     * @return where the replacementView is null or the replacementView.
     */
    public final View getView() {
        // Null before the first successful replacement and after restoreView.
        return replacementView;
    }
}
