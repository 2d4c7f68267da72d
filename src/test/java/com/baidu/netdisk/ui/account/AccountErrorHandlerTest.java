package com.baidu.netdisk.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A request refused by the server reaches the screen in its result bundle; the account handler
 * takes an expired sign-in (signing the account out) and leaves other refusals to the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountErrorHandlerTest {

    private final Bundle[] result = new Bundle[1];
    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int code, Bundle data) {
            result[0] = data;
        }
    };

    private boolean refuse(int errno) {
        NetworkErrorHandler.handleError(new RemoteException(errno, "refused"), receiver);
        return new AccountErrorHandler().handleRemoteExceptionInfo(RuntimeEnvironment.getApplication(),
                result[0].getParcelable(BaseExtras.ERROR_INFO));
    }

    @Test
    public void expiredSignInIsTakenAndSignsTheAccountOut() {
        Application app = RuntimeEnvironment.getApplication();
        AppInfo.init(app);
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "uid-1";
        AccountUtils.getInstance().saveAuthBean(auth);

        assertFalse(refuse(2));
        assertTrue(AccountUtils.getInstance().isLogin());

        assertTrue(refuse(-6));
        ShadowLooper.idleMainLooper();
        assertFalse(AccountUtils.getInstance().isLogin());
        assertEquals(app.getString(R.string.bduss_invalid), ShadowToast.getTextOfLatestToast());
    }
}
