package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * Glide依赖的回调用接口
 */
@Caller("com.baidu.netdisk.main.external.GlideExtApi")
public interface GlideExtApiGen {
    /**
     * 询问网盘，是否有指定数据源（服务器路径）在本地的缓存文件
     * @param json
     * @return
     */
    String getCacheFile(String json);
}
