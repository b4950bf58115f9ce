// Stand-in for rampo UpdateChecker (com.rampo.updatechecker.UpdateChecker), not the library: reads
// the app's store page in the background, takes the published version from it and reports to the
// result on the main thread.
package com.rampo.updatechecker;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import com.rampo.updatechecker.store.Store;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateChecker {
    private static final Pattern VERSION = Pattern.compile("Current Version.*?>([^<>]+)</span>", Pattern.DOTALL);
    private static Activity sActivity;
    private static UpdateCheckerResult sResult;
    private static Store sStore = Store.GOOGLE_PLAY;

    public UpdateChecker(Activity activity, UpdateCheckerResult result) {
        sActivity = activity;
        sResult = result;
    }

    public static void setStore(Store store) {
        sStore = store;
    }

    public static void start() {
        final Activity activity = sActivity;
        final UpdateCheckerResult result = sResult;
        final Store store = sStore;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Runnable report;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(store.pageUrl + activity.getPackageName()).openConnection();
                c.setConnectTimeout(10000);
                c.setReadTimeout(10000);
                int code = c.getResponseCode();
                if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                    report = result::returnAppUnpublished;
                } else if (code != HttpURLConnection.HTTP_OK) {
                    report = result::returnStoreError;
                } else {
                    Matcher m = VERSION.matcher(read(c.getInputStream()));
                    if (!m.find()) {
                        report = result::returnStoreError;
                    } else {
                        final String published = m.group(1).trim();
                        if (published.startsWith("Varies")) {
                            report = result::returnMultipleApksPublished;
                        } else if (published.equals(installedVersion(activity))) {
                            report = () -> result.returnUpToDate(published);
                        } else {
                            // Every newer version goes to foundUpdateAndShowIt; this stub never
                            // calls foundUpdateAndDontShowIt, which the library can choose
                            // instead.
                            report = () -> result.foundUpdateAndShowIt(published);
                        }
                    }
                }
            } catch (IOException e) {
                report = result::returnNetworkError;
            }
            main.post(report);
        }, "UpdateChecker").start();
    }

    private static String installedVersion(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }
}
