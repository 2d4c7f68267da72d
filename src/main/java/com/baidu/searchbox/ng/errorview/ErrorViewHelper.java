/*
 * Entry points outside this package use this class to get error views and read their page-type
 * tag. createErrorViewFor hands off to the package-private factory. The weak-network and
 * disconnect views are built directly.
 */
package com.baidu.searchbox.ng.errorview;

import android.content.Context;

import com.baidu.searchbox.ng.errorview.view.BdDisconnectErrorView;
import com.baidu.searchbox.ng.errorview.view.BdWeakNetworkErrorView;
import com.baidu.searchbox.ng.errorview.view.IBdErrorView;

/**
 * 此类用于生成错误页实例
 */
public class ErrorViewHelper {

    /**
     * Reads the tag that ErrorViewUbcHelper maps to a statistics page name.
     */
    public static int getPageType(IBdErrorView errorView) {
        return errorView.getErrorPageType();
    }

    public static IBdErrorView createErrorViewFor(int error, int httpCode, Context context) {
        return ErrorViewFactory.createErrorView(error, httpCode, context);
    }

    public static IBdErrorView createWeakNetworkView(Context context) {
        return new BdWeakNetworkErrorView(context);
    }

    /**
     * Builds the disconnect view unconditionally, without the connectivity check that the factory
     * performs.
     */
    public static IBdErrorView createDisconnectView(Context context) {
        return new BdDisconnectErrorView(context);
    }
}
