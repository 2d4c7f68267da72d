/*
 * Turns raw AppBarLayout offset callbacks into a three-state machine. An offset of 0 is expanded,
 * an offset whose magnitude reaches the total scroll range is collapsed, and anything between is
 * idle. Subclasses get onStateChanged only when the new state differs from the last one recorded,
 * and onStateOffsetChanged on every offset event.
 */
package com.baidu.netdisk.component.base.ui;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBar状态改变监听器
 **/
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    private static final String TAG = "AppBarStateChangeListener";

    /**
     * Current state
     **/
    private State state = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Expanded
        if (offset == 0) {
            // The state starts as IDLE, so a layout first reported at offset 0 fires one EXPANDED
            // change, while one first reported mid-scroll fires none.
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        }
        // Collapsed
        else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            // With a total scroll range of 300, offset -300 gives abs 300 and lands here, while
            // -150 falls through to IDLE.
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        }
        // Idle
        else {
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }
        // This runs after the state is stored, so it sees the new state even on the event that
        // triggered onStateChanged.
        onStateOffsetChanged(appBarLayout, state, offset);
    }

    public abstract void onStateChanged(final AppBarLayout appBarLayout, final State state);

    public abstract void onStateOffsetChanged(final AppBarLayout appBarLayout, final State state, int offset);

    /**
     * appBar的状态：展开，收起，空闲
     **/
    public static enum State {
        EXPANDED, COLLAPSED, IDLE
    }
}
