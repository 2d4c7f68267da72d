/*
 * Supplies default values for the ISwanAppConfig contract, so a host only has to implement the
 * identity, account and request-building methods left abstract. Most optional URLs and hooks
 * return null or false, or do nothing. The PMS, service agreement and navigate URLs are built from
 * fixed bases. getNavigateUrl and appendCommonParams both pass their URL through
 * DbTransactionTask.processCommonParams. isDebugEnabled delegates to isDebug, so a subclass that
 * overrides isDebug changes both answers.
 */
package com.baidu.swan.apps.ioc.interfaces;

import android.content.Context;
import android.os.Message;

import com.baidu.searchbox.http.request.HttpRequest;
import com.baidu.swan.apps.ioc.AppContextProvider;
import com.baidu.swan.apps.common.DbTransactionTask;
import com.baidu.swan.apps.adaptation.interfaces.ISwanAppConfig;
import com.baidu.swan.apps.media.audio.AudioOptions;

import java.util.Map;

/**
 * Hosts extend this class. Each abstract method below has no default, while every concrete one can
 * be overridden to replace its null, false or fixed value.
 */
public abstract class AbstractSwanAppConfig implements ISwanAppConfig {
    private static final String PMS_BASE_URL = "https://host.service.example";
    private static final String MAN_BASE_URL = "https://host.service.example";
    /**
     * Built once, when the class loads, as the PMS base followed by "/pms"; getPmsUrl returns this
     * same constant on every call.
     */
    private static final String PMS_URL = PMS_BASE_URL + "/pms";

    @Override
    public String getPmsUrl() {
        return PMS_URL;
    }

    @Override
    public String getCookie(Context context) {
        // Null means no cookie is supplied unless a subclass overrides this.
        return null;
    }

    @Override
    public String getExtensionName() {
        // Asks AppContextProvider for the app context on each call and returns its host name; the
        // result is not cached here.
        return AppContextProvider.getAppContext().getHostName();
    }

    @Override
    public abstract String getHostAppVersion();

    @Override
    public abstract String getHostAppName();

    @Override
    public abstract String getHostAppKey();

    @Override
    public abstract String getHostSchemeHead();

    @Override
    public String getHostScheme() {
        return null;
    }

    @Override
    public String getFeedbackUrl() {
        return null;
    }

    @Override
    public String getCommentUrl() {
        return null;
    }

    @Override
    public String getFavoriteUrl() {
        return null;
    }

    @Override
    public String getHistoryUrl() {
        return null;
    }

    @Override
    public abstract String getDeviceId();

    @Override
    public abstract String getUserAgentSuffix();

    @Override
    public abstract String getChannelId();

    @Override
    public abstract String getPackageSource();

    @Override
    public abstract String getLoginUrl();

    @Override
    public abstract String getAccountId();

    @Override
    public String getShareUrl() {
        return null;
    }

    @Override
    public abstract String getSignature();

    @Override
    public abstract String getHostBuildVersion();

    /**
     * Each create...Request method receives the caller's context and a parameter map and must
     * return an HttpRequest; this class has no default builder for any of them.
     */
    @Override
    public abstract HttpRequest createCheckSessionRequest(Context context, Map<String, String> params);

    @Override
    public abstract HttpRequest createLoginRequest(Context context, Map<String, String> params);

    @Override
    public abstract HttpRequest createAccountRequest(Context context, Map<String, String> params);

    @Override
    public abstract HttpRequest createUserInfoRequest(Context context, Map<String, String> params);

    @Override
    public abstract HttpRequest createOpenIdRequest(Context context, Map<String, String> params);

    @Override
    public abstract HttpRequest createUnionIdRequest(Context context, Map<String, String> params);

    @Override
    public abstract HttpRequest createAuthorizeRequest(Context context, Map<String, String> params);

    /**
     * The three report URL builders ignore params and return null by default.
     */
    @Override
    public String buildStatisticUrl(Map<String, String> params) {
        return null;
    }

    @Override
    public String buildPerformanceUrl(Map<String, String> params) {
        return null;
    }

    @Override
    public String buildErrorReportUrl(Map<String, String> params) {
        return null;
    }

    /**
     * Empty default: audio messages go unhandled unless a subclass handles them.
     */
    @Override
    public void handleAudioMessage(Message msg, AudioOptions audioOptions) {
    }

    @Override
    public String getCloudConfigUrl() {
        return null;
    }

    @Override
    public String getAdLandingUrl() {
        return null;
    }

    /**
     * onConfigInit and onConfigRelease are empty lifecycle hooks that subclasses may fill in.
     */
    @Override
    public void onConfigInit() {
        // Override if need.
    }

    @Override
    public void onConfigRelease() {
        // Override if need.
    }

    @Override
    public String getDebugUrl() {
        return null;
    }

    @Override
    public String getExtensionUrl() {
        return null;
    }

    @Override
    public boolean isPreloadEnabled() {
        return false;
    }

    @Override
    public int getSwanFrameType() {
        // Defaults to the fixed value 2; a subclass overrides this to report another frame type.
        return 2;
    }

    @Override
    public String getServiceAgreementUrl() {
        // Joins MAN_BASE_URL with a landing page path and a fixed t query value. Unlike
        // getNavigateUrl, no common parameters are appended.
        return MAN_BASE_URL + "/ma/landingpage?t=service_agreement_m";
    }

    @Override
    public String getNavigateUrl() {
        // Joins DbTransactionTask.BASE_URL with "/ma/navigate" and passes the result through
        // processCommonParams, the same step appendCommonParams applies to any URL.
        return DbTransactionTask.processCommonParams(DbTransactionTask.BASE_URL + "/ma/navigate");
    }

    @Override
    public String getPrivacyUrl() {
        return null;
    }

    @Override
    public String getUserProtocolUrl() {
        return null;
    }

    @Override
    public String getCustomerServiceUrl() {
        return null;
    }

    @Override
    public String getReportUrl() {
        return null;
    }

    @Override
    public boolean isDebugEnabled() {
        // Delegates to isDebug, so overriding isDebug alone also changes this result; both return
        // false by default.
        return isDebug();
    }

    @Override
    public String appendCommonParams(String url) {
        // Pure pass-through: whatever processCommonParams does with null or empty input applies
        // here too.
        return DbTransactionTask.processCommonParams(url);
    }

    @Override
    public boolean isDebug() {
        return false;
    }
}
