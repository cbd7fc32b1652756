package com.project.mangotree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.project.mangotree.activity.MainActivity;
import com.project.mangotree.utils.DownloadUtil;
import com.project.mangotree.utils.MangotreeUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Tests MainActivity's update check against a local HTTP server on the port in
 * MangotreeUtils.SERVER. A newer Version.ini leads to an update dialog whose confirm button
 * fetches the APK, unusual version files must not crash, and refused storage permissions fetch
 * nothing. It also covers compareVersion and DownloadUtil's failure cases. The server records
 * every requested path, so tests can wait on network activity.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Holds the paths the server was asked for. It is written on the server's thread and read on
     * the test thread, hence a concurrent list.
     */
    private final List<String> requested = new CopyOnWriteArrayList<>();
    private HttpServer server;
    /**
     * Body served for /Version.ini; volatile because tests change it while the server thread reads
     * it.
     */
    private volatile String versionFile = "version:1.0.5";

    /** The update server, on the port that MangotreeUtils names: Version.ini and the APK. */
    private void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", URI.create(MangotreeUtils.SERVER).getPort()), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requested.add(path);
            // Only /Version.ini and the APK path, /mangotree.apk, answer 200. Every other path
            // gets 404 with length -1, meaning no body.
            byte[] body = (path.equals("/Version.ini") ? versionFile : "apk").getBytes(StandardCharsets.UTF_8);
            boolean found = path.equals("/Version.ini") || path.equals(URI.create(MangotreeUtils.APK).getPath());
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // Frees the port for the next test; stop(0) does not wait for open exchanges.
        if (server != null) server.stop(0);
    }

    /**
     * Polls up to 100 times at 50 ms, about 5 s, idling the main looper each time so work posted
     * from background threads runs. It fails if the condition never holds.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void newerVersionOffersUpdateAndFetchesApk() throws Exception {
        startServer();
        // Granted before the activity is built, so its permission request succeeds at once and the
        // update check can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The downloaded version file is stored in the app's files directory.
        assertTrue(new File(activity.getFilesDir(), "Version.ini").exists());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本更新", shadowOf(dialog).getTitle());
        assertEquals("检测到新版本", shadowOf(dialog).getMessage());

        // Confirming starts the APK download, and waiting on the recorded path proves the request
        // reached the server.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> requested.contains(URI.create(MangotreeUtils.APK).getPath()));
    }

    @Test
    public void versionFileEndingInNewlineOffersUpdateAndAnEmptyOneDoesNotCrash() throws Exception {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions thrown on background threads, such as network callbacks, would otherwise go
        // unnoticed. They are collected here instead, and the old handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            startServer();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
            // A trailing newline must still be read as 1.0.5 and offer the update.
            versionFile = "version:1.0.5\n";
            Robolectric.buildActivity(MainActivity.class).setup();
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

            versionFile = "";
            // Cleared so the next wait sees the second activity's request and not the first one's.
            requested.clear();
            Robolectric.buildActivity(MainActivity.class).setup();
            await(() -> requested.contains("/Version.ini"));
            // The path is recorded before the response is sent, so this pause gives the callback
            // time to run, and possibly crash, before the check.
            Thread.sleep(300);
            assertTrue(crashes.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void refusedPermissionsDownloadNothing() throws Exception {
        startServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        // The denial is delivered with the request code the activity used, and 300 ms later no
        // path may have been requested.
        activity.onRequestPermissionsResult(code, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Thread.sleep(300);
        assertTrue(requested.isEmpty());
    }

    @Test
    public void compareVersionRules() {
        assertEquals(0, MainActivity.compareVersion("1.0.4", "1.0.4"));
        assertEquals(0, MainActivity.compareVersion("1.0.4.0", "1.0.4"));
        assertEquals(0, MainActivity.compareVersion("1.0", "1.0.0.0"));
        assertEquals(1, MainActivity.compareVersion("1.0.4.1", "1.0.4"));
        assertEquals(-1, MainActivity.compareVersion("1.0.4", "1.0.4.1"));
        // Parts compare as numbers: 10 beats 9, which a text comparison would get wrong.
        assertEquals(1, MainActivity.compareVersion("1.0.10", "1.0.9"));
        assertEquals(-1, MainActivity.compareVersion("0.9.9", "1.0.4"));
    }

    @Test
    public void downloadFailsWhenServerIsDownOrAnswers404() throws Exception {
        // The server has not been started yet, so the connection is refused.
        assertTrue(downloadFails(MangotreeUtils.VERSION));
        startServer();
        assertTrue(downloadFails(MangotreeUtils.SERVER + "missing.ini"));
        // A 404 must leave no file behind.
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "missing.ini").exists());
    }

    private static boolean downloadFails(String url) throws InterruptedException {
        CountDownLatch failed = new CountDownLatch(1);
        new DownloadUtil(RuntimeEnvironment.getApplication()).download(url, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed() {
                failed.countDown();
            }
        });
        // True only if onDownloadFailed ran within 5 seconds; a success or no answer gives false.
        return failed.await(5, TimeUnit.SECONDS);
    }
}
