/*
 * Builds comment endpoint URLs on the configured searchbox host; the two URLs differ only in the
 * cmd query value.
 */
package com.baidu.searchbox.novel.player.comment;

import com.baidu.searchbox.config.HostConfig;

public class CommentUrls {

    public static String getCommentPostUrl() {
        return String.format("%s/searchbox?action=comment&cmd=231", HostConfig.getSearchboxHost());
    }

    public static String getCommentListUrl() {
        return String.format("%s/searchbox?action=comment&cmd=230", HostConfig.getSearchboxHost());
    }
}
