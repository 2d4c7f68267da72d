package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * An app bar whose behaviour can stop nested scrolling; dragging is left to its DragCallback.
 */
public class AppBarControlLayout extends AppBarLayout implements CoordinatorLayout.AttachedBehavior {

    public AppBarControlLayout(Context context) {
        super(context);
    }

    public AppBarControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    @Override
    public CoordinatorLayout.Behavior<AppBarLayout> getBehavior() {
        return new ControlBehavior();
    }

    public static class ControlBehavior extends AppBarLayout.Behavior {

        private boolean scrollEnabled = true;

        public ControlBehavior() {
        }

        public ControlBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setScrollEnabled(boolean enabled) {
            scrollEnabled = enabled;
        }

        @Override
        public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child,
                @NonNull View directTargetView, View target, int nestedScrollAxes, int type) {
            return scrollEnabled && super.onStartNestedScroll(parent, child, directTargetView, target,
                    nestedScrollAxes, type);
        }
    }
}
