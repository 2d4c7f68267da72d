/*
 * Payment manager whose pay ignores all of its arguments and never invokes the callback, so no
 * onPayResult ever arrives from it.
 */
package com.baidu.searchbox.novel.payadapter.impl;

import android.app.Activity;

import com.baidu.searchbox.novel.payadapter.interfaces.IPayCallback;
import com.baidu.searchbox.novel.payadapter.interfaces.IPaymentManager;

import org.json.JSONObject;

public class NoOpPaymentManager implements IPaymentManager {
    @Override
    public void pay(Activity cxt, JSONObject param, String[] titles, IPayCallback cb) {
    }
}
