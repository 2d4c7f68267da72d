/*
 * Persists the network check's probe targets as Gson JSON strings in a private SharedPreferences
 * file: three domain lists, two diagnose URL lists, and labelled MTU and multi-IP probe URL maps.
 * Every getter reads its key, parses it, and returns an unmodifiable view, falling back to a
 * built-in default when nothing usable is stored. Every setter serialises its argument and writes
 * it asynchronously with apply(). Each getter and setter pair shares only its key, so calls may
 * come in any order. A stored value keeps overriding the default until another non-null value
 * replaces it.
 */
package com.baidu.searchbox.network.netcheck;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.searchbox.network.ioc.NetCheckProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetCheckConfig {

    /**
     * Preference file that holds every key below, each value being a JSON array or object string.
     */
    private static final String PREF_NAME = "netcheck_config";

    /**
     * One key per getter and setter pair; renaming a key orphans any data already saved under the
     * old name.
     */
    private static final String KEY_IDC_DOMAIN = "idc_domain";
    private static final String KEY_CDN_DOMAIN = "cdn_domain";
    private static final String KEY_THIRD_PARTY_DOMAIN = "non_baidu_domain";
    private static final String KEY_MTU = "mtu";
    private static final String KEY_MULTIPLE_IP = "multiple_ip";
    private static final String KEY_IDC_DIAGNOSE_URL = "idc_diagnose_url";
    private static final String KEY_CDN_DIAGNOSE_URL = "cdn_diagnose_url";

    /**
     * 获取当前app的idc域名列表
     */
    public static List<String> getIdcDomains() {
        // A missing key and an empty string both fall through to the default; malformed JSON makes
        // Gson throw JsonSyntaxException, which is not caught here.
        String jsonStr = getPrefs().getString(KEY_IDC_DOMAIN, null);
        if (!TextUtils.isEmpty(jsonStr)) {
            // The anonymous TypeToken subclass carries the generic type List<String> to Gson at
            // runtime, which a plain List.class cannot do.
            List<String> list = new Gson().fromJson(jsonStr, new TypeToken<List<String>>() {
            }.getType());
            // Gson returns null for the stored text "null", and that case also takes the default.
            if (list != null) {
                return Collections.unmodifiableList(list);
            }
        }

        // The default applies whenever nothing usable is stored; callers get a read-only list
        // either way.
        return Collections.unmodifiableList(new ArrayList<>(Arrays.asList(
                "mbd.portal.example",
                "m.portal.example"
        )));
    }

    public static void setIdcDomains(
            List<String> dm) {
        // A null argument is ignored and keeps the stored value. An empty list is stored as "[]"
        // and read back as an empty list, not as the default.
        if (dm != null) {
            String jsonStr = new Gson().toJson(dm);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a getter called right after already sees the new list.
            getPrefs()
                    .edit()
                    .putString(KEY_IDC_DOMAIN, jsonStr)
                    .apply();
        }
    }

    /**
     * 获取当前app的cdn域名列表
     */
    public static List<String> getCdnDomains() {
        // Same parse-or-default path as getIdcDomains, with its own key and default.
        String jsonStr = getPrefs().getString(KEY_CDN_DOMAIN, null);
        if (!TextUtils.isEmpty(jsonStr)) {
            List<String> list = new Gson().fromJson(jsonStr, new TypeToken<List<String>>() {
            }.getType());
            if (list != null) {
                return Collections.unmodifiableList(list);
            }
        }
        // Read-only default host list, used until setCdnDomains stores a non-null list.
        return Collections.unmodifiableList(new ArrayList<>(Arrays.asList(
                "timgmb.imgcdn.example",
                "himg.imgcdn.example",
                "b.staticcdn.example",
                "ss0.staticcdn.example",
                "gss0.staticcdn.example",
                "flpc.staticcdn.example",
                "pics0.portal.example",
                "feed.portal.example")
        ));
    }

    public static void setCdnDomains(
            List<String> dm) {
        // Replaces the whole stored list; entries are not merged with the previous value or with
        // the defaults.
        if (dm != null) {
            String jsonStr = new Gson().toJson(dm);
            getPrefs()
                    .edit()
                    .putString(KEY_CDN_DOMAIN, jsonStr)
                    .apply();
        }
    }

    /**
     * 获取当前app的第三方域名列表
     */
    public static List<String> getThirdPartyDomains() {
        // Same parse-or-default path as the other domain getters; only the key and default list
        // differ.
        String jsonStr = getPrefs().getString(KEY_THIRD_PARTY_DOMAIN, null);
        if (!TextUtils.isEmpty(jsonStr)) {
            List<String> list = new Gson().fromJson(jsonStr, new TypeToken<List<String>>() {
            }.getType());
            if (list != null) {
                return Collections.unmodifiableList(list);
            }
        }
        // Read-only default host list, used while nothing usable is stored.
        return Collections.unmodifiableList(new ArrayList<>(Arrays.asList(
                "pstatp.com",
                "m.toutiao.com",
                "imtt.qq.com",
                "sogou.com")
        ));
    }

    public static void setThirdPartyDomains(
            List<String> dm) {
        // Null is ignored; any non-null list, even an empty one, replaces the stored value and
        // hides the default from then on.
        if (dm != null) {
            String jsonStr = new Gson().toJson(dm);
            getPrefs()
                    .edit()
                    .putString(KEY_THIRD_PARTY_DOMAIN, jsonStr)
                    .apply();
        }
    }

    /**
     * 获取当前app的idc疑难线上探测地址列表
     */
    public static List<String> getIdcDiagnoseUrls() {
        // Same parse-or-default path; here each entry is a full URL rather than a bare host name.
        String jsonStr = getPrefs().getString(KEY_IDC_DIAGNOSE_URL, null);
        if (!TextUtils.isEmpty(jsonStr)) {
            List<String> list = new Gson().fromJson(jsonStr, new TypeToken<List<String>>() {
            }.getType());
            if (list != null) {
                return Collections.unmodifiableList(list);
            }
        }

        // The default is a one-entry list holding a complete request URL.
        return Collections.unmodifiableList(new ArrayList<>(Arrays.asList(
                "https://mbd.portal.example/searchbox?action=feed&cmd=100&maid=MAID_PLACEHOLDER&refresh=1&imgtype=webp&uid=UID_PLACEHOLDER&ua=1242_2208_iphone_10.0.0.13_0&ut=iPhone7%2C1_10.3.3&from=1099a&osname=portalapp&osbranch=i0&cfrom=1099a&service=portalbox&network=1_0&zid=ZID_PLACEHOLDER"
        )));
    }

    public static void setIdcDiagnoseUrls(
            List<String> dm) {
        // Null is ignored; a non-null list replaces the stored URLs as a whole.
        if (dm != null) {
            String jsonStr = new Gson().toJson(dm);
            getPrefs()
                    .edit()
                    .putString(KEY_IDC_DIAGNOSE_URL, jsonStr)
                    .apply();
        }
    }

    /**
     * 获取当前app的cdn疑难线上探测地址列表
     */
    public static List<String> getCdnDiagnoseUrls() {
        // Same parse-or-default path as getIdcDiagnoseUrls, under its own key.
        String jsonStr = getPrefs().getString(KEY_CDN_DIAGNOSE_URL, null);
        if (!TextUtils.isEmpty(jsonStr)) {
            List<String> list = new Gson().fromJson(jsonStr, new TypeToken<List<String>>() {
            }.getType());
            if (list != null) {
                return Collections.unmodifiableList(list);
            }
        }

        // The default is a one-entry list holding a complete resource URL.
        return Collections.unmodifiableList(new ArrayList<>(Arrays.asList(
                "https://pics0.portal.example/feed/d8f9d72a6059252d33f3ecf27ab25b3e5ab5b90b.jpeg@q_65,f_webp?token=TOKEN_PLACEHOLDER&s=C116E43287D84DC2184D64DA000010B2"
        )));
    }

    public static void setCdnDiagnoseUrls(
            List<String> dm) {
        // Null is ignored; an empty list stored here reads back as empty rather than falling back
        // to the default.
        if (dm != null) {
            String jsonStr = new Gson().toJson(dm);
            getPrefs()
                    .edit()
                    .putString(KEY_CDN_DIAGNOSE_URL, jsonStr)
                    .apply();
        }
    }

    /**
     * 获取当前app mtu检测的url配置
     */
    public static Map<String, String> getMtuConfig() {
        // The stored text must be a JSON object of string values; a JSON array or other shape
        // makes Gson throw instead of returning the default.
        String jsonStr = getPrefs().getString(KEY_MTU, null);
        if (!TextUtils.isEmpty(jsonStr)) {
            Map<String, String> map = new Gson().fromJson(jsonStr, new TypeToken<Map<String, String>>() {
            }.getType());
            if (map != null) {
                return Collections.unmodifiableMap(map);
            }
        }

        // The default is built with a double-brace initializer: an anonymous HashMap subclass
        // whose instance block runs the puts. Its iteration order is not specified.
        return Collections.unmodifiableMap(
                new HashMap<String, String>() {{
                    // Each key labels a host together with whether its probe response is above or
                    // below 1.5k; each value is the probe URL.
                    put("m域大于1.5k", "https://m.portal.example/static/sp10.gif?flag=network&id=2&name=dt&url=https%3A%2F%2Fm.portal.example%2Fnocache%2Fimgdata%2Fsp10.gif%3Fv%3D22a4417cl5d6e2b90&size=2&i=clientip&c=m.portal.example&round=10&hts=1&ts=5d6e2b90&t=55&v=181.8181818181818&r=0.6631164454285958&string=Does%2bphilosophy%2bdo%2bany%2bgood%253f%2bVery%2bfew%2bpeople%2bwould%2bdispute%2bthis.%2bIt%2bis%2beasy%2bto%2bargue%2bthat%2bphilosophy%2bis%2ba%2bgood%2bthing%252c%2bbecause%2bit%2bhelps%2bpeople%2bto%2bthink%2bmore%2bclearly.%2bPhilosophy%2bhelps%2bpeople%2bto%2bunderstand%2bthe%2bworld%2band%2bthe%2bway%2bpeople%2bact%2band%2bthink.%2bPhilosophers%2bbelieve%2bthat%2basking%2bphilosophical%2bquestions%2bis%2buseful%2bbecause%2bit%2bbrings%2bwisdom%2band%2bhelps%2bpeople%2bto%2blearn%2babout%2bthe%2bworld%2band%2beach%2bother.%2bSome%2bphilosophers%2bmight%2beven%2bargue%2bthat%2bthe%2bquestion%2b%2522Is%2bphilosophy%2bgood%2bor%2bbad%253f%2522%2bis%2ba%2bphilosophical%2bquestion%2bitselfDoes%2bphilosophy%2bdo%2bany%2bgood%253f%2bVery%2bfew%2bpeople%2bwould%2bdispute%2bthis.%2bIt%2bis%2beasy%2bto%2bargue%2bthat%2bphilosophy%2bis%2ba%2bgood%2bthing%252c%2bbecause%2bit%2bhelps%2bpeople%2bto%2bthink%2bmore%2bclearly.%2bPhilosophy%2bhelps%2bpeople%2bto%2bunderstand%2bthe%2bworld%2band%2bthe%2bway%2bpeople%2bact%2band%2bthink.%2bPhilosophers%2bbelieve%2bthat%2basking%2bphilosophical%2bquestions%2bis%2buseful%2bbecause%2bit%2bbrings%2bwisdom%2band%2bhelps%2bpeople%2bto%2blearn%2babout%2bthe%2bworld%2band%2beach%2bother.%2bSome%2bphilosophers%2bmight%2beven%2bargue%2bthat%2bthe%2bquestion%2b%2522Is%2bphilosophy%2bgood%2bor%2bbad%253f%2522%2bis%2ba%2bphilosophical%2bquestion%2bitselfDoes%2bphilosophy%2bdo%2bany%2bgood%253f%2bVery%2bfew%2bpeople%2bwould%2bdispute%2bthis.%2bIt%2bis%2beasy%2bto%2bargue%2bthat%2bphilosophy&");
                    put("m域小于1.5k", "https://m.portal.example/static/sp1.gif?flag=network&");
                    put("pics小于1.5k", "https://pics6.portal.example/feed/3bf33a87e950352a532748925da39ff7b0118bcf.gif?token=TOKEN_PLACEHOLDER&");
                    put("pics大于1.5k", "https://pics1.portal.example/feed/48540923dd54564ee1707820903ef887d0584ff3.gif?token=TOKEN_PLACEHOLDER&");
                    put("vd2小于1.5k", "https://vd2.staticcdn.example/ctmonitor/sp1.gif?");
                    put("vd2大于1.5k", "https://vd2.staticcdn.example/ctmonitor/sp10.gif?");
                }}
        );
    }

    public static void setMtuConfig(
            Map<String, String> mc) {
        // Null is ignored; the whole map is replaced, so a caller who wants to add one label must
        // pass every entry.
        if (mc != null) {
            String jsonStr = new Gson().toJson(mc);
            getPrefs()
                    .edit()
                    .putString(KEY_MTU, jsonStr)
                    .apply();
        }
    }

    /**
     * 获取当前app多ip检测的url配置
     */
    public static Map<String, String> getMultipleIpConfig() {
        // Same map parse-or-default path as getMtuConfig, under its own key.
        String jsonStr = getPrefs().getString(KEY_MULTIPLE_IP, null);
        if (!TextUtils.isEmpty(jsonStr)) {
            Map<String, String> map = new Gson().fromJson(jsonStr, new TypeToken<Map<String, String>>() {
            }.getType());
            if (map != null) {
                return Collections.unmodifiableMap(map);
            }
        }

        // The default maps each text label to one probe URL; iteration order is not specified,
        // since it is a HashMap.
        return Collections.unmodifiableMap(
                new HashMap<String, String>() {{
                    put("华北联通", "https://tcunm.portal.example/static/sp1.gif?");
                    put("华北电信", "https://hbact-m.portal.example/static/sp1.gif?");
                    put("华北移动", "https://hbacm-m.portal.example/static/sp1.gif?");
                    put("华东联通", "https://nj02unm.portal.example/static/sp1.gif?");
                    put("华东电信", "https://njjsm.portal.example/static/sp1.gif?");
                    put("华东移动", "https://sh01cmm.portal.example/static/sp1.gif?");
                    put("华南联通", "https://nsunm.portal.example/static/sp1.gif?");
                    put("华南电信", "https://nsctm.portal.example/static/sp1.gif?");
                    put("华南移动", "https://hxycmm.portal.example/static/sp1.gif?");
                }}
        );
    }

    public static void setMultipleIpConfig(
            Map<String, String> mc) {
        // Null is ignored; a non-null map, even an empty one, replaces the stored value.
        if (mc != null) {
            String jsonStr = new Gson().toJson(mc);
            getPrefs()
                    .edit()
                    .putString(KEY_MULTIPLE_IP, jsonStr)
                    .apply();
        }
    }

    /**
     * Resolves the application context on every call; MODE_PRIVATE keeps the file readable only by
     * this app.
     */
    private static SharedPreferences getPrefs() {
        Context context = NetCheckProvider.getAppContext();
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
