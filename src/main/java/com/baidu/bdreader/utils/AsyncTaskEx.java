package com.baidu.bdreader.utils;

import android.os.AsyncTask;

/**
 * The reader's background task: work in doInBackground, its result handed to onPostExecute on the
 * main thread; tasks run one after another in the order they were started.
 */
public abstract class AsyncTaskEx<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
