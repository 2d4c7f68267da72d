package com.baidu.netdisk.dynamic.base.storage.db;

import static org.junit.Assert.assertEquals;

import com.baidu.netdisk.dynamic.DynamicPluginConstant;
import com.baidu.netdisk.dynamic.DynamicPluginConstant.PluginLocalStatus;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The plugin database, as the plugin manager reads it at the home screen's start: it loads the
 * installed plugins; a downloaded or broken one waits.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicPluginDbHelperTest {

    private static DynamicPlugin plugin(String id, int localState) {
        DynamicPlugin plugin = new DynamicPlugin();
        plugin.id = id;
        plugin.localState = localState;
        plugin.state = DynamicPluginConstant.PluginStatus.STATUS_ACTIVE;
        return plugin;
    }

    @Test
    public void theStartLoadsOnlyInstalledPlugins() throws Exception {
        DynamicPluginDbHelper helper = new DynamicPluginDbHelper();
        helper.insertPlugins(new ArrayList<>(Arrays.asList(
                plugin("21", PluginLocalStatus.LOCAL_INSTALLED),
                plugin("25", PluginLocalStatus.LOCAL_DOWNLOADED),
                plugin("22", PluginLocalStatus.LOCAL_BROKEN))));

        List<DynamicPlugin> loaded = helper.getPluginsByStates(DynamicPluginConstant.ACTIVE_STATES, null);

        assertEquals(1, loaded.size());
        assertEquals("21", loaded.get(0).id);
        assertEquals(3, helper.getAllPlugins().size());
    }
}
