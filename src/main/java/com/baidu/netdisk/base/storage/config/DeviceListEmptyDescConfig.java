/*
 * Parses a JSON config string into the empty-device-list text and a set of numeric limits. The
 * string-taking constructor calls init, which lets Gson build a second instance and copies its
 * values onto this one. Each text or limit value is copied only when it is non-blank or greater
 * than zero. Otherwise the field initializer default stays, so a missing or zero key cannot clear
 * a limit. enableBt is the exception and is always copied. A parse failure is logged and the
 * defaults are kept. In debug builds, an unexpected exception is rethrown from the constructor.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 设备列表空页描述及各项数量限制配置项
 */
public class DeviceListEmptyDescConfig {

    /**
     * Log tag for every message written by init.
     */
    private static String TAG = "ConfigDeviceListEmptyDesc";
    @SerializedName("device_empty_page_desc")
    public String deviceEmptyPageDesc = "还没有智能设备哦\n（目前仅限于连接小度音箱哦）";
    @SerializedName("playlist_manage_limit")
    public int playlistManageLimit = 200;
    @SerializedName("audio_page_limit")
    public int audioPageLimit = 200;
    @SerializedName("album_image_manage_limit")
    public int albumImageManageLimit = 100;
    @SerializedName("album_image_limit")
    public int albumImageLimit = 100000;
    @SerializedName("remote_transfer_limit")
    public int remoteTransferLimit = 100;
    @SerializedName("enable_bt")
    public boolean enableBt = false;
    @SerializedName("panlink_limit")
    public int panlinkLimit = 20;
    @SerializedName("customize_file_limit")
    public int customizeFileLimit = 50;
    @SerializedName("customize_sync_limit")
    public int customizeSyncLimit = 1000;
    @SerializedName("trans_resave_limit")
    public int transResaveLimit = 1;

    /**
     * A null or empty config skips parsing, so every field keeps its initializer value.
     */
    public DeviceListEmptyDescConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            init(config);
        }
    }

    private void init(String config) {
        try {
            Gson gson = new Gson();
            // The class has no no-arg constructor, so Gson builds createConfig without running
            // field initializers. A key absent from the JSON therefore arrives as 0, false or
            // null, which the checks below filter out.
            DeviceListEmptyDescConfig createConfig = gson.fromJson(config,
                    this.getClass());
            // fromJson returns null for input such as the JSON literal null. In that case every
            // default is kept.
            if (createConfig == null) {
                return;
            }
            if (!TextUtils.isEmpty(createConfig.deviceEmptyPageDesc)) {
                this.deviceEmptyPageDesc = createConfig.deviceEmptyPageDesc;
            }
            // Only positive limits replace the default. For example, {"playlist_manage_limit":0}
            // or -5 leaves 200, while 300 sets 300.
            if (createConfig.playlistManageLimit > 0) {
                this.playlistManageLimit = createConfig.playlistManageLimit;
            }
            if (createConfig.audioPageLimit > 0) {
                this.audioPageLimit = createConfig.audioPageLimit;
            }
            if (createConfig.albumImageManageLimit > 0) {
                this.albumImageManageLimit = createConfig.albumImageManageLimit;
            }
            if (createConfig.albumImageLimit > 0) {
                this.albumImageLimit = createConfig.albumImageLimit;
            }
            if (createConfig.remoteTransferLimit > 0) {
                this.remoteTransferLimit = createConfig.remoteTransferLimit;
            }
            // Copied without a check, so a JSON that omits enable_bt yields false, which matches
            // the default.
            this.enableBt = createConfig.enableBt;
            if (createConfig.panlinkLimit > 0) {
                this.panlinkLimit = createConfig.panlinkLimit;
            }
            if (createConfig.customizeFileLimit > 0) {
                this.customizeFileLimit = createConfig.customizeFileLimit;
            }
            if (createConfig.customizeSyncLimit > 0) {
                this.customizeSyncLimit = createConfig.customizeSyncLimit;
            }
            if (createConfig.transResaveLimit > 0) {
                this.transResaveLimit = createConfig.transResaveLimit;
            }
        } catch (JsonSyntaxException e) {
            Logger2.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            Logger2.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            Logger2.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            Logger2.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            Logger2.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            Logger2.w(TAG, "配置项初始化错误", e);
            if (Logger2.isDebug()) {
                throw e;
            }
        }
    }
}
