/*
 * Parses one page of a group's operation log and builds provider operations that store each entry
 * under a URI scoped to the group id and account. parse first validates the body in parseResponse,
 * then buildOperations fills the batch. It returns both the batch and the parsed response, so the
 * caller can use ltime and count. A clear flag can put a delete of the group's stored log ahead of
 * the inserts, which replaces the stored rows instead of appending to them.
 */
package com.baidu.netdisk.sharedirectory.io.parser;

import android.content.ContentProviderOperation;
import android.net.Uri;
import android.util.Pair;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.sharedirectory.io.parser.mode.ShareDirectoryOperationLogEntry;
import com.baidu.netdisk.sharedirectory.io.parser.mode.ShareDirectoryOperationLogResponse;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class ShareDirectoryOperationLogParser implements IApiResultParseable<Pair<ArrayList<ContentProviderOperation>, ShareDirectoryOperationLogResponse>> {
    private static final String TAG = "ShareDirectoryOperationLogParser";
    private final String mBduss;
    private final long mGid;
    private final boolean clearExisting;

    /**
     * clearExisting is an int flag: only 1 enables clearing, and any other value, for example 0 or
     * 2, appends.
     */
    public ShareDirectoryOperationLogParser(String bduss, long gid, int clearExisting) {
        mBduss = bduss;
        mGid = gid;
        this.clearExisting = (clearExisting == 1);
    }

    @Override
    public Pair<ArrayList<ContentProviderOperation>, ShareDirectoryOperationLogResponse> parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        // Parsing runs before any operation is built, so errors throw without leaving a partial
        // batch.
        ShareDirectoryOperationLogResponse logResponse = parseResponse(response);
        final ArrayList<ContentProviderOperation> listOperations = new ArrayList<ContentProviderOperation>();
        buildOperations(logResponse, listOperations, ShareDirectoryContract.OperationLogs.buildOperationLogsUri(mGid, mBduss));
        return Pair.create(listOperations, logResponse);
    }

    /**
     * Gson exceptions map the same way as in the other parsers: JsonIOException to IOException,
     * the others to JSONException. A null result or a non-zero errno is turned into an exception.
     */
    private ShareDirectoryOperationLogResponse parseResponse(final ApiResponse response) throws IOException, JSONException, RemoteException {
        ShareDirectoryOperationLogResponse logResponse;
        try {
            String res = response.getContent();
            Logger2.d(TAG, "result:" + res);
            logResponse = new Gson().fromJson(res, ShareDirectoryOperationLogResponse.class);
        } catch (JsonSyntaxException ex) {
            throw new JSONException(ex.getMessage());
        } catch (JsonIOException ex) {
            throw new IOException(ex.getMessage());
        } catch (JsonParseException ex) {
            throw new JSONException(ex.getMessage());
        }

        if (logResponse == null) {
            throw new JSONException("ShareDirectoryOperationLogParser Response is null.");
        }

        if (logResponse.errno != 0) {
            throw NetworkErrorHandler.createException(logResponse.errno, null, logResponse);
        }
        Logger2.d(TAG, "logResponse:" + logResponse);
        return logResponse;
    }

    private void buildOperations(final ShareDirectoryOperationLogResponse logResponse, final ArrayList<ContentProviderOperation> listOperations, final Uri contentUri) {
        // When the list is null, nothing is added, not even the delete, so the stored rows stay
        // even if clearing was requested.
        if (logResponse.list == null) {
            return;
        }
        // The delete goes first, and a batch runs in list order, so old rows are removed before
        // the new ones are inserted. An empty list with clearing produces a batch holding only the
        // delete.
        if (clearExisting) {
            listOperations.add(ContentProviderOperation.newDelete(contentUri).build());
        }

        ContentProviderOperation.Builder builder;
        for (ShareDirectoryOperationLogEntry logEntry : logResponse.list) {
            builder = ContentProviderOperation.newInsert(contentUri);
            builder.withValue("uk", logEntry.uk);
            builder.withValue("uname", logEntry.uname);
            builder.withValue("tpl", logEntry.tpl);
            builder.withValue("category", logEntry.category);
            builder.withValue("operation", logEntry.operation);
            builder.withValue("extra", logEntry.extra);
            builder.withValue("ctime", logEntry.ctime);
            builder.withValue("avatar", logEntry.avatarUrl);
            // The response-level ltime is copied into every row of this page.
            builder.withValue("ltime", logResponse.ltime);
            listOperations.add(builder.build());
        }
    }
}
