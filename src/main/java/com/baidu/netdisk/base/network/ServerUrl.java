package com.baidu.netdisk.base.network;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.PassportUtils;
import com.baidu.netdisk.account.constant.AccountErrorCodes;
import com.baidu.netdisk.base.storage.config.StorageConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.lib.app.LibHelper;
import com.baidu.sapi2.utils.enums.Domain;
import com.baidu.sofire.ac.FH;

import java.util.Locale;

public class ServerUrl {
    /**
     * Log tag for the debug lines written by getBanAppealUrl, getRealNameCertificationUrl and the
     * host checks.
     */
    private static final String TAG = "ServerURL";

    // new rest
    public static final String XPAN_API_URL = "https://pan.baidu.com/rest/2.0/xpan/";

    public static final String HTTP_SCHEME = "http://";
    public static final String HTTPS_SCHEME = "https://";

    // 网盘域名 Start
    public static final String PAN_HOST = "pan.baidu.com";
    /**
     * Matched by isPanOrYunUrl; getYunUrl falls back to PAN_HOST, not to this host.
     */
    public static final String YUN_HOST = "yun.baidu.com";
    private static final String PCS_DOWNLOAD_HOST = "d.pcs.baidu.com";
    public static final String PCS_HOST = "d.pcs.baidu.com";
    public static final String PCS_CDN_HOST = "c.pcs.baidu.com";
    public static final String UPDATE_HOST = "update.pan.baidu.com";
    public static final String EOPA_HOST = "eopa.baidu.com";
    public static final String NETDISK_SCHEME = "bdnetdisk";
    public static final String PMALL_SEGMENT = "pmall";
    // 网盘域名 End

    // 百度域名Start
    public static final String BAIDU_DOMAIN = "baidu.com";
    // 百度域名End

    // rest start
    private final static String API_URL = "https://pan.baidu.com/api/";
    // rest end

    // intent extra params start
    public static final String USER_PARAM_ONE = "user=1";
    public static final String USER_PARAM_ZERO = "user=0";
    // intent extra params end

    // path start

    // WEB API主域名
    private final static String PAN_URL = "https://pan.baidu.com";

    /**
     * Kept with a trailing slash, like the other service base URLs here and unlike PAN_URL; served
     * through getAipicUrl under the pan_domain key.
     */
    private final static String AIPIC_URL = "https://pan.baidu.com/aipic/";

    // 分享页
    private final static String SHARE_URL = "https://pan.baidu.com/share/";

    // notice
    private final static String NOTICE_URL = "https://pan.baidu.com/notice/";

    // WEB协议域名
    private final static String DFT_URL = "https://pan.baidu.com/rest/2.0/dft/";//2.0 rest
    /**
     * Root with a trailing slash, returned by getCloudP2pUrl; PAN_URL is the same root without the
     * slash.
     */
    private final static String PAN_ROOT_URL = "https://pan.baidu.com/";
    /**
     * Served by getDcsUrl, which reads the yun_domain key even though this template's host is
     * pan.baidu.com.
     */
    private final static String DCS_URL = "https://pan.baidu.com/rest/2.0/dcs/";

    //百度VIP
    private final static String VIP_USER_URL = "https://pan.baidu.com/wap/vip/user";
    private final static String VIP_BUY_URL = "https://pan.baidu.com/wap/vip/buy";
    /**
     * Public constants such as this one are also rewritten by a getter (getVipH5BuyUrl); code that
     * reads the field directly bypasses the debug host override.
     */
    public static final String VIP_H5BUY_URL = "https://pan.baidu.com/wap/vip/h5buy";
    private final static String VIP_ASSETS_URL = "https://pan.baidu.com/wap/vip/assets";
    public static final String VIP_IDENTITY_URL = "https://pan.baidu.com/wap/vip/identity";
    public static final String VIP_UPGRADE_RECORD_URL = "https://pan.baidu.com/wap/vip/upgrade/record";
    public static final String VIP_UPGRADE_WELFARE_URL = "https://pan.baidu.com/wap/vip/upgrade/welfare/list";
    public static final String VIP_WORKSPACE_BUY_RECORDS_URL = "https://pan.baidu.com/wap/vip/workspace/buyRecords";
    public static final String VIP_WORKSPACE_ASSETS_URL = "https://pan.baidu.com/wap/vip/workspace/assets";

    // pcloud
    private final static String PCLOUD_URL = "https://pan.baidu.com/pcloud/";
    // phonecalls
    private final static String PHONECALLS_URL = "https://pan.baidu.com/api/phonecalls/";
    /**
     * Same text as PHONECALLS_URL, and both getters read yun_domain, so getPhonecallsUrl and
     * getPhonecallsAltUrl return equal strings.
     */
    private final static String PHONECALLS_ALT_URL = "https://pan.baidu.com/api/phonecalls/";
    //通话日志
    private final static String CALL_LOG_URL = "https://pan.baidu.com/wap/tonghuajilu?devuid=%s";

