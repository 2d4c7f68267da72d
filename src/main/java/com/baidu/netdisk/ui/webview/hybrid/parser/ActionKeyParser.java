/*
 * Splits an action key string on underscores into tag, category and subtype, keeping the raw
 * string.
 */
package com.baidu.netdisk.ui.webview.hybrid.parser;

import android.text.TextUtils;

import com.baidu.netdisk.ui.webview.hybrid.model.ActionKey;

public class ActionKeyParser implements IParamParse<ActionKey> {

    private final static String SEPARATOR = "_";

    @Override
    public ActionKey parse(String key) {
        return parseKey(key);
    }


    /**
     * key描述的格式为tag_category_subtype
     *
     * @param rawKey 具体的key
     */
    public ActionKey parseKey(String rawKey) {
        if (TextUtils.isEmpty(rawKey)) {
            return null;
        }

        ActionKey actionKey = new ActionKey();
        actionKey.rawKey = rawKey;

        // split takes a regex and drops trailing empty pieces. So "a_b_c_d" gives tag a, category
        // b and subtype c, and d is ignored. "a__c" gives an empty category, while "a_b_" gives no
        // subtype at all, leaving it null.
        String[] keys = rawKey.split(SEPARATOR);
        int length = keys.length;

        if (length > 0) {
            actionKey.mTag = keys[0];
        }

        if (length > 1) {
            actionKey.mCategory = keys[1];
        }

        if (length > 2) {
            actionKey.subtype = keys[2];
        }

        return actionKey;
    }
}
