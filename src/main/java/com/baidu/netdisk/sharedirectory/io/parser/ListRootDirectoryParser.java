/*
 * Parses one page of the shared root-directory listing and turns each valid directory into a
 * ContentProviderOperation insert for the user's directories URI. The method does not touch the
 * database itself: it returns the batch together with a has-more flag. The caller applies the
 * batch and decides whether to request the next page. Parse failures, a null body and a non-zero
 * errno all throw before any operation is built.
 */
package com.baidu.netdisk.sharedirectory.io.parser;

import android.content.ContentProviderOperation;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.sharedirectory.io.parser.mode.ListResponse;
import com.baidu.netdisk.sharedirectory.io.parser.mode.ShareDirectoryResponse;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * Pair.first is the insert batch, possibly empty. Pair.second is true when the server reports more
 * pages.
 */
public class ListRootDirectoryParser implements IApiResultParseable<Pair<ArrayList<ContentProviderOperation>, Boolean>> {
    private static final String TAG = "ListRootDirectoryParser";
    /**
     * Account key used to build the per-user directories URI, so rows land in that account's
     * table.
     */
    private final String mBduss;
    /**
     * Copied into every inserted row, so rows from one refresh share a single timestamp.
     */
    private final long updateTimestamp;

    public ListRootDirectoryParser(String bduss, long updateTimestamp) {
        mBduss = bduss;
        this.updateTimestamp = updateTimestamp;
    }

    @Override
    public Pair<ArrayList<ContentProviderOperation>, Boolean> parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        ListResponse result;
        try {
            String res = response.getContent();
            Logger2.d(TAG, "result:" + res);
            // Only the three Gson exception types are translated here; any other runtime exception
            // from Gson passes through unchanged.
            result = new Gson().fromJson(res, ListResponse.class);
        } catch (JsonSyntaxException ex) {
            throw new JSONException(ex.getMessage());
        } catch (JsonIOException ex) {
            throw new IOException(ex.getMessage());
        } catch (JsonParseException ex) {
            throw new JSONException(ex.getMessage());
        }

        if (result == null) {
            throw new JSONException("ListRootDirectoryParser Response is null.");
        }

        if (result.errno != 0) {
            throw NetworkErrorHandler.createException(result.errno, null, result);
        }

        final ArrayList<ContentProviderOperation> listOperations = new ArrayList<ContentProviderOperation>();
        // A missing or empty list still returns a non-null empty batch, and it keeps the server's
        // has_more value.
        if (result.list == null || result.list.isEmpty()) {
            return Pair.create(listOperations, result.hasMore != 0);
        }
        final Uri contentUri = ShareDirectoryContract.Directories.buildDirectoriesUri(mBduss);
        ContentProviderOperation.Builder builder;
        for (ShareDirectoryResponse dir : result.list) {
            // Rows without a path are skipped, because server_path identifies the directory; the
            // rest of the page is still processed.
            if (dir == null || TextUtils.isEmpty(dir.path)) {
                Logger2.w(TAG, "dir is null");
                continue;
            }
            builder = ContentProviderOperation.newInsert(contentUri);
            builder.withValue("server_path", dir.path);
            builder.withValue("fid", dir.fid);
            builder.withValue("file_name", dir.fileName);
            // Every entry in this listing sits directly under the root, so the parent is fixed to
            // "/" and isdir to 1.
            builder.withValue("parent_path", "/");
            builder.withValue("isdir", 1);
            builder.withValue("server_ctime", dir.serverCTime);
            builder.withValue("server_mtime", dir.serverMTime);
            // The server's "share" value is stored as file_property.
            builder.withValue("file_property", dir.property);

            builder.withValue("owner_uk", dir.ownerUK);
            builder.withValue("owner_uname", dir.uname);
            builder.withValue("owner_remark", dir.remark);
            builder.withValue("group_id", dir.groupId);
            builder.withValue("image_status", dir.imageStatus);
            builder.withValue("update_timestamp", updateTimestamp);
            listOperations.add(builder.build());
        }
        // has_more is an int, so for example 1 gives true and 0 gives false.
        return Pair.create(listOperations, result.hasMore != 0);
    }
}
