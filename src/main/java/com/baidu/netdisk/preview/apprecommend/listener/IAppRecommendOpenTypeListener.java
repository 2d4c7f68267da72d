package com.baidu.netdisk.preview.apprecommend.listener;

/**
 * Told which way a file extension opens: a found default app, none set, or not a dlink type.
 */
public interface IAppRecommendOpenTypeListener {

    void onOpenTypeFound(String dlink);

    void onOpenTypeUnknown();

    void onOpenTypeError(int errorCode);
}
