package com.baidu.netdisk.sharedirectory.io.parser;

import android.content.ContentProviderOperation;
import android.net.Uri;
import android.util.Pair;

import com.baidu.netdisk.cloudp2p.provider.CloudP2PContract;
import com.baidu.netdisk.cloudp2p.sharedirecrotry.network.response.ShareDirectoryMember;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * Parses a shared directory's member list into operations that replace its rows in the members
 * table (share_directory/{fid}/{owner uk}/members, the uri the member list reads), with the members.
 */
public class ListShareDirectoryMembersParser
        implements IApiResultParseable<Pair<ArrayList<ContentProviderOperation>, ArrayList<ShareDirectoryMember>>> {
    private static final String TAG = "ListShareDirectoryMembersParser";
    private final String mBduss;
    private final long mFid;
    private final long mOwnerUk;

    public ListShareDirectoryMembersParser(String bduss, long fid, long ownerUk) {
        mBduss = bduss;
        mFid = fid;
        mOwnerUk = ownerUk;
    }

    static class MembersResponse {
        @SerializedName("errno")
        int errno;
        @SerializedName("list")
        ArrayList<ShareDirectoryMember> list;
    }

    @Override
    public Pair<ArrayList<ContentProviderOperation>, ArrayList<ShareDirectoryMember>> parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        MembersResponse result;
        try {
            String res = response.getContent();
            Logger2.d(TAG, "result:" + res);
            result = new Gson().fromJson(res, MembersResponse.class);
        } catch (JsonParseException ex) {
            throw new JSONException(ex.getMessage());
        }
        if (result == null) {
            throw new JSONException("ListShareDirectoryMembersParser Response is null.");
        }
        if (result.errno != 0) {
            throw NetworkErrorHandler.createException(result.errno, null, null);
        }
        final Uri uri = CloudP2PContract.ShareDirectoryMembers.buildMembersUri(mFid, mOwnerUk, mBduss);
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation.newDelete(uri).build());
        if (result.list == null) {
            return Pair.create(operations, new ArrayList<>());
        }
        for (ShareDirectoryMember member : result.list) {
            if (member == null || member.isDelete != 0) {
                continue;
            }
            operations.add(ContentProviderOperation.newInsert(uri)
                    .withValue("uk", member.uk)
                    .withValue("role", member.role)
                    .withValue("ctime", member.cTime)
                    .withValue("mtime", member.mTime)
                    .withValue("show_name", member.showName)
                    .withValue("relation", member.relation)
                    .withValue("face_url", member.faceUrl)
                    .build());
        }
        return Pair.create(operations, result.list);
    }
}
