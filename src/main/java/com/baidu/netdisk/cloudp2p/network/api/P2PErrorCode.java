package com.baidu.netdisk.cloudp2p.network.api;

/**
 * network 请求错误码
 */
public interface P2PErrorCode {
    /**
     * Every field of an interface is implicitly public static final. Each of these ints is a
     * compile-time constant, so its value is copied into the code that uses it. Changing a number
     * here only takes effect in callers that are recompiled. Several names share one value, and
     * the _B suffix marks the second name for a number already used: 2107 (this one and
     * ERROR_CODE_2107_B), 108, 3, 4, 12, 111, 2102, 2103, 2108, 2112, 2125 and 2131. A received
     * code therefore cannot tell which of the paired meanings applies. A switch statement can also
     * hold only one name per value, because two case labels with the same constant will not
     * compile. The set mixes positive and negative codes. 0 is itself a named code here
     * (ERROR_CODE_0), so 0 cannot act as a "no error" value when matched against these constants.
     */
    public static final int ERROR_CODE_NO_PERMISSION = 2107;
    /**
     * p2pserver 轮询设置下线状态
     */
    public static final int ERROR_CODE_2126 = 2126;
    /**
     * bind local ip fail
     */
    public static final int ERROR_CODE_2134 = 2134;
    /**
     * local tunnel not available
     */
    public static final int ERROR_CODE_108 = 108;
    /**
     * 服务器资源不足,正等待更换服务器
     */
    public static final int ERROR_CODE_2161 = 2161;
    /**
     * 品牌和机型未授权(涉及分享)
     */
    public static final int ERROR_CODE_2162 = 2162;
    /**
     * config for addlink is nil
     */
    public static final int ERROR_CODE_2135 = 2135;
    /**
     * 超是先限制数量
     */
    public static final int ERROR_CODE_2130 = 2130;
    /**
     * file state error
     */
    public static final int ERROR_CODE_2131 = 2131;
    /**
     * user disable p2p task
     */
    public static final int ERROR_CODE_2133 = 2133;
    /**
     * p2pserver failed
     */
    public static final int ERROR_CODE_2127 = 2127;
    /**
     * clouddisk xtransfer failed
     */
    public static final int ERROR_CODE_2128 = 2128;
    /**
     * TASK_STATUS_ERROR
     */
    public static final int ERROR_CODE_2117 = 2117;
    /**
     * LINK_EXCEED_LIMIT
     */
    public static final int ERROR_CODE_2118 = 2118;
    /**
     * VIP Member Only Exception
     */
    public static final int ERROR_CODE_2124 = 2124;
    /**
     * ios Expired Exception
     */
    public static final int ERROR_CODE_621 = 621;
    /**
     * p2visp_no_available_channe
     */
    public static final int ERROR_CODE_108_B = 108;
    /**
     * 01_10_P2PVISP_CLIENT_ERROR_SOCKETPOOL_ALL_BUSY
     */
    public static final int ERROR_CODE_NEG_19 = -19;
    /**
     * 该设备正在加速
     */
    public static final int ERROR_CODE_2125 = 2125;
    /**
     * 该资源缓存解码失败
     */
    public static final int ERROR_CODE_2114 = 2114;
    /**
     * 访问服务器失败,协议包解出错
     */
    public static final int ERROR_CODE_NEG_80 = -80;
    /**
     * invalid mbox key
     */
    public static final int ERROR_CODE_2138 = 2138;
    /**
     * invalid mgr key
     */
    public static final int ERROR_CODE_2139 = 2139;
    /**
     * no available channel
     */
    public static final int ERROR_CODE_2141 = 2141;
    /**
     * packer failed
     */
    public static final int ERROR_CODE_2142 = 2142;
    /**
     * 解析地址失败
     */
    public static final int ERROR_CODE_2143 = 2143;
    /**
     * 受url format影响
     */
    public static final int ERROR_CODE_2144 = 2144;
    /**
     * VISP_LOCAL_TUNNEL_RSOURCE_LIMIT
     */
    public static final int ERROR_CODE_NEG_101 = -101;
    /**
     * VISP_SEND_PKG_ABORT
     */
    public static final int ERROR_CODE_NEG_102 = -102;
    /**
     * VISP_RECV_PKG_ABORT
     */
    public static final int ERROR_CODE_NEG_103 = -103;
    /**
     * Host not found
     */
    public static final int ERROR_CODE_NEG_6 = -6;
    /**
     * 网络连接被拒绝
     */
    public static final int ERROR_CODE_110 = 110;
    /**
     * SAVE_LOCAL_INFO_FAIL
     */
    public static final int ERROR_CODE_2102 = 2102;
    /**
     * CREATE_FILE_FAIL
     */
    public static final int ERROR_CODE_2103 = 2103;
    /**
     * 被邀请方离线
     */
    public static final int ERROR_CODE_2107_B = 2107;
    /**
     * PEER_UPLOAD_ERROR
     */
    public static final int ERROR_CODE_2108 = 2108;
    /**
     * BLOCK_IS_FULL
     */
    public static final int ERROR_CODE_2112 = 2112;
    /**
     * WITHOUT_ENOUGH_STORAGE_SPACE_ERROR
     */
    public static final int ERROR_CODE_2136 = 2136;
    /**
     * UDP_IPC_RECV_TIMEOUT
     */
    public static final int ERROR_CODE_NEG_31 = -31;
    /**
     * UDP_IPC_RECV_ERROR
     */
    public static final int ERROR_CODE_NEG_30 = -30;
    /**
     * 抓拍失败
     */
    public static final int ERROR_CODE_447 = 447;
    /**
     * 连接被拒绝
     */
    public static final int ERROR_CODE_111 = 111;
    /**
     * 不支持3/4g
     */
    public static final int ERROR_CODE_2131_B = 2131;
    /**
     * getaddrinfo failed（请求dns失败）
     */
    public static final int ERROR_CODE_3 = 3;
    /**
     * socket exception[recv too many error callback,send retry fail count[1
     */
    public static final int ERROR_CODE_NEG_66 = -66;
    /**
     * NONE_ALLOC_STRATEGY
     */
    public static final int ERROR_CODE_0 = 0;
    /**
     * operation not permitted
     */
    public static final int ERROR_CODE_1 = 1;
    /**
     * no such file or directory
     */
    public static final int ERROR_CODE_2 = 2;
    /**
     * no such prcess
     */
    public static final int ERROR_CODE_3_B = 3;
    /**
     * permission denied
     */
    public static final int ERROR_CODE_4 = 4;
    /**
     * I/O error
     */
    public static final int ERROR_CODE_5 = 5;
    /**
     * too many open files
     */
    public static final int ERROR_CODE_6 = 6;
    /**
     * memory allocation failed
     */
    public static final int ERROR_CODE_7 = 7;
    /**
     * 02_07_P2MP_CLIENT_ERROR_BAD_REMOTE_FD
     */
    public static final int ERROR_CODE_8 = 8;
    /**
     * bad address
     */
    public static final int ERROR_CODE_9 = 9;
    /**
     * net socket error
     */
    public static final int ERROR_CODE_10 = 10;
    /**
     * ls recv timeout
     */
    public static final int ERROR_CODE_11 = 11;
    /**
     * cannot assign requested address
     */
    public static final int ERROR_CODE_12 = 12;
    /**
     * P2PCLIENT_SESSION_LICENSE_EXPIRED(qt 授权过期)
     */
    public static final int ERROR_CODE_95 = 95;
    /**
     * P2PCLIENT_SESSION_USAGE_LIMITED(qunte 限制使用[该功能只有已购买该服务的用户才可使用])
     */
    public static final int ERROR_CODE_96 = 96;
    /**
     * P2PCLIENT_SESSION_CALLBACK_NOT_SET(qunte 初始化参数回调方法为空)
     */
    public static final int ERROR_CODE_97 = 97;
    /**
     * P2PCLIENT_SESSION_INIT_FAIL(qunte 初始化失败)
     */
    public static final int ERROR_CODE_98 = 98;
    /**
     * P2PCLIENT_SESSION_NOT_INITED(qunte 未初始化)
     */
    public static final int ERROR_CODE_99 = 99;
    /**
     * buffer is full
     */
    public static final int ERROR_CODE_2163 = 2163;
    /**
     * 使用 cdn 该状态码会中断下载模式2:该资源已经在其他设备上下载或者上传
     */
    public static final int ERROR_CODE_2125_B = 2125;
    /**
     * local client cannot be null
     */
    public static final int ERROR_CODE_2146 = 2146;
    /**
     * 未打开网络
     */
    public static final int ERROR_CODE_2147 = 2147;
    /**
     * mpc up module don't exist
     */
    public static final int ERROR_CODE_40 = 40;
    /**
     * request error
     */
    public static final int ERROR_CODE_NEG_1 = -1;
    /**
     * SAVE_LOCAL_INFO_FAIL
     */
    public static final int ERROR_CODE_2100 = 2100;
    /**
     * CREATE_FILE_FAIL
     */
    public static final int ERROR_CODE_2101 = 2101;
    /**
     * BLOCK_DATA_ERROR
     */
    public static final int ERROR_CODE_2102_B = 2102;
    /**
     * 缓存失败
     */
    public static final int ERROR_CODE_2103_B = 2103;
    /**
     * PEER_UPLOAD_ERROR
     */
    public static final int ERROR_CODE_2108_B = 2108;
    /**
     * slice data record error
     */
    public static final int ERROR_CODE_2109 = 2109;
    /**
     * 加载文件信息失败
     */
    public static final int ERROR_CODE_2110 = 2110;
    /**
     * STORAGE_LACK
     */
    public static final int ERROR_CODE_2112_B = 2112;
    /**
     * 价格升级
     */
    public static final int ERROR_CODE_2132 = 2132;
    /**
     * 获取URL信息中limit错误
     */
    public static final int ERROR_CODE_2158 = 2158;
    /**
     * bind failed
     */
    public static final int ERROR_CODE_2119 = 2119;
    /**
     * 地址无效
     */
    public static final int ERROR_CODE_NEG_73 = -73;
    /**
     * 无权限
     */
    public static final int ERROR_CODE_4_B = 4;
    /**
     * connect failed
     */
    public static final int ERROR_CODE_111_B = 111;
    /**
     * ubox err
     */
    public static final int ERROR_CODE_NEG_8 = -8;
    /**
     * ubox err
     */
    public static final int ERROR_CODE_NEG_10 = -10;
    /**
     * Cannot allocate memory
     */
    public static final int ERROR_CODE_12_B = 12;
    /**
     * 访问超出限制
     */
    public static final int ERROR_CODE_2148 = 2148;
    /**
     * 正等待更换服务器
     */
    public static final int ERROR_CODE_130 = 130;
    /**
     * remote net decode err
     */
    public static final int ERROR_CODE_NEG_33 = -33;
    /**
     * remote net ubox err
     */
    public static final int ERROR_CODE_NEG_32 = -32;
    /**
     * 上层业务发送给 p2ploader 请求过于频繁
     */
    public static final int ERROR_CODE_2164 = 2164;
    /**
     * 普通转码任务未到达最大资源上限限额
     */
    public static final int ERROR_CODE_2165 = 2165;
    /**
     * 普通转码任务已到达最大资源上限限额
     */
    public static final int ERROR_CODE_2166 = 2166;
    /**
     * p2ploader 处于启动状态, 不接受其他业务请求
     */
    public static final int ERROR_CODE_2167 = 2167;
    /**
     * p2ploader 处于重启状态, 不接受其他业务请求
     */
    public static final int ERROR_CODE_2168 = 2168;
    /**
     * POST_PARAM_INVALID
     */
    public static final int ERROR_CODE_2199 = 2199;
}
