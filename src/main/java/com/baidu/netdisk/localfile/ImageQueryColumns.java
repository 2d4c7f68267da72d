package com.baidu.netdisk.localfile;

/**
 * The columns of the day sections of the device's pictures that LocalTimeDateCursorLoader asks the
 * media store for and LocalDateSectionCursor reads: one row a day with its year, month, day,
 * "yyyy-MM-dd" date and picture count.
 */
public interface ImageQueryColumns {

    /** The section rows' columns, in the order LocalDateSectionCursor reads them. */
    String[] DATE_SECTION_COLUMNS = {"year", "month", "day", "date", "_count"};

    /** Up to SDK 28: the media store groups by the day taken itself ("group by (date"). */
    String[] DATE_PROJECTION = {
            "strftime('%Y', datetaken / 1000, 'unixepoch', 'localtime') AS year",
            "strftime('%m', datetaken / 1000, 'unixepoch', 'localtime') AS month",
            "strftime('%d', datetaken / 1000, 'unixepoch', 'localtime') AS day",
            "strftime('%Y-%m-%d', datetaken / 1000, 'unixepoch', 'localtime') AS date",
            "COUNT(_data) AS _count"};

    /** From SDK 29: a day's time taken and count, turned into section rows by the loader. */
    String[] DATE_TAKEN_PROJECTION = {"datetaken", "_data", "COUNT(_data) AS _count"};

    /** From SDK 29: each picture's time added (seconds), counted per day by the upload loader. */
    String[] SECTION_QUERY_PROJECTION = {"date_added"};

    /** Up to SDK 28: the day sections grouped by the media store, from the given time in seconds. */
    static String[] getSectionProjection(String seconds) {
        return new String[]{
                "strftime('%Y', " + seconds + ", 'unixepoch', 'localtime') AS year",
                "strftime('%m', " + seconds + ", 'unixepoch', 'localtime') AS month",
                "strftime('%d', " + seconds + ", 'unixepoch', 'localtime') AS day",
                "strftime('%Y-%m-%d', " + seconds + ", 'unixepoch', 'localtime') AS date",
                "COUNT(_data) AS _count"};
    }
}
