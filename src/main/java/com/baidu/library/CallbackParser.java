/*
 * Turns JSON reply messages from a download engine into calls on a CallbackInterface listener, and
 * sends network-check results to a separate NetworkCheckCbInterface listener. callbackMsg reads
 * the command and error_code fields and maps the command number to a CallbackCommand through a
 * lookup table. It then normalizes the error code and dispatches to one handler per command group.
 * Each handler reads its own fields, calls the matching listener method and, for several replies,
 * queues an @#-separated key=value report through LogUploader. A JSONException from parsing, or
 * one that escapes a handler, ends in onError with the raw message text.
 */
package com.baidu.library;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only the two listeners set through the setters, so each callbackMsg call works from its
 * own JSON text and nothing else carries over between messages.
 */
public class CallbackParser {

	/**
	 * Replaces the general listener. Until one is set, callbackMsg logs each message and returns
	 * without parsing it.
	 */
	public void setCallbackListener(CallbackInterface callbackListener) {
		this.callbackListener = callbackListener;
	}

	/**
	 * Replaces the listener used for P2P_NETWORK_CHECK replies and for some GET_PARAMETER results.
	 * While it is unset, those results are logged as missing and dropped.
	 */
	public void setNetworkCheckListener(NetworkCheckCbInterface networkCheckListener) {
		this.networkCheckListener = networkCheckListener;
	}

	/**
	 * Entry point for one reply. It parses command first, then error_code, and hands the object to
	 * exactly one handler chosen by command. A command that stays UNRESOLVED, or any
	 * JSONException, ends in a single onError carrying the whole message text.
	 */
	public void callbackMsg(String callbackMsg) {

		// The message is logged before the null-listener check, so dropped messages still appear
		// in the log.
		P2pLogger.log(String.format("CallbackParser::callbackMsg:%s", callbackMsg));
		
		// Starts as UNRESOLVED so that a missing or non-numeric command falls through every branch
		// below and reaches the final onError.
		int commandInt = CallbackCommand.UNRESOLVED.value;
		// Stays 0 when a parameter reply omits error_code, which normalizeErrorCode leaves as
		// success.
		int errorCodeInt = 0;
		int modErrorCode = 0;
		
		// Every handler calls callbackListener without its own null check, so this guard must stay
		// ahead of any dispatch.
		if(null == callbackListener) return;
		
		String commandStr = "";
		String errorCodeStr = "";
		// Collects comma-terminated problem tokens such as "lack_command," that are passed to the
		// handlers and end up in their log reports.
		String reasonStr = new String();
		
		try {
			JSONObject callbackJsonObj = new JSONObject(callbackMsg);
			
			if(callbackJsonObj.has(COMMAND_KEY)) {
				commandStr = callbackJsonObj.getString(COMMAND_KEY);
				try {
					// Non-numeric text such as "abc" throws here. commandInt is reset and the
					// token "invalid_command=abc," is recorded.
					commandInt = Integer.valueOf(commandStr);
				} catch(NumberFormatException e) {
					commandInt = CallbackCommand.UNRESOLVED.value;
					reasonStr += "invalid_command=" + commandStr + ",";
				}
			} else {
				reasonStr += "lack_command,";
			}
			
			// fromInteger returns null for a number with no constant. A null matches none of the
			// branches below, so such a message reaches the "not implemented yet" onError.
			CallbackCommand commandObj = CallbackCommand.fromInteger(commandInt);
			
			if(callbackJsonObj.has(ERROR_CODE_KEY)) {
				errorCodeStr = callbackJsonObj.getString(ERROR_CODE_KEY);
				try {
					errorCodeInt = Integer.valueOf(errorCodeStr);
				} catch (NumberFormatException e) {
					reasonStr += "invalid_errcode=" + errorCodeStr + ",";
					errorCodeInt = ErrorCode.PARSE_INT_VALUE_ERROR.value;
				}
			} else if(commandObj != CallbackCommand.SET_PARAMETER && commandObj != CallbackCommand.GET_PARAMETER) {
				reasonStr += "lack_errcode,";
				errorCodeInt = ErrorCode.PARSE_FIELD_ERROR.value;
			}
			
			// With error_code "5", errorCodeInt 5 becomes 0 here and the handlers see success. A
			// code such as 7 passes through unchanged.
			modErrorCode = normalizeErrorCode(errorCodeInt);
			
			// The two GET_TASK_INFO checks must stay ahead of the list checks below. Both command
			// lists contain them, but handleP2pCommand and handleTaskCommand have no branch for
			// them and would notify nobody.
			if(commandObj == CallbackCommand.P2P_GET_TASK_INFO) {
				parseP2pTaskInfo(modErrorCode, callbackJsonObj, reasonStr);
			} else if(commandObj == CallbackCommand.TASK_GET_TASK_INFO) {
				parseTaskInfo(modErrorCode, callbackJsonObj, reasonStr);
			} else if(commandObj == CallbackCommand.TASK_GET_PLAY_M3U8_PATH) {
				handleGetPlayM3u8Path(modErrorCode, callbackJsonObj);
			} else if(Arrays.asList(CallbackCommand.P2P_COMMANDS).contains(commandObj)) {
				handleP2pCommand(commandObj, modErrorCode, callbackJsonObj, reasonStr);
			} else if(Arrays.asList(CallbackCommand.TASK_COMMANDS).contains(commandObj)) {
				handleTaskCommand(commandObj, modErrorCode, callbackJsonObj, reasonStr);
			} else if(commandObj == CallbackCommand.SET_PARAMETER) {
				parseSetParameter(modErrorCode, callbackJsonObj);
			} else if(commandObj == CallbackCommand.GET_PARAMETER) {
				parseGetParameter(modErrorCode, callbackJsonObj);
			} else if(commandObj == CallbackCommand.P2P_UBC_LOG_REPORT) {
				handleUbcLogReport(callbackJsonObj);
			} else if(commandObj == CallbackCommand.P2P_NETWORK_CHECK) {
				handleNetworkCheck(callbackJsonObj);
			} else if(commandInt != CallbackCommand.UNRESOLVED.value) {
				callbackListener.onError("not implemented yet:" + callbackMsg);
			}
		} catch (JSONException e) {
			commandInt = CallbackCommand.UNRESOLVED.value;
		}
		
		if(commandInt == CallbackCommand.UNRESOLVED.value) {
			callbackListener.onError(callbackMsg);
		}
	}

