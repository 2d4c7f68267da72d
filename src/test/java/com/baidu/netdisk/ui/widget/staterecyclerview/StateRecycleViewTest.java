package com.baidu.netdisk.ui.widget.staterecyclerview;

import com.baidu.netdisk.youth.LeftoverWork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class StateRecycleViewTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final List<String> events = new ArrayList<>();
    private StateRecycleView view;

    @Before
    public void attach() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new StateRecycleView(activity);
        view.setOnRefreshEvent(() -> {
            events.add("refresh");
            return Unit.INSTANCE;
        });
        view.setOnLoadMoreEvent(() -> {
            events.add("more");
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void drag(float from, float to) {
        long t = SystemClock.uptimeMillis();
        view.getRefresh().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        for (int i = 1; i <= 4; i++) {
            view.getRefresh().dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 50,
                    from + (to - from) * i / 4, 0));
        }
        view.getRefresh().dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, 50, to, 0));
    }

    @Test
    public void statesShowTheirViewAndAPullPastTheHeaderRefreshes() {
        view.setState(StateRecycleView.State.INIT_LOADING);
        assertEquals(View.VISIBLE, view.getInitLoading().getVisibility());
        assertEquals(View.GONE, view.getList().getVisibility());

        view.setState(StateRecycleView.State.NORMAL);
        assertEquals(View.GONE, view.getInitLoading().getVisibility());
        assertEquals(View.VISIBLE, view.getList().getVisibility());

        drag(10, 60);
        assertTrue(events.isEmpty());
        drag(10, 400);
        assertEquals(List.of("refresh"), events);
        assertTrue(view.getRefresh().isRefreshing());
        assertFalse(view.getMCurrentIsLoadMoreSate());

        view.setState(StateRecycleView.State.EMPTY);
        assertEquals(View.VISIBLE, view.getEmpty().getVisibility());
        assertEquals(View.GONE, view.getRefresh().getVisibility());
    }

    @Test
    public void pushAtTheEndLoadsMoreOnlyWhileTurnedOn() {
        view.setState(StateRecycleView.State.NORMAL);
        view.setEnablePushEvent(false);
        drag(400, 10);
        assertTrue(events.isEmpty());

        view.setEnablePushEvent(true);
        drag(400, 10);
        assertEquals(List.of("more"), events);
        assertTrue(view.getMCurrentIsLoadMoreSate());

        view.setState(StateRecycleView.State.NORMAL);
        drag(10, 400);
        assertEquals(List.of("more", "refresh"), events);
    }
}
