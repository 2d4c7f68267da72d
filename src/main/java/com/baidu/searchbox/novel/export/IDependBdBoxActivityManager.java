/*
 * Interface for resolving an Activity from a Context, with a provider that returns the built-in
 * empty implementation.
 */
package com.baidu.searchbox.novel.export;

import android.app.Activity;
import android.content.Context;

public interface IDependBdBoxActivityManager {
    Activity getActivity(Context context);

    class BdBoxActivityManagerProvider {
        public static IDependBdBoxActivityManager getActivityManager() {
            return emptyActivityManager;
        }
    }

    IDependBdBoxActivityManager emptyActivityManager = new IDependBdBoxActivityManager() {
        @Override
        public Activity getActivity(Context context) {
            // Returns null for every context, so callers must handle a missing Activity.
            return null;
        }
    };
}