	/**
	 * Handles P2P replies other than create: a missing fgid rethrows and becomes an onError for
	 * the whole message. For P2P_CREATE a missing fgid is tolerated and recorded in the reason.
	 * Listeners receive the fgid read from the reply, or null when it is missing.
	 */
	private void handleP2pCommand(CallbackCommand commandObj, int modErrorCode, JSONObject callbackJsonObj, String reasonStr) throws JSONException {
		String fgidStr = null;
		try {
			// reads fgid; it stays null when missing
			fgidStr = callbackJsonObj.getString(FGID_KEY);
		} catch (JSONException e) {
			// Only P2P_CREATE goes on without fgid. For every other command the exception reaches
			// callbackMsg, which reports the whole message through onError.
			if (commandObj != CallbackCommand.P2P_CREATE) {
				throw e;
			}
			// Strings are immutable, so this append changes only this method's copy of the reason.
			// The token reaches only the create report, not the caller.
			reasonStr += "lack_fgid,";
		}

		// Each P2P reply maps to one fixed listener method, which receives fgid and the error code
		// converted by ErrorCode.fromInteger.
		if (commandObj == CallbackCommand.P2P_DELETE) {
			callbackListener.onStringCancel(fgidStr, ErrorCode.fromInteger(modErrorCode));
		} else if (commandObj == CallbackCommand.P2P_DELETE_TASK_AND_FILES) {
			callbackListener.onStringDone(fgidStr, ErrorCode.fromInteger(modErrorCode));
		} else if (commandObj == CallbackCommand.P2P_START) {
			callbackListener.onStringError(fgidStr, ErrorCode.fromInteger(modErrorCode));
		} else if (commandObj == CallbackCommand.P2P_STOP) {
			callbackListener.onStringFailure(fgidStr, ErrorCode.fromInteger(modErrorCode));
		} else if (commandObj == CallbackCommand.P2P_PAUSE) {
			callbackListener.onStringTimeout(fgidStr, ErrorCode.fromInteger(modErrorCode));
		} else if (commandObj == CallbackCommand.P2P_CREATE) {
			reportCreateP2pTask(fgidStr, modErrorCode, reasonStr);
		}
		// Logged for every command that gets past the fgid read, including any with no branch
		// above.
		P2pLogger.log(String.format("errorCode:%s", String.valueOf(modErrorCode)));
	}

	/**
	 * Delivers a result only when fgid is non-null; otherwise it only logs.
	 */
	private void reportCreateP2pTask(String fgidStr, int modErrorCode, String reasonStr) {
		// fgid is null only when a P2P_CREATE reply lacked it. In that case the listener hears
		// nothing and only the report below records lack_fgid.
		if (fgidStr != null) {
			callbackListener.onStringResult(fgidStr, ErrorCode.fromInteger(modErrorCode));
		}
		ProcessDetect processDetect = ProcessDetect.SKIP;
		ServiceStart triggerReboot = ServiceStart.SKIP;
		// The process check runs only for a failed create, so a successful one leaves both values
		// at SKIP. A DEAD result starts the service through ServiceStarter, which is handed the
		// listener.
		if (modErrorCode != 0) {
			processDetect = CommandRunner.detectProcess(P2P_PROCESS_NAME);
			if (processDetect == ProcessDetect.DEAD) {
				triggerReboot = ServiceStarter.startService(callbackListener);
			}
		}

		// An empty reason becomes "ok" for result 0 and "unknown" otherwise, so the report never
		// carries an empty reason.
		if ("".equals(reasonStr)) {
			if (modErrorCode == 0) {
				reasonStr = "ok";
			} else {
				reasonStr = "unknown";
			}
		}
		// alive and restart are logged as enum ordinals, so reordering the ProcessDetect or
		// ServiceStart constants changes the numbers in the reports.
		LogUploader.enqueueLog("method=createP2SPTask@#result=" + modErrorCode + "@#reason=" + reasonStr
				+ "@#fgid=" + fgidStr + "@#alive=" + processDetect.ordinal() + "@#restart=" + triggerReboot.ordinal());
	}

	/**
	 * Task replies carry a numeric task_id. For TASK_CREATE a missing or non-numeric id is
	 * tolerated and recorded in the reason. For other commands it becomes a JSONException that
	 * callbackMsg turns into onError. taskIdLong stays 0 when the id could not be parsed.
	 */
	private void handleTaskCommand(CallbackCommand commandObj, int modErrorCode, JSONObject callbackJsonObj, String reasonStr) throws JSONException {
		String taskIdStr = null;
		long taskIdLong = 0;
		String createIdStr = null;
		
		try {
			taskIdStr = callbackJsonObj.getString(TASK_ID_KEY);
			// Long.valueOf rejects text such as "12a" with NumberFormatException. That is caught
			// separately from a missing key, so the two cases log different tokens.
			taskIdLong = Long.valueOf(taskIdStr);
		} catch (NumberFormatException e) {
			if (commandObj != CallbackCommand.TASK_CREATE) {
				// Wrapping the error in a JSONException lets callbackMsg's single catch handle it,
				// and the message keeps the bad id text.
				throw new JSONException("invalid_taskid=" + taskIdStr);
			}
			reasonStr += "invalid_taskid=" + taskIdStr + ",";
		} catch (JSONException e) {
			if (commandObj != CallbackCommand.TASK_CREATE) {
				throw e;
			}
			reasonStr += "lack_taskid,";
		}

		// Each task reply maps to one fixed listener method, which receives the numeric task id
		// and the converted error code.
		if (commandObj == CallbackCommand.TASK_DELETE) {
			callbackListener.onLongTimeout(taskIdLong, ErrorCode.fromInteger(modErrorCode));
		} else if (commandObj == CallbackCommand.TASK_DELETE_TASK_AND_FILES) {
			callbackListener.onLongCancel(taskIdLong, ErrorCode.fromInteger(modErrorCode));
		} else if (commandObj == CallbackCommand.TASK_START) {
			callbackListener.onLongTaskResult(taskIdLong, ErrorCode.fromInteger(modErrorCode));
		} else if (commandObj == CallbackCommand.TASK_STOP) {
			callbackListener.onLongError(taskIdLong, ErrorCode.fromInteger(modErrorCode));
		} else if (commandObj == CallbackCommand.TASK_PAUSE) {
			callbackListener.onLongFailure(taskIdLong, ErrorCode.fromInteger(modErrorCode));
		} else if (commandObj == CallbackCommand.TASK_CREATE) {
			// create_id is read only for TASK_CREATE and may be missing, in which case createIdStr
			// stays null.
			try {
				createIdStr = callbackJsonObj.getString(CREATE_ID_KEY);
			} catch (JSONException e) {
				reasonStr += "lack_createid,";
			}
			reportCreateUniversalTask(createIdStr, taskIdStr, taskIdLong, modErrorCode, reasonStr);
		}
		P2pLogger.log(String.format("errorCode:%s", String.valueOf(modErrorCode)));
	}

