/*
 * Gives the base EruptionStrategy a total of 18 with all four stage counts used (4, 4, 5, 5),
 * which sum to 18.
 */
package com.baidu.searchbox.novelui.animview.praise.element.eruption.strategy.stagesA;

import com.baidu.searchbox.novelui.animview.praise.element.eruption.strategy.EruptionStrategy;

public class Stages18Even extends EruptionStrategy {

    private static final int total = 18;
    private final int[] stageCounts = {4, 4, 5, 5};

    @Override
    protected int[] getStageCounts() {
        return stageCounts;
    }

    @Override
    protected int getTotal() {
        return total;
    }
}
