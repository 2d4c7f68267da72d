/*
 * Extension settings for a plugin, read by Gson from the JSON string stored in a plugin's extinfo
 * field. parse returns null for empty or malformed input instead of throwing, so callers must
 * expect a null result.
 */
package com.baidu.netdisk.dynamic.base.model;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DynamicPluginExtInfo {

    private static final String TAG = "DynamicPluginExtInfo";
    @SerializedName("package_name")
    public String packageName;
    @SerializedName("version_code")
    public int versionCode;
    @SerializedName("auto_install")
    public boolean autoInstall;
    /**
     * Gson uses the implicit no-argument constructor here, so these initial values remain when the
     * JSON omits the key; e.g. a missing check_hotfix_version leaves true.
     */
    @SerializedName("auto_download")
    public boolean autoDownload = false;
    @SerializedName("priority")
    public int priority = 0;
    @SerializedName("sort")
    public int sort;

    @SerializedName("max_app_version")
    public String maxAppVersion;

    @SerializedName("min_app_version")
    public String minAppVersion;

    @SerializedName("force_delete_local")
    public boolean forceDeleteLocal;

    @SerializedName("cpu_type")
    public String cpuType;
    @SerializedName("disable_channels")
    public ArrayList<String> disableChannels;
    @SerializedName("check_hotfix_version")
    public boolean checkHotfixVersion = true;
    /**
     * Each non-empty entry is searched for as a substring of crash stack traces to blame this
     * plugin.
     */
    @SerializedName("crash_keys")
    public ArrayList<String> crashKeys;
    @SerializedName("limit_install_versions")
    public ArrayList<String> limitInstallVersions;
    @SerializedName("incompatible_tags")
    public ArrayList<String> incompatibleTags;
    @SerializedName("disabled_clients")
    public ArrayList<String> disabledClients;

    public static DynamicPluginExtInfo parse(String strExtInfo){
        if(TextUtils.isEmpty(strExtInfo)){
            return null;
        }
        DynamicPluginExtInfo brPluginExtInfo = null;
        try{
            // Gson also returns null for the JSON literal null, so a non-empty string can still
            // yield null.
            brPluginExtInfo = new Gson().fromJson(strExtInfo, DynamicPluginExtInfo.class);
        }catch (JsonSyntaxException exception){
            Logger2.e(TAG, exception.getMessage(), exception);
        }catch (JsonIOException exception){
            Logger2.e(TAG, exception.getMessage(), exception);
        }catch (JsonParseException exception){
            Logger2.e(TAG, exception.getMessage(), exception);
        }catch (IllegalArgumentException exception){
            Logger2.e(TAG, exception.getMessage(), exception);
        }
        return brPluginExtInfo;
    }

}
