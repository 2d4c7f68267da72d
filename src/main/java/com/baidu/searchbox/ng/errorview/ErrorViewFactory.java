/*
 * Chooses which error view to show for a failed load by testing connectivity, the HTTP status and
 * the load error code in a fixed priority order. Some branches also set description text, button
 * visibility and a page type tag that later drives statistics.
 */
package com.baidu.searchbox.ng.errorview;

import android.content.Context;
import android.view.View;

import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.searchbox.ng.errorview.view.BdBaseErrorView;
import com.baidu.searchbox.ng.errorview.view.BdDisconnectErrorView;
import com.baidu.searchbox.ng.errorview.view.BdOpenFailedErrorView;
import com.baidu.searchbox.ng.errorview.view.BdServerErrorView;
import com.baidu.searchbox.ng.errorview.view.BdTimeOutErrorView;
import com.baidu.searchbox.ng.errorview.view.IBdErrorView;

/**
 * 该类用于为各种错误场景创建对应的错误页
 */
public class ErrorViewFactory {

    /**
     * The order of the checks decides the result whenever several conditions hold at once. No
     * network beats everything; next come 404 and 407, then the error codes -2, -6 and -8, then
     * the 5xx statuses. For example, with the network up, error -8 and httpCode 404 give the
     * not-found view, not the timeout view.
     */
    static IBdErrorView createErrorView(int error, int httpCode, Context context) {
        BdBaseErrorView errorView;
        // Connectivity is checked before any code, so an offline device always gets the disconnect
        // view whatever error or status was passed.
        if(!NetWorkUtils.isNetworkConnected()){
            errorView = new BdDisconnectErrorView(context);
        } else if (httpCode == ErrorCodes.HTTP_NOT_FOUND) {
            errorView =  new BdOpenFailedErrorView(context);
            // Only the 404 branch hides the button; the other open-failed branches keep the view's
            // default button.
            errorView.setButtonVisiblity(View.GONE);
            errorView.setDescVisible(View.VISIBLE);
            // R is not imported, so it resolves to this package's own resource class, not the
            // style R used elsewhere.
            errorView.setDescText(R.string.err_not_found_desc_txt);
            errorView.setErrorPageType(ErrorPageTypes.PAGE_TYPE_NOT_FOUND);
        } else if (httpCode == ErrorCodes.HTTP_PROXY_AUTH_REQUIRED) {
            errorView = new BdOpenFailedErrorView(context);
            errorView.setDescVisible(View.VISIBLE);
            errorView.setDescText(R.string.err_proxy_auth_desc_txt);
            errorView.setErrorPageType(ErrorPageTypes.PAGE_TYPE_AUTH_REQUIRED);
        } else if (error ==  ErrorCodes.ERR_HOST_LOOKUP) {
            errorView = new BdOpenFailedErrorView(context);
            errorView.setDescVisible(View.VISIBLE);
            errorView.setDescText(R.string.err_host_lookup_desc_txt);
            errorView.setErrorPageType(ErrorPageTypes.PAGE_TYPE_HOST_LOOKUP);
        } else if (error == ErrorCodes.ERR_DISCONNECTED_SERVER){
            errorView = new BdOpenFailedErrorView(context);
            errorView.setDescVisible(View.VISIBLE);
            errorView.setDescText(R.string.err_disconnect_server_desc_txt);
            errorView.setErrorPageType(ErrorPageTypes.PAGE_TYPE_CONNECT_ERROR);
        } else if(error == ErrorCodes.ERR_TIMEOUT) {
            // Unlike the branches above, no description or page type is set here.
            errorView = new BdTimeOutErrorView(context);
        } else if (httpCode == ErrorCodes.HTTP_SERVER_ERROR
                || httpCode == ErrorCodes.HTTP_BAD_GATEWAY
                || httpCode == ErrorCodes.HTTP_GATEWAY_TIMEOUT
                || httpCode == ErrorCodes.HTTP_VERSION_NOT_SUPPORTED) {
            // This is reached only after the error-code checks, so, for example, error -2 with
            // status 502 yields the host-lookup view rather than this one.
            errorView = new BdServerErrorView(context);
        } else {
            // Covers every other combination, such as a 403 status with an unrecognised error
            // code. No page type is set here.
            errorView = new BdOpenFailedErrorView(context);
        }

        return errorView;
    }
}
