/*
 * Starts an account login as soon as this screen is created, then runs the follow-up work chosen
 * by the request code in the launching intent, and closes itself. The intent supplies an integer
 * request code and an optional source string. An empty source falls back to the configured
 * default, and both values are captured for the result listener. The result handling is posted
 * through runOnUiThread, so it runs on the main thread whichever thread delivers the result. A
 * successful login opens the personal page, reloads reader chapter data or posts a sign-in event.
 * A failed result under the free-reading source can still post the finish event if a login already
 * exists.
 */
package com.baidu.searchbox.story;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;
import com.baidu.searchbox.discovery.novel.LimitFreeInfo;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.tab.NovelLoginEvent;
import com.baidu.searchbox.discovery.novel.utils.LoginUtils;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.accountadapter.config.LoginConfig;
import com.baidu.searchbox.novel.accountadapter.interfaces.IBoxAccountManager;
import com.baidu.searchbox.novel.accountadapter.interfaces.ILoginParams;
import com.baidu.searchbox.novel.accountadapter.interfaces.ILoginResultListener;
import com.baidu.searchbox.novel.frameworkadapter.NovelBaseActivity;
import com.baidu.searchbox.novel.granary.BookShelfADRepository;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.story.net.base.NovelRequestConfig;

/**
 * @Description: 阅读器独立登录页
 */
public class ReaderLoginActivity extends NovelBaseActivity {

    /**
     * Intent extra key holding one of the REQUEST_CODE_FOR_* values. A missing extra reads as 0,
     * which matches none of them, so only the shared bookshelf-ad step and finish() run.
     */
    public static final String LOGIN_REQUEST_CODE = "LOGIN_REQUEST_CODE";
    /**
     * 开启登录页时，传递的登录来源参数
     */
    public static final String LOGIN_SOURCE = "LOGIN_SOURCE";

    /**
     * Values a caller may put under LOGIN_SOURCE, and the chosen one is handed to the account
     * manager as the login source. LIBAO and RECOM_BOOKLIST also gate branches in the result
     * handler.
     */
    public static final String LOGIN_SOURCE_VALUE_NOVEL_PERSONAL = "novel_personal";
    public static final String LOGIN_SOURCE_VALUE_NOVEL_PAY = "novel_pay";
    public static final String LOGIN_SOURCE_VALUE_NOVEL_DOWNLOAD = "novel_download";
    public static final String LOGIN_SOURCE_VALUE_NOVEL_LIBAO = "novel_mianfeidu";
    public static final String LOGIN_SOURCE_VALUE_NOVEL_1DAY_FREE = "novel_guest1dayfree";
    public static final String LOGIN_SOURCE_VALUE_SIGN_IN = "novel_qiandao";
    public static final String LOGIN_SOURCE_VALUE_NOVEL_ACT_2018 = "novel_act2018";
    // 推荐榜单功能的登录
    public static final String LOGIN_SOURCE_VALUE_NOVEL_RECOM_BOOKLIST = "novel_recombooks";
	public static final String LOGIN_SOURCE_VALUE_CLOUD_SYNC = "novel_yuntongbu";

    public static final String LOGINED_COMMAND = "LOGINED_COMMAND";

    /**
     * Request codes read from LOGIN_REQUEST_CODE: 1001 opens the personal page, 1002 reloads
     * reader data, 1003 posts a sign-in event, 1004 posts a finish event and 1005 posts a
     * recommended-list event. The posted NovelLoginEvent carries the same code so subscribers can
     * tell these apart.
     */
    public static final int REQUEST_CODE_FOR_PERSONAL_PAGE = 1001;
    public static final int REQUEST_CODE_FOR_READER_DATA = 1002;
    public static final int REQUEST_CODE_FOR_SIGN_IN_PAGE = 1003;
    public static final int REQUEST_CODE_FOR_FINISH = 1004;
    public static final int REQUEST_CODE_FOR_RECOM_BOOK_LIST = 1005;

