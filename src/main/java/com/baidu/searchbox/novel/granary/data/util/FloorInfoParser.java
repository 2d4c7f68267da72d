/*
 * Parses the shelf ad response object into a NovelShelfEntity. parseFloorInfo first reads the
 * floor_info block for a count and an optional no-ad rule. It then takes the first entry of
 * ad_info for a clickable flag and an extra parameter, and passes the first item of the first
 * material to parseAdItem for the content. Only the first ad, material and item are read. An
 * entity with a non-zero count but no parsed content is discarded as null.
 */
package com.baidu.searchbox.novel.granary.data.util;

import com.baidu.searchbox.novel.granary.data.entity.NovelShelfEntity;

import org.json.JSONArray;
import org.json.JSONObject;

public class FloorInfoParser {

    /**
     * Returns null when result or its floor_info is missing. Example: floor_num 3 with no ad_info
     * gives null, while floor_num 0 with no ad_info gives an entity holding only the count and any
     * rule.
     */
    public static NovelShelfEntity parseFloorInfo(JSONObject result) {
        if (result == null) {
            return null;
        }
        JSONObject floor_info = result.optJSONObject("floor_info");
        if (floor_info == null) {
            return null;
        }

        NovelShelfEntity shelfEntity = new NovelShelfEntity();

        // optInt yields 0 when floor_num is absent or not numeric, which lets the final check keep
        // the entity even without content.
        shelfEntity.setRemainTime(floor_info.optInt("floor_num"));

        JSONObject jsonObject = floor_info.optJSONObject("noadauth");
        // Adrule parse
        if (jsonObject != null) {
            NovelShelfEntity.AdRule adRule = new NovelShelfEntity.AdRule();
            // The entry is enabled only when show_entry is exactly 1; the rule text is kept either
            // way.
            adRule.setEnabled(jsonObject.optInt("show_entry") == 1)
                    .setRuleDoc(jsonObject.optString("rule_doc"));
            shelfEntity.setRule(adRule);
        }

        JSONArray adInfoes = result.optJSONArray("ad_info");
        if (adInfoes != null && adInfoes.length() > 0) {
            JSONObject data = adInfoes.optJSONObject(0);
            if (data != null) {
                // Clickable only when type_detail is exactly afd_non.
                shelfEntity.setClickable("afd_non".equals(data.optString("type_detail")));
                JSONObject info = data.optJSONObject("info");
                if (info != null) {
                    JSONArray extra = info.optJSONArray("extra");
                    if (extra != null && extra.length() > 0) {
                        int extraLength = extra.length();
                        for (int i = 0; i < extraLength; i++) {
                            JSONObject extraObj = extra.optJSONObject(i);
                            if (extraObj != null) {
                                // The default "empty" never matches, so entries without k are
                                // skipped. The first entry whose k equals extraParam wins and ends
                                // the loop, and a missing v becomes an empty string.
                                String key = extraObj.optString("k", "empty");
                                if ("extraParam".equals(key)) {
                                    shelfEntity.setExtra(extraObj.optString("v", ""));
                                    break;
                                }
                            }
                        }
                    }
                    // use only one, just the first one
                    JSONArray ads = info.optJSONArray("material");
                    if (ads != null && ads.length() > 0) {
                        JSONObject adItem = ads.optJSONObject(0);
                        if (adItem != null) {
                            JSONArray items = adItem.optJSONArray("info");
                            if (items != null && items.length() > 0) {
                                JSONObject item = items.optJSONObject(0);
                                // item may be null here, in which case parseAdItem returns null
                                // and the content stays null.
                                shelfEntity.setContent(parseAdItem(item));
                            }
                        }
                    }
                }
            }
        }

        // A non-zero count with no content means the ad could not be built, so the whole entity is
        // dropped.
        if (shelfEntity.getRemainTime() != 0 && shelfEntity.getContent() == null) {
            return null;
        }

        return shelfEntity;
    }

    /**
     * Maps one material item to a NovelAdInfo. Blocks that are missing leave their fields null,
     * while fields read from a present object become empty strings when absent. The template name
     * decides the video and auto-play flags.
     */
    private static NovelShelfEntity.NovelAdInfo parseAdItem(JSONObject item) {
        if (item == null) {
            return null;
        }

        int videoType = 0;
        String userName = null;
        String imageUrl = null;
        String title = null;
        String source = null;
        String jumpUrl = null;
        String actionUrl = null;
        String show_url = null;
        String click_url = null;

        String tplName = item.optString("tpl_name");
        JSONObject content = item.optJSONObject("content");
        if (content != null) {
            JSONObject ad_common = content.optJSONObject("ad_common");
            if (ad_common != null) {
                userName = ad_common.optString("brand_name");
                title = ad_common.optString("title");
                source = ad_common.optString("flag_name");
                jumpUrl = ad_common.optString("jump_url");
                // The first image of image_list is the default picture; the video templates
                // replace it below.
                JSONArray imageList = ad_common.optJSONArray("image_list");
                if (imageList != null && imageList.length() > 0) {
                    JSONObject obj = imageList.optJSONObject(0);
                    if (obj != null) {
                        imageUrl = obj.optString("image");
                    }
                }
            }
            // For the two video templates the poster overrides the image even when posterImage is
            // absent, which sets the image to an empty string.
            if ("ad_video_check".equals(tplName) || "ad_video_download".equals(tplName)) {
                JSONObject videoInfo = content.optJSONObject("videoInfo");
                if (videoInfo != null) {
                    actionUrl = videoInfo.optString("video_cmd");
                    imageUrl = videoInfo.optString("posterImage");
                }
                JSONObject video = content.optJSONObject("video");
                if (video != null) {
                    videoType = video.optInt("video_type");
                }
            }

            JSONArray adMonitorUrl = content.optJSONArray("ad_monitor_url");
            // Only the first monitor entry is read; its show and click URLs are stored as subtitle
            // and caption.
            if (adMonitorUrl != null && adMonitorUrl.length() > 0) {
                JSONObject url = adMonitorUrl.optJSONObject(0);
                if (url != null) {
                    show_url = url.optString("show_url");
                    click_url = url.optString("click_url");
                }
            }

        }

        String mDeeplink = item.optString("deeplink_cmd");
        // Auto-play is on for the four download templates. So ad_video_download is both auto-play
        // and a video ad, while ad_video_check is a video ad without auto-play.
        boolean mAutoPlay = "ad_small_image_download".equals(tplName)
                || "ad_three_image_download".equals(tplName)
                || "ad_big_image_download".equals(tplName)
                || "ad_video_download".equals(tplName);
        return new NovelShelfEntity.NovelAdInfo().setTemplateName(tplName)
                .setVideoType(videoType)
                .setUserName(userName)
                .setImageUrl(imageUrl)
                .setTitle(title)
                .setSource(source)
                .setDeeplink(mDeeplink)
                .setActionUrl(actionUrl)
                .setJumpUrl(jumpUrl)
                .setAutoPlay(mAutoPlay)
                .setVideoAd("ad_video_check".equals(tplName) || "ad_video_download".equals(tplName))
                .setSubtitle(show_url)
                .setCaption(click_url);
    }

}
