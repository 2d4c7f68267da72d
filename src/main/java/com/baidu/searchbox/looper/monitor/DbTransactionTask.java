/*
 * Delegates printer registration to BrowserManager's need context and the notification choice to
 * its UI context, so cnt returns false while no UI context is set.
 */
package com.baidu.searchbox.looper.monitor;

import android.content.Context;
import android.util.Printer;

import com.github.moduth.blockcanary.BlockCanaryContext;
import com.github.moduth.blockcanary.__.___3;

/**
 * BlockCanary context that forwards block events to the looper services.
 */
public class DbTransactionTask extends BlockCanaryContext {

    public void addPrinter(Printer printer) {
        BrowserManager.getInstance().getNeedContext().addLooperPrinter(printer);
    }

    public void removePrinter(Printer printer) {
        BrowserManager.getInstance().getNeedContext().removeLooperPrinter(printer);
    }

    @Override
    public boolean cnt() {
        return BrowserManager.getInstance().getUiContext().displayNotification();
    }

    @Override
    public void ___7(Context aspContext, ___3 blockInfo) {
        // The base implementation runs first, and only then is the same block info dispatched to
        // the looper services.
        super.___7(aspContext, blockInfo);
        BrowserManager.getInstance().dispatchBlock(aspContext, blockInfo);
    }
}
