/*
 * Declares four upload event methods: begin, progress, failure and success. Each one takes a
 * tempUK String as its first argument, which ties every event to the upload it belongs to.
 */
package com.baidu.netdisk.component.filesystem.binaryapi.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.component.filesystem.external.IUploadFileCallBack")
public interface IUploadFileCallBack {

	/**
	 * finishedSize, transmitSize and leftSec are boxed Long. A handler that unboxes them throws
	 * NullPointerException if null is passed.
	 */
	void uploadProcess(String tempUK, int upProgress, Long finishedSize, Long transmitSize, Long leftSec);

	void uploadFailed(String tempUK, int errorCode, String errorMsg);

	/**
	 * fsId is a boxed Long here, while GetFileMetaCallback reports fsid as a primitive long.
	 */
	void uploadBegin(String tempUK, String cloudFilePath, Long fsId, String md5);

	void uploadSuccess(String tempUK, String tempCpounds, String serverMD5);
}
