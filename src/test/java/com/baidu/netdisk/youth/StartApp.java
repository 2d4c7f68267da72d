package com.baidu.netdisk.youth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.os.PersistableBundle;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.os.ResultReceiver;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.localfile.UploadLocalPhotoTest;
import com.baidu.netdisk.personinfo.ShadowUtilPinyin;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.share.component.provider.OfflineTaskDeleteTest;
import com.baidu.netdisk.youth.allfiles.ShadowDeviceContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import localcloud.CloudServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The README's start command (not one of the tests: its name keeps it out of `mvn test`). It runs
 * the app under Robolectric from the manifest's Application and launcher, agrees to the privacy
 * policy with the dialog's confirm button, follows each screen the app opens, and for each prints
 * its title, texts and controls and saves a picture to target/start/. Optional system properties
 * name what to open next from the last screen, the way the app starts a screen: -Dopen=CLASS, or an
 * intent -Daction=ACTION -Ddata=URI -Dextras=key=value,key=value (numbers and true/false become
 * int and boolean extras); -Dtap=ID,ID taps the views with those id names on the last screen in
 * turn, showing the screen after each tap. An account is signed in first, as a finished sign-in
 * leaves it (the sign-in service is a stand-in that signs nobody in); -DsignedOut=true starts with
 * none, and the welcome page then opens the sign-in page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StartApp.SystemServices.class, StartApp.PhoneStorage.class, OfflineTaskDeleteTest.HandlerResultReceiver.class,
        ShadowDeviceContentResolver.class, ShadowUtilPinyin.class})
public class StartApp {

    private static final int MAX_SCREENS = 8;

    private final File pictures = new File("target/start");

    private int screens;

    /** The screens still open under the last one, the latest first. */
    private final Deque<Activity> openers = new ArrayDeque<>();
    /** Each screen's controller, to pause it under a new screen and resume it when it shows again. */
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    /** The toasts shown so far. */
    private int toasts;

