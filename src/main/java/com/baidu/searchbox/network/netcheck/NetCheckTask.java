/*
 * Drives a network diagnosis: start queues seven tasks on a single-thread executor, which runs
 * them one at a time in order; each adds a section to a shared log and reports progress to the
 * callback on the main thread. The check methods are called from those tasks and gather failures
 * into shared lists and maps. getErrorCodes turns these into result codes when FinishTask
 * completes, and cancel and reset shut the executor down and drop all per-run state.
 */
package com.baidu.searchbox.network.netcheck;

import android.net.Proxy;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetCheckTask {
    public static final String TAG = "NetCheckTask-Info";

    private static final String SEPARATOR = "======================\r\n";

    private static final int PROGRESS_START = 0;

    private static final int PROGRESS_END = 99;

    Handler mMainHandler = new Handler(Looper.getMainLooper());

    private ExecutorService executor;

    public static int connectTimeout = 5000;

    public static int readTimeout = 10000;

    NetCheckManager.CheckCallBack callback;

    /**
     * Set by BasicInfoTask only after a network failure with code 101; flyModeDetected records
     * that this probe ran.
     */
    boolean flyMode;

    boolean flyModeDetected;

    /**
     * Set by BasicInfoTask on a network failure and by cancel; later checking tasks skip their
     * work when it is true, and getErrorCodes then reports code 2.
     */
    boolean cancelled;

    /**
     * Null outside a run; each writer checks for null because reset can clear it while a task is
     * running.
     */
    StringBuilder log;

    int currentProgress = PROGRESS_START;


    private List<NetCheckResult> httpsResults;
    private List<NetCheckResult> httpResults;

    private Map<String, List<NetCheckResult>> redirectDomains;
    private Map<String, List<NetCheckResult>> hijackedDomains;
    private Map<String, List<NetCheckResult>> externalRedirectDomains;

    /**
     * stepWeight sums the weights added in start, 11 in all, and stepIndex counts finished
     * sub-steps; on a full run the tasks raise stepIndex by the same total of 11.
     */
    private int stepWeight = 0;
    int stepIndex = 0;

    private String stepName = "";


    public void start(NetCheckManager.CheckCallBack callback) {
        // Clears any earlier run first, shutting its executor down and dropping its callback, log
        // and results.
        reset();
        this.callback = callback;

        // A single thread, so the queued tasks run in submission order, and a cancelled flag set
        // by one task is seen by the next.
        executor = Executors.newSingleThreadExecutor();

        log = new StringBuilder();
        log.append(SEPARATOR);

        httpsResults = new ArrayList<>();
        httpResults = new ArrayList<>();

        redirectDomains = new Hashtable<>();
        hijackedDomains = new HashMap<>();
        externalRedirectDomains = new HashMap<>();

        List<String> internalDomains = NetCheckConfig.getIdcDomains();
        List<String> internalDiagnoseUrls = NetCheckConfig.getCdnDomains();

        List<String> externalDomains = NetCheckConfig.getNonBaiduDomains();


        // The weight and name change while tasks are queued, before they run, so progress
        // callbacks report whatever values these fields hold when each post is delivered.
        stepWeight += 4;
        stepName = "30秒";
        executor.execute(new BasicInfoTask(this, NetCheckTask.this));

        stepWeight += 2;
        stepName = "2分钟";
        executor.execute(new DomainTask(this, this, internalDomains, internalDiagnoseUrls));

        stepWeight += 1;
        stepName = "1分钟";
        executor.execute(new ExternalDomainTask(this, NetCheckTask.this, externalDomains));

        stepWeight += 2;
        stepName = "1分钟";
        executor.execute(new HttpTask(this, NetCheckTask.this));

        stepWeight += 1;
        stepName = "1分钟";
        executor.execute(new MultipleIpTask(this, NetCheckTask.this));

        stepWeight += 1;
        stepName = "1分钟";
        executor.execute(new MtuTask(this, NetCheckTask.this));

        executor.execute(new FinishTask(this, this));
    }

    /**
     * Checks each domain with a short-link test and an HTTP DNS lookup, adding forceProgress after
     * each, so each domain adds twice forceProgress; returns the text of all results.
     */
    final String checkDomains(final List<String> domains, final CheckTask checkTask, final int forceProgress) {
        StringBuilder builder = new StringBuilder();

        Map<String, List<NetCheckResult>> redirect = new HashMap<>();
        Map<String, List<NetCheckResult>> hijack = new HashMap<>();

        for (String domain : domains) {
            builder.append(domain).append("\r\n");

            NetCheckResult shortLink = NetCheckHelper.checkShortLink(domain);
            builder.append(shortLink.getDetail()).append("\r\n");
            currentProgress += forceProgress;
            checkTask.updateProgress(currentProgress);

            NetCheckResult httpDns = NetCheckHelper.checkHttpDns(domain);
            builder.append(httpDns.getDetail()).append("\r\n");

            currentProgress += forceProgress;
            checkTask.updateProgress(currentProgress);

            // A 301 or 302 from the short-link test marks a redirect; a 300 there together with a
            // 200 from HTTP DNS marks a hijack, so a domain lands in at most one map.
            if (shortLink.getCode() == 302 || shortLink.getCode() == 301) {
                redirect.put(domain, new ArrayList<>(Arrays.asList(shortLink, httpDns)));
            }

            if (shortLink.getCode() == 300 && httpDns.getCode() == 200) {
                hijack.put(domain, new ArrayList<>(Arrays.asList(shortLink, httpDns)));
            }

            // The local maps are cumulative, so each pass puts earlier domains again with the same
            // values; the null checks cover a reset during the loop.
            Map<String, List<NetCheckResult>> redirectDomains = this.redirectDomains;
            if (redirectDomains != null) {
                redirectDomains.putAll(redirect);
            }
            Map<String, List<NetCheckResult>> hijackedDomains = this.hijackedDomains;
            if (hijackedDomains != null) {
                hijackedDomains.putAll(hijack);
            }
        }

        String string = builder.toString();

        return string;
    }

    /**
     * Same lookups and progress steps as checkDomains, but with one map: a redirect is a 301 or
     * 302 short-link result, or any 200 from HTTP DNS.
     */
    final String checkExternalDomains(final List<String> domains, final CheckTask checkTask, final int forceProgress) {
        StringBuilder stringBuilder = new StringBuilder();

        Map<String, List<NetCheckResult>> redirect = new HashMap<>();

        for (String domain : domains) {
            stringBuilder.append(domain).append("\r\n");

            NetCheckResult shortLink = NetCheckHelper.checkShortLink(domain);
            stringBuilder.append(shortLink.getDetail()).append("\r\n");
            currentProgress += forceProgress;
            checkTask.updateProgress(currentProgress);

            NetCheckResult httpDns = NetCheckHelper.checkHttpDns(domain);
            stringBuilder.append(httpDns.getDetail()).append("\r\n");

            currentProgress += forceProgress;
            checkTask.updateProgress(currentProgress);

            if (shortLink.getCode() == 302 || shortLink.getCode() == 301 || httpDns.getCode() == 200) {
                redirect.put(domain, new ArrayList<>(Arrays.asList(shortLink, httpDns)));
            }

            Map<String, List<NetCheckResult>> externalRedirectDomains = this.externalRedirectDomains;
            if (externalRedirectDomains != null) {
                externalRedirectDomains.putAll(redirect);
            }
        }

        String string = stringBuilder.toString();

        return string;
    }

    /**
     * Fetches url once and, only if that fails, again with every "https" in it replaced by "http";
     * it adds forceProgress after the first fetch and again at the end, so each call adds 2 ×
     * forceProgress whatever the outcome.
     */
    final String checkHttp(final String url, final boolean useProxy, final int internalReadTimeout, final int internalConnectTimeout, final CheckTask checkTask, final int forceProgress) {
        StringBuilder builder = new StringBuilder();

        List<NetCheckResult> httpsList = new ArrayList<>();
        List<NetCheckResult> httpList = new ArrayList<>();

        NetCheckResult httpsResult = NetCheckHelper.fetchUrl(url, useProxy, internalReadTimeout, internalConnectTimeout);
        builder.append(httpsResult.getDetail()).append("\r\n");

        currentProgress += forceProgress;
        checkTask.updateProgress(currentProgress);

        // A failed first fetch is always recorded in httpsResults, and httpResults gets the retry
        // only when it fails too, so a URL that works over plain http adds only to httpsResults.
        if (httpsResult.isFailed()) {
            httpsList.add(httpsResult);

            NetCheckResult httpResult = NetCheckHelper.fetchUrl(url.replace("https", "http"), useProxy, internalReadTimeout, internalConnectTimeout);
            builder.append(httpResult.getDetail()).append("\r\n");
            if (httpResult.isFailed()) {
                httpList.add(httpResult);
            }
        }

        currentProgress += forceProgress;
        checkTask.updateProgress(currentProgress);

        List<NetCheckResult> httpsResults = this.httpsResults;
        if (httpsResults != null) {
            httpsResults.addAll(httpsList);
        }
        List<NetCheckResult> httpResults = this.httpResults;
        if (httpResults != null) {
            httpResults.addAll(httpList);
        }

        String str = builder.toString();

        return str;
    }

    /**
     * reset clears cancelled, so the flag is set afterwards; while callback stays null, posts
     * already queued on the main thread deliver nothing.
     */
    public void cancel() {
        reset();
        cancelled = true;
    }

    /**
     * Returns the object to idle; it runs at the beginning of start, in cancel and after
     * completion. shutdownNow interrupts the running task and drops queued ones, and each
     * collection is emptied before its field is nulled.
     */
    final void reset() {
        callback = null;
        log = null;
        cancelled = false;
        stepWeight = 0;
        stepIndex = 0;
        currentProgress = PROGRESS_START;

        ExecutorService executor = this.executor;
        if (executor != null) {
            executor.shutdownNow();
            this.executor = null;
        }

        Map<String, List<NetCheckResult>> redirectDomains = this.redirectDomains;
        if (redirectDomains != null) {
            redirectDomains.clear();
            this.redirectDomains = null;
        }
        Map<String, List<NetCheckResult>> hijackedDomains = this.hijackedDomains;
        if (hijackedDomains != null) {
            hijackedDomains.clear();
            this.hijackedDomains = null;
        }
        Map<String, List<NetCheckResult>> externalRedirectDomains = this.externalRedirectDomains;
        if (externalRedirectDomains != null) {
            externalRedirectDomains.clear();
            this.externalRedirectDomains = null;
        }

        List<NetCheckResult> httpResults = this.httpResults;
        if (httpResults != null) {
            httpResults.clear();
            this.httpResults = null;
        }
        List<NetCheckResult> httpsResults = this.httpsResults;
        if (httpsResults != null) {
            httpsResults.clear();
            this.httpsResults = null;
        }

    }

    /**
     * Called on the main thread before reset. A cancelled run reports 2, plus 1 when airplane mode
     * was on, and nothing else; otherwise 10 means failed fetches, with 9 added if a default proxy
     * host and a positive port are set, 7 means redirected domains and 8 hijacked ones. An empty
     * result becomes [0]; one failed fetch plus one redirect gives [10, 7].
     */
    final List<Integer> getErrorCodes() {
        List<Integer> codes = new ArrayList<>();
        if (flyModeDetected || cancelled) {
            codes.add(2);
            if (flyMode) {
                codes.add(1);
            }
        } else {
            if (!httpResults.isEmpty() || !httpsResults.isEmpty()) {
                codes.add(10);

                if (Proxy.getDefaultHost() != null && Proxy.getDefaultPort() > 0) {
                    codes.add(9);
                }
            }

            if (!redirectDomains.isEmpty()) {
                codes.add(7);
            }

            if (!hijackedDomains.isEmpty()) {
                codes.add(8);
            }
        }

        if (codes.isEmpty()) {
            codes.add(0);
        }
        return codes;
    }

    /**
     * Base for each step: owner is the NetCheckTask whose state the step reads and writes, and
     * updateProgress is the path every progress report takes to the callback.
     */
    abstract class CheckTask implements Runnable {
        protected final NetCheckTask owner;

        protected CheckTask(NetCheckTask task) {
            owner = task;
        }

        /**
         * Posts rather than calling directly so the callback runs on the main thread; callback and
         * the step fields are read when the post runs, so a reset in between drops the update.
         */
        public void updateProgress(final int progress) {
            owner.mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (owner.callback != null) {
                        owner.callback.onProgress(progress, owner.stepIndex, owner.stepWeight, owner.stepName);
                    }
                }
            });
        }
    }
}
