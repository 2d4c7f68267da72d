/*
 * Same events as ITTSListener but without a page index. onReadWordPosition also takes its
 * arguments in a different order.
 */
package com.baidu.bdreader.tts.listenr;

public interface OnReadPageListener {

    boolean isShowAnchor(String anchorId,int from, int to, int cancelType);

    void onLight(String string, int startIdx, int len,int startOffset, int uidHash,int state,int logId);

    void onAutoPage(String anchorId,int from, int to, int cancelType,int loggingType);

    void onReadWordPosition(String id,int luid,int count,int start,int end,String text,int offset,int length);

    void clearHighLight();

}
