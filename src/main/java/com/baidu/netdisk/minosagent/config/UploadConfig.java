/*
 * Builds the upload section: a tags array, the upload interval and count from AgentSettings, an
 * on/off flag, the upload key and the server URL. When the configured tag list is empty, the
 * business holder's flags choose between a single wildcard tag "*" and the two fixed tags download
 * and p2p. Otherwise Gson serialises the list. The flag is the configured mUploadEnable only on
 * Wi-Fi and "0" otherwise. buildTagEnableJson makes a smaller object holding just the tags and the
 * flag, gated by its boolean argument instead of Wi-Fi.
 */
package com.baidu.netdisk.minosagent.config;

import android.content.Context;

import com.baidu.netdisk.account.model.ConfigMinosUpload;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.lib.minos.MinosBusinessHolder;
import com.baidu.netdisk.utils.CollectionUtils;
import com.google.gson.Gson;

/**
 * 上传文件的操作
 */
public class UploadConfig extends BaseConfig implements IConfigGenerator {

    private static final String uploadIntervalKey = "upload_interval";

    private static final String uploadCountKey = "upload_count";

    private static final String uploadEnableKey = "upload_enable";

    private static final String uploadServerUrlKey = "upload_server_url";

    private static final String uploadKeyKey = "upload_key";

    private static final String tagsKey = "tags";

    UploadConfig(Context context, ConfigMinosUpload minosUpload) {
        super(context, minosUpload);
    }

    @Override
    public String generate(Object config) {
        AgentSettings settings = (AgentSettings) config;
        return build(settings);
    }

    public String build(AgentSettings settings) {
        String tags;
        if (CollectionUtils.isEmpty(minosUpload.mUploadTagList)) {
            if (MinosBusinessHolder.getBusiness().isAllTagsEnabled() || MinosBusinessHolder.getBusiness().isAllTagsForced()) {
                tags = "[{\"name\":\"*\", \"level\":\"0\"}]";
            } else {
                tags = "[{\"name\":\"download\", \"level\":\"0\"},{\"name\":\"p2p\", \"level\":\"0\"}]";
            }
        } else {
            // Each list element is serialised from its own fields, so the element class decides
            // the keys in the array.
            tags = new Gson().toJson(minosUpload.mUploadTagList);
        }
        // addField leaves the array unquoted and ends with a comma, so it must come before the
        // closing string field.
        addField(tagsKey, tags);
        addStringField(uploadIntervalKey, String.valueOf(settings.uploadInterval), false);
        addStringField(uploadCountKey, String.valueOf(settings.uploadCount), false);
        // Wi-Fi is checked when build runs; off Wi-Fi this writes "upload_enable":"0" whatever
        // mUploadEnable holds.
        addStringField(uploadEnableKey, NetworkState.isWifi(mContext) ? minosUpload.mUploadEnable : "0", false);
        addStringField(uploadKeyKey, settings.uploadKey, false);
        addStringField(uploadServerUrlKey, settings.uploadServerUrl, true);
        return json.toString();
    }

    /**
     * Uses its own buffer and the minosUpload argument rather than the field; with tagEnable false
     * the result is {"tags":[...],"upload_enable":"0"}.
     */
    public String buildTagEnableJson(boolean tagEnable, ConfigMinosUpload minosUpload) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("{\"");

        String tags;
        if (CollectionUtils.isEmpty(minosUpload.mUploadTagList)) {
            if (MinosBusinessHolder.getBusiness().isAllTagsEnabled() || MinosBusinessHolder.getBusiness().isAllTagsForced()) {
                tags = "[{\"name\":\"*\", \"level\":\"0\"}]";
            } else {
                tags = "[{\"name\":\"download\", \"level\":\"0\"},{\"name\":\"p2p\", \"level\":\"0\"}]";
            }
        } else {
            tags = new Gson().toJson(minosUpload.mUploadTagList);
        }
        buffer.append(tagsKey)
                .append("\":")
                .append(tags)
                .append(",\"")
                .append(uploadEnableKey)
                .append("\":")
                .append("\"")
                .append(tagEnable ? minosUpload.mUploadEnable : "0")
                .append("\"}");
        return buffer.toString();
    }
}
