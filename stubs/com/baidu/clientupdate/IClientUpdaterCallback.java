package com.baidu.clientupdate;

import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.clientupdate.appinfo.RuleInfo;

import org.json.JSONObject;

/** Stand-in for the client-update SDK's result callback (see ClientUpdater). */
public interface IClientUpdaterCallback {
    void onError(JSONObject object);

    void onCompleted(ClientUpdateInfo clientUpdateInfo, RuleInfo ruleInfo);

    void onException(JSONObject object);

    void onFetched(JSONObject object);
}
