package com.torsavio.amis.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.bralatec.library.objectpersistence.PersistentStoreCompat;
import com.google.gson.Gson;
import com.torsavio.amis.config.CrashArea;
import com.torsavio.amis.config.MainConfigResponse;
import com.torsavio.amis.config.ScanListArea;
import com.torsavio.amis.config2.AreaConfigConstants;
import com.torsavio.amis.config2.PreferenceStore;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigPersisterTest {

    private static Object version(PreferenceStore store, String key) {
        for (HashMap<String, Object> entry : store.getAreaVersions()) {
            if (key.equals(entry.get(AreaConfigConstants.CATEGORY_KEY))) {
                return entry.get(AreaConfigConstants.VERSION_KEY);
            }
        }
        throw new AssertionError(key + " not reported");
    }

    @Test
    public void responseAreasAreStoredUnderTheirKeysWithTheirVersions() {
        Context context = RuntimeEnvironment.getApplication();
        MainConfigResponse response = new Gson().fromJson("{\"scan_list_area\":{\"cfg_version\":5,\"cfg_list\":[]}}",
                MainConfigResponse.class);

        new ConfigPersister(context, "42").saveResponse(response, false);

        ScanListArea stored = new PersistentStoreCompat(context).get("scan_list_area", ScanListArea.class);
        assertEquals(5L, stored.getCfgVersion());
        assertEquals(5L, version(new PreferenceStore(context, "42"), "scan_list_area"));
        // An area the response leaves out is neither stored nor versioned.
        assertNull(new PersistentStoreCompat(context).get("crash_area", CrashArea.class));
        assertEquals(0L, version(new PreferenceStore(context, "42"), "crash_area"));
    }
}
