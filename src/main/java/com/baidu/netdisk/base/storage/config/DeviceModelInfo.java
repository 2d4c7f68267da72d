/*
 * Holds one entry of the device model list as Gson fills it: a name, a ROM string and the system
 * property names read for a key.
 */
package com.baidu.netdisk.base.storage.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeviceModelInfo {
    
    //设备关键字信息
    @SerializedName("device_model_fields")
    public ArrayList<String> deviceFields;
    
    //设备名称
    @SerializedName("device_model_name")
    public String deviceName;
    
    //rom版本
    @SerializedName("device_model_rom")
    public String deviceRom;
    
}
