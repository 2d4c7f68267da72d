/*
 * Builds the file and block report lines for uploads. buildLog sends type file to
 * buildUploadLogBody, and block_speed or block_fail to buildUploadBlockLogBody. Both append
 * key=value pairs in a fixed order through LogBuilder, mixing the log's getters with account VIP
 * state, the app version and the free-ISP status. The block line also takes net_type from the
 * current network and aggregate counts from the log's calculation pair.
 */
package com.baidu.netdisk.log.transfer;

import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.base.network.IpAddressUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.transfer.transmitter.base.TransmitterManager;
import com.baidu.netdisk.upload.base.account.AccountVipUtils;

/**
 * 用来上报上传传输的日志
 */
public class UploadTransferLogGenerator extends TransferLogGenerator {
    private static final String TAG = "UploadTransferLogGenerator";

    @Override
    protected String buildBlockLog(TransferLog log) {
        // The raw supertype erases D to TransferLog, so both overrides take TransferLog and cast
        // it. Any other class throws ClassCastException.
        return buildUploadBlockLogBody((UploadTransferLog) log);
    }

    @Override
    protected String buildFileLog(TransferLog log) {
        return buildUploadLogBody((UploadTransferLog) log);
    }

    /**
     * Besides the common fields, the file line carries is_video, start_position, mode and the two
     * block counts.
     */
    protected String buildUploadLogBody(UploadTransferLog log) {
        // 创建文件日志对象
        TransferLogGenerator.LogBuilder body = new TransferLogGenerator.LogBuilder();
        // 添加公用参数
        body.addParam("client_type",
                RequestCommonParams.getClientType(), log.getFieldSeparator());
        body.addParam("op", log.getOpName(), log.getFieldSeparator());
        body.addParam("type", log.getLogType(), log.getFieldSeparator());

        // 添加文件相关的打点参数
        if (!TextUtils.isEmpty(log.getUid())) {
            body.addParam("uid", log.getUid(),
                    log.getFieldSeparator());
        }
        body.addParam("is_member",
                AccountVipUtils.isMember() ? "1" : "0", log.getFieldSeparator());
        body.addParam("vip_type",
                String.valueOf(AccountVipUtils.getAccountLevel()), log.getFieldSeparator());
        // For a plain UploadTransferLog, getFileId is empty, so no fid field is written.
        if (!TextUtils.isEmpty(log.getFileId())) {
            body.addParam("fid", log.getFileId(),
                    log.getFieldSeparator());
        }
        if (!TextUtils.isEmpty(log.getFileName())) {
            body.addParam("file_name", log.getFileName(),
                    log.getFieldSeparator());
        }
        if (log.getFileSize() > 0) {
            body.addParam("file_size",
                    String.valueOf(log.getFileSize()), log.getFieldSeparator());
        }
        body.addParam("taskid", log.getLogTaskId(),
                log.getFieldSeparator());
        body.addParam("is_success",
                String.valueOf(log.getSuccessState()), log.getFieldSeparator());

        body.addParam("is_video", log.getIsVideo(),
                log.getFieldSeparator());

        // On failure (state 2), the HTTP and PCS codes are added only when the HTTP code is
        // positive. other_code and other_error_message are added on every failure. In the smooth
        // generator, by contrast, these two replace the HTTP fields.
        if (2 == log.getSuccessState()) {
            if (log.getHttpCode() > 0) {
                body.addParam("http_code",
                        String.valueOf(log.getHttpCode()), log.getFieldSeparator());
                body.addParam("pcs_code",
                        String.valueOf(log.getPcsCode()), log.getFieldSeparator());
            }
            body.addParam("other_code",
                    String.valueOf(log.getOtherCode()), log.getFieldSeparator());
            // A null message reference is written as the text null.
            body.addParam("other_error_message",
                    String.valueOf(log.getOtherErrorMessage()), log.getFieldSeparator());
        }

        // Times are converted from milliseconds to whole seconds by rounding up, and are skipped
        // while zero.
        if (log.getStartTime() > 0) {
            body.addParam("start_time", toSecondsString(log.getStartTime()),
                    log.getFieldSeparator());
        }
        body.addParam("start_position",
                String.valueOf(log.getStartPosition()), log.getFieldSeparator());
        if (log.getEndTime() > 0) {
            body.addParam("end_time", toSecondsString(log.getEndTime()),
                    log.getFieldSeparator());
            body.addParam("local_time", toSecondsString(log.getEndTime()),
                    log.getFieldSeparator());
        }
        // The key is send_bytes for upload logs.
        if (log.getTransferBytes() > 0) {
            body.addParam(log.getBytesKey(), String.valueOf(log.getTransferBytes()), log.getFieldSeparator());
        }
        // send_times needs a start time and a later end time. Example: a start of 2000 ms and an
        // end of 9100 ms is 7.1 s, which rounds up to 8.
        if ((log.getStartTime() > 0) && (log.getEndTime() > log.getStartTime())) {
            body.addParam(log.getTimesKey(),
                    String.valueOf(elapsedSeconds(log.getEndTime(), log.getStartTime())),
                    log.getFieldSeparator());

            // A nonzero speed stat flag suppresses average_speed even though send_times is still
            // written. Example: 8,000,000 bytes over 8 s gives 1,000,000 bytes per second.
            if ((log.getTransferBytes() > 0) && (0 == log.getSpeedStatFlag())) {
                body.addParam("average_speed",
                        String.valueOf(log.getTransferBytes()
                                / elapsedSeconds(log.getEndTime(), log.getStartTime())),
                        log.getFieldSeparator());
            }
        }
        if (!TextUtils.isEmpty(log.getClientIp())) {
            body.addParam("client_ip", log.getClientIp(), log.getFieldSeparator());
        }
        if (!TextUtils.isEmpty(log.getServerIp())) {
            body.addParam("server_ip",
                    log.getServerIp(), log.getFieldSeparator());
        }
        // mode is always written, even when it is zero.
        body.addParam("mode", String.valueOf(log.getMode()),
                log.getFieldSeparator());
        body.addParam("net_type", log.getNetType(), log.getFieldSeparator());
        body.addParam("user_agent", "android", log.getFieldSeparator());
        body.addParam("client_version", AppInfo.versionName, log.getFieldSeparator()); // 应用版本号
        if (log.getSpeedLimit() > 0) {
            body.addParam("speed_limit", String.valueOf(log.getSpeedLimit()), log.getFieldSeparator());
        }
        // Both block counts are sent only when positive.
        if (log.getBlockNumAll() > 0) {
            body.addParam("block_num_all",
                    String.valueOf(log.getBlockNumAll()), log.getFieldSeparator());
        }
        if (log.getBlockNumThisTime() > 0) {
            body.addParam("block_num_this_time",
                    String.valueOf(log.getBlockNumThisTime()), log.getFieldSeparator());
        }
        body.addParam("request_url", log.getRequestUrl(), log.getFieldSeparator());
        // freeispstatus打点
        body.append("free_isp", TransmitterManager.getInstance().getFreeispStatus());
        // free_isp, appended without a separator, must stay last. build adds the closing CRLF.
        return body.build();
    }

