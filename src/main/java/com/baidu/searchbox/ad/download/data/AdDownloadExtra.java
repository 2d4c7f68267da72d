/*
 * Tracks one download's state: file uri, status, and real and fake progress. Instances come only
 * from getOrCreate or create, which run updateFromJson to restore a saved record and then
 * reconcile the status with whether the package is installed. toJson writes the same keys
 * updateFromJson reads, and getDisplayPercent shows the larger of the two progress values.
 */
package com.baidu.searchbox.ad.download.data;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.ad.download.ioc.IAdDownloader;
import com.baidu.searchbox.feed.ad.AdServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDownloadExtra {

    private static final String TAG = "AdDownloadExtra";
    public Uri uri;
    public boolean isVisible;
    private int percent;
    private int fakePercent;

    public boolean isHandled = false;
    public int lastError = -1;

    /**
     * Despite the class name, getInstance returns the downloader supplied by AdServiceLocator.
     */
    private final IAdDownloader downloader = IAdDownloader.NoOpAdDownloader.getInstance();

    public STATUS status = STATUS.STATUS_NONE;

    private AdDownloadExtra() {

    }

    /**
     * Stores status as its ordinal and always writes private_storage as 1, so a record written
     * here passes the check in updateFromJson; on JSONException the partly filled object is still
     * returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (uri != null) {
                json.put("uri", uri.toString());
            }
            json.put("status", status.ordinal());
            json.put("percent", percent);
            json.put("fake_percent", fakePercent);
            json.put("private_storage", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }


    /**
     * Restores fields from the saved JSON first, then corrects the status from the live install
     * check; the install check runs even when json is null.
     */
    private AdDownloadExtra updateFromJson(AdClickInfo info, JSONObject json) {

        if (json != null) {
            String uriStr = json.optString("uri");
            if (!TextUtils.isEmpty(uriStr)) {
                uri = Uri.parse(uriStr);
            }
            // A missing status reads as -1 and leaves the current status unchanged.
            int statusCode = json.optInt("status", -1);
            if (statusCode >= 0) {
                status = STATUS.parse(statusCode);
            }
            // A saved in-progress download is not restored as such: it is reset to STATUS_NONE and
            // its uri is dropped.
            if (status == STATUS.STATUS_DOWNLOADING) {
                status = STATUS.STATUS_NONE;
                uri = null;
            }
            percent = json.optInt("percent");
            fakePercent = json.optInt("fake_percent");
            // A missing private_storage key reads as 0, so such records lose uri and status but
            // keep both percentages.
            int isPrivate = json.optInt("private_storage");
            if (isPrivate != 1) {
                uri = null;
                status = STATUS.STATUS_NONE;
            }
        }

        // Installed now means STATUS_INSTALL_SUCCESS. A record saved as installed but no longer
        // installed becomes STATUS_SUCCESS when its file uri remains, else STATUS_NONE.
        if (downloader.isInstalled(AdServiceLocator.getContextProvider().context(), info.packageName)) {
            status = STATUS.STATUS_INSTALL_SUCCESS;
        } else if (status == STATUS.STATUS_INSTALL_SUCCESS) {
            if (uri != null) {
                status = STATUS.STATUS_SUCCESS;
            } else {
                status = STATUS.STATUS_NONE;
            }
        }

        return this;
    }

    /**
     * Returns the record the downloader already holds for the click's download key and ignores
     * json in that case; only on a miss is a new record built from json.
     */
    public static AdDownloadExtra getOrCreate(AdClickInfo info, JSONObject json) {
        AdDownloadExtra record = IAdDownloader.NoOpAdDownloader.getInstance().findByKey(info.getDownloadKey());
        if (record != null) {
            return record;
        }
        return new AdDownloadExtra().updateFromJson(info, json);
    }

    public static AdDownloadExtra create(AdClickInfo info, JSONObject json) {
        return new AdDownloadExtra().updateFromJson(info, json);
    }

    public int getDisplayPercent() {
        // For example percent 40 and fakePercent 55 displays 55.
        return percent > fakePercent ? percent : fakePercent;
    }

    public enum STATUS implements NoProGuard {

        STATUS_NONE(0),
        STATUS_DOWNLOADING(1),
        STATUS_PAUSED(2),
        STATUS_SUCCESS(3),
        STATUS_INSTALL_SUCCESS(4),
        STATUS_FAILED_RETRY(5);

        public final int status;

        STATUS(final int status) {
            this.status = status;
        }

        /**
         * Matches on ordinal, not the status field; the two coincide because the codes 0 to 5
         * follow declaration order. Unknown values such as 9 or -1 give STATUS_NONE.
         */
        public static STATUS parse(int status) {
            for (STATUS value : values()) {
                if (value.ordinal() == status) {
                    return value;
                }
            }
            return STATUS_NONE;
        }
    }

    public void setPercent(final int percent) {
        this.percent = percent;
    }

    public void setFakePercent(final int percent) {
        fakePercent = percent;
    }

    public int getFakePercent() {
        return fakePercent;
    }
}
