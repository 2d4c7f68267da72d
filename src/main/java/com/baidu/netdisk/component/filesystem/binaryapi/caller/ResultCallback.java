/*
 * Generic one-method callback. FSExtApiGen uses it with Bundle, Boolean and Integer payloads.
 */
package com.baidu.netdisk.component.filesystem.binaryapi.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.component.filesystem.external.ResultCallback")
public interface ResultCallback<T>{
	
	void onResult(T result);
}
