/*
 * Builds the print section from the ConfigMinosUpload passed at construction, ignoring the
 * AgentSettings argument: {"tags":"<mPrintTag>","log_level":"<mPrintLogLevel>"}.
 */
package com.baidu.netdisk.minosagent.config;

import android.content.Context;

import com.baidu.netdisk.account.model.ConfigMinosUpload;

/**
 * Log打印的操作
 */
public class PrintConfig extends BaseConfig implements IConfigGenerator {

    private static final String TAG = "MinosPrintConfig";

    private static final String tagsKey = "tags";

    private static final String logLevelKey = "log_level";

    private static final String timeIntervalSecondsKey = "time_interval_seconds";

    private static final String timeIntervalAmountKey = "time_interval_amount";

    PrintConfig(Context context, ConfigMinosUpload minosUpload) {
        super(context, minosUpload);
    }

    @Override
    public String generate(Object config) {
        AgentSettings settings = (AgentSettings) config;
        return build(settings);
    }

    public String build(AgentSettings settings) {
        // The tag goes in as one quoted string, unlike UploadConfig's tags array; a null mPrintTag
        // becomes the text "null" in quotes.
        addStringField(tagsKey, minosUpload.mPrintTag, false);
        addStringField(logLevelKey, minosUpload.mPrintLogLevel, true);
        return json.toString();
    }

}