	private void reportCreateUniversalTask(String createIdStr, String taskIdStr, long taskIdLong, int modErrorCode, String reasonStr) {
		// Both ids must be present as text. A non-numeric task_id still passes this check, so
		// task_id "x1" delivers taskIdLong 0 to onSizeResult.
		if(createIdStr != null && taskIdStr != null) {
			callbackListener.onSizeResult(createIdStr, taskIdLong, ErrorCode.fromInteger(modErrorCode));
		}
		ProcessDetect proc = ProcessDetect.SKIP;
		ServiceStart triggerResult = ServiceStart.SKIP;
		// The process check and restart follow the same rule as for P2P creates: they run only
		// when the result is non-zero.
		if (modErrorCode != 0) {
			proc = CommandRunner.detectProcess(P2P_PROCESS_NAME);
			if (proc == ProcessDetect.DEAD) {
				triggerResult = ServiceStarter.startService(callbackListener);
			}
		}

		// The pending request found for this create id supplies the start time and extra info.
		// When none is found, the report falls back to listing both ids and adds obj_not_find.
		PendingRequest pendingTask = LogUploader.removeTask(createIdStr);
		if (pendingTask != null) {
			if ("".equals(reasonStr)) {
				if (modErrorCode == 0) {
					reasonStr = "ok";
				} else {
					reasonStr = "unknown";
				}
			}
			// This report goes through enqueueTaskCreate together with the pending request's
			// extraInfo, not through enqueueLog.
			LogUploader.enqueueTaskCreate(
					"method=createUniversalTask@#result=" + modErrorCode + "@#reason=" + reasonStr + "@#"
							+ "duration=" + (System.currentTimeMillis() - pendingTask.startTime) + "@#" + "alive="
							+ proc.ordinal() + "@#" + "restart=" + triggerResult.ordinal(),
					pendingTask.extraInfo);
		} else {
			// This branch skips the ok/unknown substitution, but the token added here makes the
			// reason non-empty anyway.
			reasonStr += "obj_not_find,";
			LogUploader.enqueueLog("method=createUniversalTask@#result=" + modErrorCode + "@#reason=" + reasonStr + "@#"
					+ "createid=" + createIdStr + "@#" + "taskid=" + taskIdLong + "@#" + "alive=" + proc.ordinal() + "@#"
					+ "restart=" + triggerResult.ordinal());
		}
	}

	/**
	 * Only logs the parsed key, value and error code; no listener is told about SET_PARAMETER
	 * replies. A missing or non-numeric key, or a missing value, overrides the engine's error
	 * code. Because value is checked last, a missing value leaves PARSE_FIELD_ERROR.
	 */
	private void parseSetParameter(int modErrorCode, JSONObject callbackJsonObj) throws JSONException {
		String keyStr;
		Key keyObj;
		int keyInt = Key.UNRESOLVED.value;
		String valueStr = "";
		if(callbackJsonObj.has(PARAM_KEY)) {
			keyStr = callbackJsonObj.getString(PARAM_KEY);
			try {
				keyInt = Integer.valueOf(keyStr);
			} catch (NumberFormatException e) {
				keyInt = Key.UNRESOLVED.value;
				modErrorCode = ErrorCode.PARSE_INT_VALUE_ERROR.value;
			}
		} else {
			modErrorCode = ErrorCode.PARSE_FIELD_ERROR.value;
		}
		
		if(callbackJsonObj.has(PARAM_VALUE_KEY)) {
			valueStr = callbackJsonObj.getString(PARAM_VALUE_KEY);
		} else {
			modErrorCode = ErrorCode.PARSE_FIELD_ERROR.value;
		}
		
		// A key that could not be read is looked up as Key.UNRESOLVED.value.
		keyObj = Key.fromInteger(keyInt);
		
		P2pLogger.log("parseSetParameter:" + keyObj.toString() + ":" + valueStr + ";errorCode:" + modErrorCode);
	}

