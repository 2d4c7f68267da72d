/*
 * Produces the editable tag configuration from the server reply, falling back to the bundled asset
 * default_modify_tags.json. The server result is rejected in any of these cases: Gson fails,
 * nothing is parsed, errno is nonzero, or groups is empty. The asset is read only while AppConfig2
 * has no image_modify_tags entry. Unlike ImageTagConfigParser, this returns the whole
 * ModifyTagConfig, and a config without groups ends in a RemoteException with code -1.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import android.content.Context;

import com.baidu.netdisk.cloudimage.io.model.ModifyTagConfig;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.utils.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;

/**
 * 解析可编辑标签配置，服务器数据无效时回退到本地默认配置
 */
public class ModifyTagsConfigParser implements IApiResultParseable {

    private static final String TAG = "GetModifyTagsConfigParser";

    private static final String defaultModifyTagsFile = "default_modify_tags.json";

    private final Context mContext;
    private final String mBduss;

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseModifyTags(apiResponse);
    }

    public ModifyTagsConfigParser(Context context, String bduss) {
        mContext = context;
        mBduss = bduss;
    }

    /**
     * JSONException and IOException are declared, but every Gson and content read error is caught
     * below. Of these exceptions, only RemoteException is thrown here.
     */
    public ModifyTagConfig parseModifyTags(ApiResponse response) throws JSONException, RemoteException, IOException {
        String data = null;
        boolean isFromServer = true;
        ModifyTagConfig tagConfig = null;

        try {
            data = response.getContent();
            KernelLog.d(TAG, "data = " +data);
            Gson gson = new Gson();
            tagConfig = gson.fromJson(data, ModifyTagConfig.class);
        } catch (JsonSyntaxException e) {
            KernelLog.d(TAG, e.getMessage(), e);
            isFromServer = false;
        } catch (JsonIOException e) {
            KernelLog.d(TAG, e.getMessage(), e);
            isFromServer = false;
        } catch (JsonParseException e) {
            KernelLog.d(TAG, e.getMessage(), e);
            isFromServer = false;
        } catch (IllegalArgumentException e) {
            KernelLog.d(TAG, e.getMessage(), e);
            isFromServer = false;
        } catch (IOException e) {
            KernelLog.d(TAG, e.getMessage(), e);
            isFromServer = false;
        }

        // A reply that parsed but has a nonzero errno or empty groups is rejected without any
        // exception.
        if (tagConfig == null || tagConfig.errno != 0 || CollectionUtils.isEmpty(tagConfig.groups))
            isFromServer = false;

        //note: 如果服务器返回不是正确的数据
        //并且本地没有保存过标签配置,读取本地文件里的默认tag组,
        //否则使用服务器提供的
        if (!isFromServer && !AppConfig2.getInstance().has("image_modify_tags")) {
            KernelLog.d(TAG, "read from local default json");
            tagConfig = loadDefaultModifyTagConfig();
        }

        // Also catches a missing or unreadable asset, which loads as null.
        if (tagConfig == null || CollectionUtils.isEmpty(tagConfig.groups))
            throw new RemoteException(-1, "tag list is empty!");

        KernelLog.d(TAG, "tagConfig = " +tagConfig.groups.toString());
        return tagConfig;
    }

    private ModifyTagConfig loadDefaultModifyTagConfig() {
        ModifyTagConfig tagConfig;
        InputStream inputStream = null;
        try {
            // A missing asset file throws here and is caught below, giving null.
            inputStream = mContext.getAssets().open(defaultModifyTagsFile);
            Gson gson = new Gson();
            tagConfig = gson.fromJson(new InputStreamReader(inputStream, "UTF-8"), ModifyTagConfig.class);
        } catch (Exception e) {
            KernelLog.w(TAG, e.getMessage(), e);
            tagConfig = null;
        } finally {
            // The stream is closed on every path. A close failure is logged but does not discard
            // the parsed config.
            if (inputStream != null)
                try {
                    inputStream.close();
                } catch (IOException e) {
                    KernelLog.w(TAG, e.getMessage(), e);
                }
        }

        return tagConfig;
    }
}
