/*
 * Contract for adding a page's info to history, given an Android Context.
 */
package com.baidu.swan.apps.adaptation.interfaces;

import android.content.Context;

import com.baidu.swan.apps.model.PageInfo;

public interface ISwanAppPageHistory {

    void addPageHistory(PageInfo ps, Context context);
}