	/**
	 * Reads P2P task statistics into a FileStats. A bad value sets that field to a default and
	 * records invalid_<name>, and a missing one records lack_<name>. parseErrorCode keeps only the
	 * last failure. For example, a non-numeric sl followed by a missing file_size ends as
	 * PARSE_FIELD_ERROR.
	 */
	private void parseP2pTaskInfo(int modErrorCode, JSONObject callbackJsonObj, String reasonStr) throws JSONException {
		String fgidStr = null;
		String stateLineStr = null;
		String flagsStr = null;
		String basicSpeedStr = null;
		String pcsErrStr = null;
		String sysErrStr = null;
		String fileSizeStr = null;
		String downloadedSizeStr = null;
		String p2pSizeStr = null;
		String httpSpeedStr = null;
		String p2pSpeedStr = null;
		String downloadCheckpointStr = null;
		String channelStr = null;
		int parseErrorCode = 0;
		
		// Accumulates @#name=value pairs for every field that parsed, appended to the report after
		// the reason.
		String statDetailStr = new String();
		
		try {
			// Unlike handleP2pCommand, a missing fgid is recorded rather than thrown. The
			// statistics are still parsed and reported, but the listener call is skipped.
			fgidStr = callbackJsonObj.getString(FGID_KEY);
			statDetailStr += "@#fgid=" + fgidStr;
		} catch (JSONException e) {
			P2pLogger.logException(e);
			reasonStr += "lack_fgid,";
			parseErrorCode = ErrorCode.PARSE_FIELD_ERROR.value;
			fgidStr = null;
		}
		
		FileStats statObj = new FileStats();
		
		if(callbackJsonObj.has(SL_KEY)) {
			try {
				stateLineStr = callbackJsonObj.getString(SL_KEY);
				statObj.status = Integer.valueOf(stateLineStr);
				statDetailStr += "@#sl=" + statObj.status;
			} catch (NumberFormatException e) {
				statObj.status = 0;
				reasonStr += "invalid_sl=" + stateLineStr + ",";
				parseErrorCode = ErrorCode.PARSE_INT_VALUE_ERROR.value;
			}
		} else {
			reasonStr += "lack_sl,";
			parseErrorCode = ErrorCode.PARSE_FIELD_ERROR.value;
		}
			
		// fsl, sys_errno, download_complete and channel are optional: a missing one adds a lack_
		// token but leaves parseErrorCode unchanged.
		if(callbackJsonObj.has(FSL_KEY)) {
			try {
				flagsStr = callbackJsonObj.getString(FSL_KEY);
				statObj.flags = Integer.valueOf(flagsStr);
				statDetailStr += "@#fsl=" + statObj.flags;
			} catch (NumberFormatException e) {
				statObj.flags = 0;
				reasonStr += "invalid_fsl=" + flagsStr + ",";
				parseErrorCode = ErrorCode.PARSE_INT_VALUE_ERROR.value;
			}
		} else {
			reasonStr += "lack_fsl,";
		}
				
		if(callbackJsonObj.has(BASIC_SPEED_KEY)) {
			try {
				basicSpeedStr = callbackJsonObj.getString(BASIC_SPEED_KEY);
				// basic_speed is stored in progress. Unlike the other fields, a bad value falls
				// back to 122880 instead of 0.
				statObj.progress = Integer.valueOf(basicSpeedStr);
				statDetailStr += "@#bsp=" + statObj.progress;
			} catch (NumberFormatException e) {
				reasonStr += "invalid_bsp=" + basicSpeedStr + ",";
				statObj.progress = 122880;
				parseErrorCode = ErrorCode.PARSE_INT_VALUE_ERROR.value;
			}
		} else {
			reasonStr += "lack_bsp,";
			parseErrorCode = ErrorCode.PARSE_FIELD_ERROR.value;
		}
				
		if(callbackJsonObj.has(PCS_ERROR_KEY)) {
			try {
				pcsErrStr = callbackJsonObj.getString(PCS_ERROR_KEY);
				statObj.chunkIndex = Integer.valueOf(pcsErrStr);
				statDetailStr += "@#pcserr=" + statObj.chunkIndex;
			} catch (NumberFormatException e) {
				reasonStr += "invalid_pcserr=" + pcsErrStr + ",";
				statObj.chunkIndex = 0;
				parseErrorCode = ErrorCode.PARSE_INT_VALUE_ERROR.value;
			}
		} else {
			reasonStr += "lack_pcserr,";
			parseErrorCode = ErrorCode.PARSE_FIELD_ERROR.value;
		}
				
		if(callbackJsonObj.has(SYS_ERRNO_KEY)) {
			try {
				sysErrStr = callbackJsonObj.getString(SYS_ERRNO_KEY);
				statObj.chunkCount = Integer.valueOf(sysErrStr);
				statDetailStr += "@#syserr=" + statObj.chunkCount;
			} catch (NumberFormatException e) {
				reasonStr += "invalid_syserr=" + sysErrStr + ",";
				statObj.chunkCount = 0;
				parseErrorCode = ErrorCode.PARSE_INT_VALUE_ERROR.value;
			}
		} else {
			reasonStr += "lack_syserr,";
			statObj.chunkCount = 0;
		}
				
		if(callbackJsonObj.has(FILE_SIZE_KEY)) {
			try {
				fileSizeStr = callbackJsonObj.getString(FILE_SIZE_KEY);
				statObj.fileSize = Long.valueOf(fileSizeStr);
				statDetailStr += "@#filesize=" + statObj.fileSize;
			} catch (NumberFormatException e) {
				reasonStr += "invalid_filesize=" + fileSizeStr + ",";
				statObj.fileSize = 0L;
				parseErrorCode = ErrorCode.PARSE_INT_VALUE_ERROR.value;
			}
		} else {
			reasonStr += "lack_filesize,";
			parseErrorCode = ErrorCode.PARSE_FIELD_ERROR.value;
		}
				
		if(callbackJsonObj.has(DOWNLOADED_SIZE_KEY)) {
			try {
				downloadedSizeStr = callbackJsonObj.getString(DOWNLOADED_SIZE_KEY);
				// downloaded_size goes into uploadedSize and p2p_downloaded_size into elapsedTime,
				// while the report keeps the JSON-derived names downsize and p2pdown.
				statObj.uploadedSize = Long.valueOf(downloadedSizeStr);
				statDetailStr += "@#downsize=" + statObj.uploadedSize;
			} catch (NumberFormatException e) {
				reasonStr += "invalid_downsize=" + downloadedSizeStr + ",";
				statObj.uploadedSize = 0L;
				parseErrorCode = ErrorCode.PARSE_INT_VALUE_ERROR.value;
			}
		} else {
			reasonStr += "lack_downsize,";
			parseErrorCode = ErrorCode.PARSE_FIELD_ERROR.value;
		}
				
		if(callbackJsonObj.has(P2P_DOWNLOADED_SIZE_KEY)) {
			try {
				p2pSizeStr = callbackJsonObj.getString(P2P_DOWNLOADED_SIZE_KEY);
				statObj.elapsedTime = Long.valueOf(p2pSizeStr);
				statDetailStr += "@#p2pdown=" + statObj.elapsedTime;
			} catch (NumberFormatException e) {
				reasonStr += "invalid_p2pdown=" + p2pSizeStr + ",";
				statObj.elapsedTime = 0L;
				parseErrorCode = ErrorCode.PARSE_INT_VALUE_ERROR.value;
			}
		} else {
			reasonStr += "lack_p2pdown,";
			parseErrorCode = ErrorCode.PARSE_FIELD_ERROR.value;
		}
				
		if(callbackJsonObj.has(HTTP_DOWNLOAD_SPEED_KEY)) {
			try {
				httpSpeedStr = callbackJsonObj.getString(HTTP_DOWNLOAD_SPEED_KEY);
				statObj.errorCount = Integer.valueOf(httpSpeedStr);
				statDetailStr += "@#httpsp=" + statObj.errorCount;
			} catch (NumberFormatException e) {
				reasonStr += "invalid_httpsp=" + httpSpeedStr + ",";
				statObj.errorCount = 0;
				parseErrorCode = ErrorCode.PARSE_INT_VALUE_ERROR.value;
			}
		} else {
			reasonStr += "lack_httpsp,";
			parseErrorCode = ErrorCode.PARSE_FIELD_ERROR.value;
		}
				
		if(callbackJsonObj.has(P2P_DOWNLOADED_SPEED_KEY)) {
			try {
				p2pSpeedStr = callbackJsonObj.getString(P2P_DOWNLOADED_SPEED_KEY);
				statObj.retryCount = Integer.valueOf(p2pSpeedStr);
				statDetailStr += "@#p2psp=" + statObj.retryCount;
			} catch (NumberFormatException e) {
				reasonStr += "invalid_p2psp=" + p2pSpeedStr + ",";
				statObj.retryCount = 0;
				parseErrorCode = ErrorCode.PARSE_INT_VALUE_ERROR.value;
			}
		} else {
			reasonStr += "lack_p2psp,";
			parseErrorCode = ErrorCode.PARSE_FIELD_ERROR.value;
		}
				
		if(callbackJsonObj.has(DOWNLOAD_COMPLETE_KEY)) {
			try {
				downloadCheckpointStr = callbackJsonObj.getString(DOWNLOAD_COMPLETE_KEY);
				// Boolean.valueOf gives true only for "true" in any letter case. Any other text,
				// including "1", gives false rather than an error.
				statObj.finished = Boolean.valueOf(downloadCheckpointStr);
				statDetailStr += "@#downcp=" + statObj.finished;
			} catch (NumberFormatException e) {
				reasonStr += "invalid_downcp=" + downloadCheckpointStr + ",";
			}
		} else {
			reasonStr += "lack_downcp,";
		}
		
		if(callbackJsonObj.has(CHANNEL_KEY)) {
			channelStr = callbackJsonObj.getString(CHANNEL_KEY);
			statDetailStr += "@#channel=" + channelStr;
		} else {
			reasonStr += "lack_channel,";
		}
		
		if(-1 == modErrorCode) {
			modErrorCode = ErrorCode.TASK_NOT_EXIST.value;
		} else if(0 == modErrorCode) {
			modErrorCode = parseErrorCode;
		}
		
		notifyP2pTaskInfo(fgidStr, statObj, modErrorCode, reasonStr, statDetailStr);
	}

