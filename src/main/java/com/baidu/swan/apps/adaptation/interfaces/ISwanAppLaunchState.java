/*
 * Callback contract for three launch phases: start, progress and end.
 */
package com.baidu.swan.apps.adaptation.interfaces;

public interface ISwanAppLaunchState {
    void onLaunchStart();

    void onLaunchProgress();

    void onLaunchEnd();
}
