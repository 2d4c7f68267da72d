/*
 * Hands the base EruptionStrategy a total of 18 with stage counts 5, 4, 4, 5; the outer two stages
 * get one more than the middle two.
 */
package com.baidu.searchbox.novelui.animview.praise.element.eruption.strategy.stagesB;

import com.baidu.searchbox.novelui.animview.praise.element.eruption.strategy.EruptionStrategy;

public class Stages18SkewB extends EruptionStrategy {

    private static final int total = 18;
    private final int[] stageCounts = {5, 4, 4, 5};

    @Override
    protected int[] getStageCounts() {
        return stageCounts;
    }

    @Override
    protected int getTotal() {
        return total;
    }
}
