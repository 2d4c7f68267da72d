/*
 * Runs the system ping command in a background task and reports a '#'-separated key=value summary.
 * pingHostName admits a task while fewer than five are counted as running. Each PingTask reads the
 * network type, runs ping, parses its output, then adds the time, host and network type, and hands
 * the string to the listener in onPostExecute. Parsing pulls the address, round-trip stats, packet
 * counts, loss and total time out of the text with regular expressions; a failed or empty run
 * gives a fixed all-zero record instead.
 */
package com.baidu.vast.networkping;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.baidu.vast.utils.ParallelAsyncTask;
import com.baidu.vast.utils.VastLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.RejectedExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkPing implements INetworkPing{
	private static final String IP_ADDRESS_REGEX = "((25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))";
	/**
	 * Four numbers with exactly three decimals joined by slashes, such as 1.234/5.678/9.012/0.345.
	 */
	private static final String RTT_REGEX = "[0-9]{1,}[.][0-9]{3}/[0-9]{1,}[.][0-9]{3}/[0-9]{1,}[.][0-9]{3}/[0-9]{1,}[.][0-9]{3}";
	private static final String RTT_NUMBER_REGEX = "[0-9]{1,}[.][0-9]{3}";
	private static final String PACKAGES_TRANSMITTED_REGEX = "[0-9]{1,} packets transmitted";
	private static final String RECEIVED_REGEX = "[0-9]{1,} received";
	private static final String PACKAGE_LOSS_REGEX = "([0-9]{1,}|[0-9]{1,}[.][0-9]{1,})% packet loss";
	private static final String NUMBER_REGEX = "([0-9]{1,}|[0-9]{1,}[.][0-9]{1,})";
	/**
	 * On 'time 3004ms' the number step yields used_time=3004.
	 */
	private static final String TIME_REGEX = "time [0-9]{1,}ms";
	
	private static final String TAG = "NetworkPing";
	/**
	 * This is a rough throttle; its updates are synchronised but the check is not. It is
	 * incremented in the background and decremented on the UI thread. Up to 5 tasks may pass the check.
	 */
	private static volatile int mTaskCount = 0;

	private Context mContext;

	public NetworkPing(Context cx) {
		mContext = cx;
	}

	@Override
	public void pingHostName(int pingCount, int overtime, String hostName,
			IPingResultListener listener) {
		// A null or empty host returns with no callback.
		if (TextUtils.isEmpty(hostName)) {
			return;
		}
		// With the counter at 5 or more, the request is dropped with no callback.
		if (mTaskCount <= 4) {
			try {
				PingTask task = new PingTask(pingCount, overtime, hostName,
						listener);
				task.execute();
			} catch(RejectedExecutionException ree) {
				VastLog.e(TAG, "ping task throw RejectedExecutionException");
			}
		}
	}

	private class PingTask extends ParallelAsyncTask<Void, Void, String> {
		String mHostName;
		int mPingNum;
		int mOvertime;
		IPingResultListener mListener;

		public PingTask(int pingNum, int overtime, String hostName,
				IPingResultListener listener) {
			mHostName = hostName;
			mListener = listener;
			mPingNum = pingNum;
			mOvertime = overtime;
		}

		@Override
		protected String doInBackground(Void... params) {
			// Counting starts only when the task runs, so queued tasks that have not started do
			// not count against the limit.
			synchronized (NetworkPing.class) {
				++mTaskCount;
			}
			long sysTime = System.currentTimeMillis();
			String netWorkType = getNetWorkType(mContext);
			String pingOutput = ping(mPingNum, mOvertime, mHostName);
			String pingStr = parsePingResult(pingOutput);
			// Parsed fields come first, then system_time, host_name and network_type, each with a
			// leading '#'.
			StringBuffer pingData = new StringBuffer(pingStr);
            pingData.append("#system_time=" + sysTime);
            pingData.append("#host_name=" + mHostName);
            
			// A null type, from no context, service or active network, falls back to a fixed
			// placeholder.
			if (TextUtils.isEmpty(netWorkType)) {
				pingData.append("#network_type=unkonw");
			} else {
				pingData.append("#network_type=" + netWorkType);
			}

			return pingData.toString();
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			synchronized (NetworkPing.class) {
				--mTaskCount;
			}
			// The result always holds at least system_time, so a non-null listener is always
			// called.
			if (mListener != null && !TextUtils.isEmpty(result)) {
				mListener.receivePingResult(mHostName, result);
			}
		}

	}

	private String ping(int pingNum, int overtime, String pingHost) {
		Process process = null;
		try {
			// host is passed as a single argument so it cannot add further options
			String[] cmd = {"ping", "-c", String.valueOf(pingNum), "-w", String.valueOf(overtime), pingHost};  //设置超时发包的个数
			process = Runtime.getRuntime().exec(cmd);
			int ret = process.waitFor();
            InputStream inputStream = process.getInputStream();
            BufferedReader buf = new BufferedReader(new InputStreamReader(inputStream));
            String line = null;
            StringBuffer strBuf = new StringBuffer();
            while ((line = buf.readLine()) != null) {
                strBuf.append(line + "\r\n");
            }
            // A nonzero exit status discards the output and returns the marker that
            // parsePingResult checks for.
            if (ret == 0) {
                return strBuf.toString();
            } else {
                return "faild";
            }
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (process != null) {
				try {
					process.getOutputStream().close();
					process.getInputStream().close();
					process.getErrorStream().close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Streams are closed and the process destroyed on every path, including after
				// exceptions.
				process.destroy();
			}
		}
		return "";
	}

	private String parsePingResult(String pingResponse) {
		StringBuffer buf = new StringBuffer();
		// Both the exit-status marker and the empty string returned after any exception lead to
		// the fixed failure record.
		if ("faild".equals(pingResponse) || TextUtils.isEmpty(pingResponse)) {
			return parseFailedPing();
		}
		// Each later field is added only if its pattern is found, so a success record may lack
		// keys.
		buf.append("ping_result=success#");
		Matcher matcher = Pattern.compile(IP_ADDRESS_REGEX).matcher(pingResponse);
        if (matcher.find()) {
            String findStr = matcher.group();  //获取到的ip
            if (!TextUtils.isEmpty(findStr)) {
                buf.append("ip=" + findStr + "#");
            }
        }
        
        matcher = Pattern.compile(RTT_REGEX).matcher(pingResponse);
        if (matcher.find()) {
            String findStr = matcher.group();  //获取到的rtt信息
            if (!TextUtils.isEmpty(findStr)) {
                // Numbers map by position: 1.234/5.678/9.012/0.345 gives
                // min=1.234#avg=5.678#max=9.012#mdev=0.345#.
                Matcher rttMatcher = Pattern.compile(RTT_NUMBER_REGEX).matcher(findStr);
                int i = 0;
                while (rttMatcher.find()) {
                    if (i == 0) 
                        buf.append("min=" + rttMatcher.group() + "#");
                    if (i == 1) 
                        buf.append("avg=" + rttMatcher.group() + "#");
                    if (i == 2) 
                        buf.append("max=" + rttMatcher.group() + "#");
                    if (i == 3) 
                        buf.append("mdev=" + rttMatcher.group() + "#");
                    i++;
                }
            }
        }
        
        matcher = Pattern.compile(PACKAGES_TRANSMITTED_REGEX).matcher(pingResponse);
        if (matcher.find()) {
            String findStr = matcher.group();
            Matcher packageMather;
            if (!TextUtils.isEmpty(findStr)) {
                // On '4 packets transmitted' this yields 4.
                packageMather = Pattern.compile(NUMBER_REGEX).matcher(findStr);
                if (packageMather.find()) {
                    buf.append("transmitted=" + packageMather.group() + "#");
                }
            }
        }
        
        matcher = Pattern.compile(RECEIVED_REGEX).matcher(pingResponse);
        if (matcher.find()) {
            String findStr = matcher.group();
            Matcher packageMather;
            if (!TextUtils.isEmpty(findStr)) {
                packageMather = Pattern.compile(NUMBER_REGEX).matcher(findStr);
                if (packageMather.find()) {
                    buf.append("received=" + packageMather.group() + "#");
                }
            }
        }
        
        matcher = Pattern.compile(PACKAGE_LOSS_REGEX).matcher(pingResponse);
        if (matcher.find()) {
            String findStr = matcher.group();
            Matcher packageMather;
            if (!TextUtils.isEmpty(findStr)) {
                // The percent sign is kept, so '12.5% packet loss' gives loss=12.5%.
                packageMather = Pattern.compile("([0-9]{1,}|[0-9]{1,}[.][0-9]{1,})%").matcher(findStr);
                if (packageMather.find()) {
                    buf.append("loss=" + packageMather.group() + "#");
                }
            }
        }
        
        matcher = Pattern.compile(TIME_REGEX).matcher(pingResponse);
        if (matcher.find()) {
            String findStr = matcher.group();
            Matcher packageMather;
            if (!TextUtils.isEmpty(findStr)) {
                packageMather = Pattern.compile(NUMBER_REGEX).matcher(findStr);
                if (packageMather.find()) {
                	// No trailing '#' here; the caller's next field brings its own leading '#'.
                	buf.append("used_time=" + packageMather.group());
                }
            }
        }
		return buf.toString();
	}

	/**
	 * Same key order as a success record, so every key is present; ip and loss read null and the
	 * rest 0.
	 */
	private String parseFailedPing() {
		StringBuffer sb = new StringBuffer();

		sb.append("ping_result=failed");
		sb.append("#ip=null");
		sb.append("#min=0");
		sb.append("#avg=0");
		sb.append("#max=0");
		sb.append("#mdev=0");
		sb.append("#transmitted=0");
		sb.append("#received=0");
		sb.append("#loss=null");
		sb.append("#used_time=0");

		return sb.toString();
	}

	/**
	 * Returns the lowercased type name; for a mobile network the network's extra info replaces it,
	 * and a null at any step, extra info included, gives null.
	 */
	public static String getNetWorkType(Context context) {
		if (context == null) {
			return null;
		}

		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connMgr == null) {
			return null;
		}

		NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
		if (activeInfo == null) {
			return null;
		}

		String type = activeInfo.getTypeName();
		if (type == null) {
			return null;
		}

		if (type.toLowerCase().contains("mobile")) {
			type = activeInfo.getExtraInfo();
		}

		if (type == null) {
			return null;
		} else {
			return type.toLowerCase();
		}
	}
}
