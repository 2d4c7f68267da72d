/*
 * Keeps one lazily created static instance holding the compatibility table that BDBookStyleParser
 * builds from CSS text.
 */
package com.baidu.bdreader.bdnetdisk.txt.style;

import java.util.Map;

public class BDBookStyleManager {
    private static BDBookStyleManager instance;

    private Map<String, String> mCompatibleTable = null;

    private BDBookStyleManager() {

    }

    public static BDBookStyleManager getInstance() {
        if (instance == null) {
            instance = new BDBookStyleManager();
        }
        return instance;
    }

    public void loadCompatiableTable(String cssContent) {
        mCompatibleTable = BDBookStyleParser.getInstance().parseCompatibleTable(cssContent);
    }

    /**
     * Null until loadCompatiableTable runs; each load replaces the whole map.
     */
    public Map<String, String> getCompatibleTable() {
        return mCompatibleTable;
    }
}
