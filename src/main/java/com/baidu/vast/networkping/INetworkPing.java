package com.baidu.vast.networkping;

/**
 * Runs ping asynchronously and reports a '#'-separated key=value result string.
 */
public interface INetworkPing {

	/**   
	 *    
	 * pingCount: 
	 *           ping指定ip的次数;
	 * overtime:
	 *          单位为秒，ping指定ip时的超时时间;
	 * hostName:
	 *          ping指定的hostname(domain or ip)
	 * listener:
	 *          结果回调;
	 * */
	public void pingHostName(int pingCount, int overtime, String hostName,
			IPingResultListener listener);
}
