package com.baidu.netdisk.lib.register

/** 通过 [BrowserManager] 把 key 映射成对应的字符串 */
internal object KeyedStringMapper : (String?) -> String {
    /**
     * A null key is forwarded unchanged, always with PRODUCT_NETDISK.
     */
    override fun invoke(keyName: String?): String =
        BrowserManager.mapKeyedString(BrowserManager.PRODUCT_NETDISK, keyName)
}
