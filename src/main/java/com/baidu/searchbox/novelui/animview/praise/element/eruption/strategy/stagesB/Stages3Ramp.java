/*
 * Gives the base EruptionStrategy a total of 3 as stage counts 0, 1, 2, 0, so the first and last
 * stages are empty.
 */
package com.baidu.searchbox.novelui.animview.praise.element.eruption.strategy.stagesB;

import com.baidu.searchbox.novelui.animview.praise.element.eruption.strategy.EruptionStrategy;

public class Stages3Ramp extends EruptionStrategy {

    private static final int total = 3;
    private final int[] stageCounts = {0, 1, 2, 0};

    @Override
    protected int[] getStageCounts() {
        return stageCounts;
    }

    @Override
    protected int getTotal() {
        return total;
    }
}
