package com.baidu.netdisk.onlineactivity;

/**
 * The parsed info of an online activity: the guide text it shows.
 */
public class ActivityParser {

    public GuideInfo guideInfo;

    /** The guide an activity shows. */
    public static class GuideInfo {

        private String mDesc;

        public String getDesc() {
            return mDesc;
        }
    }
}
