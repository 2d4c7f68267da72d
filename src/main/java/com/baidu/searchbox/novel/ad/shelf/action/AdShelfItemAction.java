/*
 * Serves as the reporting side of a shelf ad. On show it logs a UBC "show" event, an ALS show
 * report and a show-stat report. On click it opens the ad's destination and then logs the matching
 * click events. All values come from the constructor and are not changed afterward.
 */
package com.baidu.searchbox.novel.ad.shelf.action;

import android.text.TextUtils;

import com.baidu.searchbox.novel.ad.NovelAdTplUtils;
import com.baidu.searchbox.novel.ad.shelf.widget.NovelAdShelfItemView;
import com.baidu.searchbox.novel.common.utils.NovelBookUbcUtils;
import com.baidu.searchbox.novel.common.utils.NovelInvokeUtils;
import com.baidu.searchbox.novel.stat.als.AlsEventHelper;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.novel.stat.ubc.NovelStatLogger;

public class AdShelfItemAction implements NovelAdShelfItemView.Listener {

    private String tplName;
    private String extra;
    private String showStatParam;
    private String clickStatParam;
    private int videoType;
    private int position;
    private String deeplink;
    private String schemeUrl;
    private String jumpUrl;

    /**
     * position goes to ALS as a string; extra goes with both the ALS show and click reports.
     */
    public AdShelfItemAction(String tplName, int videoType, int position, String deeplink, String schemeUrl, String jumpUrl, String extra, String showStatParam, String clickStatParam) {
        this.tplName = tplName;
        this.videoType = videoType;
        this.position = position;
        this.deeplink = deeplink;
        this.schemeUrl = schemeUrl;
        this.jumpUrl = jumpUrl;
        this.extra = extra;
        this.showStatParam = showStatParam;
        this.clickStatParam = clickStatParam;
    }

    @Override
    public void onAdShow() {
        // Arguments in order: source from getBookUbcFrom(true), type "show", the fixed ids "afd"
        // and "1349", no value, then the template type and extension derived from tplName and
        // videoType.
        NovelStatLogger.logEvent(
                NovelBookUbcUtils.getBookUbcFrom(true),
                "show",
                "afd",
                "1349",
                null,
                NovelAdTplUtils.getUbcTplType(tplName, videoType),
                NovelAdTplUtils.getUbcTplExt(tplName));
        AlsEventHelper.reportShow(NovelCustomAls.DaPage.NOVELDETAIL, NovelCustomAls.DaArea.IMAGE, position + "", extra);
        AlsEventHelper.reportShowStat(showStatParam);
    }

    @Override
    public void onAdClick(NovelCustomAls.DaArea area) {
        if (!TextUtils.isEmpty(deeplink)) {
            NovelInvokeUtils.invoke(deeplink);
        } else if (!TextUtils.isEmpty(schemeUrl)) {
            NovelInvokeUtils.invoke(schemeUrl);
        } else if (!TextUtils.isEmpty(jumpUrl)) {
            NovelInvokeUtils.openUrl(jumpUrl);
        } else {
            // With all three empty nothing opens and no click is logged at all.
            return;
        }
        // Logged only after the open call, with value "addetailurl"; the area from the view
        // reaches only the ALS click report.
        NovelStatLogger.logEvent(
                NovelBookUbcUtils.getBookUbcFrom(true),
                "click",
                "afd",
                "1349",
                "addetailurl",
                NovelAdTplUtils.getUbcTplType(tplName, videoType),
                NovelAdTplUtils.getUbcTplExt(tplName));
        AlsEventHelper.reportClick(NovelCustomAls.DaPage.NOVELDETAIL, area, position + "", extra);
        AlsEventHelper.reportClickStat(clickStatParam);
    }
}
