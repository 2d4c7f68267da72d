/*
 * Produces the image tag list from the server reply, falling back to a bundled asset. The server
 * result is rejected in any of these cases: Gson fails, nothing is parsed, errno is nonzero, or
 * the list is empty. In that case default_image_tags.json is read, but only while the global flag
 * has_inserted_image_tags is false. The caller receives the list itself, not the wrapper config.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import android.content.Context;

import com.baidu.netdisk.cloudimage.io.model.ImageTag;
import com.baidu.netdisk.cloudimage.io.model.ImageTagConfig;
import com.baidu.netdisk.config.GlobalConfig;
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
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 解析图片标签配置，服务器数据无效时回退到本地默认配置
 */
public class ImageTagConfigParser implements IApiResultParseable {

    private static final String TAG = "GetImageTagConfigParser";

    /**
     * Asset name opened through mContext's AssetManager.
     */
    private static final String defaultImageTagsFile = "default_image_tags.json";

    private Context mContext;
    private String mBduss;

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseImageTags(apiResponse);
    }

    public ImageTagConfigParser(Context context, String bduss) {
        mContext = context;
        mBduss = bduss;
    }

    /**
     * Returns the tag list, not the wrapper config. Every Gson and content read error is caught,
     * so the RemoteException with code -1 is the only checked exception thrown.
     */
    public ArrayList<ImageTag> parseImageTags(ApiResponse response) throws RemoteException {
        String data = null;
        boolean isFromServer = true;
        ImageTagConfig tagConfig = null;

        try {
            data = response.getContent();
            KernelLog.d(TAG, "data = " +data);
            Gson gson = new Gson();
            tagConfig = gson.fromJson(data, ImageTagConfig.class);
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

        // A reply that parsed but has a nonzero errno or an empty list is rejected here even
        // though no exception occurred.
        if (tagConfig == null || tagConfig.errno != 0 || CollectionUtils.isEmpty(tagConfig.list))
            isFromServer = false;

        //note: 如果服务器返回不是正确的数据
        //并且本地默认文件没有被插入,读取本地文件里的默认tag组,
        //否则使用服务器提供的
        if (!isFromServer && !GlobalConfig.getInstance().getBoolean("has_inserted_image_tags", false)) {
            KernelLog.d(TAG, "read from local default json");
            tagConfig = loadDefaultImageTagConfig();
        }

        // Also applies to the fallback: a missing or unreadable asset loads as null and ends here
        // with code -1.
        if (tagConfig == null || CollectionUtils.isEmpty(tagConfig.list))
            throw new RemoteException(-1, "tag list is empty!");

        KernelLog.d(TAG, "tagConfig = " +tagConfig.list.toString());
        return tagConfig.list;
    }

    private ImageTagConfig loadDefaultImageTagConfig() {
        ImageTagConfig tagConfig;
        InputStream inputStream = null;
        try {
            inputStream = mContext.getAssets().open(defaultImageTagsFile);
            Gson gson = new Gson();
            // Decodes the asset as UTF-8 whatever the platform default charset. Any failure,
            // including a missing file, yields null.
            tagConfig = gson.fromJson(new InputStreamReader(inputStream, "UTF-8"), ImageTagConfig.class);
        } catch (Exception e) {
            KernelLog.w(TAG, e.getMessage(), e);
            tagConfig = null;
        } finally {
            // The stream is closed on every path. A close failure is only logged, and the parsed
            // result is still returned.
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
