/*
 * Supplies the base EruptionStrategy with a total of 10, split over four stage counts as 3, 4, 3
 * and 0, summing to 10.
 */
package com.baidu.searchbox.novelui.animview.praise.element.eruption.strategy.stagesA;

import com.baidu.searchbox.novelui.animview.praise.element.eruption.strategy.EruptionStrategy;

public class Stages10Mid extends EruptionStrategy {

    private static final int total = 10;
    private final int[] stageCounts = {3, 4, 3, 0};

    @Override
    protected int[] getStageCounts() {
        return stageCounts;
    }

    @Override
    protected int getTotal() {
        return total;
    }
}
