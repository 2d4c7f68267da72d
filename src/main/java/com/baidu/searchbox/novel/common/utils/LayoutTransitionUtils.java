/*
 * Gives a ViewGroup a new LayoutTransition so child additions, removals and layout changes
 * animate, using either a 250 ms default or a caller-supplied duration.
 */
package com.baidu.searchbox.novel.common.utils;

import android.animation.LayoutTransition;
import android.view.ViewGroup;

public class LayoutTransitionUtils {

    private static final int TRANSITION_ANIM_DURATION_DEFAULT = 250;

    public static void setLayoutTransition(ViewGroup parentLayout) {
        if (parentLayout == null) return;
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setDuration(TRANSITION_ANIM_DURATION_DEFAULT);
        // setDuration on the transition applies to all of its animation types, and installing it
        // replaces any transition the layout already had.
        parentLayout.setLayoutTransition(layoutTransition);
    }

    public static void setLayoutTransition(ViewGroup parentLayout, int duration) {
        if (parentLayout == null) return;
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setDuration(duration);
        parentLayout.setLayoutTransition(layoutTransition);
    }
}