    /**
     * Starts with "/" because it is appended to getPanRootUrl(), which ends without one.
     */
    private final static String APPEAL_PATH = "/wap/appeal?from=android";
    public final static String VIDEO_APPEAL_URL = "https://pan.baidu.com/wap/videoappeal";
    public final static String POINTS_BALANCE_URL = "https://pan.baidu.com/pmall/points/balance";
    public static final String CDN_DOC_HOST = "cdndoc.pcs.baidu.com";

    public static final String VIDEO_PAN_HOST = "videopan.baidu.com";
    // 调试地址
    private static final String DEBUG_SERVER_URL = "http://devhost.example:8080";
    // mediaInfo api
    private static final String MEDIAINFO_KEYED_FORMAT = "%1$span.baidu.com/api/mediainfo?check_blue=1&app_id=%2$s&%3$s=%4$s&type=%5$s&path=%6$s&ehps=%7$s";
    private static final String MEDIAINFO_FORMAT = "%1$span.baidu.com/api/mediainfo?check_blue=1&app_id=%2$s&type=%3$s&path=%4$s&ehps=%5$s";

    public static final String USE_PARAM = "use=1";
    // path end

    public static final String PERSONAL_URL = "https://pan.baidu.com/pmall/user/getpersonal";

    public static final String SHARE_LIST_URL = "https://pan.baidu.com/duxiaomai/admin/m/share/list";

    // cdn doc host
    public static final String CDN_DOC_URL = "https://cdndoc.pcs.baidu.com";

    public static final String SHARE_CREATE_URL = "https://pan.baidu.com/duxiaomai/admin/m/share/create";

    /**
     * Ends with "verifyerrno=" so getBanAppealUrl can append the numeric ban code directly.
     */
    private static final String APPEAL_ERRNO_PATH = "/wap/appeal?from=android&verifyerrno=";

    public static final String PRODUCT_CODE = "35603";

    /**
     * The single %s takes the from value, and the same holds for PHOTO_VIDEO_TEMPLATE_URL below;
     * both must go through String.format before use.
     */
    public static final String PHOTO_INTRO_URL = "https://pan.baidu.com/photo/wap/introduction?from=%s";

    public static final String PHOTO_VIDEO_TEMPLATE_URL = "https://pan.baidu.com/photo/wap/videotemplateshow?from=%s";
    // view url
    public static final String DOC_URL = "https://pan.baidu.com/rest/2.0/doc/";
    /**
     * Also served by getPcsApiUrl, which keys on doc_domain like getDocUrl.
     */
    public static final String PCS_API_URL = "https://pan.baidu.com/rest/2.0/pcs/";
    /**
     * Same address as VIDEO_APPEAL_URL.
     */
    public static final String VIDEO_APPEAL_PAGE_URL = "https://pan.baidu.com/wap/videoappeal";
    public static final String TASK_SCORE_URL = "https://pan.baidu.com/api/taskscore/";
    private static final String VCODE_URL = "https://pan.baidu.com/ndisk/vcode";
    /**
     * Three %s slots in order: shareid, shareuk, reporthref. Values are inserted as given, so the
     * caller must encode them for a query string.
     */
    public static final String REPORT_BAD_URL = "https://pan.baidu.com/wap/reportbad?shareid=%s&shareuk=%s&reporthref=%s&feture=onlinedoc";
    public static final String HELP_DOC_URL = "https://pan.baidu.com/doc/share/xyMA2DoHxOHwMkbIKkibIQ-205034708239545?isHelpDoc=true";
    public static final String POST_VIEW_URL = "https://ufosdk.baidu.com/ufosdk/postview/%2Bx16YTVSW%2BzvvpxenDzz0A%3D%3D/260125";
    public static final String REPORT_URL = "https://ufosdk.baidu.com/ufosdk/report/ppqMqyeEsYKX4yFY%2F2rS4A%3D%3D/249057";
    public static final String YINJI_COMPONENT_URL = "https://pan.baidu.com/component/view/1777?from=yinjidd1";
    public static final String YJGD_COMPONENT_URL = "https://pan.baidu.com/component/view/1812?from=yjgd";
    public static final String ENTERPRISE_HOME_URL = "https://pan.baidu.com/wap/vip/enterpriseHome";
    /**
     * Has a trailing slash; getEnterpriseShareUrl rewrites it under enterprise_share_domain.
     */
    public static final String ENTERPRISE_SHAREDIR_URL = "https://pan.baidu.com/api/enterprise/sharedir/";

