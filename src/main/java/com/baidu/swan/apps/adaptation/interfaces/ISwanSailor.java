/*
 * Reports Sailor and so install state, exposes the so package installer, and installs with a retry
 * flag and a listener.
 */
package com.baidu.swan.apps.adaptation.interfaces;

import com.baidu.swan.apps.core.sailor.SwanSailorInstallListener;
import com.baidu.swan.pms.solib.SoPkgInstaller;

public interface ISwanSailor {

    boolean isSailorReady();

    SoPkgInstaller getSoPkgInstaller();

    void installSoPackage(final boolean isRetry, final SwanSailorInstallListener listener);

    boolean isSoInstalled();
}
