/*
 * Supplies the base EruptionStrategy with a total of 10 and four stage counts (3, 2, 5, 0) that
 * add up to that total.
 */
package com.baidu.searchbox.novelui.animview.praise.element.eruption.strategy.stagesA;

import com.baidu.searchbox.novelui.animview.praise.element.eruption.strategy.EruptionStrategy;

public class Stages10Low extends EruptionStrategy {

    private static final int total = 10;
    private final int[] stageCounts = {3, 2, 5, 0};

    @Override
    protected int[] getStageCounts() {
        return stageCounts;
    }

    @Override
    protected int getTotal() {
        return total;
    }
}
