/*
 * Builds a debug group of six clickable entries that each launch an in-app scheme for manual
 * testing. getChildren returns the entries built by buildItems. Each entry pairs a label with one
 * of the listener fields. Five listeners parse a hard-coded URI and pass it to
 * SchemeInvoker.invokeScheme with the view's context and the source string "inside". The sixth
 * starts an activity by intent action. The feed listener keeps a static cursor, so successive
 * clicks step through its URI list no matter which instance of this class handled the earlier
 * clicks.
 */
package com.baidu.searchbox.debug;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.android.util.android.ActivityUtils;
import com.baidu.searchbox.SchemeInvoker;
import com.baidu.searchbox.debug.data.DebugItem;
import com.baidu.searchbox.debug.data.NormalItem;
import com.baidu.searchbox.debug.data.ViewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies its children and group name to the DebugItem contract through the two overrides. All
 * per-entry behaviour lives in the listener fields.
 */
public class SchemeDebugPage extends DebugItem {

    /**
     * Index of the next feed scheme to open. Because it is static, every instance of this class
     * shares it, and it lasts for the life of the class in the process. The modulo in the feed
     * listener keeps it in the range zero to array length minus one.
     */
    private static int pos = 0;
    /**
     * Opens the browser framework with a single fixed URI, so repeated clicks always invoke the
     * same scheme.
     */
    private View.OnClickListener mBrowserListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Uri.parse only splits the string into parts. A malformed query is not rejected here,
            // so any problem with the URI shows up only when the invoker handles it.
            Uri scheme = Uri.parse(
                    "baiduboxapp://v1/browser/open?url=http://taobao.com&upgrade=1&append=1&simple=0&newwindow=1");
            // The view's context is used because the listener has no other reference to a Context.
            // Every listener here passes the same "inside" source value.
            SchemeInvoker.invokeScheme(v.getContext(), scheme, "inside");
        }
    };

    /**
     * Cycles through a list of feed-related schemes, one per click, so a tester can reach each
     * page type by clicking repeatedly.
     */
    private View.OnClickListener mFeedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rebuilt on every click, and its length is what pos wraps against. Adding or removing
            // entries changes the cycle length. The query values are already percent-encoded and
            // must stay encoded, because Uri.parse does not encode them.
            String[] start_feed_schemes = {
                    "baiduboxapp://v1/easybrowse/open?toolbaricons=%7B%22toolids%22%3A%5B%221%22%2C%222%22%2C%223%22%5D%7D&menumode=2&bdsb_light_start_url=http%3A%2F%2Fpo.m.baidu.com%2Ftiny%2Findex%3Fid%3D2094%26from%3Dcard&bdsb_append_param=true&sfrom=true",
                    "baiduboxapp://v1/easybrowse/hybrid?upgrade=1&toolbaricons=%7B%22toolids%22%3A%5B%221%22%2C%222%22%2C%223%22%5D%7D&menumode=2&sfrom=feed&context=%7B%22nid%22%3A%22news_17596451975550153468%22%2C%22ext%22%3A%7B%22category%22%3A-1%2C%22city%22%3A%22%5Cu5317%5Cu4eac%5Cu5e02%22%2C%22cs%22%3A%223269079073%20507869032%22%2C%22district%22%3A%22%5Cu6d77%5Cu6dc0%5Cu533a%22%2C%22fe%22%3A%22%22%2C%22localname%22%3A%22province%3A%5Cu5317%5Cu4eac%5Cu5e02%3Bcity%3A%5Cu5317%5Cu4eac%5Cu5e02%3Bcircle%3A%5Cu826f%5Cu4e61%3Bdistrict%3A%5Cu623f%5Cu5c71%5Cu533a%22%2C%22mark%22%3A5%2C%22mark_rec%22%3A5%2C%22mthid%22%3A%22%22%2C%22pfe%22%3A%2259_69_413_11%22%2C%22province%22%3A%22%5Cu5317%5Cu4eac%5Cu5e02%22%2C%22rec_src%22%3A%5B1%5D%2C%22score%22%3A69275.3%2C%22srccat%22%3A15%2C%22srcid%22%3A80003%2C%22tj_timeliness%22%3A1%2C%22type%22%3A12%2C%22ua%22%3A%221440_2392_android_8.1_560%22%2C%22ut%22%3A%22Nexus%206P_6.0.1_23_Huawei%22%7D%2C%22sid%22%3A%221000107_269-182_334-183_337-153_261-188_354%22%7D&tpl_id=landing_app.html&backup=%7B%22url%22%3A%22http%3A%5C%2F%5C%2Fpo.m.baidu.com%5C%2Ffeed%5C%2Fshare%3FisBdboxShare%3D1%26context%3D%257B%2522nid%2522%253A%2522news_17596451975550153468%2522%252C%2522ext%2522%253A%257B%2522category%2522%253A-1%252C%2522city%2522%253A%2522%255Cu5317%255Cu4eac%255Cu5e02%2522%252C%2522cs%2522%253A%25223269079073%2520507869032%2522%252C%2522district%2522%253A%2522%255Cu6d77%255Cu6dc0%255Cu533a%2522%252C%2522fe%2522%253A%2522%2522%252C%2522localname%2522%253A%2522province%253A%255Cu5317%255Cu4eac%255Cu5e02%253Bcity%253A%255Cu5317%255Cu4eac%255Cu5e02%253Bcircle%253A%255Cu826f%255Cu4e61%253Bdistrict%253A%255Cu623f%255Cu5c71%255Cu533a%2522%252C%2522mark%2522%253A5%252C%2522mark_rec%2522%253A5%252C%2522mthid%2522%253A%2522%2522%252C%2522pfe%2522%253A%252259_69_413_11%2522%252C%2522province%2522%253A%2522%255Cu5317%255Cu4eac%255Cu5e02%2522%252C%2522rec_src%2522%253A%255B1%255D%252C%2522score%2522%253A69275.3%252C%2522srccat%2522%253A15%252C%2522srcid%2522%253A80003%252C%2522tj_timeliness%2522%253A1%252C%2522type%2522%253A12%252C%2522ua%2522%253A%25221440_2392_android_8.1_560%2522%252C%2522ut%2522%253A%2522Nexus%25206P_6.0.1_23_Huawei%2522%257D%252C%2522sid%2522%253A%25221000107_269-182_334-183_337-153_261-188_354%2522%257D%22%2C%22version%22%3A%220%22%7D",
                    "baiduboxapp://v1/easybrowse/open?upgrade=1&type=comments&bdsb_light_start_url=https%3A%2F%2Fext.baidu.com%2Fapi%2Fcomment%2Fv1%2Fpage%2Flist%3Fthread_id%3D1003000000544034%26appid%3D101&menumode=2",
                    "baiduboxapp://v1/easybrowse/open?upgrade=1&type=tags&menumode=2&create_menu_key=false&bdsb_light_start_url=https%3A%2F%2Fm.baidu.com%2F%3Faction%3Dmdpage%26mb%3D%257B%2522ut%2522%253A%2522Nexus%2B6P_6.0.1_23_Huawei%2522%252C%2522ua%2522%253A%25221440_2392_android_8.1_560%2522%252C%2522service%2522%253A%2522bdbox%2522%252C%2522osname%2522%253A%2522baiduboxapp%2522%252C%2522pkgname%2522%253A%2522com.baidu.searchbox%2522%252C%2522network%2522%253A%25221_0%2522%252C%2522osbranch%2522%253A%2522a0%2522%252C%2522puid%2522%253A%2522%2522%252C%2522sid%2522%253A%25221000107_269-182_334-183_337-153_261-188_354%2522%257D%26source%3Dbdbox_feed_tag%26ext%3D%257B%2522ac%2522%253A0%252C%2522attention%2522%253A%2522%255Cu52b3%255Cu65af%255Cu83b1%255Cu65af%2522%252C%2522attention_alias%2522%253A%2522%255Cu52b3%255Cu65af%255Cu83b1%255Cu65af%2522%252C%2522attention_id%2522%253A2382%252C%2522attnua%2522%253A0.95459510712465%252C%2522category%2522%253A1%252C%2522city%2522%253A%2522%255Cu5317%255Cu4eac%255Cu5e02%2522%252C%2522cs%2522%253A%25224288424343%2B1292163799%2522%252C%2522ctr%2522%253A0.18757462452384%252C%2522dattwei%2522%253A764%252C%2522dbaswei%2522%253A50%252C%2522district%2522%253A%2522%255Cu6d77%255Cu6dc0%255Cu533a%2522%252C%2522dscale%2522%253A0%252C%2522mark%2522%253A0%252C%2522mark_rec%2522%253A0%252C%2522mthid%2522%253A%25221550878060604075%2522%252C%2522new_cat%2522%253A%2522%255Cu6c7d%255Cu8f66%2522%252C%2522new_sub_cat%2522%253A%2522%255Cu7efc%255Cu5408%2522%252C%2522province%2522%253A%2522%255Cu5317%255Cu4eac%255Cu5e02%2522%252C%2522rec_src%2522%253A%255B2%255D%252C%2522recall_type%2522%253A3%252C%2522score%2522%253A8.2483290818138%252C%2522srccat%2522%253A10%252C%2522srcid%2522%253A80001%252C%2522tag%2522%253A0%252C%2522ua%2522%253A%25221440_2392_android_8.1_560%2522%252C%2522uattwei%2522%253A1358%252C%2522user_profile%2522%253A0%252C%2522userdocwei%2522%253A2122.9895470383%252C%2522ut%2522%253A%2522Nexus%2B6P_6.0.1_23_Huawei%2522%257D%26soup%3D%257B%2522attention%2522%253A%2522%255Cu52b3%255Cu65af%255Cu83b1%255Cu65af%2522%257D%26smfw%3D%257B%25221000107%2522%253A%25221%2522%252C%2522182%2522%253A%2522334%2522%252C%2522183%2522%253A%2522337%2522%252C%2522153%2522%253A%2522261%2522%252C%2522188%2522%253A%2522354%2522%257D%26tag%3D6",
                    "baiduboxapp://v1/easybrowse/open?upgrade=1&type=videodetail&toolbaricons=%7B%22toolids%22%3A%5B%221%22%2C%222%22%2C%223%22%5D%7D&menumode=2&sfrom=feed&nid=sv_8523027319162485832&bdsb_light_start_url=https%3A%2F%2Fpo.baidu.com%2Ffeed%2Fvideo%3Fcontext%3D%257B%2522nid%2522%253A%2522sv_8523027319162485832%2522%252C%2522sourceFrom%2522%253A%2522trans%2522%257D&bdsb_append_param=true&bdsb_light_ubc_flow=%7B%22flowid%22%3A%22202%22%2C%22data%22%3A%7B%22type%22%3A%22%22%2C%22page%22%3A%22landing_page%22%2C%22from%22%3A%22trans%22%2C%22extra%22%3A%7B%22nid%22%3A%22sv_8523027319162485832%22%7D%7D%7D",
                    "baiduboxapp://v1/easybrowse/open?upgrade=1&type=attention&user_sub_center_load_url=https%3A%2F%2Fmbd.baidu.com%2Fwebpage%3Faction%3Dicard%26type%3Dsubscribe&launch_center=true&user_sub_center_search_enable=false&create_menu_key=false&dyna_url_key=user_sub_center_load_url&http_style=true",
                    "baiduboxapp://v2/easybrowse/open?upgrade=1&type=attention&user_sub_center_load_url=https%3A%2F%2Fmbd.baidu.com%2Fwebpage%3Faction%3Dresource%26type%3Dsubscribe%26launch_center%3Dfalse%26user_sub_center_search_enable%3Dtrue%26create_menu_key%3Dfalse",
                    "baiduboxapp://v1/easybrowse/open?upgrade=1&type=landing&sfrom=feed&context=%7B%22nid%22%3A%221537255328604319%22%2C%22url_data%22%3A%22bjharticle%22%2C%22sourceFrom%22%3A%22%22%7D&tpl_id=bjh_author.html&toolbaricons=%7B%22toolids%22%3A%5B%223%22%5D%7D&menumode=2&dsb_light_ubc_flow=%7B%22flowid%22%3A%22202%22%2C%22data%22%3A%7B%22type%22%3A%22%22%2C%22page%22%3A%22article_list_page%22%2C%22from%22%3A%22baijiahao%22%2C%22extra%22%3A%7B%22nid%22%3A%221537255328604319%22%7D%7D%7D",
                    "baiduboxapp://v1/easybrowse/open?upgrade=1&type=landing&toolbaricons=%7B%22toolids%22%3A%5B%221%22%2C%222%22%2C%223%22%5D%7D&sfrom=feed&context=%7B%22nid%22%3A%22news_3745019649785113750%22%2C%22sourceFrom%22%3A%22bjh%22%7D&tpl_id=bjh_news.html",
                    "baiduboxapp://v1/easybrowse/open?upgrade=1&type=starsquare&bdsb_append_param=true&bdsb_light_start_url=https%3A%2F%2Fmbd.baidu.com%2Fwebpage%3Ftype%3Dstar%26action%3Dsquare%26source%3Dbox_nav%26action%3Dsquare",
                    "baiduboxapp://v1/easybrowse/open?upgrade=1&type=starhome&bdsb_light_start_url=https%3A%2F%2Fmbd.baidu.com%2Fwebpage%3Ftype%3Dstar%26action%3Dhome%26source%3Dstar_square%26star_id%3D55&bdsb_append_param=true&menumode=2&toolbaricons=%7B%22toolids%22%3A%5B%223%22%5D%7D"
            };

            // Each click opens the next feed scheme, wrapping around at the end.
            Uri uri = Uri.parse(start_feed_schemes[pos]);
            // The entry is read before the increment, so the very first click opens entry zero.
            // Incrementing first would skip it until the first wrap.
            pos++;
            // With the eleven entries shown, a click when pos is 10 opens the last entry, and pos
            // becomes 11 % 11 = 0, so the next click opens the first entry again.
            pos = pos % start_feed_schemes.length;

            // The URI was parsed before pos advanced. If this call throws, the cursor has still
            // moved on, and the next click tries the following entry.
            SchemeInvoker.invokeScheme(v.getContext(), uri, "inside");
        }
    };

    /**
     * Opens a React Native plugin. The component to load is named in the component_name query
     * parameter.
     */
    private View.OnClickListener mReactNativeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A fixed URI, so this entry always opens the same component.
            Uri scheme = Uri.parse(
                    "baiduboxapp://v1/reactnative/openReactNativePlugin?upgrade=1&component_name=MyAttention");
            SchemeInvoker.invokeScheme(v.getContext(), scheme, "inside");
        }
    };

    /**
     * Opens the novel shelf using a v2 path, unlike the v1 paths used by the browser and feed
     * entries.
     */
    private View.OnClickListener mNovelShelfListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Uri scheme = Uri.parse("baiduboxapp://v2/novel/open?upgrade=1");
            SchemeInvoker.invokeScheme(v.getContext(), scheme, "inside");
        }
    };

    /**
     * Opens a novel sub-page whose target URL, title and POST arguments all travel as query
     * parameters of one scheme.
     */
    private View.OnClickListener mNovelDetailListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The literal is split across concatenated strings, and some percent escapes straddle
            // the breaks, so the pieces only form valid escapes once joined. For example, "%2" at
            // the end of one piece and "58D" at the start of the next join into "%258D". Edit the
            // joined text, not the individual pieces.
            Uri scheme = Uri.parse(
                    "baiduboxapp://v2/novel/opensubpage?upgrade=1&url=https%3A%2F%2Fmbd.baidu" +
                            ".com%2Fsearchbox%3Faction%3Dnovel%26type%3Ddetail&title" +
                            "=NovelDetail&method=post&needParams=1&pagetype=1&args=data%3d%7b%22" +
                            "gid%22%3a4315647608%2c%22fromaction%22%3a%22%25E7%25B2%25BE%25E9%2580" +
                            "%2589_%25E9%2587%258D%25E7%25A3%2585%25E6%258E%25A8%25E8%258D%2590_" +
                            "%25E5%25A4%25A9%25E5%25BA%25AD%25E5%25B0%258F%25E7%258B%25B1%25E5%2" +
                            "58D%2592%22%7d");
            SchemeInvoker.invokeScheme(v.getContext(), scheme, "inside");
        }
    };

    /**
     * Unlike the other entries, this one invokes no scheme itself. It hands off to
     * startSchemeDebug, which opens a separate screen by intent action.
     */
    private View.OnClickListener mCustomUriListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startSchemeDebug(v.getContext());
        }
    };

    /**
     * Returns a new list on every call, but the items in each list share this instance's listener
     * fields.
     */
    @Override
    public List<ViewItem> getChildren() {
        return buildItems();
    }

    /**
     * A fixed label that names this group among the other debug items.
     */
    @Override
    public String getGroupName() {
        return "统一调起";
    }

    /**
     * The order of the adds fixes the order of the entries in the group. Each label is matched by
     * hand to its listener, so renaming or reordering one needs the other kept in step.
     */
    private List<ViewItem> buildItems() {
        List<ViewItem> items = new ArrayList<>();
        items.add(new NormalItem(null, "Scheme调起浏览框架", mBrowserListener));
        items.add(new NormalItem(null, "Scheme调起Feed", mFeedListener));
        items.add(new NormalItem(null, "Scheme调起RN", mReactNativeListener));
        items.add(new NormalItem(null, "Scheme调起小说书架", mNovelShelfListener));
        items.add(new NormalItem(null, "Scheme调起小说详情", mNovelDetailListener));
        items.add(new NormalItem(null, "调起指定Uri", mCustomUriListener));
        return items;
    }

    /**
     * Sends an implicit intent identified only by a custom action string. Whichever activity
     * declares a filter for that action receives it.
     */
    private void startSchemeDebug(Context context) {
        Intent intent = new Intent("android.intent.action.scheme_debugscheme");
        // Goes through ActivityUtils.startActivitySafely with the caller's context rather than
        // calling context.startActivity directly. No flags are added to the intent before it is
        // passed on.
        ActivityUtils.startActivitySafely(context, intent);
    }
}
