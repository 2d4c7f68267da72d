package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 企业管理API
 */
@Caller("com.baidu.netdisk.enterprise.external.EnterpriseApi")
public interface EnterpriseApiGen {

    /**
     * 如果是企业空间返回true，否则false
     * @return
     */
    boolean isEnterpriseSpace();

}
