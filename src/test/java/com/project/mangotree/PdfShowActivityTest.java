package com.project.mangotree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

import com.project.mangotree.activity.PdfShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;

/**
 * Robolectric tests of PdfShowActivity started with title and url extras. They check that the
 * title is shown, the PDF opens in the bundled pdfjs viewer asset inside a WebView, back closes
 * the activity, and the JavaScript bridge logs and answers.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfShowActivityTest {
    /**
     * The space and the non-ASCII text make the URL's encoding visible in the viewer URL.
     */
    private static final String URL = "http://localhost/手册 1.pdf";
    private PdfShowActivity activity;
    private WebView pdfView;

    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfShowActivity.class)
                .putExtra("title", "产品手册").putExtra("url", URL);
        activity = Robolectric.buildActivity(PdfShowActivity.class, intent).setup().get();
        pdfView = activity.findViewById(R.id.pdf_view);
    }

    @Test
    public void showsTitleLoadsBundledViewerAndBackCloses() throws Exception {
        assertEquals("产品手册", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(pdfView.getSettings().getJavaScriptEnabled());
        // JavaScript is on for the viewer, and file access is off.
        assertFalse(pdfView.getSettings().getAllowFileAccess());
        // The PDF URL goes URI-encoded into the viewer's file parameter, so the space becomes %20.
        assertEquals("file:///android_asset/pdfjs/web/viewer.html?file=" + Uri.encode(URL),
                shadowOf(pdfView).getLastLoadedUrl());
        // The viewer asset must exist and be non-empty.
        try (InputStream viewer = activity.getAssets().open("pdfjs/web/viewer.html")) {
            assertTrue(viewer.read() != -1);
        }
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void jsInterfaceLogsAndCallsBackThePage() {
        // JsInterface is an inner class, so it is built through activity.new; test must log the
        // text at INFO under the tag test.
        activity.new JsInterface(activity, pdfView).test("你好");
        assertNotNull(ShadowLog.getLogsForTag("test").stream()
                .filter(log -> log.type == Log.INFO && log.msg.equals("你好")).findFirst().orElse(null));
        // The reply is posted to the main thread, so idle runs it before the javascript: cbMessage
        // call is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(pdfView).getLastLoadedUrl().startsWith("javascript:cbMessage("));
    }
}
