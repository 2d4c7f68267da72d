/*
 * Wraps one string that is set in the constructor and can only be read back afterwards.
 */
package com.baidu.searchbox.novel.lightbrowser.common;

public class TextHolder {
    private String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
