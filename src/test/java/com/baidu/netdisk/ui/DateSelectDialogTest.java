package com.baidu.netdisk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.ui.widget.DatePickView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DateSelectDialogTest {

    private final List<String> picked = new ArrayList<>();

    private final DateSelectDialog.OnDateSetListener listener = new DateSelectDialog.OnDateSetListener() {
        @Override
        public void onDateString(String dateText) {
            picked.add(dateText);
        }

        @Override
        public void onDateCalendar(Calendar calendar) {
        }
    };

    @Test
    public void doneReportsTheShownDateAndLongDateItsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Dialog dialog = new DateSelectDialog.Builder(activity).setCurrentDate("2020年03月15日").setListener(listener).show();
        dialog.findViewById(R.id.done_button).performClick();

        Dialog longDate = new DateSelectDialog.Builder(activity).withLongDate().setListener(listener).show();
        View choice = longDate.findViewById(R.id.long_date);
        assertEquals(View.VISIBLE, longDate.findViewById(R.id.long_date_content).getVisibility());
        choice.performClick();

        assertEquals(2, picked.size());
        assertEquals("2020-03-15", picked.get(0));
        assertEquals(activity.getString(R.string.long_date), picked.get(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pickerKeepsTheDateInsideItsRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DatePickView picker = new DatePickView(activity);
        picker.setDateRange(day(2020, 1, 10), day(2020, 3, 5));

        picker.setDate(day(2021, 6, 30));
        assertEquals(day(2020, 3, 5).getTime(), picker.getDate().getTime());

        picker.setDate(day(2019, 2, 1));
        assertEquals(day(2020, 1, 10).getTime(), picker.getDate().getTime());
    }

    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, dayOfMonth);
        return c;
    }
}