	private void notifyP2pTaskInfo(String fgidStr, FileStats statObj, int modErrorCode, String reasonStr,
			String statDetailStr) {
		// The listener is called only when an fgid is present. The report is queued only for a
		// non-zero result, so successful polls upload nothing.
		if(fgidStr != null) {
			callbackListener.onReceiverResult(fgidStr, statObj, ErrorCode.fromInteger(modErrorCode));
		}

		if(modErrorCode != 0) {
			// An empty reason is logged as "unknown" here.
			LogUploader.enqueueLog("method=getP2PTaskInfo@#result=" + modErrorCode + "@#reason="
								+ ("".equals(reasonStr) ? (modErrorCode == 0 ? "ok" : "unknown") : reasonStr)
								+ statDetailStr);
		}
		
		P2pLogger.log(String.format("errorCode:%s", String.valueOf(modErrorCode)));
	}
	
	/**
	 * Same pattern as parseP2pTaskInfo, but for universal tasks, filling a TaskInfo. pcs_type,
	 * pcs_error_info, the request ids, the IPs and the URL are optional text and never change
	 * parseErrorCode. converted_percentage and http_code are optional too, but set it when
	 * malformed.
	 */
	private void parseTaskInfo(int modErrorCode, JSONObject callbackJsonObj, String reasonStr) throws JSONException {
		String taskIdStr = null;
		long taskIdLong = 0;
		String statusStr = null;
		int parseErrorCode = 0;
		TaskInfo taskObj = new TaskInfo();
		
		String taskInfoDetail = new String();
		
		// A missing task_id leaves taskIdStr null, which later suppresses the listener call. A
		// non-numeric one keeps taskIdStr set, so the listener still gets taskIdLong 0.
		try {
			taskIdStr = callbackJsonObj.getString(TASK_ID_KEY);
			try {
				taskIdLong = Long.valueOf(taskIdStr);
			} catch (NumberFormatException e) {
				reasonStr += "invalid_taskid=" + taskIdStr + ",";
				parseErrorCode = ErrorCode.PARSE_INT_VALUE_ERROR.value;
				taskIdLong = 0;
			}
		} catch (JSONException e) {
			reasonStr += "lack_taskid,";
			parseErrorCode = ErrorCode.PARSE_FIELD_ERROR.value;
			taskIdStr = null;
			taskIdLong = 0L;
		}
				
		if(callbackJsonObj.has(FGID_KEY)) {
			taskObj.fgid = callbackJsonObj.getString(FGID_KEY);
			// An empty fgid counts as invalid and is cleared, so the listener sees null for both
			// an empty and a missing fgid.
			if("".equals(taskObj.fgid)) {
				reasonStr += "invalid_fgid=" + taskObj.fgid + ",";
				taskObj.fgid = null;
			} else {
				taskInfoDetail += "@#fgid=" + taskObj.fgid;
			}
		} else {
			reasonStr += "lack_fgid,";
			taskObj.fgid = null;
		}
				
		if(callbackJsonObj.has(SL_KEY)) {
			try {
				statusStr = callbackJsonObj.getString(SL_KEY);
				taskObj.status = Integer.valueOf(statusStr);
				taskInfoDetail += "@#sl=" + taskObj.status;
			} catch (NumberFormatException e) {
				reasonStr += "invalid_sl=" + statusStr + ",";
				parseErrorCode = ErrorCode.PARSE_INT_VALUE_ERROR.value;
				taskObj.status = 0;
			}
		} else {
			reasonStr += "lack_sl,";
			parseErrorCode = ErrorCode.PARSE_FIELD_ERROR.value;
		}
				
		if(callbackJsonObj.has(FSL_KEY)) {
			try {
				statusStr = callbackJsonObj.getString(FSL_KEY);
				taskObj.flags = Integer.valueOf(statusStr);
				taskInfoDetail += "@#fsl=" + taskObj.flags;
			} catch (NumberFormatException e) {
				reasonStr += "invalid_fsl=" + statusStr + ",";
				parseErrorCode = ErrorCode.PARSE_INT_VALUE_ERROR.value;
				taskObj.flags = 0;
			}
		} else {
			reasonStr += "lack_fsl,";
		}
				
		if(callbackJsonObj.has(BASIC_SPEED_KEY)) {
			try {
				statusStr = callbackJsonObj.getString(BASIC_SPEED_KEY);
				taskObj.progress = Integer.valueOf(statusStr);
				taskInfoDetail += "@#bsp=" + taskObj.progress;
			} catch (NumberFormatException e) {
				reasonStr += "invalid_bsp=" + statusStr + ",";
				parseErrorCode = ErrorCode.PARSE_INT_VALUE_ERROR.value;
				taskObj.progress = 122880;
			}
		} else {
			reasonStr += "lack_bsp,";
			parseErrorCode = ErrorCode.PARSE_FIELD_ERROR.value;
		}
				
		if(callbackJsonObj.has(PCS_TYPE_KEY)) {
			taskObj.pcsType = callbackJsonObj.getString(PCS_TYPE_KEY);
			taskInfoDetail += "@#pcstype=" + taskObj.pcsType;
		} else {
			reasonStr += "lack_pcstype,";
		}
				
		if(callbackJsonObj.has(PCS_ERROR_KEY)) {
			try {
				statusStr = callbackJsonObj.getString(PCS_ERROR_KEY);
				taskObj.chunkIndex = Integer.valueOf(statusStr);
				taskInfoDetail += "@#pcserr=" + taskObj.chunkIndex;
			} catch (NumberFormatException e) {
				reasonStr += "invalid_pcserr=" + statusStr + ",";
				parseErrorCode = ErrorCode.PARSE_INT_VALUE_ERROR.value;
				taskObj.chunkIndex = 0;
			}
		} else {
			reasonStr += "lack_pcserr,";
			parseErrorCode = ErrorCode.PARSE_FIELD_ERROR.value;
		}
				
		if(callbackJsonObj.has(PCS_ERROR_INFO_KEY)) {
			taskObj.pcsErrorInfo = callbackJsonObj.getString(PCS_ERROR_INFO_KEY);
			taskInfoDetail += "@#pcserrinfo=" + taskObj.pcsErrorInfo;
		} else {
			reasonStr += "lack_pcserrinfo,";
		}
				
		if(callbackJsonObj.has(SYS_ERRNO_KEY)) {
			try {
				statusStr = callbackJsonObj.getString(SYS_ERRNO_KEY);
				taskObj.chunkCount = Integer.valueOf(statusStr);
				taskInfoDetail += "@#syserr=" + taskObj.chunkCount;
			} catch (NumberFormatException e) {
				reasonStr += "invalid_syserr=" + statusStr + ",";
				parseErrorCode = ErrorCode.PARSE_INT_VALUE_ERROR.value;
				taskObj.chunkCount = 0;
			}
		} else {
			reasonStr += "lack_syserr,";
			taskObj.chunkCount = 0;
		}
				
		if(callbackJsonObj.has(FILE_SIZE_KEY)) {
			try {
				statusStr = callbackJsonObj.getString(FILE_SIZE_KEY);
				taskObj.fileSize = Long.valueOf(statusStr);
				taskInfoDetail += "@#filesize=" + taskObj.fileSize;
			} catch (NumberFormatException e) {
				reasonStr += "invalid_filesize=" + statusStr + ",";
				parseErrorCode = ErrorCode.PARSE_INT_VALUE_ERROR.value;
				taskObj.fileSize = 0;
			}
		} else {
			reasonStr += "lack_filesize,";
			parseErrorCode = ErrorCode.PARSE_FIELD_ERROR.value;
		}
				
		if(callbackJsonObj.has(DOWNLOADED_SIZE_KEY)) {
			try {
				statusStr = callbackJsonObj.getString(DOWNLOADED_SIZE_KEY);
				taskObj.uploadedSize = Long.valueOf(statusStr);
				taskInfoDetail += "@#downsize=" + taskObj.uploadedSize;
			} catch (NumberFormatException e) {
				reasonStr += "invalid_downsize=" + statusStr + ",";
				parseErrorCode = ErrorCode.PARSE_INT_VALUE_ERROR.value;
				taskObj.uploadedSize = 0;
			}
		} else {
			reasonStr += "lack_downsize,";
			parseErrorCode = ErrorCode.PARSE_FIELD_ERROR.value;
		}
				
		if(callbackJsonObj.has(P2P_DOWNLOADED_SIZE_KEY)) {
			try {
				statusStr = callbackJsonObj.getString(P2P_DOWNLOADED_SIZE_KEY);
				taskObj.elapsedTime = Long.valueOf(statusStr);
				taskInfoDetail += "@#p2pdown=" + taskObj.elapsedTime;
			} catch (NumberFormatException e) {
				reasonStr += "invalid_p2pdown=" + statusStr + ",";
				parseErrorCode = ErrorCode.PARSE_INT_VALUE_ERROR.value;
				taskObj.elapsedTime = 0;
			}
		} else {
			reasonStr += "lack_p2pdown,";
			parseErrorCode = ErrorCode.PARSE_FIELD_ERROR.value;
		}
				
		if(callbackJsonObj.has(HTTP_DOWNLOAD_SPEED_KEY)) {
			try {
				statusStr = callbackJsonObj.getString(HTTP_DOWNLOAD_SPEED_KEY);
				taskObj.errorCount = Integer.valueOf(statusStr);
				taskInfoDetail += "@#httpsp=" + taskObj.errorCount;
			} catch (NumberFormatException e) {
				reasonStr += "invalid_httpsp=" + statusStr + ",";
				parseErrorCode = ErrorCode.PARSE_INT_VALUE_ERROR.value;
				taskObj.errorCount = 0;
			}
		} else {
			reasonStr += "lack_httpsp,";
			parseErrorCode = ErrorCode.PARSE_FIELD_ERROR.value;
		}
				
		if(callbackJsonObj.has(P2P_DOWNLOADED_SPEED_KEY)) {
			try {
				statusStr = callbackJsonObj.getString(P2P_DOWNLOADED_SPEED_KEY);
				taskObj.retryCount = Integer.valueOf(statusStr);
				taskInfoDetail += "@#p2psp=" + taskObj.retryCount;
			} catch (NumberFormatException e) {
				reasonStr += "invalid_p2psp=" + statusStr + ",";
				parseErrorCode = ErrorCode.PARSE_INT_VALUE_ERROR.value;
				taskObj.retryCount = 0;
			}
		} else {
			reasonStr += "lack_p2psp,";
			parseErrorCode = ErrorCode.PARSE_FIELD_ERROR.value;
		}
				
		if(callbackJsonObj.has(DOWNLOAD_COMPLETE_KEY)) {
			try {
				statusStr = callbackJsonObj.getString(DOWNLOAD_COMPLETE_KEY);
				taskObj.finished = Boolean.valueOf(statusStr);
				taskInfoDetail += "@#downcp=" + taskObj.finished;
			} catch (NumberFormatException e) {
				reasonStr += "invalid_downcp=" + statusStr + ",";
			}
		} else {
			reasonStr += "lack_downcp,";
		}
				
		if(callbackJsonObj.has(CONVERTED_PERCENTAGE_KEY)) {
			try {
				statusStr = callbackJsonObj.getString(CONVERTED_PERCENTAGE_KEY);
				// Float.valueOf accepts decimals such as "37.5"; text such as "abc" takes the
				// catch below.
				taskObj.convertedPercentage = Float.valueOf(statusStr);
				taskInfoDetail += "@#m3u8per=" + taskObj.convertedPercentage;
			} catch (NumberFormatException e) {
				reasonStr += "invalid_m3u8per=" + statusStr + ",";
				parseErrorCode = ErrorCode.PARSE_INT_VALUE_ERROR.value;
				taskObj.convertedPercentage = 0;
			}
		} else {
			reasonStr += "lack_m3u8per,";
		}
				
		if(callbackJsonObj.has(HTTP_CODE_KEY)) {
			try {
				statusStr = callbackJsonObj.getString(HTTP_CODE_KEY);
				taskObj.httpCode = Integer.valueOf(statusStr);
				taskInfoDetail += "@#httpcode=" + taskObj.httpCode;
			} catch (NumberFormatException e) {
				reasonStr += "invalid_httpcode=" + statusStr + ",";
				parseErrorCode = ErrorCode.PARSE_INT_VALUE_ERROR.value;
				taskObj.httpCode = 0;
			}
		} else {
			reasonStr += "lack_httpcode,";
		}
				
		if(callbackJsonObj.has(PCS_REQUEST_ID_KEY)) {
			taskObj.pcsRequestId = callbackJsonObj.getString(PCS_REQUEST_ID_KEY);
			taskInfoDetail += "@#pcsreq=" + taskObj.pcsRequestId;
		} else {
			reasonStr += "lack_pcsreq,";
		}
				
		if(callbackJsonObj.has(BS_REQUEST_ID_KEY)) {
			taskObj.bsRequestId = callbackJsonObj.getString(BS_REQUEST_ID_KEY);
			taskInfoDetail += "@#bsreq=" + taskObj.bsRequestId;
		} else {
			reasonStr += "lack_bsreq,";
		}
				
		if(callbackJsonObj.has(CLIENT_IP_KEY)) {
			taskObj.clientIp = callbackJsonObj.getString(CLIENT_IP_KEY);
			taskInfoDetail += "@#clientip=" + taskObj.clientIp;
		} else {
			reasonStr += "lack_clientip,";
		}
				
		if(callbackJsonObj.has(SERVER_IP_KEY)) {
			taskObj.serverIp = callbackJsonObj.getString(SERVER_IP_KEY);
			taskInfoDetail += "@#serverip=" + taskObj.serverIp;
		} else {
			reasonStr += "lack_serverip,";
		}
				
		if(callbackJsonObj.has(REQUEST_URL_KEY)) {
			taskObj.requestUrl = callbackJsonObj.getString(REQUEST_URL_KEY);
			
			String encodedRequestUrl = "";
			
			try {
				// The URL appears in the report as Base64 of its UTF-8 bytes with no line breaks,
				// so its own characters cannot form an @# separator. For example, "ab" is logged
				// as YWI=.
				encodedRequestUrl = Base64.encodeToString(taskObj.requestUrl.getBytes("UTF-8"), Base64.NO_WRAP);
			} catch (UnsupportedEncodingException e) {
				P2pLogger.logError("request url base64: ", e);
				// If encoding fails, the raw URL is logged instead.
				encodedRequestUrl = taskObj.requestUrl;
			}
			
			taskInfoDetail += "@#requrl=" + encodedRequestUrl;
		} else {
			reasonStr += "lack_requrl,";
		}
			
		if(callbackJsonObj.has(CHANNEL_KEY)) {
			String channelStr = callbackJsonObj.getString(CHANNEL_KEY);
			
			taskInfoDetail += "@#channel=" + channelStr;
		} else {
			reasonStr += "lack_channel,";
		}
				
		if(-1 == modErrorCode) {
			modErrorCode = ErrorCode.TASK_NOT_EXIST.value;
		} else if(0 == modErrorCode) {
			modErrorCode = parseErrorCode;
		}

		notifyTaskInfo(taskIdStr, taskIdLong, taskObj, modErrorCode, reasonStr, taskInfoDetail);
	}

