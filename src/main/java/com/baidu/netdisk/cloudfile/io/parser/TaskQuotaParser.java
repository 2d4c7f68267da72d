package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.cloudfile.io.model.TaskQuota;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;

/**
 * 离线任务配额查询结果(task/query)
 */
public class TaskQuotaParser implements IApiResultParseable<TaskQuota> {

    @Override
    public TaskQuota parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        TaskQuota quota;
        try {
            quota = new Gson().fromJson(response.getContent(), TaskQuota.class);
        } catch (JsonParseException | IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if (quota == null) {
            throw new JSONException("TaskQuotaParser JsonParser is null.");
        }
        if (quota.errno != 0) {
            throw NetworkErrorHandler.createException(quota.errno, null, quota);
        }
        return quota;
    }
}
