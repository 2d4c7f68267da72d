/*
 * Decodes a share-list response with Gson into a GetShareListResponse and returns its list of
 * CloudFile entries. Each stage, from receiving the response through any Gson failure, a null
 * result or a non-zero errno to the final list, is reported through printUbcLog, which writes to
 * the optional IUbcLog and does nothing when none was given. Failures become JSONException,
 * IOException or the exception NetworkErrorHandler creates.
 */
package com.baidu.netdisk.share.io.parser;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.preview.video.IUbcLog;
import com.baidu.netdisk.share.io.model.GetShareListResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class ShareListParser implements IApiResultParseable {
    private static final String TAG = "ShareListParser";
    /**
     * Optional; it stays null when the no-argument constructor is used, which turns every
     * printUbcLog call into a no-op.
     */
    private IUbcLog logger;

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseShareList(response);
    }

    public ShareListParser(IUbcLog logger) {
        this.logger = logger;
    }

    public ShareListParser() {

    }

    public ArrayList<CloudFile> parseShareList(ApiResponse response) throws JSONException, RemoteException, IOException {
        GetShareListResponse fileResult;
        try {
            printUbcLog("GetShareListParser parse", "response : " + response);

            String result = response.getContent();

            printUbcLog("GetShareListParser has content, need to change to json", "content : " + result);
            KernelLog.d(TAG, "ShareListParser:result=======================" + result);
			// The content is trimmed before decoding, with a guard for null because calling trim
			// on null would throw NullPointerException.
			fileResult= new Gson().fromJson(result == null ? null : result.trim(), GetShareListResponse.class);
		} catch (JsonSyntaxException e) {
			printUbcLog("GetShareListParser JsonSyntaxException", "exception : " + e);
			throw new JSONException(e.getMessage());
		} catch (JsonIOException e) {
			printUbcLog("GetShareListParser JsonIOException", "exception : " + e);
			throw new IOException(e.getMessage());
		} catch (JsonParseException e) {
			printUbcLog("GetShareListParser JsonParseException", "exception : " + e);
			throw new JSONException(e.getMessage());
		} catch (IllegalArgumentException e) {
			printUbcLog("GetShareListParser IllegalArgumentException", "exception : " + e);
			throw new JSONException(e.getMessage());
		}
		KernelLog.d(TAG, "ShareListParser:" + fileResult);

        printUbcLog("GetShareListParser Json Parse result", "fileResult: " + fileResult);

		if (fileResult == null) {
            printUbcLog("GetShareListParser Json Parse result is null", "");
			throw new JSONException("ShareListParser JsonParser is null.");
		}
		
		// Only errno decides failure; the whole decoded response is passed to NetworkErrorHandler
		// with it.
		if(fileResult.errno != 0){
            printUbcLog("GetShareVideoInfoParser buildRemoteException", "errno : "+fileResult.errno);
			throw NetworkErrorHandler.createException(
					fileResult.errno, null,fileResult);
		}
        printUbcLog("GetShareVideoInfoParser return file list", "list : "+fileResult.list.toString());
		// The list field is returned directly, not copied, so callers share the decoded ArrayList.
		return fileResult.list;
    }
	
	/**
	 * Joins tag and info with " , " and passes them, with 1 as the first argument, to writeUbcLog
	 * only when a logger was supplied.
	 */
	private void printUbcLog(String tag, String info) {
		if (logger == null) {
			return;
		}
		logger.writeUbcLog(1, tag + " , " + info);
	}
}
