/*
 * Runs the paid ad-free purchase flow: it logs the user in when needed, reloads the ad-auth config
 * from the server, submits the purchase, and on insufficient balance opens the recharge screen and
 * retries once. A single instance is created through a holder class. Its one piece of shared state
 * is rechargeCallback, set by startRecharge and consumed by onRechargeReturn, so the retry happens
 * only if onRechargeReturn is called after the recharge screen returns. Results go to
 * caller-supplied callbacks, most of them posted to the UI thread through
 * ThreadUtils.runOnUiThread. Errors carry ERROR_CODE_GENERIC or ERROR_CODE_INSUFFICIENT_BALANCE.
 */
package com.baidu.searchbox.story.advert;

import android.text.TextUtils;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.shelf.BookFreeInfo;
import com.baidu.searchbox.discovery.novel.shelf.BookFreeRequest;
import com.baidu.searchbox.discovery.novel.tab.NovelBooktabEvent;
import com.baidu.searchbox.discovery.novel.utils.LoginUtils;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.accountadapter.factory.LoginConfig;
import com.baidu.searchbox.novel.accountadapter.interfaces.IBoxAccountManager;
import com.baidu.searchbox.novel.accountadapter.interfaces.ILoginParams;
import com.baidu.searchbox.novel.accountadapter.interfaces.ILoginResultListener;
import com.baidu.searchbox.novel.common.toast.UniversalToast;
import com.baidu.searchbox.novel.download.utils.ThreadUtils;
import com.baidu.searchbox.novel.granary.BookShelfADRepository;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.story.AdAuthRuleManager;
import com.baidu.searchbox.story.NovelPayActivity;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.BuyStatus;
import com.baidu.searchbox.story.net.BuyTask;
import com.baidu.searchbox.story.net.base.IResponseCallback;

public class NovelAdFreeBy8yuanWorkFlow {

    private static final String TAG = "NovelAdFreeBy8yuanWorkFlow";
    /**
     * Reported for a failed request, a null response, a refused execute or a failed login.
     */
    private static final int ERROR_CODE_GENERIC = 0;
    /**
     * Reported only when the buy response status is the text "-1"; buyFreeAd treats it as the
     * signal to recharge and retry.
     */
    private static final int ERROR_CODE_INSUFFICIENT_BALANCE = -1;
    /**
     * Pending retry to run after a recharge. Only one is held, so a second startRecharge before a
     * return replaces the first; onRechargeReturn clears it after running it.
     */
    private ChangeReturnCallback rechargeCallback;


