package com.baidu.searchbox.novelui.animview.praise.ioc;

/**
 * Provide the function of the default instance of IPraiseUBCContext, which is "noOpPraiseUBCContext()".
 */
public final class PraiseUBCContextFactory {

    /**
     * The default UBC context drops every event and page log.
     */
    public static IPraiseUBCContext noOpPraiseUBCContext() {
        return new IPraiseUBCContext() {

            @Override
            public void logEventWithValue(String eventId, String da) {

            }

            @Override
            public void onEvent(String eventId, String da) {

            }

            @Override
            public void logPage(String type) {

            }
        };
    }
}
