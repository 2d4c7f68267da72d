/*
 * Stand-in for the switch-info SDK (com.baidu.switchinfo), which no registry serves: the pushed
 * switches kept as JSON strings under their keys in the "switch_info" preferences, and the sap
 * experiment ids (a JSON array of "id_bucket") under "sap_data" in "switch_info_sap".
 */
package com.baidu.switchinfo.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.searchbox.common.runtime.AppRuntime;

import java.util.ArrayList;
import java.util.List;

public class SwitchInfoManager {
    private static final SwitchInfoManager INSTANCE = new SwitchInfoManager();

    public static SwitchInfoManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(String name) {
        return AppRuntime.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public List<String> getSwitchKeys() {
        return new ArrayList<>(prefs("switch_info").getAll().keySet());
    }

    public String getSwitchInfoString(String key) {
        return prefs("switch_info").getString(key, "");
    }

    public String getSapData() {
        return prefs("switch_info_sap").getString("sap_data", "");
    }
}