    /**
     * The block line differs from the file line. It uses block_size instead of file_size, and
     * sends request ids on HTTP failures. It has no is_video or start_position. It adds
     * server_host, instant_speed_file, the calculation pair and block_index.
     */
    protected String buildUploadBlockLogBody(UploadTransferLog log) {
        // 创建分块日志对象
        TransferLogGenerator.LogBuilder body = new TransferLogGenerator.LogBuilder();
        // 添加公用参数
        body.addParam("client_type",
                RequestCommonParams.getClientType(), log.getFieldSeparator());
        body.addParam("op", log.getOpName(), log.getFieldSeparator());
        body.addParam("type", log.getLogType(), log.getFieldSeparator());

        // 添加文件相关的打点参数
        if (!TextUtils.isEmpty(log.getUid())) {
            body.addParam("uid", log.getUid(),
                    log.getFieldSeparator());
        }
        body.addParam("is_member",
                AccountVipUtils.isMember() ? "1" : "0", log.getFieldSeparator());
        body.addParam("vip_type",
                String.valueOf(AccountVipUtils.getAccountLevel()), log.getFieldSeparator());
        if (!TextUtils.isEmpty(log.getFileId())) {
            body.addParam("fid", log.getFileId(),
                    log.getFieldSeparator());
        }
        if (!TextUtils.isEmpty(log.getFileName())) {
            body.addParam("file_name", log.getFileName(),
                    log.getFieldSeparator());
        }
        // block_size is omitted while zero.
        if (log.getBlockSize() > 0) {
            body.addParam("block_size", String.valueOf(log.getBlockSize()), log.getFieldSeparator());
        }
        body.addParam("taskid", log.getLogTaskId(),
                log.getFieldSeparator());
        body.addParam("is_success",
                String.valueOf(log.getSuccessState()), log.getFieldSeparator());

        // A positive HTTP code adds the codes and any non-empty request ids. other_code and
        // other_error_message follow on every failure.
        if (2 == log.getSuccessState()) {
            if (log.getHttpCode() > 0) {
                body.addParam("http_code",
                        String.valueOf(log.getHttpCode()), log.getFieldSeparator());
                body.addParam("pcs_code",
                        String.valueOf(log.getPcsCode()), log.getFieldSeparator());
                if (!TextUtils.isEmpty(log.getXPcsRequestId())) {
                    body.addParam("x_pcs_request_id", log.getXPcsRequestId(),
                            log.getFieldSeparator());
                }
                if (!TextUtils.isEmpty(log.getXBsRequestId())) {
                    body.addParam("x_bs_request_id", log.getXBsRequestId(),
                            log.getFieldSeparator());
                }
            }
            body.addParam("other_code",
                    String.valueOf(log.getOtherCode()), log.getFieldSeparator());
            body.addParam("other_error_message",
                    String.valueOf(log.getOtherErrorMessage()), log.getFieldSeparator());
        }

        if (log.getStartTime() > 0) {
            body.addParam("start_time", toSecondsString(log.getStartTime()),
                    log.getFieldSeparator());
        }
        if (log.getEndTime() > 0) {
            body.addParam("end_time", toSecondsString(log.getEndTime()),
                    log.getFieldSeparator());
            body.addParam("local_time", toSecondsString(log.getEndTime()),
                    log.getFieldSeparator());
        }
        if (log.getTransferBytes() > 0) {
            body.addParam(log.getBytesKey(), String.valueOf(log.getTransferBytes()), log.getFieldSeparator());
        }
        // Speed is written whenever bytes were sent; there is no speed stat flag check here.
        // Example: 4,000,000 bytes from 1000 ms to 3000 ms is 2 s, so average_speed is 2,000,000.
        if ((log.getStartTime() > 0) && (log.getEndTime() > log.getStartTime())) {
            body.addParam(log.getTimesKey(),
                    String.valueOf(elapsedSeconds(log.getEndTime(), log.getStartTime())),
                    log.getFieldSeparator());

            if (log.getTransferBytes() > 0) {
                body.addParam("average_speed",
                        String.valueOf(log.getTransferBytes()
                                / elapsedSeconds(log.getEndTime(), log.getStartTime())),
                        log.getFieldSeparator());
            }
        }
        if (!TextUtils.isEmpty(log.getClientIp())) {
            body.addParam("client_ip", log.getClientIp(), log.getFieldSeparator());
        }
        if (!TextUtils.isEmpty(log.getServerIp())) {
            body.addParam("server_ip",
                    log.getServerIp(), log.getFieldSeparator());
        }
        body.addParam("mode", String.valueOf(log.getMode()),
                log.getFieldSeparator());
        // net_type here is read from the current network at build time, not from the log, so it
        // reflects the network when the line is built.
        body.addParam("net_type",
                IpAddressUtils.getNetworkInfo(BaseApplication.getContext()), log.getFieldSeparator());
        body.addParam("user_agent", "android", log.getFieldSeparator());
        body.addParam("client_version", AppInfo.versionName, log.getFieldSeparator()); // 应用版本号
        if (log.getSpeedLimit() > 0) {
            body.addParam("speed_limit", String.valueOf(log.getSpeedLimit()), log.getFieldSeparator());
        }
        if (!TextUtils.isEmpty(log.getServerHost())) {
            body.addParam("server_host", log.getServerHost(), log.getFieldSeparator());
        }

        // instant_speed_file is written only when it is positive.
        if (log.getInstantSpeedFile() > 0) {
            body.addParam("instant_speed_file", String.valueOf(log.getInstantSpeedFile()),
                    log.getFieldSeparator());
        }
        // A null pair skips both fields, and each part is sent only when it is positive. Example:
        // the pair (3, 5242880) yields file_num=3 and instant_speed_all=5242880.
        Pair<Integer, Long> pair = log.getCalculateResult();
        if (null != pair) {
            if (pair.first > 0) {
                body.addParam("file_num", String.valueOf(pair.first),
                        log.getFieldSeparator());
            }
            if (pair.second > 0) {
                body.addParam("instant_speed_all", String.valueOf(pair.second),
                        log.getFieldSeparator());
            }
        }
        // block_index is always sent. It is 0 unless setBlockIndex was called, since the int field
        // defaults to 0.
        body.addParam("block_index",
                String.valueOf(log.getBlockIndex()), log.getFieldSeparator());
        body.addParam("request_url", log.getRequestUrl(), log.getFieldSeparator());
        // freeispstatus打点
        body.append("free_isp", TransmitterManager.getInstance().getFreeispStatus());
        // free_isp is the final field without a separator, followed by the CRLF that build adds.
        return body.build();
    }
}