    private static final String TAG = "ReaderLoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reader_login_layout);
        final int requestCode = getIntent().getIntExtra(LOGIN_REQUEST_CODE, 0);
        String source = getIntent().getStringExtra(LOGIN_SOURCE);
        if (TextUtils.isEmpty(source)) {
            source = LoginConfig.getDefaultSource();
        }
        // source is reassigned above, so a final copy is needed for the anonymous classes below to
        // capture it.
        final String finalSource = source;
        IBoxAccountManager accountManager = LoginUtils.getAccountManager(NovelAppContext.getAppContext());
        // The login params are the resolved source, the fixed login type 1 and auto-login turned
        // on.
        accountManager.login(this, new ILoginParams() {
            @Override
            public String getSource() {
                return finalSource;
            }

            @Override
            public int getLoginType() {
                return 1;
            }

			@Override
			public boolean shouldAutoLogin() {
				return true;
			}
        }, LoginConfig.getLoginAction(), new ILoginResultListener() {
            @Override
            public void onResult(final int resultCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean finishPosted = false;
                        // A result code of 0 alone is not enough: the account state is checked
                        // again for the configured login action before any page or event is
                        // triggered.
                        if (resultCode == 0) {
                            if (accountManager.isUserLogin(LoginConfig.getLoginAction())) {
                                if (requestCode == REQUEST_CODE_FOR_PERSONAL_PAGE) {
                                    // "我的"页面
                                    Intent intent = new Intent(ReaderLoginActivity.this, DiscoveryNovelPersonalActivity.class);
                                    intent.putExtra("key_request_url",
                                            NovelRequestConfig.getRequestUrl());
                                    intent.putExtra("key_need_params", true);
                                    startActivity(intent);
                                } else if (requestCode == REQUEST_CODE_FOR_READER_DATA) {
                                    // 阅读器
                                    ReaderManager.getInstance(ReaderLoginActivity.this).reloadBookChapterData(2);
                                } else if (requestCode == REQUEST_CODE_FOR_SIGN_IN_PAGE) {
                                    // 签到页面
                                    NovelLoginEvent event = new NovelLoginEvent(REQUEST_CODE_FOR_SIGN_IN_PAGE, 0);
                                    EventBusWrapper.post(event);
                                }
                            }
                        } else {
                            // On a non-zero result, request code 1004 posts the finish event here
                            // only if the source is the free-reading value and a login already
                            // exists. finishPosted records this so the shared block below does not
                            // post it a second time.
                            if (TextUtils.equals(finalSource, ReaderLoginActivity.LOGIN_SOURCE_VALUE_NOVEL_LIBAO)
                                    && LoginUtils.isLoggedIn(NovelAppContext.getAppContext())) {
                                if (requestCode == REQUEST_CODE_FOR_FINISH) {
                                    NovelLoginEvent event = new NovelLoginEvent(REQUEST_CODE_FOR_FINISH, 0);
                                    EventBusWrapper.post(event);
                                    finishPosted = true;
                                }
                            }
                        }
                        // Runs for every result code. Whenever a login exists, the current
                        // bookshelf ad is refreshed and the recommended-list or finish event is
                        // posted; the finish event is skipped if the block above already
                        // posted it.
                        if (LoginUtils.isLoggedIn(NovelAppContext.getAppContext())) {
                            // These steps run in order: the current ad is frozen, then the next ad
                            // is taken from the repository and made current.
                            BookShelfADRepository.getInstance().freezeAdIfNotRemoved();
                            LimitFreeInfo limitFreeInfo = BookShelfADRepository.getInstance().pollAd();
                            BookShelfADRepository.getInstance().setCurrentAd(limitFreeInfo);
                            // The recommended-list event needs both request code 1005 and the
                            // novel_recombooks source. A 1005 request from any other source posts
                            // nothing here.
                            if (requestCode == REQUEST_CODE_FOR_RECOM_BOOK_LIST && TextUtils.equals(finalSource, LOGIN_SOURCE_VALUE_NOVEL_RECOM_BOOKLIST)){
                                // 榜单登录
                                NovelLoginEvent event = new NovelLoginEvent(REQUEST_CODE_FOR_RECOM_BOOK_LIST, 0);
                                EventBusWrapper.post(event);
                            } else if (requestCode == REQUEST_CODE_FOR_FINISH && !finishPosted){
                                NovelLoginEvent event = new NovelLoginEvent(REQUEST_CODE_FOR_FINISH, 0);
                                EventBusWrapper.post(event);
                            }
                        }
                        // Reached for every outcome, including failure and no login, so the screen
                        // closes after each result.
                        finish();
                    }
                });
            }
        });
    }
}
