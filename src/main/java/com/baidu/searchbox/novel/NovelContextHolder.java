/*
 * Lazily creates one shared NovelContextImpl; the synchronized getter keeps concurrent first calls
 * from creating two.
 */
package com.baidu.searchbox.novel;

public class NovelContextHolder {

    private static volatile NovelContextImpl INSTANCE = null;

    private NovelContextHolder(){};

    public static synchronized NovelContextImpl getInstance() {
        if (INSTANCE == null){
            INSTANCE = new NovelContextImpl();
        }
        return INSTANCE;
    }
}
