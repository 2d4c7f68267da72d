package com.baidu.searchbox.novel.player.callback;

/**
 * Read through PlayerCallbackDispatcher.isCommentEnabled; with no callback set, comment input
 * stays off.
 */
public interface CommentInputCallback {
    // 返回 true 触发弹出评论框的动作
    boolean canCommentInput();
}
