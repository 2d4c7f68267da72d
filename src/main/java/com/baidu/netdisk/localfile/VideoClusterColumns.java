package com.baidu.netdisk.localfile;

/**
 * What the video loaders ask the media store for to build the day sections of the device's videos.
 */
public interface VideoClusterColumns {

    /** From SDK 29: each video's time added and modified (seconds), counted per day by the loader. */
    String[] PROJECTION = {"date_added", "date_modified"};

    /** Up to SDK 28: the media store groups by the day added itself ("group by (date"), one row a day. */
    String[] GROUPED_PROJECTION = {
            "strftime('%Y', date_added, 'unixepoch', 'localtime') AS year",
            "strftime('%m', date_added, 'unixepoch', 'localtime') AS month",
            "strftime('%d', date_added, 'unixepoch', 'localtime') AS day",
            "strftime('%Y-%m-%d', date_added, 'unixepoch', 'localtime') AS date",
            "COUNT(_data) AS _count"};
}
