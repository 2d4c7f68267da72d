/*
 * Static entry points for navigation and a few lookups, each forwarded to a SchemeRouterApiGen
 * proxy from CommunicationManager. They cover the main, VIP and SVIP screens, feedback, web views,
 * image preview, timeline pages, the home entry page, a theme colour and Swan app launch. Every
 * method looks up the proxy through getSchemeRouterApiGen and does nothing when it is null, so a
 * navigation request can vanish without any error. The two methods with results fall back to -1
 * for getColorPrimaryDark and false for gotoNetDiskSwanApp. The class keeps no state, so the calls
 * are independent of one another.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

public final class SchemeRouterApi {

    public static void startMainActivity(Activity activity, int category) {
        SchemeRouterApiGen schemeRouterApiGen = getSchemeRouterApiGen();
        if (null != schemeRouterApiGen) {
            schemeRouterApiGen.startMainActivity(activity, category);
        }
    }

    /**
     * Takes no Context or Activity; only the action string is forwarded, as with startSVipActivity
     * below.
     */
    public static void startVipActivity(String action) {
        SchemeRouterApiGen schemeRouterApiGen = getSchemeRouterApiGen();
        if (null != schemeRouterApiGen) {
            schemeRouterApiGen.startVipActivity(action);
        }
    }

    public static void startSVipActivity(String action) {
        SchemeRouterApiGen schemeRouterApiGen = getSchemeRouterApiGen();
        if (null != schemeRouterApiGen) {
            schemeRouterApiGen.startSVipActivity(action);
        }
    }

    /**
     * fromEntry is forwarded as a plain int; no mapping happens here.
     */
    public static void startUFO(Activity activity, int fromEntry) {
        SchemeRouterApiGen schemeRouterApiGen = getSchemeRouterApiGen();
        if (null != schemeRouterApiGen) {
            schemeRouterApiGen.startUFO(activity, fromEntry);
        }
    }

    public static void quitAndGotoMainActivity(Context context) {
        SchemeRouterApiGen schemeRouterApiGen = getSchemeRouterApiGen();
        if (null != schemeRouterApiGen) {
            schemeRouterApiGen.quitAndGotoMainActivity(context);
        }
    }

    /**
     * pcsFileNetJudge and the thumb list are passed through untouched, and an empty list is not
     * rejected here.
     */
    public static void startImagePreviewActivity(Context context, int pcsFileNetJudge,
                                                 ArrayList<String> pcsFileThumbs) {
        SchemeRouterApiGen schemeRouterApiGen = getSchemeRouterApiGen();
        if (null != schemeRouterApiGen) {
            schemeRouterApiGen.startImagePreviewActivity(context, pcsFileNetJudge, pcsFileThumbs);
        }
    }

    public static void startProductDetailWebViewActivity(Context mContext, String activityTitle, String activityWebUrl) {
        SchemeRouterApiGen schemeRouterApiGen = getSchemeRouterApiGen();
        if (null != schemeRouterApiGen) {
            schemeRouterApiGen.startProductDetailWebViewActivity(mContext, activityTitle, activityWebUrl);
        }
    }

    /**
     * Two overloads of startWebViewActivity exist: this one forwards only the URL, while the one
     * below also forwards showTitle and hideShare to the provider's four-argument form.
     */
    public static void startWebViewActivity(Context mContext, String activityWebUrl) {
        SchemeRouterApiGen schemeRouterApiGen = getSchemeRouterApiGen();
        if (null != schemeRouterApiGen) {
            schemeRouterApiGen.startWebViewActivity(mContext, activityWebUrl);
        }
    }

    public static void startWebViewActivity(Context mContext, String activityWebUrl, Boolean showTitle,
                                            Boolean hideShare) {
        SchemeRouterApiGen schemeRouterApiGen = getSchemeRouterApiGen();
        if (null != schemeRouterApiGen) {
            schemeRouterApiGen.startWebViewActivity(mContext, activityWebUrl, showTitle, hideShare);
        }
    }

    public static void startUFOManualIntent(Activity activity, int requestCode) {
        SchemeRouterApiGen schemeRouterApiGen = getSchemeRouterApiGen();
        if (null != schemeRouterApiGen) {
            schemeRouterApiGen.startUFOManualIntent(activity, requestCode);
        }
    }

    public static void startC2cReleaseListIntent(Activity activity) {
        SchemeRouterApiGen schemeRouterApiGen = getSchemeRouterApiGen();
        if (null != schemeRouterApiGen) {
            schemeRouterApiGen.startC2cReleaseListIntent(activity);
        }
    }

    public static void startC2cReleaseSelectActivity(Activity activity, int category) {
        SchemeRouterApiGen schemeRouterApiGen = getSchemeRouterApiGen();
        if (null != schemeRouterApiGen) {
            schemeRouterApiGen.startC2cReleaseSelectActivity(activity, category);
        }
    }

    /**
     * Returns -1 when no proxy is reachable; read as a packed ARGB colour int, -1 is 0xFFFFFFFF,
     * opaque white, so a caller using it directly gets white instead of an error.
     */
    public static int getColorPrimaryDark() {
        SchemeRouterApiGen schemeRouterApiGen = getSchemeRouterApiGen();
        if (null != schemeRouterApiGen) {
            return schemeRouterApiGen.getColorPrimaryDark();
        }
        return -1;
    }

    /**
     * false covers both an unreachable proxy and a false answer from the provider.
     */
    public static boolean gotoNetDiskSwanApp(String appId) {
        SchemeRouterApiGen schemeRouterApiGen = getSchemeRouterApiGen();
        if (null != schemeRouterApiGen) {
            return schemeRouterApiGen.gotoNetDiskSwanApp(appId);
        }
        return false;
    }

    /**
     * All seven location values, including queryStatus, are forwarded in order; none is checked
     * for null or empty here.
     */
    public static void openLocationTimelineActivity(Activity activity, String locationProvince,
                                                    String locationCity, String locationDistrict, String locationName,
                                                    String locationAddress, int queryStatus) {
        SchemeRouterApiGen schemeRouterApiGen = getSchemeRouterApiGen();
        if (null != schemeRouterApiGen) {
            schemeRouterApiGen.openLocationTimelineActivity(activity, locationProvince, locationCity,
                    locationDistrict, locationName, locationAddress, queryStatus);
        }
    }

    public static void openPersonTimelineActivity(Activity activity, String id, String name) {
        SchemeRouterApiGen schemeRouterApiGen = getSchemeRouterApiGen();
        if (null != schemeRouterApiGen) {
            schemeRouterApiGen.openPersonTimelineActivity(activity, id, name);
        }
    }

    public static void openThingTimelineActivity(Activity activity, String key, String name) {
        SchemeRouterApiGen schemeRouterApiGen = getSchemeRouterApiGen();
        if (null != schemeRouterApiGen) {
            schemeRouterApiGen.openThingTimelineActivity(activity, key, name);
        }
    }

    /**
     * millis is a String rather than a long, so it is passed through without any parsing or
     * validation here.
     */
    public static void openHomeEntryPage(Activity activity, String millis, int action, int type, String sourceFile) {
        SchemeRouterApiGen schemeRouterApiGen = getSchemeRouterApiGen();
        if (null != schemeRouterApiGen) {
            schemeRouterApiGen.openHomeEntryPage(activity, millis, action, type, sourceFile);
        }
    }

    private static SchemeRouterApiGen getSchemeRouterApiGen() {
        // The proxy is fetched anew on every call; a null result is checked by every method above.
        return CommunicationManager.getInstance().getProxy().create(SchemeRouterApiGen.class);
    }
}
