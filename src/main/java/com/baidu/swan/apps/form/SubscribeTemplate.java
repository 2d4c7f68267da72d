/*
 * Holds one subscription message template: its id, the title shown to the user, and whether it is
 * selected, which defaults to false.
 */
package com.baidu.swan.apps.form;

/**
 * 订阅消息模板
 */
public final class SubscribeTemplate {

    public String templateId;
    public String title;
    public boolean selected;

    public SubscribeTemplate(final String id, final String t) {
        templateId = id;
        title = t;
        selected = false;
    }

    public SubscribeTemplate(final String id, final String t, boolean selected) {
        templateId = id;
        title = t;
        this.selected = selected;
    }
}
