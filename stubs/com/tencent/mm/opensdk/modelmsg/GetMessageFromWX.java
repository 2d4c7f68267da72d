package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Stands in for the WeChat open SDK's GetMessageFromWX (the SDK is not served): WeChat asking the app for a message. */
public final class GetMessageFromWX {
    public static class Req extends BaseReq {
        public Req(Bundle bundle) {
            transaction = bundle.getString("_wxapi_basereq_transaction");
        }
    }

    public static class Resp extends BaseResp {
        public WXMediaMessage message;
    }
}
