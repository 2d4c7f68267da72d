package com.baidu.netdisk.ui.versionupdate;

import org.json.JSONObject;

/**
 * 
 * 升级接口定义
 */
public interface IUpgradeCallBack {
    
    
    /**
     * http 出错  (返回异常)
     * @param object
     */
    public void onError(JSONObject object);
    
    /**
     * http 未出错  (返回异常)
     * @param object
     */
    public void onException(JSONObject object);
    
    /**
     * 用于记录返回的字符串
     * @param object
     */
    public void onFetched(JSONObject object);
    
    /**
     * 返回升级信息结构体
     * @param info
     */
    public void onCompleted(UpdateInfo info);
    
    /**
     * 执行完所有升级相关工作 
     */
    public void onFinish();
   
}
