/*
 * A BdRunnable that TaskScheduler holds back until every task in its dependency list has ended.
 * Both setters add the elements to an internal list, so later changes to the caller's list do not
 * affect it.
 */
package com.baidu.browser.core.async;

import java.util.ArrayList;
import java.util.List;

public abstract class DependentRunnable extends BdRunnable {

    private List<BdRunnable> mDependencies = new ArrayList<BdRunnable>();

    public DependentRunnable() {
        super();
    }

    public DependentRunnable(IRunnableCallback callback) {
        super(callback);
    }

    public void setDependencies(List<BdRunnable> dependencies) {
        mDependencies.clear();
        mDependencies.addAll(dependencies);
    }

    public void addDependencies(List<BdRunnable> dependencies) {
        mDependencies.addAll(dependencies);
    }

    List<BdRunnable> getDependencies() {
        return mDependencies;
    }
}
