package com.baidu.netdisk.preview.cloudunzip.io;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetDirectoryFileListResponse;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;

/**
 * Reads the cloud unzip listing: errno, and the entries as a folder listing gives its rows (path
 * inside the archive, server_filename, isdir, size). A server error is thrown.
 */
public class UnzipListParser implements IApiResultParseable<ArrayList<CloudFile>> {

    @Override
    public ArrayList<CloudFile> parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        GetDirectoryFileListResponse listing;
        try {
            listing = new Gson().fromJson(response.getContent(), GetDirectoryFileListResponse.class);
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        }
        if (listing == null) {
            throw new JSONException("empty unzip listing");
        }
        if (listing.errno != 0) {
            throw NetworkErrorHandler.createException(listing.errno, null, listing);
        }
        return listing.list == null ? new ArrayList<CloudFile>() : new ArrayList<CloudFile>(Arrays.asList(listing.list));
    }
}
