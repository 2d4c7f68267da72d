/*
 * Turns a parsed ad response into a NovelAdGroup for the reader. buildAdEntity reads at most the
 * first two ad slots. From each slot it uses only the first material of the first group, through
 * buildFirstAdInfo, which also pulls show and click monitor URLs with extractStrings. The second
 * slot becomes a second material when the response carries a compose type. Otherwise it becomes a
 * reward payload built by buildRewardInfo and buildAdDataInfo, which is produced only when the
 * first slot's material is flagged as no-ads. The helpers return null when a level of the nesting
 * is missing or empty.
 */
package com.baidu.searchbox.novel.granary.data.util;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.video.NovelAdDataInfo;
import com.baidu.searchbox.discovery.novel.video.NovelAdVideoInfo;
import com.baidu.searchbox.novel.granary.data.entity.NovelAdGroup;
import com.baidu.searchbox.story.data.AFDRewardInfo;
import com.baidu.searchbox.story.data.AdGroup;
import com.baidu.searchbox.story.data.AdInfo;
import com.baidu.searchbox.story.data.AdMaterial;
import com.baidu.searchbox.story.data.AdResponse;
import com.baidu.searchbox.story.data.AdSlotInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdDataBuilder {
    /**
     * Keys looked up in each monitor URL object of a material; see extractStrings.
     */
    private static final String SHOW_URL_KEY = "show_url";
    private static final String CLICK_URL_KEY = "click_url";

    /**
     * Returns null only when adInfo or its response is missing; otherwise it returns a group whose
     * parts may all be null. When the slot list is non-null but has fewer than two entries, the
     * compose type is forced to null; when the list is null it is passed through as read.
     */
    public static NovelAdGroup buildAdEntity(AdInfo adInfo, String novelId, String chapterId) {
        if (adInfo == null || adInfo.getAfdInfo() == null) {
            return null;
        }

        NovelAdGroup.AdMaterialInfo adMaterial1 = null;
        NovelAdGroup.AdMaterialInfo adMaterial2 = null;
        NovelAdGroup.AdPayload rewardInfo = null;
        AFDRewardInfo afdRewardInfo = null;
        AdSlotInfo adItem;
        // Set from the first slot and consulted only when building the reward payload from the
        // second slot.
        boolean isNoAdItem = false;

        AdResponse afdInfo = adInfo.getAfdInfo();
        String composeType = afdInfo.getComposeType();
        List<AdSlotInfo> list = afdInfo.getAds();
        if (list != null) {
            // The first slot feeds three things: the first material, the reward info it carries,
            // and the no-ads flag that gates the reward payload.
            if (list.size() >= 1 && list.get(0) != null) {
                adItem = list.get(0);
                adMaterial1 = buildFirstAdInfo(adItem);
                afdRewardInfo = adItem.getRewardInfo();
                isNoAdItem = isNoAdsItem(adItem);
            }
            // Example: two slots with compose type "x" give two materials and no reward. Two slots
            // with an empty compose type give one material plus a reward payload, which stays null
            // unless the first slot was no-ads and had reward info.
            if (list.size() >= 2) {
                if (!TextUtils.isEmpty(composeType)) {
                    adMaterial2 = buildFirstAdInfo(list.get(1));
                } else {
                    rewardInfo = buildRewardInfo(isNoAdItem, afdRewardInfo, list.get(1), novelId, chapterId);
                }
            } else {
                composeType = null;
            }
        }

        // For the two vertical large-video material ids, the reward info is cleared on the first
        // slot object itself. This step runs after afdRewardInfo was read and after any payload
        // was built from it.
        if (adMaterial1 != null && !TextUtils.isEmpty(adMaterial1.getMaterialId())) {
            String id = adMaterial1.getMaterialId();
            if ("largeVideoVertical".equals(id) || "largeVideoDownloadVertical".equals(id)) {
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    list.get(0).clearRewardInfo();
                }
            }
        }

        return new NovelAdGroup(composeType, adMaterial1, adMaterial2, rewardInfo);
    }

    /**
     * Walks slot, then first group, then first material; any null or empty level yields null. The
     * material is passed together with the group's extra string and the show and click URL lists
     * taken from its monitorUrls.
     */
    private static NovelAdGroup.AdMaterialInfo buildFirstAdInfo(AdSlotInfo adSlotInfo) {
        if (adSlotInfo == null) {
            return null;
        }
        List<AdGroup> adGroups = adSlotInfo.getAdGroups();
        if (adGroups == null || adGroups.size() <= 0) {
            return null;
        }
        AdGroup adGroup = adGroups.get(0);
        if (adGroup == null || adGroup.getMaterials() == null || adGroup.getMaterials().size() <= 0) {
            return null;
        }
        List<AdMaterial> adMaterials = adGroup.getMaterials();
        return new NovelAdGroup.AdMaterialInfo(adMaterials.get(0),
                adGroup.getExtra(),
                extractStrings(SHOW_URL_KEY, adMaterials.get(0).monitorUrls),
                extractStrings(CLICK_URL_KEY, adMaterials.get(0).monitorUrls));
    }

    /**
     * Collects key from each object in the array, in order. Entries that are not objects are
     * skipped, and an object lacking the key contributes an empty string because optString
     * defaults to "". Returns null for an empty key or a null array, and an empty list for an
     * empty array. Example: [{"show_url":"a"},{"click_url":"b"}] with show_url gives ["a", ""].
     */
    private static List<String> extractStrings(String key, JSONArray jsonArray) {
        if (TextUtils.isEmpty(key) || jsonArray == null) {
            return null;
        }

        List<String> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject url = jsonArray.optJSONObject(i);
            if (url != null) {
                String value = url.optString(key);
                list.add(value);
            }
        }
        return list;
    }

    /**
     * Same walk as buildFirstAdInfo; true only when the first material's isNoAds equals 1, and
     * false for any missing level.
     */
    private static boolean isNoAdsItem(AdSlotInfo adSlotInfo) {
        if (adSlotInfo == null) {
            return false;
        }
        List<AdGroup> adGroups = adSlotInfo.getAdGroups();
        if (adGroups == null || adGroups.size() <= 0) {
            return false;
        }
        AdGroup adGroup = adGroups.get(0);
        if (adGroup == null || adGroup.getMaterials() == null || adGroup.getMaterials().size() <= 0) {
            return false;
        }
        List<AdMaterial> adMaterials = adGroup.getMaterials();
        return adMaterials.get(0) != null && adMaterials.get(0).isNoAds == 1;
    }

    /**
     * Needs all three of these, or returns null: the first slot flagged no-ads, reward info from
     * the first slot, and a first material in this second slot. The group's extra string goes both
     * into the payload and into the video data built for that material.
     */
    private static NovelAdGroup.AdPayload buildRewardInfo(boolean isNoAdItem, AFDRewardInfo afdRewardInfo, AdSlotInfo adSlotInfo, String mNovelId, String mChapterId) {
        if (!isNoAdItem) {
            return null;
        }
        if (afdRewardInfo == null) {
            return null;
        }
        if (adSlotInfo == null) {
            return null;
        }
        List<AdGroup> adGroups = adSlotInfo.getAdGroups();
        if (adGroups == null || adGroups.size() <= 0) {
            return null;
        }
        AdGroup adGroup = adGroups.get(0);
        if (adGroup == null || adGroup.getMaterials() == null || adGroup.getMaterials().size() <= 0) {
            return null;
        }
        List<AdMaterial> adMaterials = adGroup.getMaterials();
        return new NovelAdGroup.AdPayload(adGroup.getExtra(),
                afdRewardInfo,
                buildAdDataInfo(adGroup.getExtra(), afdRewardInfo, adMaterials.get(0), mNovelId, mChapterId));
    }

    /**
     * Returns null when the material has no video content. Copies video, cover and brand fields
     * from the content, along with the book and chapter ids passed in. Score and comments keep
     * their defaults when there is no encourage info.
     */
    private static NovelAdDataInfo buildAdDataInfo(String extraParam, AFDRewardInfo afdRewardInfo, AdMaterial adMaterial, String mNovelId, String mChapterId) {
        if (adMaterial == null || adMaterial.getVideoContent() == null) {
            return null;
        }
        NovelAdVideoInfo.Content content = adMaterial.getVideoContent();
        NovelAdDataInfo ad = new NovelAdDataInfo();
        ad.invokeSource = 2000;
        ad.bookId = mNovelId;
        ad.chapterId = mChapterId;
        ad.afdRewardInfo = afdRewardInfo;
        ad.video = content.video;
        ad.cover = content.video.cover;
        ad.icon = content.adCommon.brandUrl;
        ad.name = content.adCommon.brandName;
        ad.title = content.adCommon.title;

        if (content.encourageInfo != null) {
            ad.score = content.encourageInfo.score;
            ad.comments = content.encourageInfo.comments;
        }
        // Default used when the content has no operate block; it is overwritten below when there
        // is one.
        ad.packageName = "";

        if (content.operate != null) {
            ad.type = content.operate.type;
            ad.btnDesc = content.operate.desc;
            ad.jumpUrl = content.operate.url;
            ad.packageName = content.operate.packageName;
        }
        ad.extraParam = extraParam;
        ad.setAdMonitorUrl(content);
        ad.deeplink = adMaterial.deeplinkCmd;
        return ad;
    }

}