    /**
     * Creation is lazy and happens once, because the JVM initializes SingletonHolder only on first
     * access.
     */
    public static NovelAdFreeBy8yuanWorkFlow getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final NovelAdFreeBy8yuanWorkFlow INSTANCE = new NovelAdFreeBy8yuanWorkFlow();
    }

    private NovelAdFreeBy8yuanWorkFlow() {

    }

    public interface SuccessCallback {
        void onSuccess();
    }

    public interface ErrorCallback {
        void onError(int errorCode);
    }

    public interface BooleanCallback {
        void onResult(boolean result);
    }

    /**
     * When logged out, this logs in, reloads the ad-auth config with fetchShelfInfo, then calls
     * itself again to deliver the result. A login or fetch failure reports false on the UI thread.
     * When logged in, it reports true whenever AdAuthRuleManager.getInstance() returns non-null.
     */
    public void queryAdFree(BooleanCallback resultCallback) {
        if (!LoginUtils.isLoggedIn(NovelAppContext.getAppContext())) {
            loginForAdFree(new SuccessCallback() {
                @Override
                public void onSuccess() {
                    NovelLog.d(TAG, "login success and start check adFree");
                    fetchShelfInfo(new SuccessCallback() {
                        @Override
                        public void onSuccess() {
                            // If LoginUtils now reports the user as logged in, the re-entered call
                            // takes the logged-in branch below; otherwise it prompts for login
                            // again.
                            queryAdFree(new BooleanCallback() {
                                @Override
                                public void onResult(boolean result) {
                                    if (resultCallback != null) {
                                        resultCallback.onResult(result);
                                    }
                                }
                            });
                        }
                    }, new ErrorCallback() {
                        @Override
                        public void onError(int errorCode) {
                            NovelLog.d(TAG, "show free ad Entrance-> false");
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (resultCallback != null) {
                                        resultCallback.onResult(false);
                                    }
                                }
                            });
                        }
                    });
                }
            }, new ErrorCallback() {
                @Override
                public void onError(int errorCode) {
                    showToast(R.string.novel_buy_login_cancel_msg);
                    NovelLog.d(TAG, "show free ad Entrance-> false");
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (resultCallback != null) {
                                resultCallback.onResult(false);
                            }
                        }
                    });
                }
            });
            // The return keeps the logged-in branch from also running; the result arrives later
            // through the nested callbacks.
            return;
        }
        AdAuthRuleManager manager = AdAuthRuleManager.getInstance();
        if (manager != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (resultCallback != null) {
                        resultCallback.onResult(true);
                    }

                }
            });
            // Both getCurrentInfo reads must be non-null before shouldShowToast is checked. Ads
            // are removed everywhere only when the current config asks for a toast.
            if (null != manager.getCurrentInfo() && manager.getCurrentInfo().shouldShowToast()) {
                NovelAdvertHelper.removeForAll();
            }
        }

    }

    /**
     * When logged in, this reports true. When logged out, it logs in and then runs
     * reserveAdFreeCheck. A check success shows the ad-free toast, reloads shelf ads and reports
     * false, and a check error reports true. Unlike queryAdFree, a login failure reports false
     * after the cancel toast.
     */
    public void refreshAdFreeState(BooleanCallback resultCallback) {
        if (!LoginUtils.isLoggedIn(NovelAppContext.getAppContext())) {
            loginForAdFree(new SuccessCallback() {
                @Override
                public void onSuccess() {
                    NovelLog.d(TAG, "login success and start check adFree");
                    reserveAdFreeCheck(new SuccessCallback() {
                        @Override
                        public void onSuccess() {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(R.string.novel_free_ad_now);
                                    // Clearing and then refreshing drops the shelf ads held now
                                    // and asks the repository to load them again.
                                    BookShelfADRepository.getInstance().clearShelfAd();
                                    BookShelfADRepository.getInstance().refreshShelfAd();
                                    if (resultCallback != null) {
                                        resultCallback.onResult(false);
                                    }
                                }
                            });
                        }
                    }, new ErrorCallback() {
                        @Override
                        public void onError(int errorCode) {
                            NovelLog.d(TAG, "show free ad Entrance-> false");
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (resultCallback != null) {
                                        resultCallback.onResult(true);
                                    }
                                }
                            });
                        }
                    });
                }
            }, new ErrorCallback() {
                @Override
                public void onError(int errorCode) {
                    showToast(R.string.novel_buy_login_cancel_msg);
                    NovelLog.d(TAG, "show free ad Entrance-> false");
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            resultCallback.onResult(false);
                        }
                    });
                }
            });
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resultCallback.onResult(true);
            }
        });
    }

    /**
     * A first success posts to successCallback, or shows a success toast when it is null.
     * ERROR_CODE_INSUFFICIENT_BALANCE opens recharge and retries once, after onRechargeReturn. Any
     * other code shows the generic buy-failure toast and is passed on.
     */
    public void buyFreeAd(SuccessCallback successCallback, ErrorCallback errorCallback) {
        requestBuyAd(new SuccessCallback() {
            @Override
            public void onSuccess() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (successCallback != null) {
                            successCallback.onSuccess();
                        } else {
                            showToast(R.string.novel_buy_success_msg_for_free_ad);
                        }
                    }
                });
            }
        }, new ErrorCallback() {
            @Override
            public void onError(int errorCode) {
                // Example: the first buy returns status "-1", giving code -1, and the recharge
                // screen opens. After onRechargeReturn, requestBuyAd runs again. If it returns
                // "-1" again, errorCallback receives -1 after the not-enough-balance toast.
                if (errorCode == ERROR_CODE_INSUFFICIENT_BALANCE) {
                    startRecharge(new ChangeReturnCallback() {
                        @Override
                        public void onRechargeReturn() {
                            requestBuyAd(new SuccessCallback() {
                                @Override
                                public void onSuccess() {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (successCallback != null) {
                                                successCallback.onSuccess();
                                            } else {
                                                showToast(R.string.novel_buy_success_msg_for_free_ad);
                                            }
                                        }
                                    });
                                }
                            }, new ErrorCallback() {
                                @Override
                                public void onError(int errorCode) {
                                    // Any failed retry gets this balance toast, including a
                                    // generic failure with code 0; the code passed on is the
                                    // retry's own.
                                    showToast(R.string.novel_buy_error_msg_for_balance_is_not_enough);
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (errorCallback != null) {
                                                errorCallback.onError(errorCode);
                                            }
                                        }
                                    });

                                }
                            });
                        }
                    });
                } else {
                    showToast(R.string.novel_pay_preview_buy_failed);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (errorCallback != null) {
                                errorCallback.onError(errorCode);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs and then drops the pending retry, so a second call without a new startRecharge does
     * nothing. It also does nothing when no recharge was started.
     */
    public void onRechargeReturn() {
        NovelLog.d(TAG, "recharge return");
        if (rechargeCallback != null) {
            rechargeCallback.onRechargeReturn();
        }
        rechargeCallback = null;
    }

    /**
     * Sends a BuyTask with fixed arguments and maps its answer: a null response gives code 0,
     * status "-1" gives code -1, and any other status is success. The callbacks run on whatever
     * thread BuyTask delivers on, so buyFreeAd posts its own results to the UI thread.
     */
    private void requestBuyAd(SuccessCallback successCallback, ErrorCallback errorCallback) {
        BuyTask buyTask = new BuyTask(-1L, "", "reader", "", "", -1, 5);
        buyTask.setCallback(new IResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleBuyResult((BuyStatus) response);
            }

            @Override
            public void onFail() {
                NovelLog.d(TAG, "buyActual onFail");
                if (null != errorCallback) {
                    errorCallback.onError(ERROR_CODE_GENERIC);
                }
            }

            public void handleBuyResult(BuyStatus buyStatus) {
                if (null == buyStatus) {
                    errorCallback.onError(ERROR_CODE_GENERIC);
                    return;
                }
                // The status is compared as text. A null mStatus does not equal "-1" and falls
                // through to success.
                if (TextUtils.equals(buyStatus.mStatus, "-1")) {
                    errorCallback.onError(ERROR_CODE_INSUFFICIENT_BALANCE);
                    return;
                }
                // On success, cached reader ads, ads everywhere and the reader banner are cleared,
                // and the config and shelf ads are reloaded. A NovelBooktabEvent is posted before
                // successCallback runs.
                NovelLog.d(TAG, "buyActual onSuccess");

                NovelAdRepository.getInstance().clear();
                NovelAdvertHelper.removeForAll();
                ReaderManager.getInstance(NovelAppContext.getAppContext()).notifyReader("clear_banner_ad", "");
                // Passing null callbacks means the outcome of this refresh, which is stored in
                // AdAuthRuleManager, is not reported back here.
                fetchShelfInfo(null, null);
                BookShelfADRepository.getInstance().clearShelfAd();
                BookShelfADRepository.getInstance().refreshShelfAd();
                EventBusWrapper.post(new NovelBooktabEvent(2));
                if (successCallback != null) {
                    successCallback.onSuccess();
                }
            }

        });

        //购买请求
        if (!buyTask.execute()) {
            // A false from execute means the request was not sent, and it is reported as a generic
            // error.
            errorCallback.onError(ERROR_CODE_GENERIC);
        }
    }

    private void reserveAdFreeCheck(SuccessCallback successCallback, ErrorCallback errorCallback) {
    }

    /**
     * Shows the account login dialog with source "freead" and reports the outcome to the two
     * callbacks; either may be null.
     */
    private void loginForAdFree(SuccessCallback successCallback, ErrorCallback errorCallback) {
        IBoxAccountManager accountManager = LoginUtils.getAccountManager(NovelAppContext.getAppContext());
        accountManager.login(NovelAppContext.getAppContext(), new ILoginParams() {
            @Override
            public int getLoginType() {
                return 1;
            }

            @Override
            public String getSource() {
                return "freead";
            }

            @Override
            public boolean isShowLoginDialog() {
                return true;
            }
        }, LoginConfig.getAppType(), new ILoginResultListener() {
            @Override
            public void onResult(int resultCode) {
                // Success needs result code 0 plus a logged-in state for this app type from the
                // account manager.
                if (resultCode == 0 && accountManager.isLoggedIn(LoginConfig.getAppType())) {
                    if (successCallback != null) {
                        successCallback.onSuccess();
                    }
                } else if (LoginUtils.isLoggedIn(NovelAppContext.getAppContext())) {
                    if (successCallback != null) {
                        successCallback.onSuccess();
                    }
                } else if (errorCallback != null) {
                    errorCallback.onError(ERROR_CODE_GENERIC);
                }

            }
        });

    }

    /**
     * Requests free-book info for the current novel gid, passed as a string. On a non-null answer,
     * its noAdAuth becomes AdAuthRuleManager's current config before successCallback runs. A
     * failure, a null answer or a refused execute reports code 0. Both callbacks may be null.
     */
    private void fetchShelfInfo(SuccessCallback successCallback, ErrorCallback errorCallback) {
        BookFreeRequest request = new BookFreeRequest(String.valueOf(NovelUtility.getCurrentNovelGid()));
        request.setCallback(new IResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleShelfInfo((BookFreeInfo) response);
            }

            @Override
            public void onFail() {
                if (errorCallback != null) {
                    errorCallback.onError(ERROR_CODE_GENERIC);
                }
            }

            public void handleShelfInfo(BookFreeInfo info) {
                if (null == info) {
                    if (null != errorCallback) {
                        errorCallback.onError(ERROR_CODE_GENERIC);
                    }
                    return;
                }
                // This stored config is what queryAdFree and the dialog helpers read through
                // getCurrentInfo.
                AdAuthRuleManager.getInstance().setCurrentInfo(info.noAdAuth);
                if (successCallback != null) {
                    successCallback.onSuccess();
                }
            }
        });
        if (!request.execute()) {
            if (errorCallback != null) {
                errorCallback.onError(ERROR_CODE_GENERIC);
            }
        }

    }

    public interface ChangeReturnCallback {
        void onRechargeReturn();
    }

    private void startRecharge(ChangeReturnCallback rechargeCallback) {
        NovelLog.d(TAG, "recharge start");
        // The callback is stored before the pay activity starts, so it is in place when
        // onRechargeReturn fires.
        this.rechargeCallback = rechargeCallback;
        NovelPayActivity.actionStartFor8yuanFreeAd(NovelAppContext.getAppContext());

    }

    private void showToast(int resId) {
        UniversalToast.makeText(NovelAppContext.getAppContext(), resId).showToast();
    }

}
