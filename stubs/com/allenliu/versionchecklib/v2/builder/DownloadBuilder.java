/*
 * Stand-in for AllenVersionChecker's DownloadBuilder, which no registry here serves: shows the
 * update dialog and, once confirmed, downloads the APK into the app's storage and hands it
 * to the package installer.
 */
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class DownloadBuilder {
    private final UIData uiData;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public void executeMission(final Context context) {
        // Only a plain AlertDialog with fixed button texts is shown here, with no download
        // progress or notification, unlike AllenVersionChecker's own dialog and download screens.
        new Handler(Looper.getMainLooper()).post(() -> new AlertDialog.Builder(context)
                .setTitle(uiData.getTitle())
                .setMessage(uiData.getContent())
                .setPositiveButton("立即更新", (dialog, which) -> new Thread(() -> install(context)).start())
                .setNegativeButton("取消", null)
                .show());
    }

    /** Downloads the APK into the app's cache, then hands it to the package installer. */
    private void install(Context context) {
        File apk = new File(context.getCacheDir(), "update.apk");
        PackageInstaller installer = context.getPackageManager().getPackageInstaller();
        try {
            try (InputStream in = new URL(uiData.getDownloadUrl()).openStream()) {
                copy(in, new FileOutputStream(apk));
            }
            // Installs through a PackageInstaller session, whereas AllenVersionChecker opens the
            // system installer with an install intent.
            int id = installer.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
            try (PackageInstaller.Session session = installer.openSession(id)) {
                copy(new FileInputStream(apk), session.openWrite("update.apk", 0, apk.length()));
                Intent done = new Intent("com.allenliu.versionchecklib.INSTALLED").setPackage(context.getPackageName());
                session.commit(PendingIntent.getBroadcast(context, id, done, PendingIntent.FLAG_IMMUTABLE).getIntentSender());
            }
        } catch (Exception e) {
            Log.e("AllenVersionChecker", "download failed", e);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try (InputStream from = in; OutputStream to = out) {
            byte[] buf = new byte[8192];
            for (int len; (len = from.read(buf)) != -1; ) {
                to.write(buf, 0, len);
            }
        }
    }
}
