/*
 * Gives the base EruptionStrategy a total of 6 with stage counts 2, 1, 3, 0; the third stage holds
 * the most and the fourth none.
 */
package com.baidu.searchbox.novelui.animview.praise.element.eruption.strategy.stagesA;

import com.baidu.searchbox.novelui.animview.praise.element.eruption.strategy.EruptionStrategy;

public class Stages6Low extends EruptionStrategy {

    private static final int total = 6;
    private final int[] stageCounts = {2, 1, 3, 0};

    @Override
    protected int[] getStageCounts() {
        return stageCounts;
    }

    @Override
    protected int getTotal() {
        return total;
    }
}
