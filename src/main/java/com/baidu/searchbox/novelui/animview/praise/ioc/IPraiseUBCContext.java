package com.baidu.searchbox.novelui.animview.praise.ioc;

/**
 * Define the functions which will be used when we log UBC.
 * Inject IPraiseUBCContext to help complete the function.
 */
public interface IPraiseUBCContext {

    void onEvent(String eventId, String da);

    void logEventWithValue(String eventId, String da);

    /**
     * Records a page view of the given type, separate from the event logs above.
     */
    void logPage(String type);
}
