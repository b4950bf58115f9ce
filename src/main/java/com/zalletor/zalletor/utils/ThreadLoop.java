package com.zalletor.zalletor.utils;

import android.app.Activity;

/**
 * Background thread that, every given number of seconds until cancel(), runs onLoopUiThread on
 * the activity's UI thread. The first run comes one period after start().
 */
public class ThreadLoop extends Thread {
    private final Activity activity;
    private final long periodMillis;
    private volatile boolean cancelled = false;

    public ThreadLoop(Activity activity, int seconds) {
        this.activity = activity;
        this.periodMillis = seconds * 1000L;
    }

    @Override
    public void run() {
        while (!cancelled) {
            try {
                Thread.sleep(periodMillis);
            } catch (InterruptedException e) {
                return;
            }
            if (cancelled || activity == null || activity.isFinishing()) return;
            activity.runOnUiThread(() -> {
                if (!cancelled) onLoopUiThread();
            });
        }
    }

    /** Called on the UI thread once per period. */
    public void onLoopUiThread() {
    }

    public void cancel() {
        cancelled = true;
        interrupt();
    }
}
