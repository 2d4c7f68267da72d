/*
 * Callbacks a conversion reports through: the output HTML path or a failure message, the parsed
 * tab names, and progress per part and per sheet row.
 */
package com.baidu.netdisk.office.callback;

import java.util.List;

public interface IConvertCallback {
    void onConvertSuccess(String aOutHtmlPath);

    void onConvertFail(String msg);

    void onTabParsed(List<String> aTabNodes);

    void onPartComplete(int aCompleteCounter, int aSum);

    void onSheetRowComplete(int aProgress, String aTabNode, int aAllRowCounter);
}
