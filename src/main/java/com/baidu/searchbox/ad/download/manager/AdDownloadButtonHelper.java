/*
 * Attaches a download button for a search ad to a FrameLayout and later removes it.
 * addDownloadButton finds or creates a bottom-aligned RelativeLayout wrapper and asks
 * AdDownloadButtonCreator to fill it. If that succeeds, it binds the wrapper to
 * AdDownloadButtonHolder.INSTANCE under the given key. removeDownloadButton reads the weak
 * reference that holder keeps, empties and detaches the wrapper, then clears the holder, so the
 * holder is the state shared between the two calls. isBaiduRedirectUrl gates on the
 * SearchAdDownloadExp switch and a fixed list of URL prefixes.
 */
package com.baidu.searchbox.ad.download.manager;

import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.searchbox.ad.exp.SearchAdDownloadExp;
import com.baidu.searchbox.feed.ad.R;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDownloadButtonHelper {

    /**
     * Matched with startsWith, so a URL counts when it begins with any entry, whatever follows.
     */
    private static final String[] redirectUrlPrefixes = new String[]{
            "https://m.baidu.com/baidu.php"
    };

    /**
     * Returns false for null, when the experiment switch is off, or for an empty URL, checked in
     * that order; otherwise it is true only on a prefix match. Example: with the switch on, the
     * first prefix followed by "?x=1" gives true.
     */
    public static Boolean isBaiduRedirectUrl(String url) {
        if (url == null) {
            return false;
        }
        if (!SearchAdDownloadExp.INSTANCE.isEnabled()) {
            return false;
        }

        if (url.isEmpty()) {
            return false;
        }

        for (String prefix : redirectUrlPrefixes) {
            if (url.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Reuses a wrapper with id download_button_wrapper already found under parent, or else creates
     * one that spans the width, is sized to its content and is pinned to the bottom. Returns the
     * creator's result. The holder is bound only when that result is true, so after a failed
     * creation removeDownloadButton has no reference to this wrapper.
     */
    public static Boolean addDownloadButton(String adDownloadKey, FrameLayout parent,
                                            String adId, String mimetype, Long contentLength, String src) {
        RelativeLayout downloadButtonWrapper = (RelativeLayout) parent.findViewById(R.id.download_button_wrapper);
        if (downloadButtonWrapper == null) {
            downloadButtonWrapper = new RelativeLayout(parent.getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            downloadButtonWrapper.setLayoutParams(layoutParams);
            downloadButtonWrapper.setId(R.id.download_button_wrapper);
        }
        // A wrapper found in the layout is already attached
        if (downloadButtonWrapper.getParent() == null) {
            parent.addView(downloadButtonWrapper);
        }
        try {
            JSONObject unitedSchemeJsonObject = new JSONObject();
            unitedSchemeJsonObject.put("nid", adId);
            unitedSchemeJsonObject.put("ad_download_key", adDownloadKey);
            unitedSchemeJsonObject.put("ad_download_content_type", mimetype);
            unitedSchemeJsonObject.put("ad_download_content_length", contentLength);
            unitedSchemeJsonObject.put("business", "ecomSearch");
            unitedSchemeJsonObject.put("close_v_dl", "1");
            unitedSchemeJsonObject.put("source", "apk_fengchao");

            JSONObject adFlagJsonObject = new JSONObject();
            adFlagJsonObject.put("business", "ecomSearch");
            adFlagJsonObject.put("nid", adId);
            Uri uri = Uri.parse(src);
            String qid = uri.getQueryParameter("qid");
            // A src without a qid query parameter yields an empty search_id rather than a null.
            if (qid == null) {
                qid = "";
            }
            adFlagJsonObject.put("log_type", "UDP");
            JSONObject extJsonObject = new JSONObject();
            extJsonObject.put("search_id", qid);
            extJsonObject.put("p_id", "300");
            adFlagJsonObject.put("ext", extJsonObject);
            // adFlag is stored as a JSON string, not a nested object, so a reader has to parse it
            // a second time.
            unitedSchemeJsonObject.put("adFlag", adFlagJsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Creation still runs if building the JSON failed, because the catch above only prints the
        // stack trace.
        boolean result = AdDownloadButtonCreator.create(downloadButtonWrapper, adId, "", true, mimetype, contentLength);
        if (result) {
            AdDownloadButtonHolder.INSTANCE.bind(adDownloadKey, downloadButtonWrapper);
        }
        return result;
    }

    /**
     * Does nothing while the experiment switch is off. If the wrapper behind the weak reference
     * has already been collected, only the holder is cleared. A live wrapper first has its
     * children removed and is detached from its ViewGroup parent.
     */
    public static void removeDownloadButton(String adDownloadKey) {
        if (!SearchAdDownloadExp.INSTANCE.isEnabled()) {
            return;
        }
        // Remove download button if exists.
        WeakReference<RelativeLayout> downloadButton = AdDownloadButtonHolder.INSTANCE.buttonRef;
        if (downloadButton != null) {
            RelativeLayout relativeLayout = downloadButton.get();

            if (relativeLayout != null) {
                relativeLayout.removeAllViews();
                final ViewParent parent = relativeLayout.getParent();
                if (parent instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    viewGroup.removeView(relativeLayout);
                }
            }
            AdDownloadButtonHolder.INSTANCE.clear();
        }
    }
}
