/*
 * Parses a JSON string holding a device_model_list array into DeviceModelInfo entries and indexes
 * them by device name, so a caller can look up an entry and build an identifying key from it.
 * Parsing runs only for non-empty input: Gson fills a second instance of this class, and its list
 * is copied and indexed here. buildDeviceKey reads each listed system property and joins the ROM
 * string and the non-empty values with underscores.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.utils.system.SystemPropertyReader;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class DeviceModelConfig {
    
    private static final String TAG = "ConfigDeviceModel";
    /**
     * Filled only by init; when two entries share a device name, the later one replaces the
     * earlier.
     */
    private HashMap<String, DeviceModelInfo> deviceModelMap = new HashMap<String, DeviceModelInfo>();
    
    @SerializedName("device_model_list")
    public ArrayList<DeviceModelInfo> deviceModels;
    
    public DeviceModelConfig(String jsonContent) {
        if (!TextUtils.isEmpty(jsonContent)) {
            init(jsonContent);
        }
    }
    
    private void init(String jsonContent) {
        Gson gson = new Gson();
        // getClass() makes Gson parse into the runtime class of this object.
        DeviceModelConfig config = gson.fromJson(jsonContent, getClass());
        if (config != null) {
            deviceModels = config.deviceModels;
            if (deviceModels != null) {
                for (DeviceModelInfo info : deviceModels) {
                    // A missing device_model_name gives a null key, which HashMap accepts.
                    deviceModelMap.put(info.deviceName, info);
                }
            }
        }
    }

    
    /**
     * 按设备名称获取设备信息
     */
    public DeviceModelInfo getDeviceModelInfo(String name) {
        // Null when the name is unknown or nothing was parsed.
        return deviceModelMap.get(name);
    }

    /**
     * 由rom版本和各字段对应的系统属性值拼接出设备标识，以"_"分隔
     */
    public String buildDeviceKey(DeviceModelInfo modelInfo) {
        StringBuffer sb = new StringBuffer();
        if (modelInfo != null) {
            if (!TextUtils.isEmpty(modelInfo.deviceRom)) {
                sb.append(modelInfo.deviceRom);
                sb.append("_");
            }
            ArrayList<String> fields = modelInfo.deviceFields;
            if (fields != null && fields.size() > 0) {
                String value; 
                for (int i = 0; i < fields.size(); i++) {
                    // Example: ROM "R1" with fields a and b reading "x" and "y" gives "R1_x_y"; if
                    // b reads empty it gives "R1_x_", and with no values at all just "R1_".
                    value = SystemPropertyReader.getProperty(fields.get(i).toString(), "");
                    if (!TextUtils.isEmpty(value)) {
                        sb.append(value);
                        if (i != fields.size() - 1) {
                            sb.append("_");
                        }
                    }
                }
            }
        }
        
        return sb.toString();
    }

}
