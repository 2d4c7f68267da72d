/*
 * Gives the base EruptionStrategy a total of 6 spread equally as 2, 2, 2 over the first three
 * stages, with the fourth at zero.
 */
package com.baidu.searchbox.novelui.animview.praise.element.eruption.strategy.stagesA;

import com.baidu.searchbox.novelui.animview.praise.element.eruption.strategy.EruptionStrategy;

public class Stages6Flat extends EruptionStrategy {

    private static final int total = 6;
    private final int[] stageCounts = {2, 2, 2, 0};

    @Override
    protected int[] getStageCounts() {
        return stageCounts;
    }

    @Override
    protected int getTotal() {
        return total;
    }
}
