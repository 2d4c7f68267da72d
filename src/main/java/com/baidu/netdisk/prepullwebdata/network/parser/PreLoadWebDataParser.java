package com.baidu.netdisk.prepullwebdata.network.parser;

import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;

import org.json.JSONException;

import java.io.IOException;

/**
 * A pre-pulled web page's data: the response body as it came, kept for the page to read.
 */
public class PreLoadWebDataParser implements IApiResultParseable<String> {

    @Override
    public String parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return response.getContent();
    }
}
