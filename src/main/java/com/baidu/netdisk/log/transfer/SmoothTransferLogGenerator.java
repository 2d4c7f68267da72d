/*
 * Turns a SmoothTransferLog into one line of key=value pairs for the m3u8 download report.
 * TransferLogGenerator.buildLog routes a log whose type is "file" to buildSmoothLogBody and any
 * other type to buildSmoothBlockLog. The body reads account state, the P2P version, the app
 * version and the free-ISP status from shared singletons, alongside the log's own getters. The
 * order of the addParam calls is the field order of the output line.
 */
package com.baidu.netdisk.log.transfer;

import android.text.TextUtils;

import com.baidu.library.P2P;
import com.baidu.netdisk.download.base.account.info.DownloadAccountInfo;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.transfer.transmitter.base.TransmitterManager;

/**
 * 用来上报闪传传输的日志
 */
public class SmoothTransferLogGenerator extends TransferLogGenerator {
    private static final String TAG = "SmoothTransferLogGenerator";

    @Override
    protected String buildBlockLog(TransferLog log) {
        // The raw supertype makes D erase to TransferLog, so the override must take TransferLog
        // and cast it. Passing a log of any other class throws ClassCastException here.
        return buildSmoothBlockLog((SmoothTransferLog) log);
    }

    @Override
    protected String buildFileLog(TransferLog log) {
        return buildSmoothLogBody((SmoothTransferLog) log);
    }

    protected String buildSmoothLogBody(SmoothTransferLog log) {
        // 创建文件日志对象
        TransferLogGenerator.LogBuilder body = new TransferLogGenerator.LogBuilder();
        // 添加公用参数
        body.addParam("client_type",
                RequestCommonParams.getClientType(), log.getFieldSeparator());
        // Each addParam appends key=value followed by the log's field separator. StringBuffer
        // writes a null value as the text null.
        body.addParam("op", log.getOpName(), log.getFieldSeparator());
        body.addParam("type", log.getLogType(), log.getFieldSeparator());
        body.addParam("is_sdk_download",
                            String.valueOf(log.getIsSdkDownload()), log.getFieldSeparator());
        // p2p_version is skipped unless is_sdk_download is exactly 1.
        if (log.getIsSdkDownload() == 1) {
            body.addParam("p2p_version",
                    P2P.getInstance().getVersion(), log.getFieldSeparator());
        }
        body.addParam("download_type", String.valueOf(log.getDownloadType()),
                log.getFieldSeparator());

        // 添加文件相关的打点参数
        if (!TextUtils.isEmpty(log.getUid())) {
            body.addParam("uid", log.getUid(),
                    log.getFieldSeparator());
        }
        body.addParam("is_member",
                DownloadAccountInfo.isMember() ? "1" : "0", log.getFieldSeparator());
        body.addParam("vip_type",
                String.valueOf(DownloadAccountInfo.getAccountLevel()), log.getFieldSeparator());
        // fid comes from the path-keyed cache, so it is absent until an id has been stored for
        // this path.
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
        // taskid is always written, even when it is empty.
        body.addParam("taskid", log.getLogTaskId(),
                log.getFieldSeparator());
        body.addParam("is_success",
                String.valueOf(log.getSuccessState()), log.getFieldSeparator());

        body.addParam("is_video", log.getIsVideo(),
                                                                             log.getFieldSeparator());

        // Failure fields appear only for success state 2. A positive HTTP code sends the HTTP and
        // PCS codes plus any request ids. Otherwise other_code and other_error_message are sent
        // instead, so the two groups never appear together.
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
            } else {
                body.addParam("other_code",
                        String.valueOf(log.getOtherCode()), log.getFieldSeparator());
                // If the message is a null reference, String.valueOf writes the text null.
                body.addParam("other_error_message",
                        String.valueOf(log.getOtherErrorMessage()), log.getFieldSeparator());
            }
        }

        // Times are stored in milliseconds and converted by toSecondsString, rounding up. A zero
        // value means unset and is omitted.
        if (log.getStartTime() > 0) {
            body.addParam("start_time", toSecondsString(log.getStartTime()),
                    log.getFieldSeparator());
        }
        body.addParam("start_position",
                String.valueOf(log.getStartPosition()), log.getFieldSeparator());
        if (log.getEndTime() > 0) {
            body.addParam("end_time", toSecondsString(log.getEndTime()),
                    log.getFieldSeparator());
            // local_time repeats the end time in seconds.
            body.addParam("local_time", toSecondsString(log.getEndTime()),
                    log.getFieldSeparator());
        }
        if (log.getTransferBytes() > 0) {
            // The key comes from the log, which is recv_bytes for smooth logs.
            body.addParam(log.getBytesKey(), String.valueOf(log.getTransferBytes()), log.getFieldSeparator());
        }
        // Duration and speed need a start time and an end time after it; elapsedSeconds rounds up
        // and never returns less than 1. Example: 10,000,000 bytes from 1000 ms to 5200 ms is 4.2
        // s, rounded to 5, so average_speed is 2,000,000 bytes per second by integer division.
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
        if (!TextUtils.isEmpty(log.getServerIp())) {
            body.addParam("server_ip",
                    log.getServerIp(), log.getFieldSeparator());
        }

        if (!TextUtils.isEmpty(log.getClientIp())) {
            body.addParam("client_ip", log.getClientIp(), log.getFieldSeparator());
        }
        body.addParam("net_type", log.getNetType(), log.getFieldSeparator());
        body.addParam("user_agent", "android", log.getFieldSeparator());
        body.addParam("client_version", AppInfo.versionName, log.getFieldSeparator()); // 应用版本号
        if (log.getSpeedLimit() > 0) {
            body.addParam("speed_limit", String.valueOf(log.getSpeedLimit()), log.getFieldSeparator());
        }

        // Each call parses tsUrl again. A null result from an empty or malformed URL skips the
        // field.
        if (!TextUtils.isEmpty(log.getM3u8UrlHost())) {
            body.addParam("m3u8_url_host",
                    log.getM3u8UrlHost(), log.getFieldSeparator());
        }
        if (log.getM3u8ConfigSpendTime() > 0) {
            body.addParam("m3u8_config_spend_time",
                    String.valueOf(log.getM3u8ConfigSpendTime()),
                    log.getFieldSeparator());
        }
        // is_byte_range is always sent, as 1 or 0.
        body.addParam("is_byte_range", log.getByteRangeFlag(), log.getFieldSeparator());
        if (!TextUtils.isEmpty(log.getTsUrl())) {
            body.addParam("m3u8_ts_url", log.getTsUrl(), log.getFieldSeparator());
        }
        body.addParam("request_url", log.getRequestUrl(), log.getFieldSeparator());
        // freeispstatus打点
        body.append("free_isp", TransmitterManager.getInstance().getFreeispStatus());
        // free_isp, added just above without a separator, must stay the last field. build then
        // closes the line with CRLF.
        return body.build();
    }

    protected String buildSmoothBlockLog(SmoothTransferLog log) {
        // Smooth logs have no block form, so buildLog returns null for any type other than file.
        return null;
    }
}
