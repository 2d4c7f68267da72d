/*
 * Declares one host hook that lets an app, identified by appId and title, choose an invoice, with
 * the outcome reported through a callback.
 */
package com.baidu.swan.apps.ioc.interfaces;

import android.content.Context;

import com.baidu.swan.apps.action.invoice.ChooseInvoiceListener;

public interface ISwanAppChooseInvoice {
    void chooseInvoice(
            Context context,
            String appId,
            String title,
            ChooseInvoiceListener callback);
}
