/*
 * Receives speech-reading events for a page. These cover whether to show an anchor, highlight
 * ranges, automatic page turns, word positions and clearing the highlight. Every event except
 * clearHighLight carries a pageIndex.
 */
package com.baidu.bdreader.tts.listenr;

public interface ITTSListener {

    boolean isShowAnchor(int pageIndex, String anchorId, int from, int to, int cancelType);

    void onLight(int pageIndex, String string, int startIdx, int len, int startOffset, int uidHash, int state, int logId);

    void onAutoPage(int pageIndex, String anchorId, int from, int to, int cancelType, int loggingType);

    void onReadWordPosition(int pageIndex, String text, int start, int end, int offset, int length, String id, int luid, int count);

    void clearHighLight();
}
