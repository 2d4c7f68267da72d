/*
 * Builds the shared upload parameters: account cookie, user id, app channel, device id, app
 * version, VIP level and a fixed client type "4". Most values come from static holders rather than
 * from the AgentSettings argument. The cookie array is added first with addField because it is raw
 * JSON, and the client type closes the object. buildCookieJson makes a separate cookie-only object
 * in its own buffer, independent of the one build fills.
 */
package com.baidu.netdisk.minosagent.config;

import android.content.Context;

import com.baidu.netdisk.account.model.ConfigMinosUpload;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.lib.minos.MinosAccountHolder;
import com.baidu.netdisk.lib.minos.MinosBusinessHolder;

/**
 * 上传的公共参数
 */
public class CommonConfig extends BaseConfig implements IConfigGenerator {

    private static final String TAG = "MinosCommonConfig";

    private static final String userKeyName = "user_key";

    private static final String sslCafilePathKey = "ssl_cafile_path";

    private static final String uploadCookiesKey = "upload_cookies";

    private static final String uploadChannelKey = "upload_channel";

    private static final String uploadDevuidKey = "upload_devuid";

    private static final String uploadAppVersionKey = "upload_app_version";

    private static final String uploadVipFlagKey = "upload_vip_flag";

    private static final String uploadClientTypeKey = "upload_client_type";

    private static final String uploadConnectTimeoutKey = "upload_connect_timeout";

    private static final String uploadTimeoutKey = "upload_timeout";

    private static final String uploadConnectionDurationKey = "upload_connection_duration";

    private static final String uploadProxyTypeKey = "upload_proxy_type";

    private static final String uploadProxyHostKey = "upload_proxy_host";

    private static final String uploadProxyPortKey = "upload_proxy_port";

    private static final String uploadProxyUserKey = "upload_proxy_user";

    private static final String uploadProxyPasswordKey = "upload_proxy_password";

    private static final String clientType = "4";

    CommonConfig(Context context, ConfigMinosUpload minosUpload) {
        super(context, minosUpload);
    }

    @Override
    public String generate(Object config) {
        AgentSettings settings = (AgentSettings) config;
        return build(settings);
    }

    public String build(AgentSettings settings) {
        // String concatenation turns a null BDUSS into the text "BDUSS=null" inside the array; a
        // value abc gives ["BDUSS=abc"].
        addField(uploadCookiesKey, "[\"BDUSS=" + MinosAccountHolder.getAccount().getBduss() + "\"]");
        // String.valueOf makes the uid a quoted string, so 42 becomes "42".
        addStringField(userKeyName, String.valueOf(MinosAccountHolder.getAccount().getUid()), false);
        addStringField(uploadChannelKey, AppInfo.clientId, false);
        addStringField(uploadDevuidKey, AppInfo.platformId, false);
        addStringField(uploadAppVersionKey, AppInfo.versionName, false);
        addStringField(uploadVipFlagKey, String.valueOf(MinosBusinessHolder.getBusiness().getLevel()), false);
        // Passing true closes the object, so the client type must remain the last field.
        addStringField(uploadClientTypeKey, clientType, true);
        return json.toString();
    }

    /**
     * 只有Cookie的json
     */
    public String buildCookieJson(String bduss, String stoken) {
        // A fresh local buffer, so this method neither touches json nor depends on build having
        // run.
        StringBuffer buffer = new StringBuffer();
        // For bduss "a" and stoken "b" the output is {"upload_cookies":["BDUSS=a","STOKEN=b"]}.
        buffer.append("{")
                .append("\"" + uploadCookiesKey + "\"")
                .append(":")
                .append("[\"BDUSS=" + bduss + "\"")
                .append(",")
                .append("\"STOKEN=" + stoken)
                .append("\"]")
                .append("}");
        return buffer.toString();
    }
}