    /**
     * 下载文件请求地址
     */
    private final static String DOWNLOAD_URL = "%s%s/rest/2.0/pcs/file?method=%s&path=%s&app_id=" + AppInfo.APP_ID + "&ec=1&check_blue=1";

    // 视频播放接口2.0 start
    // 视频播放接口地址

    private static final String STREAMING_PATH =
            (LibHelper.isYouthApp(BaseApplication.getInstance()) ? "/youth" : "") + "/api/streaming?";

    // 视频播放地址格式化字串(使用path)
    private static final String VIDEO_STREAM_FORMAT =
            "%1$span.baidu.com" +
                    STREAMING_PATH +
                    "check_blue=1&%2$s=%3$s&type=%4$s&path=%5$s&ehps=%6$s&app_id=%7$s";
    // 视频播放地址格式化字串(使用fsid)
    private static final String VIDEO_STREAM_FSID_FORMAT =
            "%1$span.baidu.com" +
                    STREAMING_PATH +
                    "check_blue=1&%2$s=%3$s&type=%4$s&fsid=%5$s&ehps=%6$s&app_id=%7$s";

    // 视频播放地址格式化字串(仅type部分)
    private static final String VIDEO_TYPE_PATH_FORMAT =
            "%1$span.baidu.com" +
                    STREAMING_PATH +
                    "check_blue=1&type=%2$s&path=%3$s&ehps=%4$s&app_id=%5$s";

    // 视频播放地址格式化字串(仅type部分)
    private static final String VIDEO_TYPE_FSID_FORMAT =
            "%1$span.baidu.com" +
                    STREAMING_PATH +
                    "check_blue=1&type=%2$s&fsid=%3$s&ehps=%4$s&app_id=%5$s";

    // 视频播放接口2.0 end

    // 视频播放备份地址 start
    // 视频播放备份地址格式化字串(使用path)
    private static final String VIDEO_STREAM_BACKUP_FORMAT =
            "%1$span.baidu.com" +
                    STREAMING_PATH +
                    "check_blue=1&%2$s=%3$s&type=%4$s&path=%5$s&ehps=%6$s&app_id=%7$s";
    //视频播放备份地址格式化字串(使用fsid)
    private static final String VIDEO_STREAM_FSID_BACKUP_FORMAT =
            "%1$span.baidu.com" +
                    STREAMING_PATH +
                    "check_blue=1&%2$s=%3$s&type=%4$s&fsid=%5$s&ehps=%6$s&app_id=%7$s";
    // 视频播放备份地址格式化字串(仅type部分)
    private static final String VIDEO_TYPE_PATH_BACKUP_FORMAT =
            "%1$span.baidu.com" +
                    STREAMING_PATH +
                    "check_blue=1&type=%2$s&path=%3$s&ehps=%4$s&app_id=%5$s";
    // 视频播放备份地址格式化字串(仅type部分)
    private static final String VIDEO_TYPE_FSID_BACKUP_FORMAT =
            "%1$span.baidu.com" +
                    STREAMING_PATH +
                    "check_blue=1&type=%2$s&fsid=%3$s&ehps=%4$s&app_id=%5$s";
    // 生成超级文件url
    private static final String SUPERFILE_UPLOAD_FORMAT =
            "%1s/rest/2.0/pcs/superfile2?method=upload&type=tmpfile&path=%2s&partoffset=%3$s&app_id=" + AppInfo.APP_ID;

    // 视频播放备份地址 end


    private static final String SHARE_STREAMING_PATH =
            (LibHelper.isYouthApp(BaseApplication.getInstance()) ? "/youth" : "") + "/share/streaming?";
    // 分享视频播放地址格式化字串
    private static final String SHARE_STREAM_FORMAT =
            "%1$span.baidu.com" +
                    SHARE_STREAMING_PATH +
                    "check_blue=1&uk=%2$s&type=%3$s&path=%4$s&shareid=%5$s&albumid=%6$s&timestamp=%7$s&sign=%8$s&fid=%9$s&clienttype=%10$s&channel=%11$s&devuid=%12$s&version=%13$s&sekey=%14$s&ehps=%15$s";

    /**
     * Like STREAMING_PATH and SHARE_STREAMING_PATH, the /youth prefix is chosen once, when the
     * class initializes, from LibHelper.isYouthApp on the application instance. Every template
     * built from these paths is fixed from then on.
     */
    private static final String MBOX_STREAMING_PATH =
            (LibHelper.isYouthApp(BaseApplication.getInstance()) ? "/youth" : "") + "/mbox/msg/streaming?";

