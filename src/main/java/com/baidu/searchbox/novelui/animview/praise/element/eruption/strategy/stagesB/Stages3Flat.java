/*
 * Supplies the base EruptionStrategy with a total of 3 and one count in each of the first three
 * stages (1, 1, 1, 0).
 */
package com.baidu.searchbox.novelui.animview.praise.element.eruption.strategy.stagesB;

import com.baidu.searchbox.novelui.animview.praise.element.eruption.strategy.EruptionStrategy;

public class Stages3Flat extends EruptionStrategy {

    private static final int total = 3;
    private final int[] stageCounts = {1, 1, 1, 0};

    @Override
    protected int[] getStageCounts() {
        return stageCounts;
    }

    @Override
    protected int getTotal() {
        return total;
    }
}
