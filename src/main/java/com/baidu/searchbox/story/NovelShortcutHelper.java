/*
 * Adds a desktop shortcut that opens the novel home screen, then checks whether the default
 * launcher recorded it. addDesktopShortcut runs on a background task and passes the icon, title
 * and home Intent to the novel context's shareContent. One second later, on the UI thread, it
 * calls checkShortcutInstalled and uses the result to choose which NovelFloatGuideActivity guide
 * to open. The check finds the default home app and collects the provider authorities it exposes
 * for launcher settings. It then queries each one's favorites table for a row whose intent column
 * equals the shortcut Intent's URI string. All members are static and keep no state between calls.
 */
package com.baidu.searchbox.story;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.android.util.io.Closeables;
import com.baidu.android.util.media.ImageUtils;
import com.baidu.searchbox.command.CommandUtils;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.base.AbsContentResolve;
import com.baidu.searchbox.novel.frameworkadapter.NovelBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NovelShortcutHelper {
    public static final String TAG = NovelShortcutHelper.class.getSimpleName();

    /**
     * Results of checkShortcutInstalled; RESULT_UNKNOWN means there were authorities to query but
     * none returned a matching row.
     */
    public static final int RESULT_FAILED = -1;
    public static final int RESULT_UNKNOWN = 0;
    public static final int RESULT_SUCCESS = 1;

    /**
     * Matched with contains() against a provider's readPermission, so a longer permission name
     * that includes one of these strings also qualifies.
     */
    private static final String LAUNCHER_READ_PERMISSION = "launcher.permission.READ_SETTINGS";
    private static final String LAUNCHER2_READ_PERMISSION = "launcher2.permission.READ_SETTINGS";
    private static final String LAUNCHER3_READ_PERMISSION = "launcher3.permission.READ_SETTINGS";

    /**
     * When the home resolution yields this package, getLauncherAuthorities searches every
     * installed package instead of one.
     */
    private static final String ANDROID_PACKAGE = "android";
    private static final String SETTINGS_AUTHORITY_SUFFIX = ".settings";
    private static final String FAVORITES_URI_FORMAT = "content://%s/favorites?notify=true";
    /**
     * Parsed by CommandUtils into the Intent that the shortcut carries and that
     * checkShortcutInstalled later looks up.
     */
    private static final String HOME_COMMAND_JSON = "{\"mode\":\"0\",\"intent\":\"intent:#Intent;action=com.baidu.searchbox.action.HOME;S.invoke_fragment=DiscoveryNovelHomeFragment;end\",\"class\":\"com.baidu.searchbox.ReadNovels\",\"min_v\":\"16788224\"}";
    private static final String ADD_TO_SHELF_TASK_NAME = "novel_add_to_shelf";

    /**
     * 获取用户首页的Intent
     *
     * @param context
     */
    public static Intent getNovelHomeIntent(Context context) {
        // Same command and arguments as getHomeCommandIntent, so both return equivalent Intents.
        return CommandUtils.parseCommand(context, HOME_COMMAND_JSON, 1);
    }

    /**
     * 获取和Command的flag协议中的一致的Intent对象
     *
     * @param ctx
     */
    public static Intent getHomeCommandIntent(Context ctx) {
        return CommandUtils.parseCommand(ctx, HOME_COMMAND_JSON, 1);
    }

    /**
     * When add the shortcut to desktop, check the Intent whether has been added.
     *
     * @param ctx
     * @param intent Intent to look up.
     * @return int value; RESULT_FAILED:-1: failed.    RESULT_UNKNOWN:0:unknown.
     * RESULT_SUCCESS:1: success.
     */
    public static int checkShortcutInstalled(Context ctx, Intent intent) {
        if (intent == null) {
            return RESULT_FAILED;
        }
        // Serialized with toUri(0) and used as the selection argument against the intent column;
        // its single element fills the single placeholder that buildQueryWhereClause produces.
        String[] intents = new String[]{intent.toUri(0)};
        int result = RESULT_FAILED;
        try {
            // Any exception while resolving the launcher or reading packages lands in the outer
            // catch and yields RESULT_FAILED.
            List<String> authorities = getLauncherAuthorities(ctx, getDefaultLauncherPackage(ctx));
            // A null list (blank package name or no installed packages) and an empty one (no
            // qualifying providers) both count as failure.
            if (authorities == null || authorities.size() == 0) {
                return RESULT_FAILED;
            }
            String where = buildQueryWhereClause(intents);
            AbsContentResolve absContentResolve = new AbsContentResolve(AppRuntime.getAppContext().getContentResolver());
            // Raised from FAILED only once there is something to query, so scanning every
            // authority without a hit ends as UNKNOWN rather than FAILED.
            result = RESULT_UNKNOWN;
            for (String authority : authorities) {
                Uri resolverUri = Uri.parse(String.format(FAVORITES_URI_FORMAT, authority));
                Cursor cursor = null;
                try {
                    // A query that throws, such as a SecurityException when the provider's read
                    // permission is not held, stops the scan with RESULT_FAILED, even if later
                    // authorities could have answered.
                    cursor = absContentResolve.getContentResolve().query(resolverUri, null, where, intents, null);
                } catch (SecurityException e) {
                    e.printStackTrace();
                    result = RESULT_FAILED;
                    break;
                } catch (Throwable e) {
                    e.printStackTrace();
                    result = RESULT_FAILED;
                    break;
                }
                // The first authority with at least one matching row wins. Its cursor is closed
                // before the loop exits; otherwise the cursor is closed just below, including when
                // it is null.
                if (cursor != null && cursor.getCount() > 0) {
                    Closeables.closeSafely(cursor);
                    result = RESULT_SUCCESS;
                    break;
                }
                Closeables.closeSafely(cursor);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            result = RESULT_FAILED;
        }
        return result;
    }

    public static void addDesktopShortcut(final Context context) {
        // Runs off the UI thread; the task name and the third argument go straight to
        // ElasticTaskExecutor.
        ElasticTaskExecutor.submitTask(new Runnable() {
            public void run() {
                Drawable drawable = context.getResources().getDrawable(R.drawable.novel_add_to_desktop_icon);
                Bitmap logoAppBitMap = ImageUtils.drawableToBitmap(drawable);
                final Intent intent = NovelShortcutHelper.getHomeCommandIntent(context);
                // If the drawable converts to a null bitmap, the task does nothing: no shortcut
                // request, no check and no guide.
                if (logoAppBitMap != null) {
                    // Passes an empty first string, the shortcut title, the icon and the home
                    // Intent to the novel context; the same Intent object is captured for the
                    // later check.
                    NovelAppContext.getNovelContext().shareContent(context, "", context.getResources().getString(R.string.novel_desktop_shortcut_title), logoAppBitMap, intent);
                    // Posted to the UI thread with a 1000 ms delay, then checks with the app
                    // context whether the launcher lists the Intent.
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        public void run() {
                            Context ctx = NovelAppContext.getAppContext();
                            int result = checkShortcutInstalled(ctx, intent);
                            // FAILED and UNKNOWN share the unknown-result guide because neither
                            // confirms the shortcut exists; only SUCCESS opens the success guide.
                            if (result == RESULT_FAILED || result == RESULT_UNKNOWN) {
                                NovelBaseActivity.setNextPendingTransition(0, 0, 0, 0);
                                Intent _intent = new Intent(ctx, NovelFloatGuideActivity.class);
                                _intent.putExtra("guide_type", "add_shelf_short_cut_result_unknown");
                                _intent.putExtra("is_fullscreen", false);
                                _intent.addFlags(268435456);
                                ctx.startActivity(_intent);
                            } else if (result == RESULT_SUCCESS) {
                                NovelBaseActivity.setNextPendingTransition(0, 0, 0, 0);
                                Intent _intent2 = new Intent(ctx, NovelFloatGuideActivity.class);
                                _intent2.putExtra("guide_type", "add_shelf_short_cut_result_sucess");
                                _intent2.putExtra("is_fullscreen", false);
                                _intent2.addFlags(268435456);
                                ctx.startActivity(_intent2);
                            }
                        }
                    }, 1000);
                }
            }
        }, ADD_TO_SHELF_TASK_NAME, 3);
    }

    /**
     * Build where clause.
     *
     * @param contents String array.
     * @return where clause.
     */
    private static String buildQueryWhereClause(String[] contents) {
        // Emits one "intent = ?" per element, joined by " or ": 3 elements give "intent = ? or
        // intent = ? or intent = ?". An empty array still gives one placeholder, since the loop
        // runs length - 1 times.
        StringBuilder where = new StringBuilder();
        int length = contents.length;
        String selection = "intent = ?";
        where.append(selection);
        for (int i = 0; i < length - 1; i++) {
            where.append(" or ");
            where.append(selection);
        }
        return where.toString();
    }

    /**
     * Get default launcher package name.
     *
     * @param ctx Context.
     * @return package name of default launcher.
     */
    private static String getDefaultLauncherPackage(Context ctx) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Resolves the activity that answers the home action with no flags; its package is treated
        // as the default launcher.
        ResolveInfo resolve = ctx.getPackageManager().resolveActivity(intent, 0);
        final ActivityInfo activity = resolve.activityInfo;
        if (activity == null) {
            //找不到Activity
            return null;
        }
        return activity.packageName;
    }

    /**
     * Get authorities of the package.
     *
     * @param info PackageInfo.
     * @return Authorities List<String>.
     */
    private static List<String> getSettingsAuthorities(PackageInfo info) {
        // Returns an empty list, never null, when the package info or its provider array is null.
        List<String> result = new ArrayList<String>();
        if (info == null) {
            return result;
        }
        ProviderInfo[] providers = info.providers;
        if (providers == null) {
            return result;
        }

        for (ProviderInfo provider : providers) {
            String authority = provider.authority;
            // One provider may declare several authorities separated by ";"; each piece is checked
            // on its own.
            String[] auths = authority.split(";");
            if (!TextUtils.isEmpty(authority) && auths.length > 0) {
                String readPermission = provider.readPermission;
                if (readPermission != null) {
                    // Only providers whose read permission contains a launcher settings permission
                    // name count, and within them only authorities ending in .settings are kept:
                    // "a.settings;a.other" gives [a.settings].
                    if (readPermission.contains(LAUNCHER_READ_PERMISSION)
                            || readPermission.contains(LAUNCHER2_READ_PERMISSION)
                            || readPermission.contains(LAUNCHER3_READ_PERMISSION)) {
                        for (String auth : auths) {
                            if (auth != null && auth.endsWith(SETTINGS_AUTHORITY_SUFFIX)) {
                                result.add(auth);
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Get authorities of the package.
     *
     * @param ctx         Context.
     * @param packageName Package name.
     * @return Authorities List<String>.
     */
    private static List<String> getLauncherAuthorities(Context ctx, String packageName) {

        if (TextUtils.isEmpty(packageName)) {
            return null;
        }

        // GET_PROVIDERS fills each PackageInfo.providers, which getSettingsAuthorities reads;
        // without this flag it would find no providers.
        int flags = PackageManager.GET_PROVIDERS;
        PackageManager pkgManager = ctx.getPackageManager();
        List<PackageInfo> packages = pkgManager.getInstalledPackages(flags);
        if (packages == null || packages.size() == 0) {
            return null;
        }

        List<String> result = new ArrayList<String>();
        // For the platform package, the qualifying authorities of every installed package are
        // merged into one list.
        if (packageName.equals(ANDROID_PACKAGE)) {
            for (PackageInfo info : packages) {
                List<String> list = getSettingsAuthorities(info);
                result.addAll(list);
            }
            return result;
        } else {
            // Returns the list of the first package whose name matches; if none matches, the empty
            // list below is returned, which the caller treats as failure.
            for (PackageInfo info : packages) {
                if (packageName.equals(info.packageName)) {
                    return getSettingsAuthorities(info);
                }
            }
        }
        return result;
    }

}
