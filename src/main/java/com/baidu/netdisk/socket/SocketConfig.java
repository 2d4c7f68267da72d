/*
 * Constants for the push socket: primary and backup hosts, port, connection timeout and a Base64
 * public key string. TAG also labels the log lines that PacketUtils writes.
 */
package com.baidu.netdisk.socket;

public class SocketConfig {
	public static final String TAG = "socket_tag";
	
	public static final String HOST = "push.example";

	/// 备份域名
	public static final String BACKUP_HOST = "push-backup.example";

	/// 端口号
    public static final int PORT = 8076;

    /// 常用端口
    public static final int SSH_PORT = 22;
    public static final int HTTP_PORT = 80;

    /// 连接超时时间
    public static final int TIMEOUT = 10000;
    
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDJK4alQz7EoYWVSsbzmYcbv1A3e7aG95s9ciplHXAVmv5fYFGT6my7SBJYP6LVuPag6A45ck9/G6nEaPCJ4Z47E4HB59RKcBIBjv6gL0PKJeIObv8LA6L4wP/oxILdcCxGovlZ8kKgo0hMAA5f+93m9vYfJ/y1WYAmQgjhfYTz9wIDAQAB";


}
