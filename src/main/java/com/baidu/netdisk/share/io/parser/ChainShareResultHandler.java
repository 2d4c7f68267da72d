/*
 * Parses chain-share results through BaseResponseParser, but returns a response flagged as an
 * extraction-code error unchanged instead of passing it on to the base processResponse, so the
 * caller receives it directly.
 */
package com.baidu.netdisk.share.io.parser;

import com.baidu.netdisk.base.network.parser.BaseResponseParser;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.share.io.model.ChainShareResponse;

public class ChainShareResultHandler extends BaseResponseParser<ChainShareResponse> {
    public ChainShareResultHandler() {
        super(new ChainShareResponse());
    }

    @Override
    protected ChainShareResponse processResponse(ChainShareResponse response) throws RemoteException {
        if (response.isExtractionCodeErr()) {
            return response;
        }
        return super.processResponse(response);
    }
}
