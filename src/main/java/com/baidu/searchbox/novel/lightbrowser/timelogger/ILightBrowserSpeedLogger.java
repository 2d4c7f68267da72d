/*
 * Defines calls that record timing by stage, named events and a timing report. It also provides a
 * do-nothing implementation and a holder that hands out the logger from BrowserSessionManager, or
 * the do-nothing one when that is null.
 */
package com.baidu.searchbox.novel.lightbrowser.timelogger;

import com.baidu.searchbox.novel.lightbrowser.BrowserSessionManager;

/**
 * record the speed of Browser page text
 *
 */
public interface ILightBrowserSpeedLogger {

    void onStage(int stage);

    void recordTime(int stage, long time);

    void recordEvent(String event, String tag);

    void reset();

    String getTimingReport();

    /**
     * Every method ignores its input and getTimingReport returns null, so code reading the report
     * must accept null.
     */
    ILightBrowserSpeedLogger NO_OP_LOGGER = new ILightBrowserSpeedLogger() {

        @Override
        public void onStage(int stage) {
            // no op
        }

        @Override
        public void recordTime(int stage, long time) {
            // no op
        }

        @Override
        public void recordEvent(String event, String tag) {
            // no op
        }

        @Override
        public void reset() {
            // no op
        }

        @Override
        public synchronized String getTimingReport() {
            return null;
        }
    };

    final class SpeedLoggerHolder {

        /**
         * Read once, when the holder class is initialized.
         */
        private static ILightBrowserSpeedLogger logger = BrowserSessionManager.getSpeedLogger();

        private SpeedLoggerHolder() {
        }

        /**
         * A null logger is replaced by NO_OP_LOGGER and kept, so the returned logger is never
         * null.
         */
        public static ILightBrowserSpeedLogger getLogger() {
            if (null == logger) {
                logger = ILightBrowserSpeedLogger.NO_OP_LOGGER;
            }
            return logger;
        }
    }
}
