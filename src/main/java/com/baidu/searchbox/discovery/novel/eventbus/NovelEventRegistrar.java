/*
 * Connects novel event types to handlers through EventBusWrapper. Each register method attaches an
 * anonymous Action1 for one event class to the given subscriber, and that handler passes the event
 * on to the bookshelf tab, the reader or NovelAppContext. The ...WithTab variants capture a tab at
 * registration. The plain variants pass null, so the handler looks the tab up in NovelTabRegistry
 * each time an event arrives and does nothing if no tab is registered. Every unregister method
 * makes the same EventBusWrapper.unregister(subscriber) call with no event type, so it makes no
 * difference which one is called.
 */
package com.baidu.searchbox.discovery.novel.eventbus;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfGroupHelper;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.discovery.novel.tab.NovelBooktabEvent;
import com.baidu.searchbox.discovery.novel.tab.NovelLoginEvent;
import com.baidu.searchbox.discovery.novel.tab.fragment.NovelTabRegistry;
import com.baidu.searchbox.reader.ReaderManager;

import rx.functions.Action1;

public class NovelEventRegistrar {
    /**
     * Only static helpers are offered, and the private constructor blocks instantiation.
     */
    private NovelEventRegistrar() {
    }

    public static void registerLogin(Object subscriber) {
        registerLoginWithTab(subscriber, null);
    }

    /**
     * A null tab means the lookup happens for each event, so whichever tab is registered at that
     * moment receives it. Unlike the upload and sync handlers, a tab passed in here is notified
     * whether or not the shelf is the current tab.
     */
    public static void registerLoginWithTab(final Object subscriber, final NovelBookShelfTab tab) {
        EventBusWrapper.registerOnMainThread(subscriber, NovelLoginEvent.class,
                new Action1<NovelLoginEvent>() {
                    @Override
                    public void call(NovelLoginEvent novelLoginEvent) {
                        handleEvent(novelLoginEvent);
                    }

                    public void handleEvent(NovelLoginEvent event) {
                        if (tab == null) {
                            NovelBookShelfTab tab = NovelTabRegistry.getInstance().getBookShelfTab();
                            if (tab != null) {
                                tab.onLoginEvent(event);
                            }
                        } else {
                            tab.onLoginEvent(event);
                        }
                        // Runs on every login event, even when no tab was found.
                        ShelfGroupHelper.onLoginChanged();
                    }
                });
    }

    public static void unregisterLogin(Object subscriber) {
        EventBusWrapper.unregister( subscriber);
    }

    public static void registerUploadSuccess(Object subscriber) {
        registerUploadSuccessWithTab(subscriber, null);
    }

    public static void registerUploadSuccessWithTab(final Object subscriber, final NovelBookShelfTab tab) {
        EventBusWrapper.registerOnMainThread(subscriber, UploadReadFlowSuccessEvent.class,
                new Action1<UploadReadFlowSuccessEvent>() {
                    @Override
                    public void call(UploadReadFlowSuccessEvent uploadEvent) {
                        handleEvent(uploadEvent);
                    }

                    // A tab looked up from the registry is notified unconditionally. A tab passed
                    // in at registration is notified only while
                    // NovelBookShelfTab.isShelfCurrentTab() is true; otherwise the event is
                    // dropped for it.
                    public void handleEvent(UploadReadFlowSuccessEvent event) {
                        if (tab == null) {
                            NovelBookShelfTab tab = NovelTabRegistry.getInstance().getBookShelfTab();
                            if (tab != null) {
                                tab.onUploadSuccessEvent();
                            }
                        } else if (NovelBookShelfTab.isShelfCurrentTab()) {
                            tab.onUploadSuccessEvent();
                        }
                    }
                });
    }

    public static void unregisterUploadSuccess(Object subscriber) {
        EventBusWrapper.unregister(subscriber);
    }

    public static void registerSyncComplete(final Object subscriber) {
        registerSyncCompleteWithTab(subscriber, null);
    }

