/*
 * Starts a payment from an Activity with JSON parameters and titles, reporting back through
 * IPayCallback.
 */
package com.baidu.searchbox.novel.payadapter.interfaces;

import android.app.Activity;

import org.json.JSONObject;

public interface IPaymentManager {
    void pay(Activity cxt, JSONObject param, String[] titles, IPayCallback cb);
}
