/*
 * Demo activity for the reader entry points. Button one checks and if needed requests permission
 * to write to external storage. Button two copies a sample text file from external storage into
 * the app cache directory. Button three sets up BDReaderOpenHelper, builds two option events and
 * opens that copied file as a txt book, so button two must run first. The listener field handles
 * reader callbacks: an option click sends a replacement event to the reader activity, and a back
 * click closes the reader through the helper.
 */
package com.baidu.bdreader;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.core.app.ActivityCompat;

import com.baidu.bdreader.bdnetdisk.IBDReaderEventListener;
import com.baidu.bdreader.bdnetdisk.event.BDReaderOptionEvent;
import com.baidu.bdreader.bdnetdisk.widget.SystemBarTintManager;
import com.baidu.bdreader.tts.utils.FileUtils;
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.bdreader.utils.DeviceUtils;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;
import com.baidu.netdisk.tts.speechsynthesizer.TTSPlayerManager;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class BDReaderTest extends Activity {
	private static final String TAG = "NetdiskNovel/BDReaderTest";
    protected SystemBarTintManager mTintManager;
    

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		
        // API 23 and up uses setTranslucentStatusForCODESM, 19 to 22 uses setTranslucentStatus,
        // and older versions change nothing.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            DeviceUtils.setTranslucentStatusForCODESM(true, this);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                DeviceUtils.setTranslucentStatus(true, this);
            }
        }
        // Saved because inside the anonymous click listeners `this` refers to the listener, not
        // the activity.
        context = this;
		Button button1 = (Button) findViewById(R.id.button1);
		Button button2 = (Button) findViewById(R.id.button2);
		Button button3 = (Button) findViewById(R.id.button3);
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The result is ignored; if a request is made, the answer comes later in
				// onRequestPermissionsResult.
				haveStoragePermission();
			}
		});

		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				 // Creates the cache directory if it is missing before the copy; the returned path
				 // is not used here.
				 getPreviewDefaultSaveDir();
				// The destination is the same path that button three opens.
				boolean copyresullt = FileUtils.copyFilePlus("/sdcard/深宫锁妃.txt", getPreviewDefaultSaveDir() + "/" +"深宫锁妃.txt");
				LogUtil.i(TAG, "getPreviewDefaultSaveDir() =  " + getPreviewDefaultSaveDir() +" copyresullt = "+ copyresullt);

			}


		});

		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Uses the application context for the helper's static context, so the singleton
				// does not hold this activity.
				bdReaderOpenHelper = BDReaderOpenHelper.getInstance();
				bdReaderOpenHelper.initEnv(getApplicationContext());
				TTSPlayerManager.getInstance().preDownloadTXTModelAndMaleVoice();

				ArrayList<BDReaderOptionEvent> optionEvents = new ArrayList<BDReaderOptionEvent>();

				// Event ids 1111 and 2222 come back as optionEventId in onOptionEventClick when
				// the entries are tapped.
				BDReaderOptionEvent optionEvent = new  BDReaderOptionEvent.Builder()
						.setmEventType(1)
						.setmEventId(1111)
						.setmEventText(R.string.test1)
						.setmEventIcon(R.drawable.ic_bookmark_reader)
						.setmEventNightIcon(R.drawable.ic_dir_reader_night).build();

				BDReaderOptionEvent optionEvent1 = new  BDReaderOptionEvent.Builder()
						.setmEventType(2)
						.setmEventId(2222)
						.setmEventText(R.string.test2)
						.setmEventIcon(R.drawable.ic_bookmark_reader)
						.setmEventNightIcon(R.drawable.ic_dir_reader_night)
						.setmShowRedIcon(true).build();


				optionEvents.add(optionEvent);
				optionEvents.add(optionEvent1);

				// The option events set here go into the bundle; progress is read for the same
				// book id that is opened below.
				bdReaderOpenHelper.initListener(listener)//设置SDK监听器
						.setNightMode(false)//设置模式 true:夜间模式   false:正常模式
						.setOptionEvents(optionEvents) //设置要添加的事件
						.setBookPercent( bdReaderOpenHelper.getReadPercent("67541142123765") )//设置阅读进度
						.openBook(context, "67541142123765", "深宫锁妃", "txt", getPreviewDefaultSaveDir() + "/" +"深宫锁妃.txt");


			}
		});

	}

	public boolean haveStoragePermission() {

		// Before API 23 permissions are granted at install time, so no runtime check is made.
		if (Build.VERSION.SDK_INT >= 23) {
			//有权限
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0) {
				LogUtil.e("Permission error", "You have permission");
				return true;
				//没权限
			} else {
				Log.e("Permission error", "You have asked for permission");
                // Request code 1; false here means the answer is still pending, not that
                // permission was denied.
                ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
                return false;
			}
		} else {
			Log.e("Permission error", "You already have the permission");
			return true;
		}

	}

	/**
	 * 获取预览图file的父路径
	 *
	 * @return
	 */
	public String getPreviewDefaultSaveDir() {

		// The cache path is looked up three times; mkdirs runs only when the directory does not
		// exist.
		File file = new File(getCacheFilesPath(this));
		if (!file.exists()) {
			file.mkdirs();
		}
		Log.i(TAG, "getCacheFilesPath(this) = " + getCacheFilesPath(this));
		return getCacheFilesPath(this);
	}

	/**
	 * 获取本地缓存目录 适合存放缓存文件
	 *
	 * @param context
	 * @return
	 */
	public String getCacheFilesPath(Context context) {
		// The app's internal cache directory, which the system may clear when storage runs low.
		return context.getCacheDir().getAbsolutePath();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
	                                       int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// an interrupted request delivers empty results
		if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			finish();
		}
	}

	/**
	 * Set only by button three, which is also the only way to open the reader whose back click
	 * uses it.
	 */
	BDReaderOpenHelper bdReaderOpenHelper;
	Context context;
	
	
	/**
	 * Registered through initListener in button three; the callbacks left empty ignore their
	 * events.
	 */
	IBDReaderEventListener listener = new IBDReaderEventListener() {
		@Override
		public void onSaveBookHistory(String arg0) {
		}

		@Override
		public void quitReader() {
		}

		
		@Override
		public void pauseReader() {
		}

		@Override
		public void onOptionEventClick(View view, int optionEventId, Activity activity) {

			Log.d(TAG, "optionEventId: "+ optionEventId);

			if(activity instanceof BDReaderActivity){

				// Builds a replacement that keeps the clicked id and passes it to the reader
				// activity's refreshEventOption.
				BDReaderOptionEvent optionEvent1 = new  BDReaderOptionEvent.Builder()
						.setmEventType(1)
						.setmEventId(optionEventId)
						.setmEventText(R.string.test4)
						.setmEventIcon(R.drawable.ic_action_book)
						.setmEventNightIcon(R.drawable.ic_auto_flip_night).build();

				BDReaderActivity bdReaderActivity = (BDReaderActivity) activity;
				bdReaderActivity.refreshEventOption(optionEvent1);
			}

		}

		@Override
		public void enterReader() {
		}

		@Override
		public void bdreaderEvent(JSONObject jsonobject) {
			Log.d(TAG, "bdreaderEvent: "+ jsonobject.toString());
		}

		@Override
		public void bdreaderBackClick(Activity activity) {
			// Finishes the reader activity and drops the BDReaderOpenHelper singleton.
			bdReaderOpenHelper.finishBDReader();

		}

		@Override
		public void resumeReader() {

		}
	};

}