    /** The last permission request the system answered. */
    private static ShadowActivity.PermissionsRequest answered;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        if (!Boolean.getBoolean("signedOut")) {
            AuthBean auth = new AuthBean();
            auth.bduss = "start-bduss";
            auth.bduid = "1";
            auth.passportUname = "start";
            AccountUtils.getInstance().saveAuthBean(auth);
            System.out.println("Signed in as " + auth.passportUname);
        }
        // the phone's storage, as a device has it: 16 GB, half of it free
        ShadowStatFs.registerStats("/", 4_000_000, 2_000_000, 2_000_000);
        if (System.getProperty("phone") != null) {
            File phone = Environment.getExternalStorageDirectory();
            // its size as the system reports a storage's: the folder's file system, in blocks
            ShadowStatFs.registerStats(phone, (int) (phone.getTotalSpace() / ShadowStatFs.BLOCK_SIZE),
                    (int) (phone.getFreeSpace() / ShadowStatFs.BLOCK_SIZE), (int) (phone.getUsableSpace() / ShadowStatFs.BLOCK_SIZE));
            System.out.println("The phone's storage: the folder " + phone);
            Robolectric.setupContentProvider(UploadLocalPhotoTest.MediaStoreFiles.class, MediaStore.AUTHORITY);
            scanMedia(app, Environment.getExternalStorageDirectory());
        }
        // The device is on Wi-Fi, as the system reports it.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        File drive = new File(System.getProperty("cloud", "target/cloud"));
        CloudServer cloud = new CloudServer(drive).start();
        cloud.log = System.out::println;
        LocalCloudServer.pointApp(app, cloud.debugSettings());
        LocalCloudServer.trustStandIn(cloud);
        System.out.println("Cloud stand-in at 127.0.0.1:" + cloud.port() + " (https " + cloud.securePort()
                + "), its drive the folder " + drive.getAbsolutePath());
        Activity current = follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null);
        if (current != null && click(current, "dialog_button_confirm")) {
            current = follow(shadowOf(current).getNextStartedActivity(), current);
        }
        Intent next = requestedIntent(app);
        if (current != null && next != null) {
            System.out.println("Opening " + next);
            current.startActivity(next);
            current = follow(shadowOf(current).getNextStartedActivity(), current);
        }
        String tap = System.getProperty("tap");
        for (String step : tap != null ? tap.split(",") : new String[0]) {
            // The app drops a tap that comes within half a second (wall clock) of the one before,
            // so taps are spaced as a user's are.
            Thread.sleep(600);
            if (current == null || !act(current, step)) {
                System.out.println("Nothing shown to do " + step + " on.");
                break;
            }
            settle();
            allowPermissions(current);
            show(current);
            Intent opened = shadowOf(current).getNextStartedActivity();
            // a route opens its screen after ARouter's interceptors, which run on another thread
            for (int i = 0; i < 40 && opened == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                opened = shadowOf(current).getNextStartedActivity();
            }
            Activity shown = opened != null ? follow(opened, current) : null;
            if (shown != null) {
                current = shown;
            }
            // A screen that finished hands its result to the one that opened it, which shows again.
            while (current.isFinishing() && !openers.isEmpty()) {
                Activity opener = openers.pop();
                Intent started = current.getIntent();
                shadowOf(opener).receiveResult(started, shadowOf(current).getResultCode(), shadowOf(current).getResultIntent());
                if (controllers.containsKey(opener)) {
                    controllers.get(opener).resume();
                }
                current = opener;
                settle();
                show(current);
                // the screen the result made it open
                Activity resulting = follow(shadowOf(current).getNextStartedActivity(), current);
                if (resulting != null) {
                    current = resulting;
                }
            }
        }
    }

    /**
     * Does one step of -Dtap on the screen's windows: ID taps the shown view with that id name,
     * text:LABEL the one showing that text (a list row through its list), long:LABEL long-presses it,
     * type:ID=TEXT types the text into that field (or the first one inside it), enter:ID presses
     * Enter in it, back presses Back.
     */
    private static boolean act(Activity activity, String step) {
        String[] kind = step.contains(":") ? step.split(":", 2) : new String[]{"", step};
        if (kind[0].equals("") && kind[1].equals("back")) {
            System.out.println();
            System.out.println("Pressing Back");
            List<View> roots = windows(activity);
            View top = roots.isEmpty() ? activity.getWindow().getDecorView() : roots.get(roots.size() - 1);
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        if (kind[0].equals("text") || kind[0].equals("long")) {
            return press(activity, kind[1], kind[0].equals("long"));
        }
        if (kind[0].equals("type") || kind[0].equals("enter")) {
            String[] field = kind[1].split("=", 2);
            View view = field(shown(activity, field[0]));
            if (!(view instanceof EditText)) {
                return false;
            }
            System.out.println();
            if (kind[0].equals("type")) {
                System.out.println("Typing into " + field[0] + ": " + (field.length > 1 ? field[1] : ""));
                view.requestFocus();
                ((EditText) view).setText(field.length > 1 ? field[1] : "");
            } else {
                System.out.println("Pressing Enter in " + field[0]);
                view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            }
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        return click(activity, kind[1]);
    }

    /**
     * Taps (or long-presses) the shown view whose text is label, as a finger on it does: the
     * nearest view that takes the press, or the row of the list it is in.
     */
    private static boolean press(Activity activity, String label, boolean longPress) {
        List<View> roots = windows(activity);
        for (int i = roots.size() - 1; i >= 0; i--) {
            ArrayList<View> found = new ArrayList<>();
            roots.get(i).findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
            for (View view : found) {
                if (!view.isShown() || !label.equals(String.valueOf(((TextView) view).getText()).trim())) {
                    continue;
                }
                System.out.println();
                System.out.println((longPress ? "Long-pressing " : "Tapping ") + label);
                for (View target = view; target != null; target = target.getParent() instanceof View ? (View) target.getParent() : null) {
                    if (target.getParent() instanceof AdapterView) {
                        AdapterView<?> list = (AdapterView<?>) target.getParent();
                        int position = list.getPositionForView(target);
                        if (longPress && list.getOnItemLongClickListener() != null) {
                            list.getOnItemLongClickListener().onItemLongClick(list, target, position, list.getItemIdAtPosition(position));
                        } else if (!longPress) {
                            list.performItemClick(target, position, list.getItemIdAtPosition(position));
                        }
                        break;
                    }
                    if (longPress ? target.isLongClickable() : target.isClickable()) {
                        if (longPress) {
                            target.performLongClick();
                        } else {
                            target.performClick();
                        }
                        break;
                    }
                }
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
        }
        return false;
    }

    /**
     * The system's permission dialog, answered as a user allowing: the permissions the screen
     * asked for are granted and the screen hears the answer.
     */
    private static void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            System.out.println("The app asks for " + String.join(", ", request.requestedPermissions) + ": allowed");
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Opens intent, shows the screen, waits as a user would and goes on to each screen it opens.
     * Returns the last screen shown, or null. A screen still open under a new one (opener first)
     * is kept, to show again when the one over it finishes.
     */
    private Activity follow(Intent intent, Activity opener) throws Exception {
        Activity last = null;
        for (int chain = 0; intent != null && chain < MAX_SCREENS; chain++) {
            Activity activity = launch(intent);
            if (activity == null) {
                break;
            }
            Activity under = last != null ? last : opener;
            if (under != null && !under.isFinishing()) {
                openers.push(under);
                // the screen under a new one is paused, as the system does
                if (controllers.containsKey(under)) {
                    controllers.get(under).pause();
                }
            }
            settle();
            allowPermissions(activity);
            show(activity);
            last = activity;
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return last;
    }

    /**
     * Waits on the screen as a user would, 3 s: the main thread runs what is due (its clock going on
     * with the wait) while the services' and loaders' work runs on its threads.
     */
    private static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            SystemServices.runDueJobs();
            Thread.sleep(100);
        }
    }

    private Activity launch(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("No screen of the app handles " + intent);
                return null;
            }
            name = info.activityInfo.name;
        }
        Class<? extends Activity> screen;
        try {
            screen = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("The app opens " + name + ", which is not in the build yet.");
            return null;
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent);
        controllers.put(controller.setup().get(), controller);
        return controller.get();
    }

    private void show(Activity activity) {
        screens++;
        System.out.println();
        System.out.println("== Screen " + screens + ": " + activity.getClass().getName());
        System.out.println("title: " + activity.getTitle());
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        Bitmap picture = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.DKGRAY);
        for (View root : windows(activity)) {
            print(root, "  ");
            // A phone's frames run a view's animation (a sheet sliding up) to its end; Robolectric draws
            // none, so its window's drawing time stays 0: the window is drawn once as at this moment,
            // which ends the animations due, before its picture is drawn.
            ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            root.draw(new Canvas(Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)));
            canvas.save();
            canvas.translate(0, top(root, metrics.heightPixels));
            root.draw(canvas);
            canvas.restore();
        }
        pictures.mkdirs();
        File file = new File(pictures, String.format("%02d-%s.png", screens, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.out.println("picture: " + file.getPath());
    }

    /**
     * The shown windows of activity, bottom first: its own and its dialogs'.
     */
    private static List<View> windows(Activity activity) {
        List<View> roots = new ArrayList<>();
        List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View root : all) {
            boolean own = root == activity.getWindow().peekDecorView() || owner(root.getContext()) == activity;
            if (root.isShown() && own) {
                // a dialog shown from the screen's onCreate is added before the screen's own window, which stays under it
                roots.add(root == activity.getWindow().peekDecorView() ? 0 : roots.size(), root);
            }
        }
        return roots;
    }

    /**
     * Where the window sits on the screen: Robolectric lays each window out at the top, so a
     * dialog's gravity is applied here.
     */
    private static int top(View root, int screenHeight) {
        int gravity = root.getLayoutParams() instanceof WindowManager.LayoutParams
                ? ((WindowManager.LayoutParams) root.getLayoutParams()).gravity : Gravity.TOP;
        int free = Math.max(0, screenHeight - root.getHeight());
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                return free;
            case Gravity.CENTER_VERTICAL:
                return free / 2;
            default:
                return 0;
        }
    }

    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() != View.NO_ID && view.getResources() != null ? idName(view) : "";
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String kind = view instanceof EditText ? "input" : view.isClickable() ? "control" : "text";
            String state = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " [on]" : " [off]") : "";
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0 || view.isClickable()) {
                System.out.println(indent + kind + " " + view.getClass().getSimpleName() + id + state + ": " + shown);
            }
        } else if (view instanceof ImageView && (view.isClickable() || view.getContentDescription() != null)) {
            String kind = view.isClickable() ? "control" : "image";
            System.out.println(indent + kind + " " + view.getClass().getSimpleName() + id + ": " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }

    private static String idName(View view) {
        try {
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * Clicks the shown view with the given id name on the activity's windows, as a tap would.
     */
    private static boolean click(Activity activity, String idName) {
        View view = shown(activity, idName);
        if (view == null) {
            return false;
        }
        System.out.println();
        System.out.println("Tapping " + idName + ": " + (view instanceof TextView ? ((TextView) view).getText() : ""));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** The shown view with the given id name on the activity's windows, the top window's first. */
    /** The view, or the first text field inside it (a compound input such as a password box). */
    private static View field(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View inner = field(((ViewGroup) view).getChildAt(i));
            if (inner instanceof EditText) {
                return inner;
            }
        }
        return view;
    }

    private static View shown(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        List<View> roots = windows(activity);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /**
     * The phone's media store as the media scanner leaves it: a row for each picture and video in
     * -Dphone's folder (Android/ left out, and the app's own folders, which Robolectric keeps at its
     * root, not under Android/data/ as a device does), with its size, dates and folder (the bucket).
     */
    private static void scanMedia(Application app, File folder) {
        File[] files = folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            String type = name.substring(name.lastIndexOf('.') + 1);
            Uri table = type.matches("jpe?g|png|gif|webp|bmp") ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    : type.matches("mp4|3gp|webm|mkv") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : null;
            if (file.isDirectory() && !"android".equals(name) && !name.startsWith(app.getPackageName())) {
                scanMedia(app, file);
            } else if (table != null) {
                ContentValues row = new ContentValues();
                row.put("_data", file.getAbsolutePath());
                row.put("_display_name", file.getName());
                row.put("_size", file.length());
                row.put("date_added", file.lastModified() / 1000);
                row.put("date_modified", file.lastModified() / 1000);
                row.put("datetaken", file.lastModified());
                row.put("bucket_id", String.valueOf(folder.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode()));
                row.put("bucket_display_name", folder.getName());
                app.getContentResolver().insert(table, row);
            }
        }
    }

    /**
     * The phone's storage as Android reports it: -Dphone's folder, from before the app is made (its
     * storage manager and download folder read it as the app starts).
     */
    @Implements(Environment.class)
    public static class PhoneStorage extends ShadowEnvironment {

        @Implementation
        protected static File getExternalStorageDirectory() {
            usePhone();
            return ShadowEnvironment.getExternalStorageDirectory();
        }

        @Implementation
        protected static File getExternalStoragePublicDirectory(String type) {
            usePhone();
            return ShadowEnvironment.getExternalStoragePublicDirectory(type);
        }

        private static void usePhone() {
            if (System.getProperty("phone") != null) {
                File phone = new File(System.getProperty("phone")).getAbsoluteFile();
                phone.mkdirs();
                setExternalStorageDirectory(phone.toPath());
                setExternalStoragePublicDirectory(phone.toPath());
            }
        }
    }

    /**
     * The system's part for services, as Android does it: a started service is created once and
     * hears each start on the main thread; a bind creates it too and hands the connection the
     * service's own binder (onNullBinding where it has none). A result receiver in a request hears
     * the service's results on its handler's thread, the main thread where it has none (Robolectric's
     * own answers on the sending thread).
     */
    @Implements(className = "android.app.ContextImpl")
    public static class SystemServices extends ShadowContextImpl {

        private static final Map<String, ServiceController<? extends Service>> RUNNING = new HashMap<>();
        private static int startId;

        @Implementation
        @Override
        protected ComponentName startService(Intent intent) {
            ComponentName name = component(intent);
            if (name == null) {
                return null;
            }
            Intent delivered = withMainThreadReceivers(intent);
            new Handler(Looper.getMainLooper()).post(() -> service(name, delivered).withIntent(delivered).startCommand(0, ++startId));
            return name;
        }

        @Implementation
        @Override
        protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            ComponentName name = component(intent);
            if (name == null) {
                return false;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                IBinder binder = service(name, intent).get().onBind(intent);
                if (binder != null) {
                    connection.onServiceConnected(name, binder);
                } else {
                    connection.onNullBinding(name);
                }
            });
            return true;
        }

        @Implementation
        @Override
        protected void unbindService(ServiceConnection connection) {
        }

        /**
         * The system's part for JobScheduler: a one-off job with no delay is due at once, so its
         * job service is made (as for a started service) and hears onStartJob with the job's
         * extras, its intents' result receivers answering as a started service's do.
         */
        static void runDueJobs() throws Exception {
            JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
            for (JobInfo job : scheduler.getAllPendingJobs()) {
                if (job.isPeriodic() || job.getMinLatencyMillis() > 0) {
                    continue;
                }
                scheduler.cancel(job.getId());
                Bundle transientExtras = new Bundle(job.getTransientExtras());
                for (String key : transientExtras.keySet()) {
                    if (transientExtras.get(key) instanceof Intent) {
                        transientExtras.putParcelable(key, withMainThreadReceivers((Intent) transientExtras.get(key)));
                    }
                }
                Constructor<?> made = JobParameters.class.getDeclaredConstructors()[0];
                for (Constructor<?> each : JobParameters.class.getDeclaredConstructors()) {
                    made = each.getParameterCount() > made.getParameterCount() ? each : made;
                }
                Object[] arguments = new Object[made.getParameterCount()];
                Class<?>[] types = made.getParameterTypes();
                for (int i = 0; i < types.length; i++) {
                    arguments[i] = types[i] == int.class ? (Object) job.getId() : types[i] == boolean.class ? (Object) false
                            : types[i] == Bundle.class ? transientExtras : types[i] == PersistableBundle.class ? job.getExtras() : null;
                }
                made.setAccessible(true);
                ((JobService) service(job.getService(), new Intent()).get()).onStartJob((JobParameters) made.newInstance(arguments));
            }
        }

        private static ComponentName component(Intent intent) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
            return info == null ? null : new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        }

        private static ServiceController<? extends Service> service(ComponentName name, Intent intent) {
            ServiceController<? extends Service> running = RUNNING.get(name.getClassName());
            if (running == null) {
                System.out.println("(the system creates the service " + name.getClassName() + ")");
                try {
                    running = Robolectric.buildService(Class.forName(name.getClassName()).asSubclass(Service.class), intent);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                RUNNING.put(name.getClassName(), running);
                running.create();
            }
            return running;
        }

        private static Intent withMainThreadReceivers(Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return intent;
            }
            Intent copy = new Intent(intent);
            for (String key : extras.keySet()) {
                if (extras.get(key) instanceof ResultReceiver) {
                    ResultReceiver receiver = (ResultReceiver) extras.get(key);
                    Handler own = ReflectionHelpers.getField(receiver, "mHandler");
                    Handler handler = own != null ? own : new Handler(Looper.getMainLooper());
                    copy.putExtra(key, new ResultReceiver(null) {
                        @Override
                        protected void onReceiveResult(int resultCode, Bundle resultData) {
                            handler.post(() -> receiver.send(resultCode, resultData));
                        }
                    });
                }
            }
            return copy;
        }
    }

    private static Intent requestedIntent(Context context) {
        String open = System.getProperty("open");
        String action = System.getProperty("action");
        if (open == null && action == null) {
            return null;
        }
        Intent intent = open != null ? new Intent().setClassName(context, open) : new Intent(action);
        if (open != null && action != null) {
            intent.setAction(action);
        }
        String data = System.getProperty("data");
        if (data != null) {
            intent.setData(Uri.parse(data));
        }
        String extras = System.getProperty("extras");
        if (extras != null) {
            for (String pair : extras.split(",")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length > 1 ? kv[1] : "";
                if (value.matches("-?\\d{1,9}")) {
                    intent.putExtra(kv[0], Integer.parseInt(value));
                } else if (value.equals("true") || value.equals("false")) {
                    intent.putExtra(kv[0], Boolean.parseBoolean(value));
                } else {
                    intent.putExtra(kv[0], value);
                }
            }
        }
        return intent;
    }
}
