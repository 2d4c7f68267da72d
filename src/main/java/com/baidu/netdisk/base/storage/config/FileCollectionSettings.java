package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class FileCollectionSettings {
    private static final String TAG = "ConfigFileCollection";

    /**
     * 文件收藏数量上限
     */
    @SerializedName("add_collection_limit")
    int addCollectionLimit = 1000;

    /**
     * This constructor is private but Gson can still use it for the parsed copy, so the 1000
     * initializer survives when the key is missing.
     */
    private FileCollectionSettings() {
    }

    public FileCollectionSettings(String jsonData) {
        if(!TextUtils.isEmpty(jsonData)) {
            init(jsonData);
        }
    }

    public int getAddCollectionLimit() {
        return addCollectionLimit;
    }

    private void init(String result) {
        try {
            FileCollectionSettings context = new Gson().fromJson(result,
                    getClass());

            if (context == null) {
                return;
            }

            // For example, {"add_collection_limit":500} sets 500, and {} keeps 1000. The value is
            // not range-checked, so 0 or a negative number is stored as given.
            addCollectionLimit = context.getAddCollectionLimit();
        } catch (JsonSyntaxException e) {
            Logger2.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            Logger2.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            Logger2.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            Logger2.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            Logger2.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            Logger2.w(TAG, "配置项初始化错误", e);

            if (Logger2.isDebug()) {
                throw e;
            }
        }
    }
}
