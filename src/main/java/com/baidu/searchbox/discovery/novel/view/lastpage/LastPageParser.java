/*
 * Base JSON parser: subclasses set mParseSuccess in parseJson, and isParseSuccess exposes it to
 * the managers.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import org.json.JSONObject;

abstract class LastPageParser {
    protected boolean mParseSuccess = false;

    public boolean isParseSuccess() {
        return mParseSuccess;
    }

    public abstract boolean parseJson(JSONObject jo);
}
