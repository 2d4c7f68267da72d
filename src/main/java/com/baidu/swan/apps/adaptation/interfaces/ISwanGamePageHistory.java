/*
 * Adds a game page's info to history, given an Android Context.
 */
package com.baidu.swan.apps.adaptation.interfaces;

import android.content.Context;

import com.baidu.swan.apps.model.PageInfo;

public interface ISwanGamePageHistory {

    void addPageHistory(PageInfo pageInfo, Context context);
}
