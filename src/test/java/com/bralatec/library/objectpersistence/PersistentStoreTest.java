package com.bralatec.library.objectpersistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bralatec.library.objectpersistence.repository.StoreRegistry;
import com.bralatec.library.objectpersistence.repository.StringRepository;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersistentStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void dropStoresOfEarlierApplications() throws Exception {
        // Both singletons keep the data folder of the first application; each test has its own.
        for (Class<?> owner : new Class<?>[] {StoreRegistry.class, StringRepository.class}) {
            Field instance = owner.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Test
    public void putValueIsReadBackAndStoredEncrypted() throws Exception {
        PersistentStore store = new PersistentStore(context);
        assertEquals(0, store.put("token", "secret-value"));
        assertEquals("secret-value", store.get("token", String.class));

        File[] files = context.getDir("peanut_objectpersistence", Context.MODE_PRIVATE).listFiles();
        assertTrue(files.length > 0);
        for (File file : files) {
            String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            assertFalse(content.contains("secret-value"));
        }
    }

    @Test
    public void longChineseValueIsReadBackWholeFromDisk() throws Exception {
        StringBuilder title = new StringBuilder("a");
        for (int i = 0; i < 500; i++) {
            title.append("我的设置");
        }
        new PersistentStoreCompat(context).put("title", title.toString());
        dropStoresOfEarlierApplications();
        assertEquals(title.toString(), new PersistentStoreCompat(context).get("title", String.class));
    }

    @Test
    public void liveDataFollowsLaterPuts() {
        PersistentStoreCompat store = new PersistentStoreCompat(context);
        store.put("count", 1);
        List<Integer> seen = new ArrayList<>();
        store.getLiveData("count", Integer.class).observeForever(seen::add);
        store.put("count", 2);
        assertEquals(Arrays.asList(1, 2), seen);
    }

    @Test
    public void listIsStoredInTheDatabaseAndReadInBothOrders() {
        PersistentStore store = new PersistentStore(context);
        store.putList("history", "uid1", false, Arrays.asList("a", "b", "c"), String.class);
        assertEquals(Arrays.asList("a", "b", "c"), new ArrayList<>(store.getList("history", "uid1", false, String.class)));
        assertEquals(Arrays.asList("c", "b", "a"), new ArrayList<>(store.getList("history", "uid1", true, String.class)));
    }
}