    public static void registerSyncCompleteWithTab(final Object subscriber, final NovelBookShelfTab tab) {
        EventBusWrapper.registerOnMainThread(subscriber, NovelSyncCompleteEvent.class,
                new Action1<NovelSyncCompleteEvent>() {
                    @Override
                    public void call(NovelSyncCompleteEvent novelSyncCompleteEvent) {
                        handleEvent(novelSyncCompleteEvent);
                    }

                    // Follows the same tab rules as the upload handler: a looked-up tab is always
                    // notified, and a given tab only while the shelf is the current tab.
                    public void handleEvent(NovelSyncCompleteEvent event) {
                        if (tab == null) {
                            NovelBookShelfTab tab = NovelTabRegistry.getInstance().getBookShelfTab();
                            if (tab != null) {
                                tab.onSyncCompleteEvent();
                            }
                        } else if (NovelBookShelfTab.isShelfCurrentTab()) {
                            tab.onSyncCompleteEvent();
                        }
                    }
                });
    }

    public static void unregisterSyncComplete(final Object subscriber) {
        EventBusWrapper.unregister(subscriber);
    }

    public static void registerShowIntroduction(Object subscriber) {
        EventBusWrapper.registerOnMainThread(subscriber, NovelShowIntroductionEvent.class,
                new Action1<NovelShowIntroductionEvent>() {
                    @Override
                    public void call(NovelShowIntroductionEvent event) {
                        handleEvent(event);
                    }

                    // Needs no tab; every event simply triggers
                    // NovelAppContext.showIntroduction().
                    public void handleEvent(NovelShowIntroductionEvent event) {
                        NovelAppContext.getInstance().showIntroduction();
                    }
                });
    }

    public static void unregisterShowIntroduction(Object subscriber) {
        EventBusWrapper.unregister(subscriber);
    }

    public static void registerDownloadComplete(Object subscriber) {
        EventBusWrapper.registerOnMainThread(subscriber, DownloadCompleteEvent.class,
                new Action1<DownloadCompleteEvent>() {
                    @Override
                    public void call(DownloadCompleteEvent event) {
                        handleEvent(event);
                    }

                    // Sends the reader a "reload" command with an empty argument; a null event
                    // does nothing.
                    public void handleEvent(DownloadCompleteEvent event) {
                        if (event != null) {
                            ReaderManager.getInstance(NovelAppContext.getAppContext()).notifyReader("reload", "");
                        }
                    }
                });
    }

    public static void unregister(Object subscriber) {
        EventBusWrapper.unregister(subscriber);
    }

    /**
     * The tab is captured once at registration. Each case checks it for null, so with a null tab
     * every message does nothing.
     */
    public static void registerBookTabEvent(final Object subscriber, final NovelBookShelfTab novelBookShelfTab) {
        EventBusWrapper.registerOnMainThread(subscriber, NovelBooktabEvent.class,
                new Action1<NovelBooktabEvent>() {
                    @Override
                    public void call(NovelBooktabEvent booktabEvent) {
                        handleEvent(booktabEvent);
                    }

                    public void handleEvent(NovelBooktabEvent booktabEvent) {
                        // mMsgType 0 refreshes the shelf, 1 loads shelf update data and 2
                        // refreshes the adapter for the shelf ad. Any other value falls through
                        // the switch and is ignored.
                        switch (booktabEvent.mMsgType) {
                            case 1: {
                                if (novelBookShelfTab != null) {
                                    novelBookShelfTab.loadShelfUpdateData();
                                }
                                break;
                            }
                            case 0: {
                                if (novelBookShelfTab != null) {
                                    novelBookShelfTab.onRefresh();
                                }
                                break;
                            }
                            case 2: {
                                if (novelBookShelfTab != null) {
                                    novelBookShelfTab.refreshAdapterForShelfAd();
                                }
                                break;
                            }
                        }
                    }
                });
    }

    public static void unregisterBookTabEvent(final Object subscriber) {
        EventBusWrapper.unregister(subscriber);
    }
}
