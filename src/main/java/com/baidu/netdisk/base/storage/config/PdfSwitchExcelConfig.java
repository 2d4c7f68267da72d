/*
 * Describes a PDF-to-Excel conversion entry: an open flag, a title, an icon, two swan URLs and a
 * minimum version. It is parsed from JSON and exposed through IConfigPdfConvert. The constructor
 * parses only non-empty strings. init lets Gson fill a separate instance and then copies all six
 * fields in one block. Errors are logged; an exception of an unlisted type is rethrown in debug
 * builds only.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class PdfSwitchExcelConfig implements IConfigPdfConvert {

    private static String TAG = "ConfigPdfSwitchExcel";

    /** 是否开放转Excel */
    @SerializedName("open")
    public int open = 0;

    /** 标题 */
    @SerializedName("display_name")
    public String display_name;

    /** icon链接 */
    @SerializedName("icon_url")
    public String iconUrl;

    /** 文件列表跳转地址 */
    @SerializedName("swan_url_file_list")
    public String swanUrlFileList;

    /** 文档查看跳转地址 */
    @SerializedName("swan_url_document_viewer")
    public String swanUrlDocumentViewer;

    /** 最小版本号 */
    @SerializedName("min_version")
    public String minVersion;

    public PdfSwitchExcelConfig(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            init(jsonString);
        }
    }

    private void init(String jsonString) {
        try {
            // Gson creates config without running field initializers, since there is no no-arg
            // constructor. The defaults here equal the JVM zero values, so nothing is lost.
            PdfSwitchExcelConfig config = new Gson().fromJson(jsonString, getClass());
            if (config == null) {
                return;
            }

            // Copying starts only after the whole parse succeeded. A parse error therefore leaves
            // every field at its default (open 0, strings null) rather than half-filled.
            open = config.open;
            display_name = config.display_name;
            iconUrl = config.iconUrl;
            swanUrlFileList = config.swanUrlFileList;
            swanUrlDocumentViewer = config.swanUrlDocumentViewer;
            minVersion = config.minVersion;
        } catch (JsonSyntaxException e) {
            KernelLog.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            KernelLog.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            KernelLog.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            KernelLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            KernelLog.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            KernelLog.w(TAG, "配置项初始化错误", e);
            if (KernelLog.isDebug()) {
                // The try body throws only unchecked exceptions, so this rethrow compiles without
                // a throws clause.
                throw e;
            }
        }
    }

    /**
     * Returns the swan_url_file_list value, which is null when the key was absent or parsing
     * failed.
     */
    @Override
    public String getConvertTitle() {
        return swanUrlFileList;
    }

    /**
     * Returns the swan_url_document_viewer value, which is null under the same conditions.
     */
    @Override
    public String getConvertMessage() {
        return swanUrlDocumentViewer;
    }
}
