package com.baidu.netdisk.minosagent.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The minos agent's settings as read from their JSON text.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentSettingsTest {

    @Test
    public void settingsTextGivesTheLogFileItsNewName() {
        AgentSettings settings = new AgentSettings("{\"init_name\":\"at\",\"new_name\":\"at2\"}");

        assertEquals("at2", settings.newName);
    }
}
