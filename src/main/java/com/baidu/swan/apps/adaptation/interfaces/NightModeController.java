/*
 * Night mode is kept as a boolean in SwanAppPreferences. setNightMode stores it and then sends
 * message 102 through SwanAppMessenger; isNightMode reads it back and defaults to false.
 * Subclasses must supply applyNightMode, while the listener methods, resources and change hook are
 * empty defaults.
 */
package com.baidu.swan.apps.adaptation.interfaces;

import android.content.res.Resources;

import com.baidu.swan.apps.process.messaging.SwanAppMessenger;
import com.baidu.swan.apps.process.messaging.MessageBuilder;
import com.baidu.swan.apps.skin.SwanAppNightModeChangeListener;
import com.baidu.swan.apps.storage.prefs.SwanAppPreferences;

public abstract class NightModeController {

    private static final String NIGHT_MODE_PREF_KEY = "PREFS_NIGHT_MODE";

    public abstract void applyNightMode(boolean isNightMode);

    /**
     * Hook for night mode changes; does nothing by default.
     * @param isNightMode new night mode status
     */
    public void onNightModeChanged(boolean isNightMode) {}

    public void setNightMode(boolean isNightMode) {
        saveNightModePref(isNightMode);
        // Saving first means the preference already holds the new value when this message is sent.
        SwanAppMessenger.getInstance().sendMessage(new MessageBuilder(102)
                .build());
    }

    public void saveNightModePref(boolean isNightMode) {
        SwanAppPreferences.getInstance()
                .putBoolean(NIGHT_MODE_PREF_KEY, isNightMode);
    }

    public boolean isNightMode() {
        SwanAppPreferences pref = SwanAppPreferences.getInstance();
        return pref.getBoolean(NIGHT_MODE_PREF_KEY, false);
    }

    public void unregisterNightModeListener(Object target) {}

    public void registerNightModeListener(final Object target, final SwanAppNightModeChangeListener listener) {}

    /**
     * Returns null by default, so callers must handle missing night resources.
     */
    public Resources getNightModeResources() {
        return null;
    }
}
