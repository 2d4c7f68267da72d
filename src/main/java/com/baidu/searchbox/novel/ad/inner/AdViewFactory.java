/*
 * Builds the in-reader ad view for a NovelAdGroup. When the group has a placement id, views are
 * built for both the primary and secondary items and placed into a NovelAdInnerComposeView;
 * otherwise only the primary item is rendered. createItemView picks a widget from the material's
 * style string and fills it with name, title and up to three image URLs. It then attaches an
 * AdInnerTracker that receives the view's show, close and click events. Download styles also get a
 * button ability built from the apk name, download URL, source name and button text.
 */
package com.baidu.searchbox.novel.ad.inner;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.novel.ad.inner.handler.AdInnerTracker;
import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerComposeView;
import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerLargeDownloadView;
import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerLargeView;
import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerSmallView;
import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerThreeDownloadView;
import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerThreeView;
import com.baidu.searchbox.novel.common.download.NovelAdDownloadAbilityUtils;
import com.baidu.searchbox.novel.granary.data.entity.NovelAdGroup;
import com.baidu.searchbox.story.data.AdMaterial;

import java.util.List;

public class AdViewFactory {

    /**
     * Returns null for a null group. With no placement id, the result is null when the primary
     * item has no usable style. In the compose case a null item view is passed to setSubView1 or
     * setSubView2 as is.
     */
    public static View createView(boolean isLegal, NovelAdGroup ad) {
        if (ad == null) {
            return null;
        }

        View view = null;
        if (!TextUtils.isEmpty(ad.getPlacementId())) {
            // Each item gets the other item's source name as pairExtra, so its tracker can also
            // report against the partner. For example, the primary view gets the secondary's
            // source name, or null when there is no secondary.
            View view1 = createItemView(isLegal, ad, ad.getPrimary(), ad.getSecondary() == null ? null : ad.getSecondary().getSourceName());
            View view2 = createItemView(isLegal, ad, ad.getSecondary(), ad.getPrimary() == null ? null : ad.getPrimary().getSourceName());
            view = new NovelAdInnerComposeView(isLegal).setSubView1(view1).setSubView2(view2);
        } else {
            view = createItemView(isLegal, ad, ad.getPrimary(), null);
        }
        return view;

    }

    private static View createItemView(boolean isLegal, NovelAdGroup ad, NovelAdGroup.AdItem adMaterial, String pairExtra) {
        // A missing item, a missing material or an empty style yields no view.
        if (adMaterial == null || adMaterial.getMaterial() == null || TextUtils.isEmpty(adMaterial.getMaterial().style)) {
            return null;
        }

        AdMaterial material = adMaterial.getMaterial();
        String type = material.style;
        String mName = material.mName;
        String mTitle = material.mTitle;
        List<String> images = material.images;
        String mDownloadUrl = material.mDownloadUrl;
        String mApkName = material.mApkName;

        int adType = -1;
        // Maps the style string to a code from 0 to 4. Any other style becomes -1 and reaches the
        // default branch below, which returns null.
        switch (type) {
            case "small":
                adType = 0;
                break;
            case "three":
                adType = 1;
                break;
            case "threeDownload":
                adType = 2;
                break;
            case "large":
                adType = 3;
                break;
            case "largeDownload":
                adType = 4;
                break;
            default:
                adType = -1;
        }


        String imageUrl1 = null;
        String imageUrl2 = null;
        String imageUrl3 = null;

        // Missing images stay null. With a two-element list, imageUrl3 stays null and the
        // three-image views receive null for the third slot.
        if (images != null && images.size() >= 1) {
            imageUrl1 = images.get(0);
        }

        if (images != null && images.size() >= 2) {
            imageUrl2 = images.get(1);
        }

        if (images != null && images.size() >= 3) {
            imageUrl3 = images.get(2);
        }

        switch (adType) {
            case 0:
                return new NovelAdInnerSmallView(isLegal).setAdName(mName).setAdTitle(mTitle).setImageUrl(imageUrl1).
                        setListener(new AdInnerTracker(isLegal, ad, adMaterial, pairExtra));
            case 1:
                return new NovelAdInnerThreeView(isLegal).setAdName(mName).setAdTitle(mTitle).
                        setImageUrl1(imageUrl1).setImageUrl2(imageUrl2).setImageUrl3(imageUrl3).
                        setListener(new AdInnerTracker(isLegal, ad, adMaterial, pairExtra));
            case 2:
                // Button text comes from operate.button when both are present; otherwise null is
                // passed to the download ability.
                String text2 = material.operate == null || material.operate.button == null ? null : material.operate.button.text;
                return new NovelAdInnerThreeDownloadView(isLegal).setBtnAbility(NovelAdDownloadAbilityUtils.getDownloadAbility(mApkName, null, mDownloadUrl, adMaterial.getSourceName(), text2)).
                        setAdName(mName).setAdTitle(mTitle).setImageUrl1(imageUrl1).setImageUrl2(imageUrl2).setImageUrl3(imageUrl3).
                        setListener(new AdInnerTracker(isLegal, ad, adMaterial, pairExtra));
            case 3:
                return new NovelAdInnerLargeView(isLegal).setAdName(mName).setAdTitle(mTitle).setImageUrl(imageUrl1).
                        setListener(new AdInnerTracker(isLegal, ad, adMaterial, pairExtra));
            case 4:
                String text = material.operate == null || material.operate.button == null ? null : material.operate.button.text;
                return new NovelAdInnerLargeDownloadView(isLegal).setBtnAbility(NovelAdDownloadAbilityUtils.getDownloadAbility(mApkName, null, mDownloadUrl, adMaterial.getSourceName(), text)).
                        setAdName(mName).setAdTitle(mTitle).setImageUrl(imageUrl1).setListener(new AdInnerTracker(isLegal, ad, adMaterial, pairExtra));
            default:
                return null;
        }
    }
}
