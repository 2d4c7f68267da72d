package com.baidu.library;

/**
 * The state of a universal task as the engine reports it, with the details of its requests.
 */
public class TaskInfo extends FileStats {
    public String fgid;
    public String pcsType;
    public String pcsErrorInfo;
    public float convertedPercentage;
    public int httpCode;
    public String pcsRequestId;
    public String bsRequestId;
    public String clientIp;
    public String serverIp;
    public String requestUrl;
}
