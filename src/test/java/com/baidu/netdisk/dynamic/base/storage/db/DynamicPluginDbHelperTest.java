package com.baidu.netdisk.dynamic.base.storage.db;

import static org.junit.Assert.assertEquals;

import com.baidu.netdisk.component.dynamic.binaryapi.caller.DynamicObjectFactoryCaller;
import com.baidu.netdisk.dynamic.DynamicPluginConstant;
import com.baidu.netdisk.dynamic.DynamicPluginManager;
import com.baidu.netdisk.dynamic.DynamicPluginConstant.PluginLocalStatus;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The plugin database, as the plugin manager that the home screen creates through the dynamic
 * module's factory reads it at the start: it loads the installed plugins; a downloaded or broken
 * one waits.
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

        List<DynamicPlugin> loaded = ((DynamicPluginManager) DynamicObjectFactoryCaller.createDynamicPluginManager())
                .getInstalledPlugins();

        assertEquals(1, loaded.size());
        assertEquals("21", loaded.get(0).id);
        assertEquals(3, helper.getAllPlugins().size());
    }
}
