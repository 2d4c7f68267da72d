/*
 * Base class for the report generators. generateLog casts the untyped log and picks the file or
 * block builder by the log type. cleanup clears the log's cached data once the success state is 1
 * or 4. Subclasses supply both builders and share the seconds helpers and the LogBuilder that
 * joins key=value fields.
 */
package com.baidu.netdisk.log.transfer;

import com.baidu.netdisk.log.ILogGenerator;

/**
 * 生成log的工具类
 */
public abstract class TransferLogGenerator<D extends TransferLog> implements ILogGenerator {
    private static final String TAG = "TransferLogGenerator";

    @Override
    public String generateLog(Object log) {
        // With D erased to TransferLog, this cast fails only for objects that are not TransferLog
        // instances.
        return buildLog((D) log);
    }

    @Override
    public void cleanup(Object log) {
        cleanupIfDone((D) log);
    }

    public String buildLog(D log) {
        return "file".equals(log.getLogType()) ? buildFileLog(log) : buildBlockLog(log);
    }

    public void cleanupIfDone(D log) {
        // Any other state, including the failure state 2, leaves the log's cached data in place.
        if ((1 == log.getSuccessState())
                || (4 == log.getSuccessState())) {
            log.clear();
        }
    }

    /**
     * 生成文件日志
     *
     * @param log
     * @return 文件日志
     */
    protected abstract String buildFileLog(D log);

    /**
     * 生成分块日志
     *
     * @param log
     * @return 分块日志
     */
    protected abstract String buildBlockLog(D log);

    protected String toSecondsString(long timeMS) {
        // Rounds milliseconds up to seconds: 2500 gives "3", and an exact 3000 also gives "3".
        return String.valueOf((long)Math.ceil(timeMS / 1000.0));
    }

    protected long elapsedSeconds(long endTimeMS, long startTimeMS) {
        long seconds = (long)Math.ceil((endTimeMS - startTimeMS) / 1000.0);

        // Clamped to at least 1 so callers can divide bytes by it safely. A 1 ms span rounds up to
        // 1, and a zero or negative span also becomes 1.
        return seconds <= 0 ? 1 : seconds;
    }


    /**
     * 按 key=value 的格式拼接日志参数
     */
    class LogBuilder {
        private final StringBuffer buffer = new StringBuffer();

        public void addParam(String key, String value, String type) {
            // The third argument is the separator appended after the value; it is not a type.
            buffer.append(key).append("=").append(value).append(type);
        }

        public void append(String key, String value) {
            buffer.append(key).append("=").append(value);
        }

        public String build() {
            // Each build call appends another CRLF to the same buffer, so call it once per
            // builder.
            buffer.append("\r\n");
            return buffer.toString();
        }
    }

}