	private void notifyTaskInfo(String taskIdStr, long taskIdLong, TaskInfo taskObj, int modErrorCode, String reasonStr,
			String taskInfoDetail) {
		// The listener is skipped only when task_id was absent, not when it was malformed.
		if(taskIdStr != null) {
			callbackListener.onFileResult(taskIdLong, taskObj, ErrorCode.fromInteger(modErrorCode));
		}

		if(modErrorCode != 0) {
			LogUploader.enqueueLog("method=getTaskInfo@#result=" + modErrorCode + "@#reason="
								+ ("".equals(reasonStr) ? (modErrorCode == 0 ? "ok" : "unknown") : reasonStr)
								+ taskInfoDetail);
		}

		P2pLogger.log(String.format("errorCode:%s", String.valueOf(modErrorCode)));
	}
		
	/**
	 * Both create_id and m3u8_path are required. If either is missing, getString throws and
	 * callbackMsg reports the whole message through onError instead.
	 */
	private void handleGetPlayM3u8Path(int modErrorCode, JSONObject callbackJsonObj) throws JSONException {
		String createIdStr = null;
		String filenameStr = null;
		createIdStr = callbackJsonObj.getString(CREATE_ID_KEY);
		filenameStr = callbackJsonObj.getString(M3U8_PATH_KEY);
		callbackListener.onM3u8PathResult(createIdStr, filenameStr, ErrorCode.fromInteger(modErrorCode));
		P2pLogger.log(String.format("errorCode:%s", String.valueOf(modErrorCode)));
	}

