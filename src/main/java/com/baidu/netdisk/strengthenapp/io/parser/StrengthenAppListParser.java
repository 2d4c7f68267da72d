/*
 * Converts the app-list JSON into a batch of ContentProviderOperation objects for
 * StrengthenAppStorage. Gson parses the body with the same exception mapping as the other parsers,
 * and the response is checked for nulls and errno. The parser then emits a clear operation
 * followed by one insert per app, so applying the batch in order replaces the stored apps with the
 * server's set. For each app it also checks whether the package is installed on the device, stores
 * 1 or 0, and logs a statistics event for installed ones.
 */
package com.baidu.netdisk.strengthenapp.io.parser;

import android.content.ContentProviderOperation;

import com.baidu.netdisk.base.utils.AppUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.strengthenapp.io.model.StrengthenAppInfo;
import com.baidu.netdisk.strengthenapp.io.model.StrengthenAppListResponse;
import com.baidu.netdisk.strengthenapp.storage.StrengthenAppStorage;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class StrengthenAppListParser implements IApiResultParseable {

    private static final String TAG = "StrengthenAppListParser";

    @Override
    public ArrayList<ContentProviderOperation> parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseAppList(response);
    }

    public ArrayList<ContentProviderOperation> parseAppList(ApiResponse response) throws JSONException, RemoteException, IOException {
        StrengthenAppListResponse appListResponse;
        try {
            final String content = response.getContent();
            // Logs the raw body at verbose level before parsing, so malformed content is visible
            // even when Gson throws.
            Logger2.v(TAG, "content :" + content);

            final Gson gson = new Gson();
            appListResponse = gson.fromJson(content, StrengthenAppListResponse.class);
        } catch (JsonSyntaxException exception) {
            throw new JSONException(exception.getMessage());
        } catch (JsonIOException exception) {
            throw new IOException(exception.getMessage());
        } catch (JsonParseException exception) {
            throw new JSONException(exception.getMessage());
        } catch (IllegalArgumentException exception) {
            throw new JSONException(exception.getMessage());
        }

        Logger2.d(TAG, "StrengthenAppListResponse:" + appListResponse);
        // A null list is treated as malformed only when errno reports success; otherwise the errno
        // check below reports the server error.
        if (appListResponse == null || (appListResponse.list == null && appListResponse.errno == 0)) {
            throw new JSONException("StrengthenAppListParser JsonParser is null.");
        }

        if (appListResponse.errno != 0) {
            throw NetworkErrorHandler.createException(appListResponse.errno, null, appListResponse);
        }

        final StrengthenAppStorage appStorage = new StrengthenAppStorage();
        final ArrayList<ContentProviderOperation> list = new ArrayList<>();
        // The clear operation has to stay first; placed after the inserts, it would wipe the rows
        // just written when the batch is applied in order. With an empty list, the batch holds
        // only this clear operation.
        list.add(appStorage.buildClearOperation());

        for (StrengthenAppInfo info : appListResponse.list) {
            // Installed status is captured at parse time, so the stored flag reflects the device
            // only as of this fetch.
            final boolean isInstalled = AppUtils.isAppInstalled(BaseApplication.getContext(), info.packageName);
            if (isInstalled) {
                // Logs the strengthen_app_added event with the package name for each listed app
                // that is already installed.
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("strengthen_app_added", info.packageName);
            }
            // The argument order must match the parameters of buildInsertOperation. Duplicate
            // entries in the server list are not filtered, so each one gets its own insert.
            list.add(appStorage.buildInsertOperation(
                    info.appId,
                    info.title,
                    info.desc,
                    info.content,
                    info.downloadUrl,
                    info.iconUrl,
                    info.packageName,
                    info.isRecommend,
                    info.isNew,
                    info.type,
                    info.size,
                    info.originalUrl,
                    isInstalled ? 1 : 0
            ));
        }

        return list;
    }
}
