/*
 * Accumulates one JSON object as text for a subclass: the constructor writes "{" and each field
 * appends "key":value followed by a comma. A string field with isEnd true writes "}" instead, so a
 * build must finish with exactly one such call, and addField can never come last.
 */
package com.baidu.netdisk.minosagent.config;

import android.content.Context;

import com.baidu.netdisk.account.model.ConfigMinosUpload;

public class BaseConfig {

    private static final String TAG = "BaseConfig";

    protected final Context mContext;

    protected final StringBuffer json;

    protected ConfigMinosUpload minosUpload;

    protected BaseConfig(Context context, ConfigMinosUpload minosUpload) {
        this.mContext = context;
        this.json = new StringBuffer();
        openObject();
        this.minosUpload = minosUpload;
    }

    /**
     * 添加没有""修饰的键值对
     */
    protected void addField(String key, String value) {
        // The value goes in unquoted, so it must already be JSON, such as an array.
        json.append("\"" + key + "\"")
                .append(":")
                .append(value)
                .append(",");
    }

    /**
     * 添加""修饰的键值对
     */
    protected void addStringField(String key, String value, boolean isEnd) {
        json.append("\"" + key + "\"")
                .append(":")
                .append("\"" + value + "\"");
        if (isEnd) {
            closeObject();
        } else {
            appendComma();
        }
    }

    private void openObject() {
        json.append("{");
    }

    private void closeObject() {
        json.append("}");
    }

    private void appendComma() {
        json.append(",");
    }
}
