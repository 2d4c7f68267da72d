package com.baidu.netdisk.base.storage.config;

import static org.junit.Assert.assertEquals;

import com.baidu.netdisk.config.ConfigPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerConfigGuideTest {

    @Test
    public void backupTipConfigFromServerKeepsDefaultsForKeysItLeavesOut() {
        ConfigPreferences.getInstance().putString(
                ServerConfigKey.GlobalServerEncryptConfigKey.Private.YOUA_GUIDE,
                "{\"backup_tip_config\":{\"backup_tip_sleep_time\":24}}");

        ServerConfigGuide guide = new ServerConfigGuide(
                ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.YOUA_GUIDE));

        assertEquals(24, guide.backupTipConfig.getBackupTipSleepTime());
        assertEquals(50, guide.backupTipConfig.getMinCount());
        assertEquals(72, guide.backupTipConfig.getBackupFinishTipSleepTime());
    }
}
