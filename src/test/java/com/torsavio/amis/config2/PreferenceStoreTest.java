package com.torsavio.amis.config2;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    private static Object version(List<HashMap<String, Object>> versions, String key) {
        for (HashMap<String, Object> entry : versions) {
            if (key.equals(entry.get(AreaConfigConstants.CATEGORY_KEY))) {
                return entry.get(AreaConfigConstants.VERSION_KEY);
            }
        }
        throw new AssertionError(key + " not reported");
    }

    @Test
    public void savedAreaVersionsAreReportedPerKeyAndOnlyRaisedUnlessForced() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceStore store = new PreferenceStore(context, "42");
        store.saveVersion(false, "scan_list_area", 5L);
        store.saveVersion(false, "scan_list_area", 3L);
        assertEquals(5L, version(store.getAreaVersions(), "scan_list_area"));
        assertEquals(0L, version(store.getAreaVersions(), "file_tag_area"));

        store.saveVersion(true, "scan_list_area", 3L);
        assertEquals(3L, version(store.getAreaVersions(), "scan_list_area"));
        assertEquals(0L, version(new PreferenceStore(context, "7").getAreaVersions(), "scan_list_area"));
    }
}