    // 私信播放地址格式化字串
    private static final String MBOX_STREAM_FORMAT =
            "%1$span.baidu.com" +
                    MBOX_STREAMING_PATH +
                    "check_blue=1&from_uk=%2$s&to=%3$s&msg_id=%4$s&fs_id=%5$s&type=%6$s&stream_type=%7$s&ehps=%8$s";

    /**
     * Uri.encode turns "%@" into "%25%40", so the t parameter carries that encoded text;
     * getThirdpartyIconUrl rewrites scheme and host under pan_domain.
     */
    private static final String THIRDPARTY_ICON_URL = "https://pan.baidu.com/res/static/thirdparty/connect.jpg?t=" + Uri.encode("%@");

    public static String getApiUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue(PAN_HOST);
        if (!TextUtils.isEmpty(domain)) {
            return API_URL.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return API_URL;
    }

    /**
     * Returns a template, not a URL. Slots: 1 scheme text joined directly to the host, 2 and 3 a
     * parameter name and its value, 4 type, 5 path, 6 ehps, 7 app id. Only the host is swapped
     * under video_play_domain, so the scheme always comes from the first argument.
     */
    public static String getVideoStreamUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("video_play_domain");
        if (domain != null && !"".equals(domain)) {
            return VIDEO_STREAM_FORMAT.replace(PAN_HOST, domain.trim());
        }
        return VIDEO_STREAM_FORMAT;
    }

    /**
     * Same slots as getVideoStreamUrl, except that slot 5 holds the file's fsid instead of its
     * path.
     */
    public static String getVideoStreamFsidUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("video_play_domain");
        if (domain != null && !"".equals(domain)) {
            return VIDEO_STREAM_FSID_FORMAT.replace(PAN_HOST, domain.trim());
        }
        return VIDEO_STREAM_FSID_FORMAT;
    }

    /**
     * VIDEO_STREAM_BACKUP_FORMAT has the same text as VIDEO_STREAM_FORMAT and this getter reads
     * the same key, so it returns the same string as getVideoStreamUrl.
     */
    public static String getVideoStreamBackupUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("video_play_domain");
        if (domain != null && !"".equals(domain)) {
            return VIDEO_STREAM_BACKUP_FORMAT.replace(PAN_HOST, domain.trim());
        }
        return VIDEO_STREAM_BACKUP_FORMAT;
    }

    /**
     * Likewise returns the same string as getVideoStreamFsidUrl, since template and key match.
     */
    public static String getVideoStreamFsidBackupUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("video_play_domain");
        if (domain != null && !"".equals(domain)) {
            return VIDEO_STREAM_FSID_BACKUP_FORMAT.replace(PAN_HOST, domain.trim());
        }
        return VIDEO_STREAM_FSID_BACKUP_FORMAT;
    }

    /**
     * Shares the video_play_domain key with the streaming getters, so one setting moves media-info
     * and playback requests together; the slot order is given on MEDIAINFO_FORMAT.
     */
    public static String getMediaInfoKeyedUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("video_play_domain");
        if (domain != null && !"".equals(domain)) {
            return MEDIAINFO_KEYED_FORMAT.replace(PAN_HOST, domain.trim());
        }
        return MEDIAINFO_KEYED_FORMAT;
    }

    public static String getMediaInfoUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("video_play_domain");
        if (domain != null && !"".equals(domain)) {
            return MEDIAINFO_FORMAT.replace(PAN_HOST, domain.trim());
        }
        return MEDIAINFO_FORMAT;
    }

    /**
     * Reads StorageConfig on each call, so a change to featureEnabled shows up at the next call.
     */
    public static String getFeatureFlag() {
        return StorageConfig.getInstance().featureEnabled ? "1" : "0";
    }

    /**
     * Five slots: 1 scheme text, 2 type, 3 path, 4 ehps, 5 app id; there is no extra name/value
     * pair, unlike getVideoStreamUrl.
     */
    public static String getVideoTypePathUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("video_play_domain");
        if (domain != null && !"".equals(domain)) {
            return VIDEO_TYPE_PATH_FORMAT.replace(PAN_HOST, domain.trim());
        }
        return VIDEO_TYPE_PATH_FORMAT;
    }

    /**
     * As getVideoTypePathUrl, with slot 3 holding the fsid.
     */
    public static String getVideoTypeFsidUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("video_play_domain");
        if (domain != null && !"".equals(domain)) {
            return VIDEO_TYPE_FSID_FORMAT.replace(PAN_HOST, domain.trim());
        }
        return VIDEO_TYPE_FSID_FORMAT;
    }

    /**
     * The backup type templates carry the same text as the primary ones, so this and the next
     * getter return the same strings as getVideoTypePathUrl and getVideoTypeFsidUrl.
     */
    public static String getVideoTypePathBackupUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("video_play_domain");
        if (domain != null && !"".equals(domain)) {
            return VIDEO_TYPE_PATH_BACKUP_FORMAT.replace(PAN_HOST, domain.trim());
        }
        return VIDEO_TYPE_PATH_BACKUP_FORMAT;
    }

    public static String getVideoTypeFsidBackupUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("video_play_domain");
        if (domain != null && !"".equals(domain)) {
            return VIDEO_TYPE_FSID_BACKUP_FORMAT.replace(PAN_HOST, domain.trim());
        }
        return VIDEO_TYPE_FSID_BACKUP_FORMAT;
    }

    /**
     * Fifteen slots in order: scheme text, uk, type, path, shareid, albumid, timestamp, sign, fid,
     * clienttype, channel, devuid, version, sekey, ehps. Only the host is swapped under
     * video_play_domain.
     */
    public static String getShareStreamUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("video_play_domain");
        if (domain != null && !"".equals(domain)) {
            return SHARE_STREAM_FORMAT.replace(PAN_HOST, domain.trim());
        }
        return SHARE_STREAM_FORMAT;
    }

    /**
     * Template slots are filled in order: a base URL holding scheme and host, then path, then the
     * part offset through %3$s. The app id was joined in when the class loaded.
     */
    public static String getSuperfileUploadUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("pcs_domain");
        if (domain != null && !"".equals(domain)) {
            return SUPERFILE_UPLOAD_FORMAT.replace(PCS_HOST, domain.trim());
        }
        return SUPERFILE_UPLOAD_FORMAT;
    }

    /**
     * Four plain %s slots are filled in order. The first two are joined directly in front of
     * "/rest/2.0/pcs/file", followed by method and path; app id, ec=1 and check_blue=1 are already
     * in the template.
     */
    public static String getDownloadUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("pcs_domain");
        if (domain != null && !"".equals(domain)) {
            return DOWNLOAD_URL.replace(PCS_HOST, domain.trim());
        }
        return DOWNLOAD_URL;
    }

    /**
     * Base for getBackupsSetUrl and getBackupsGetUrl, taken from NetworkConfig on each call rather
     * than from DebugSetConfig.
     */
    public static String getBackupBaseUrl() {
        return NetworkConfig.getBackupBaseUrl();
    }

    /**
     * Yields the same API_URL base as getApiUrl, but keyed on pan_domain instead of the host
     * string.
     */
    public static String getPanApiUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("pan_domain");
        if (domain != null && !"".equals(domain)) {
            return API_URL.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return API_URL;
    }

    /**
     * pan_domain also drives getPcloudUrl, getAipicUrl, getPanRootUrl, getThirdpartyIconUrl, the
     * VIP getters and getVcodeUrl, so one override moves all of them.
     */
    public static String getShareUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("pan_domain");
        if (domain != null && !"".equals(domain)) {
            return SHARE_URL.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return SHARE_URL;
    }

    public static String getPcloudUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("pan_domain");
        if (domain != null && !"".equals(domain)) {
            return PCLOUD_URL.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return PCLOUD_URL;
    }

    public static String getAipicUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("pan_domain");
        if (domain != null && !"".equals(domain)) {
            return AIPIC_URL.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return AIPIC_URL;
    }

    /**
     * The yun_domain value replaces the pan.baidu.com host; the template never names
     * yun.baidu.com.
     */
    public static String getPhonecallsUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("yun_domain");
        if (domain != null && !"".equals(domain)) {
            return PHONECALLS_URL.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return PHONECALLS_URL;
    }

    public static String getPhonecallsAltUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("yun_domain");
        if (domain != null && !"".equals(domain)) {
            return PHONECALLS_ALT_URL.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return PHONECALLS_ALT_URL;
    }

    /**
     * The devuid %s slot survives both replacements, so the caller still formats the result.
     */
    public static String getCallLogUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("yun_domain");
        if (domain != null && !"".equals(domain)) {
            return CALL_LOG_URL.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return CALL_LOG_URL;
    }

    public static String getYunUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("yun_domain");
        if (domain != null && !"".equals(domain)) {
            return HTTP_SCHEME + domain.trim();
        }
        return HTTP_SCHEME + PAN_HOST;
    }

    public static String getCloudBaseUrl() {
        return NetworkConfig.getBaseUrl();
    }

    public static String getDftUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("dft_domain");
        if (domain != null && !"".equals(domain)) {
            return DFT_URL.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return DFT_URL;
    }

    /**
     * TextUtils.isEmpty treats null and "" the same way as the explicit checks in the neighbouring
     * getters.
     */
    public static String getCloudP2pUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("cloud_p2p_domain");
        if (!TextUtils.isEmpty(domain)) {
            return PAN_ROOT_URL.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return PAN_ROOT_URL;
    }

    /**
     * yun_domain again, so the yun override also moves DCS calls along with phonecalls, call log
     * and membership.
     */
    public static String getDcsUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("yun_domain");
        if (domain != null && !"".equals(domain)) {
            return DCS_URL.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return DCS_URL;
    }


    /**
     * No trailing slash, because getBanAppealUrl and getTagSuggestUrl append paths that start with
     * "/".
     */
    public static String getPanRootUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("pan_domain");
        if (domain != null && !"".equals(domain)) {
            return PAN_URL.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return PAN_URL;
    }



    public static String getThirdpartyIconUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("pan_domain");
        if (domain != null && !"".equals(domain)) {
            return THIRDPARTY_ICON_URL.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return THIRDPARTY_ICON_URL;
    }

    /**
     * Same API_URL base as getApiUrl, but with its own key, so app-recommend calls can be pointed
     * elsewhere alone; getDynamicPluginUrl and getAlbumBackupLockUrl follow the same scheme.
     */
    public static String getAppRecommendUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("app_recommend_domain");
        if (domain != null && !"".equals(domain)) {
            return API_URL.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return API_URL;
    }

    public static String getDynamicPluginUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("dynamic_plugin_domain");
        if (domain != null && !"".equals(domain)) {
            return API_URL.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return API_URL;
    }

    public static String getTaskScoreUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("task_score_domain");
        if (domain != null && !"".equals(domain)) {
            return TASK_SCORE_URL.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return TASK_SCORE_URL;
    }

    /**
     * Only QA_PASSPORT is compared in getEnvDomain.
     */
    private static final String QA_PASSPORT = "qa_passport";
    private static final String RD_PASSPORT = "rd_passport";

    /**
     * The trimmed debug value is returned as the key itself, not as a host; without one,
     * AccountUtils supplies the default.
     */
    public static String getPassportKey() {
        String domain = DebugSetConfig.getInstance().getConfigValue("passport_key");
        if (domain != null && !"".equals(domain)) {
            return domain.trim();
        }
        return AccountUtils.getDefaultPassportKey();
    }

    public static String getPassportAppId() {
        String domain = DebugSetConfig.getInstance().getConfigValue("passport_appid");
        if (domain != null && !"".equals(domain)) {
            return domain.trim();
        }
        return AccountUtils.getDefaultPassportAppId();
    }

    /**
     * Null or empty gives DOMAIN_ONLINE. Only the exact, untrimmed text "qa_passport" gives
     * DOMAIN_QA, so "rd_passport", " qa_passport" and any other value also fall back to online.
     */
    public static Domain getEnvDomain() {
        String domain = DebugSetConfig.getInstance().getConfigValue("env_type");
        if (TextUtils.isEmpty(domain)) {
            return Domain.DOMAIN_ONLINE;
        }

        if (QA_PASSPORT.equals(domain)) {
            return Domain.DOMAIN_QA;
        }
        return Domain.DOMAIN_ONLINE;
    }

    public static String getBackupsSetUrl() {
        return getBackupBaseUrl() + "backups/set";
    }

    public static String getBackupsGetUrl() {
        return getBackupBaseUrl() + "backups/get";
    }

    public static String getVipUserUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("pan_domain");
        if (domain != null && !"".equals(domain)) {
            return VIP_USER_URL.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return VIP_USER_URL;
    }

    public static String getVipBuyUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("pan_domain");
        if (domain != null && !"".equals(domain)) {
            return VIP_BUY_URL.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return VIP_BUY_URL;
    }

    public static String getVipH5BuyUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("pan_domain");
        if (domain != null && !"".equals(domain)) {
            return VIP_H5BUY_URL.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return VIP_H5BUY_URL;
    }

    public static String getVipAssetsUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("pan_domain");
        if (domain != null && !"".equals(domain)) {
            return VIP_ASSETS_URL.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return VIP_ASSETS_URL;
    }

    public static boolean isVipAssetsUrl(String url) {
        return url.contains(getVipAssetsUrl());
    }

    public static String getPcsFileUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("pcs_domain");
        if (domain != null && !"".equals(domain)) {
            return HTTPS_SCHEME.replace(HTTPS_SCHEME, HTTP_SCHEME) + domain.trim() + "/rest/2.0/pcs/file";
        }
        return HTTPS_SCHEME + PCS_HOST + "/rest/2.0/pcs/file";
    }

    /**
     * Same shape as getPcsFileUrl, with its own d_pcs_domain key and the same default.
     */
    public static String getDPcsFileUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("d_pcs_domain");
        if (domain != null && !"".equals(domain)) {
            return HTTPS_SCHEME.replace(HTTPS_SCHEME, HTTP_SCHEME) + domain.trim() + "/rest/2.0/pcs/file";
        }
        return HTTPS_SCHEME + PCS_HOST + "/rest/2.0/pcs/file";
    }

    /**
     * MEMBERSHIP_URL can be used above its declaration because a static final String set from a
     * literal is a compile-time constant; the override branch rewrites the same literal inline.
     */
    public static String getMembershipUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("yun_domain");
        if (domain != null && !"".equals(domain)) {
            return "https://pan.baidu.com/rest/2.0/membership".replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return MEMBERSHIP_URL;
    }

    private static final String MEMBERSHIP_URL = "https://pan.baidu.com/rest/2.0/membership";

    /**
     * The template begins with the %1$s slot, so the scheme comes from the first argument and the
     * override swaps only the host. Slots: scheme text, from_uk, to, msg_id, fs_id, type,
     * stream_type, ehps.
     */
    public static String getVideoCloudP2pPlayUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("video_cloudp2p_play_domain");
        if (domain != null && !"".equals(domain)) {
            return MBOX_STREAM_FORMAT.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return MBOX_STREAM_FORMAT;
    }

    public static String getTagSuggestUrl() {
        return getPanRootUrl() + "/ndrelation/tag/suggest";
    }

    public static String getP2pDownloadUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("p2p_download");
        if (domain != null && !"".equals(domain)) {
            return HTTP_SCHEME + domain.trim() + "/cms";
        }
        return "https://pan.baidu.com/cms";
    }

    /**
     * 获取封号申诉的url地址
     */
    public static String getBanAppealUrl(int banCode, String action) {
        // There are two shapes. A code accepted by AccountErrorCodes.isVerifyErrorCode carries its
        // number and an optional action, e.g. code n with action "x" gives root +
        // "/wap/appeal?from=android&verifyerrno=n&action=x". Any other code gets root +
        // "/wap/appeal?from=android". The action is appended unencoded, so it must already be
        // query-safe.
        String url;
        if (AccountErrorCodes.isVerifyErrorCode(banCode)) {
            url = ServerUrl.getPanRootUrl() + APPEAL_ERRNO_PATH + banCode;
            if (action != null) {
                url += "&action=" + action;
            }
        } else {
            url = ServerUrl.getPanRootUrl() + APPEAL_PATH;
        }
        KernelLog.d(ServerUrl.TAG, " BAN DBG banCode:" + banCode + "  url:" + url);
        return url;
    }

    /**
     * 获取实名认证界面的url地址
     */
    public static String getRealNameCertificationUrl(String url) {
        // The target url is appended after "&u=" as given, without encoding, so it must already be
        // encoded if it has its own query; tpl is read from PassportUtils on each call.
        String rncUrl = "https://wappass.baidu.com/passport/realnamewidget?adapter=3&tpl=" +
                PassportUtils.getPassportTpl() +
                "&u=" + url;
        KernelLog.d(ServerUrl.TAG, " RNC DBG getRealNameCertificationUrl:" + rncUrl);
        return rncUrl;
    }

    public static String getAlbumBackupLockUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("album_backup_lock_domain");
        if (domain != null && !"".equals(domain)) {
            return API_URL.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return API_URL;
    }

    /**
     * Trailing slash is kept, so a call name is appended directly; the xpan_domain override also
     * switches to http.
     */
    public static String getXpanUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("xpan_domain");
        if (domain != null && !"".equals(domain)) {
            return XPAN_API_URL.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return XPAN_API_URL;
    }

    public static String getDocUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("doc_domain");
        if (domain != null && !"".equals(domain)) {
            return DOC_URL.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return DOC_URL;
    }

    /**
     * Keyed on doc_domain like getDocUrl, so doc and PCS API calls move together.
     */
    public static String getPcsApiUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("doc_domain");
        if (domain != null && !"".equals(domain)) {
            return PCS_API_URL.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return PCS_API_URL;
    }

    public static String getVcodeUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("pan_domain");
        if (domain != null && !"".equals(domain)) {
            return VCODE_URL.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return VCODE_URL;
    }

    /**
     * WHITEBOX_URL is declared further down, but it is built from PAN_URL and a literal, so it is
     * a compile-time constant and usable here.
     */
    public static String getWhiteCardUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("white_card_domain");
        if (!TextUtils.isEmpty(domain)) {
            return WHITEBOX_URL.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return WHITEBOX_URL;
    }

    public static String getEnterpriseShareUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("enterprise_share_domain");
        if (!TextUtils.isEmpty(domain)) {
            return ENTERPRISE_SHAREDIR_URL.replace(HTTPS_SCHEME, HTTP_SCHEME).replace(PAN_HOST, domain.trim());
        }
        return ENTERPRISE_SHAREDIR_URL;
    }

    private static final String WHITEBOX_URL = PAN_URL + "/xpan/whitebox/";

    // 是否是baidu.com
    public static boolean isBaiduUrl(final String url) {
        // Only subdomains count: the lowercased host must end with ".baidu.com". So
        // "pan.baidu.com" and "PAN.BAIDU.COM" match, while bare "baidu.com" and "xbaidu.com" do
        // not. Empty input, a URL with no host or a parse exception all give false.
        boolean isBaiduUrl = false;

        if (TextUtils.isEmpty(url)) {
            return isBaiduUrl;
        }

        try {
            Uri uri = Uri.parse(url);
            if (uri == null || uri.getHost() == null) {
                return isBaiduUrl;
            }

            String host = uri.getHost().toLowerCase(Locale.ROOT);
            isBaiduUrl = host.endsWith("." + BAIDU_DOMAIN);
        } catch (Exception e) {
            KernelLog.d(TAG, e.getMessage(), e);
        }

        return isBaiduUrl;
    }

    /**
     * 是否为pan.baidu.com或者yun.baidu.com
     *
     * @param url 校验的url
     * @return true pan/yun.baidu.com 其他false
     */
    public static boolean isPanOrYunUrl(final String url) {
        // Empty input returns false before any parsing.
        return !TextUtils.isEmpty(url) &&
                (isHostOrSubdomain(url, PAN_HOST) || isHostOrSubdomain(url, YUN_HOST));
    }

    /**
     * Matches the lowercased host exactly or as a dot-separated suffix. For domain
     * "pan.baidu.com", "a.pan.baidu.com" matches but "xpan.baidu.com" does not. Parse exceptions
     * are logged and count as false.
     */
    private static boolean isHostOrSubdomain(final String url, final String domain) {
        try {
            String host = Uri.parse(url).getHost();
            if (host == null) {
                return false;
            }
            host = host.toLowerCase(Locale.ROOT);
            return host.equals(domain) || host.endsWith("." + domain);
        } catch (Exception e) {
            KernelLog.d(TAG, e.getMessage(), e);
            return false;
        }
    }


    /**
     * 是否为pan.baidu.com Str表达式
     *
     * @param url 校验的url
     * @return true pan.baidu.com 其他false
     */
    public static boolean isPanUrl(final String url) {
        // Unlike isPanOrYunUrl, hosts under yun.baidu.com return false here.
        return !TextUtils.isEmpty(url) &&
                isHostOrSubdomain(url, PAN_HOST);
    }

    /**
     * 是否为网盘的url
     *
     * @param url 校验的url
     * @return true 是我们自己的scheme
     */
    public static boolean isNetdiskScheme(final String url) {
        // Any non-empty string goes to Uri.parse; a string without a scheme yields a null scheme,
        // which equals() treats as no match.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        return NETDISK_SCHEME.equals(uri.getScheme());
    }

    /**
     * 判断url是否带有 qrcode_type=2
     *
     * @param url
     * @return
     */
    public static boolean isQrcodeUrl(String url) {
        // True only when the qrcode_type query value is exactly "2"; a missing parameter gives
        // null and so false, as do "02" or "2 ".
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        return String.valueOf(2).equals(uri.getQueryParameter("qrcode_type"));
    }

    /**
     * 判断是否http 或者 https 协议
     *
     * @param url
     * @return true 为 http 或 https 协议
     */
    public static boolean isHttpUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith(HTTP_SCHEME) || url.startsWith(HTTPS_SCHEME));
    }

    /**
     * Mutates the caller's builder, so it must run before build() for zid to appear in the
     * resulting Uri; the uid is read at call time from AccountUtils.
     */
    public static void appendZid(Uri.Builder builder, int method) {
        builder.appendQueryParameter("zid",
                FH.gzfi(BaseApplication.mContext,
                        AccountUtils.getInstance().getUid(),
                        method,
                        null));
    }

    //分析服务
    public static String getAnalyticsUrl() {
        // Template with two slots, type then t; ANALYTICS_URL_FORMAT is a compile-time constant,
        // so its later declaration does not matter.
        return ANALYTICS_URL_FORMAT;
    }

    private static final String ANALYTICS_URL_FORMAT = "https://pan.baidu.com/api/analytics?type=%1$s&t=%2$s";

}
