package com.baidu.netdisk.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.ui.widget.IGuideClickListener;
import com.baidu.netdisk.youth.LeftoverWork;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CenterPagerGuideDialogTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final List<String> answers = new ArrayList<>();

    @Test
    public void pagesShowTheirTextsAndConfirmClosesTheGuide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThemeSkinLoader.getInstance().init(activity);
        List<GuideItem> items = List.of(new GuideItem(R.drawable.add, "One", "First page", null),
                new GuideItem(null, "Two", "Second page", null));
        CenterPagerGuideDialog dialog = new CenterPagerGuideDialog(activity, items, "Try it",
                new IGuideClickListener() {
                    @Override
                    public void onClickClose() {
                        answers.add("close");
                    }

                    @Override
                    public void onClickConfirm() {
                        answers.add("confirm");
                    }
                });
        dialog.show();
        TextView title = dialog.findViewById(R.id.guide_title);
        assertEquals("One", title.getText().toString());
        assertEquals("Try it", ((TextView) dialog.findViewById(R.id.go_to_try)).getText().toString());

        ((ViewPager) dialog.findViewById(R.id.guide_viewpager)).setCurrentItem(1);
        assertEquals("Two", title.getText().toString());
        assertEquals("Second page", ((TextView) dialog.findViewById(R.id.guide_content)).getText().toString());

        dialog.findViewById(R.id.go_to_try).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("confirm"), answers);
    }
}