	/**
	 * Parses the key and value exactly like parseSetParameter, with the same error-code overrides,
	 * then hands the result to one listener.
	 */
	private void parseGetParameter(int modErrorCode, JSONObject callbackJsonObj) throws JSONException {
		String keyStr;
		Key keyObj;
		int keyInt = Key.UNRESOLVED.value;
		String valueStr = "";
		if(callbackJsonObj.has(PARAM_KEY)) {
			keyStr = callbackJsonObj.getString(PARAM_KEY);
			try {
				keyInt = Integer.valueOf(keyStr);
			} catch (NumberFormatException e) {
				keyInt = Key.UNRESOLVED.value;
				modErrorCode = ErrorCode.PARSE_INT_VALUE_ERROR.value;
			}
		} else {
			modErrorCode = ErrorCode.PARSE_FIELD_ERROR.value;
		}
		
		if(callbackJsonObj.has(PARAM_VALUE_KEY)) {
			valueStr = callbackJsonObj.getString(PARAM_VALUE_KEY);
		} else {
			modErrorCode = ErrorCode.PARSE_FIELD_ERROR.value;
		}
		
		keyObj = Key.fromInteger(keyInt);
				
		P2pLogger.log("parseGetParameter:" + keyObj.toString() + ":" + valueStr + ";errorCode:" + modErrorCode);
		
		if(keyObj.toString() == "NETWORKCHECK_IP_QUERY") {
			// With no network-check listener set, this result is logged and dropped rather than
			// sent to callbackListener.
			if(null == networkCheckListener) {
				P2pLogger.log("CallbackParser::networkCheckCbImpl null");
				return;
			}
			networkCheckListener.onNetworkCheckResult(ErrorCode.fromInteger(modErrorCode), keyObj, valueStr);
		} else {
			// All other keys go to the general listener with the possibly overridden error code.
			callbackListener.onKeyResult(ErrorCode.fromInteger(modErrorCode), keyObj, valueStr);
		}
	}
	
	/**
	 * Both fields are optional: a missing log_str sends an empty string, and a missing or
	 * non-numeric ubc_type is looked up as Key.UNRESOLVED.value. The reply's error code is not
	 * used here.
	 */
	private void handleUbcLogReport(JSONObject callbackJsonObj) throws JSONException {
		String logMsgStr = "";
		if(callbackJsonObj.has(LOG_STR_KEY)) {
			logMsgStr = callbackJsonObj.getString(LOG_STR_KEY);
		}
		
		int keyInt = Key.UNRESOLVED.value;
		String keyStr = null;
		Key keyObj = null;
		if(callbackJsonObj.has(UBC_TYPE_KEY)) {
			keyStr = callbackJsonObj.getString(UBC_TYPE_KEY);
			try {
				keyInt = Integer.valueOf(keyStr);
			} catch (NumberFormatException e) {
				keyInt = Key.UNRESOLVED.value;
			}
		}
		keyObj = Key.fromInteger(keyInt);
		
		callbackListener.onKeyValue(logMsgStr, keyObj);
	}
	
	private void handleNetworkCheck(JSONObject callbackJsonObj) throws JSONException {
		// Returns before reading the reply when no network-check listener is set. callbackMsg also
		// requires callbackListener, so both must be set for this path to deliver anything.
		if(null == networkCheckListener) {
			P2pLogger.log("CallbackParser::networkCheckCbImpl null");
			return;
		}
		
		String resultStr = "";
		// Without network_check_result the listener receives an empty string.
		if(callbackJsonObj.has(NETWORK_CHECK_RESULT_KEY)) {
			try {
				resultStr = callbackJsonObj.getString(NETWORK_CHECK_RESULT_KEY);
			} catch (NumberFormatException e) {
				P2pLogger.log("parseNetworkCheck throw " + e.getMessage());
			}
		}
		
		networkCheckListener.onNetworkCheckMessage(resultStr);
	}
	
