package com.baidu.netdisk.base;

/**
 * Query parameter names of the app's scheme links (an invitation link's inviter uk, its sign and
 * its qps), and the result and error names its launch statistics put beside them.
 */
public class PathHelper {
    public static final String PARAM_QPS = "qps";
    public static final String PARAM_SIGN = "sign";
    public static final String PARAM_UK = "uk";
    public static final String PARAM_RESULT = "result";
    public static final String PARAM_ERROR = "error";
}
