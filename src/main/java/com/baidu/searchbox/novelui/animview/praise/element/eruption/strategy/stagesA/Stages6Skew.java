/*
 * Supplies the base EruptionStrategy with a total of 6 and stage counts 3, 1, 2, 0, weighted
 * toward the first stage and summing to 6.
 */
package com.baidu.searchbox.novelui.animview.praise.element.eruption.strategy.stagesA;

import com.baidu.searchbox.novelui.animview.praise.element.eruption.strategy.EruptionStrategy;

public class Stages6Skew extends EruptionStrategy {

    private static final int total = 6;
    private final int[] stageCounts = {3, 1, 2, 0};

    @Override
    protected int[] getStageCounts() {
        return stageCounts;
    }

    @Override
    protected int getTotal() {
        return total;
    }
}
