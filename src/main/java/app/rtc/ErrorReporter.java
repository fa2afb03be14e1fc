/*
 * Sends error reports as HTTP GET requests from one background thread that reads from a blocking
 * deque. init stores the base URL, starts the thread and blocks until it runs. enqueueReport
 * appends a ReportTask whose URL is built from that base URL at construction, so init must come
 * first. The thread takes one job at a time, stops on a StopTask and executes any other job
 * synchronously. A failed request sleeps the worker and then puts the same task back at the head
 * of the deque, so later reports wait behind it; dispose pushes a StopTask to the head.
 */
package app.rtc;

import android.os.Build;

import com.baijiayun.ThreadUtils;
import com.baijiayun.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingDeque;

import network.NetworkUtils;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jaltavia.sdk.adapter.ErrorReportInfo;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorReporter {
    /**
     * 错误上报发送失败后重试的时间间隔
     */
    private static int retryDelayMs = 8000;

    /**
     * Either method releases the worker's latch; ReportTask calls onError only when it has no URL,
     * and onFinished after any request attempt.
     */
    private interface ReportCallback {
        /**
         * 任务执行结束
         */
        void onFinished();
        /**
         * 发生错误
         */
        void onError();
    }
    /**
     * The worker compares getTaskName case-insensitively with "StopTask", so a job with that name
     * ends the loop instead of being executed.
     */
    private interface ReportJob {
        String getTaskName();
        /**
         * 执行任务
         * @param reportCallback 任务执行结果回调
         * @return 是否已发出上报请求
         */
        boolean execute(ReportCallback reportCallback);
    }
    /**
     * 接口上报的任务
     */
    private class ReportTask implements ReportJob {
        private String fullUrl;
        private int errorCode;

        /**
         * A null info leaves fullUrl null, so execute reports an error and the job is dropped
         * without a request.
         */
        public ReportTask(ErrorReportInfo info) {
            if (info != null) {
                buildReportUrl(info);
            }
        }
        @Override
        public String getTaskName() {
            return "ReportTask";
        }

        @Override
        public boolean execute(ReportCallback reportCallback) {
            if (fullUrl == null || fullUrl.isEmpty()) {
                reportCallback.onError();
                return false;
            }
            // Each attempt creates its own OkHttpClient, and the call runs synchronously on the
            // worker thread.
            OkHttpClient httpClient = new OkHttpClient();
            Call call = httpClient.newCall(new Request.Builder().url(fullUrl).get().build());
            try {
                Response execute = call.execute();
                // The response is closed right after its status is read; only a non-2xx status or
                // an exception leads to a retry.
                boolean successful = execute.isSuccessful();
                execute.close();
                if (successful == false) {
                    retryLater();
                }
            } catch (Exception e) {
                retryLater();
                e.printStackTrace();
            } finally {
                // This runs after any retry sleep, so the latch is released only once the task has
                // succeeded or been re-queued.
                reportCallback.onFinished();
            }
            // True means a request was attempted, whatever its outcome.
            return true;
        }

        /**
         * 任务发送失败后，间隔retryDelayMs后重试
         */
        private void retryLater() {
            LogUtil.w("BRTCSDKErrReport", "Failed to send error report, try after " + retryDelayMs + " ms");
            try {
                // If interrupted, the sleep ends early and the flag is restored; the task is still
                // re-queued, and the restored flag stops the worker loop at its next check.
                Thread.sleep(retryDelayMs);
            } catch (InterruptedException e) {
                LogUtil.e("BRTCSDKErrReport", "addToQueueAfterFailed catch InterruptedException: " + e.getMessage());
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
            // addFirst puts the failed task ahead of newer reports; with no attempt limit, a
            // report that keeps failing is retried every retryDelayMs.
            taskQueue.addFirst(this);
        }

        /**
         * 构造上报链接
         */
        private void buildReportUrl(ErrorReportInfo i) {
            // Only err_msg goes into ext, and a null message is sent as an empty string; the JSON
            // is URL-encoded because it contains braces and quotes.
            JSONObject ext = new JSONObject();
            try {
                ext.put("err_msg", i.errorMessage != null ? i.errorMessage : "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.errorCode = i.errorCode;
            // The query is built by plain concatenation; for example, appId 5 and roomId 9 give
            // reportUrl?appid=5&rid=9&... . The sdk_ver and os values are fixed.
            this.fullUrl = reportUrl
                    + "?appid=" + i.appId
                    + "&rid=" + i.roomId
                    + "&uid=" + i.userId
                    + "&rtc_type=" + i.rtcType
                    + "&sig=" + i.signature
                    + "&sdk_ver=" + "2.0.14"
                    + "&os=" + "Android"
                    + "&os_ver=" + Build.VERSION.RELEASE
                    + "&err_code=" + i.errorCode
                    + "&network_type=" + NetworkUtils.getNetworkType()
                    + "&carrier_name=" + NetworkUtils.getCarrierName()
                    + "&device=" + Build.MANUFACTURER + Build.MODEL
                    + "&ext=" + encodeValue(ext.toString());
            // 日志中隐去签名
            LogUtil.i("BRTCSDKErrReport", fullUrl.replace("&sig=" + i.signature + "&", "&sig=***&"));
        }

        /**
         * Java requires every platform to support UTF-8, so the fallback to the raw value is not
         * expected to run.
         */
        private String encodeValue(String value) {
            try {
                return URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return value;
            }
        }
    }

    /**
     * The loop never executes this job, because it matches the name first and breaks; execute
     * returns false in any case.
     */
    private class StopTask implements ReportJob {
        @Override
        public String getTaskName() {
            return "StopTask";
        }

        @Override
        public boolean execute(ReportCallback reportCallback) {
            return false;
        }
    }

    private class ReportThread extends Thread {
        /**
         * Marked volatile because the thread that called init polls it in waitForReady while the
         * worker sets it.
         */
        private volatile boolean running;

        /**
         * 阻塞线程，直到线程ready
         */
        public final void waitForReady() {
            // Polls every 20 ms on the caller's thread, logging each round, until run sets
            // running.
            while (this.running == false) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    LogUtil.e("BRTCSDKErrReport", "ReportThread waitForReady catch InterruptedException: " + e.getMessage());
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
                LogUtil.i("BRTCSDKErrReport", "wait for " + ErrorReporter.class.getSimpleName());
            }
        }

        @Override
        public void run() {
            super.run();

            // Set before the first take so waitForReady can return once the loop is about to
            // start.
            running = true;

            // The loop ends on interrupt, when quit clears running (checked only between jobs,
            // since take blocks), or on a StopTask.
            while (!isInterrupted() && running) {
                try {
                    ReportJob task = taskQueue.take();
                    if (task != null) {
                        if (task.getTaskName().compareToIgnoreCase("StopTask") == 0) {
                            LogUtil.i("BRTCSDKErrReport", "Receive stop task, quit thread loop");
                            break;
                        } else {
                            CountDownLatch latch = new CountDownLatch(1);
                            task.execute(new ReportCallback() {
                                @Override
                                public void onFinished() {
                                    latch.countDown();
                                }

                                @Override
                                public void onError() {
                                    latch.countDown();
                                }
                            });
                            // ReportTask.execute is synchronous, so the latch is already counted
                            // down here; the 20000 bound only limits a job that signals later.
                            ThreadUtils.awaitUninterruptibly(latch, 20000);
                        }
                    }
                } catch (InterruptedException e) {
                    LogUtil.e("BRTCSDKErrReport", "ReportThread catch InterruptedException: " + e.getMessage());
                    e.printStackTrace();
                    // Restoring the flag makes isInterrupted true, which ends the loop.
                    Thread.currentThread().interrupt();
                }
            }

            LogUtil.i("BRTCSDKErrReport", "BRTCReport thread finished");
        }

        /**
         * Only clears the flag; a worker blocked in take stays there until a job arrives, which
         * dispose ensures by queuing StopTask first.
         */
        public final void quit() {
            this.running = false;
        }
    }

    private String reportUrl;
    private ReportThread reportThread;
    /**
     * Unbounded deque shared by callers and the worker; retries and stop use addFirst, new reports
     * use addLast.
     */
    private BlockingDeque<ReportJob> taskQueue = new LinkedBlockingDeque<>();

    /**
     * Adds to the tail without blocking; the task's URL is fixed now from the current reportUrl.
     */
    public void enqueueReport(ErrorReportInfo info) {
        if (taskQueue != null) {
            taskQueue.addLast(new ReportTask(info));
        }
    }

    /**
     * 停止线程
     */
    public void dispose() {
        // 停止工作线程
        taskQueue.addFirst(new StopTask());
        // Clearing reportThread lets a later init start a new worker; reports still queued stay in
        // taskQueue.
        if (reportThread != null) {
            reportThread.quit();
            reportThread = null;
        }
        LogUtil.i("BRTCSDKErrReport", "BRTCReport dispose");
    }

    public void init(String url) {
        this.reportUrl = url;
        // A second init only replaces reportUrl; tasks built earlier keep their old URL.
        if (reportThread == null) {
            reportThread = new ReportThread();
            reportThread.start();
            // Blocks the caller until the worker has set running.
            reportThread.waitForReady();
        }

        LogUtil.i("BRTCSDKErrReport", "BRTCReport init");
    }
}
