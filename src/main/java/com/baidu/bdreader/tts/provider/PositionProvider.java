/*
 * Keeps the last saved position string in a lazily created singleton.
 */
package com.baidu.bdreader.tts.provider;

public class PositionProvider {

    private static PositionProvider sProvider;
    /**
     * Held in memory only and null until savePosition is called; any string, null included, is
     * stored as given.
     */
    private String position;

    public static PositionProvider getInstance() {
        if(sProvider == null) {
            synchronized (PositionProvider.class) {
                if(sProvider == null) {
                    sProvider = new PositionProvider();
                }
            }
        }
        return sProvider;
    }

    private PositionProvider() {
    }

    public void savePosition(String position) {
        this.position = position;
    }

    public String getPosition(){
        return position;
    }
}
