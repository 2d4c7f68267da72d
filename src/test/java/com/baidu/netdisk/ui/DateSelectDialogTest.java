package com.baidu.netdisk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filelist.selectionfunction.ShareSelectionFunction;
import com.baidu.netdisk.ui.widget.DatePickView;
import com.baidu.netdisk.youth.LeftoverWork;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DateSelectDialogTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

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

    /**
     * The share panel's "Valid" entry opens the period dialog, whose custom entry opens the date
     * dialog at tomorrow; done sets that day, and closing the period dialog puts it on the panel.
     */
    @Test
    public void customShareLinkPeriodIsPickedInTheDateDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AuthBean account = new AuthBean();
        account.bduss = "bduss-1";
        account.bduid = "uid-1";
        AccountUtils.getInstance().saveAuthBean(account);
        ThemeSkinLoader.getInstance().init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CloudFile file = new CloudFile("a.jpg", 0, 1024, "/photos/a.jpg", "md5", null);
        file.id = 11;
        new ShareSelectionFunction(activity, 0).shareSelectedFiles(Collections.singletonList(file), new ArrayList<>());
        Dialog panel = ShadowDialog.getLatestDialog();
        TextView period = (TextView) tap(panel, app.getString(R.string.share_panel_period_days, 30));

        Dialog periodDialog = ShadowDialog.getLatestDialog();
        periodDialog.findViewById(R.id.period_custom).performClick();
        Dialog dateDialog = ShadowDialog.getLatestDialog();
        dateDialog.findViewById(R.id.done_button).performClick();
        periodDialog.findViewById(R.id.back).performClick();

        assertFalse(dateDialog.isShowing());
        assertEquals(app.getString(R.string.share_panel_period_days, 1), period.getText().toString());
    }

    @After
    public void forgetChosenPeriod() {
        AppConfig4.getInstance().remove("share_period_mode_key"); // the panel's period is kept for later shares
        AppConfig4.getInstance().remove("share_period_custom_key");
    }

    private static View tap(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        View clickable = view;
        while (!clickable.hasOnClickListeners()) {
            clickable = (View) clickable.getParent();
        }
        clickable.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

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