    /**
     * Response command numbers. Each constant is the matching Operation value plus RESP_BASE
     * (0x1000, that is 4096), so an Operation value of 3 gives 4099.
     */
    public static enum CallbackCommand {
    	RESP_BASE(0x1000),
    	P2P_DELETE(Operation.P2P_DELETE.value + RESP_BASE.value),
    	P2P_DELETE_TASK_AND_FILES(Operation.P2P_DELETE_TASK_AND_FILES.value + RESP_BASE.value),
    	P2P_START(Operation.P2P_START.value + RESP_BASE.value),
    	P2P_STOP(Operation.P2P_STOP.value + RESP_BASE.value),
    	P2P_PAUSE(Operation.P2P_PAUSE.value + RESP_BASE.value),
    	P2P_CREATE(Operation.P2P_CREATE.value + RESP_BASE.value),
    	P2P_GET_TASK_INFO(Operation.P2P_GET_TASK_INFO.value + RESP_BASE.value),
    	SET_PARAMETER(Operation.SET_PARAMETER.value + RESP_BASE.value),
    	GET_PARAMETER(Operation.GET_PARAMETER.value + RESP_BASE.value),
    	TASK_CREATE(Operation.TASK_CREATE.value + RESP_BASE.value),
    	TASK_DELETE(Operation.TASK_DELETE.value + RESP_BASE.value),
    	TASK_DELETE_TASK_AND_FILES(Operation.TASK_DELETE_TASK_AND_FILES.value + RESP_BASE.value),
    	TASK_START(Operation.TASK_START.value + RESP_BASE.value),
    	TASK_STOP(Operation.TASK_STOP.value + RESP_BASE.value),
    	TASK_PAUSE(Operation.TASK_PAUSE.value + RESP_BASE.value),
    	TASK_GET_TASK_INFO(Operation.TASK_GET_TASK_INFO.value + RESP_BASE.value),
    	TASK_GET_PLAY_M3U8_PATH(Operation.TASK_GET_PLAY_M3U8_PATH.value + RESP_BASE.value),
    	P2P_UBC_LOG_REPORT(Operation.P2P_UBC_LOG_REPORT.value + RESP_BASE.value),
    	P2P_NETWORK_CHECK(Operation.P2P_NETWORK_CHECK.value + RESP_BASE.value),
    	UNRESOLVED(Operation.UNRESOLVED.value + RESP_BASE.value),
    	;

        public int value;

        CallbackCommand(int value) {
            this.value = value;
        }

        /**
         * Snapshot of all constants, used once to fill MAP.
         */
        private final static CallbackCommand[] CALLBACK_COMMAND_VALUES = CallbackCommand.values();

        /**
         * Reverse lookup from command number to constant. If two constants shared a value, the one
         * declared later would replace the earlier entry.
         */
        private final static HashMap<Integer, CallbackCommand> MAP = new HashMap<Integer, CallbackCommand>();
        
		static {
			try{
				ErrorCode.values();    // ensure ErrorCode class is loaded.
				for (CallbackCommand item : CALLBACK_COMMAND_VALUES) {
					MAP.put(item.value, item);
				}
			} catch(Exception e) {
				P2pLogger.log(String.format("error intialize ErrorCode:%s;%s", ErrorCode.class, e.getMessage()));
			}
		}

        /**
         * HashMap.get returns null for any number not in MAP. Callers compare the result with ==,
         * which null never matches.
         */
        public static CallbackCommand fromInteger(int value) {
            return MAP.get(value);
        }
        
        /**
         * Membership list callbackMsg uses to route replies to handleP2pCommand. The
         * P2P_GET_TASK_INFO entry is intercepted earlier there.
         */
        public final static CallbackCommand[] P2P_COMMANDS = new CallbackCommand[] {
        	P2P_CREATE,
        	P2P_DELETE,
        	P2P_DELETE_TASK_AND_FILES,
        	P2P_START,
        	P2P_STOP,
        	P2P_PAUSE,
        	P2P_GET_TASK_INFO,
        };
        
        /**
         * Membership list callbackMsg uses to route replies to handleTaskCommand. The
         * TASK_GET_TASK_INFO entry is intercepted earlier there.
         */
        public final static CallbackCommand[] TASK_COMMANDS = new CallbackCommand[] {
        	TASK_CREATE,
        	TASK_DELETE,
        	TASK_DELETE_TASK_AND_FILES,
        	TASK_START,
        	TASK_STOP,
        	TASK_PAUSE,
        	TASK_GET_TASK_INFO,
        };

    }
    
	// codes 3, 5 and -1 are reported as success
	public int normalizeErrorCode(int errorCode) {
		// For example, normalizeErrorCode(5) returns 0 and normalizeErrorCode(7) returns 7.
		if(3 == errorCode ||
				5 == errorCode ||
				-1 == errorCode) {
			return 0;
		} else {
			return errorCode;
		}
	}
    
    /**
     * Field names read from reply messages. They must match the names the engine sends, or the
     * related fields read as missing.
     */
    private final static String COMMAND_KEY = "command";
    
    private final static String ERROR_CODE_KEY = "error_code";
    private final static String FGID_KEY = "fgid";
    private final static String PCS_TYPE_KEY = "pcs_type";
    private final static String PCS_ERROR_KEY = "pcs_error";
    private final static String PCS_ERROR_INFO_KEY = "pcs_error_info";
    private final static String SYS_ERRNO_KEY = "sys_errno";
    private final static String SL_KEY = "sl";
    private final static String FSL_KEY = "fsl";
    private final static String BASIC_SPEED_KEY = "basic_speed";
    private final static String FILE_SIZE_KEY = "file_size";
    private final static String DOWNLOADED_SIZE_KEY = "downloaded_size";
    private final static String P2P_DOWNLOADED_SIZE_KEY = "p2p_downloaded_size";
    private final static String HTTP_DOWNLOAD_SPEED_KEY = "http_download_speed";
    private final static String P2P_DOWNLOADED_SPEED_KEY = "p2p_downloaded_speed";
    private final static String DOWNLOAD_COMPLETE_KEY = "download_complete";
    private final static String CONVERTED_PERCENTAGE_KEY = "converted_percentage";
    
    private final static String PARAM_KEY = "key";
    private final static String PARAM_VALUE_KEY = "value";
    
    private final static String CHANNEL_KEY = "channel";
    
    private final static String HTTP_CODE_KEY = "http_code";
    private final static String PCS_REQUEST_ID_KEY = "pcs_request_id";
    private final static String BS_REQUEST_ID_KEY = "bs_request_id";
    private final static String CLIENT_IP_KEY = "client_ip";
    private final static String SERVER_IP_KEY = "server_ip";
    private final static String REQUEST_URL_KEY = "request_url";
    
    private final static String TASK_ID_KEY = "task_id";
    private final static String CREATE_ID_KEY = "create_id";
    private final static String IS_P2P_KEY = "is_p2p";
    
    private final static String M3U8_PATH_KEY = "m3u8_path";
    
    private final static String LOG_STR_KEY = "log_str";
    private final static String UBC_TYPE_KEY = "ubc_type";
    
    private final static String NETWORK_CHECK_RESULT_KEY = "network_check_result";
    
    /**
     * Process name passed to CommandRunner.detectProcess after a create reply reports failure.
     */
    private final static String P2P_PROCESS_NAME = "com.baidu.netdisk:p2p";
    
    /**
     * Both listeners start null; the setter comments describe what happens while they are unset.
     */
    private CallbackInterface callbackListener = null;
    private NetworkCheckCbInterface networkCheckListener = null;
}
