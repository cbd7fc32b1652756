/*
 * Displays a PDF through the pdf.js viewer bundled in the app's assets. The title and PDF address
 * come from the "title" and "url" intent extras, and the back icon closes the screen.
 */
package com.project.mangotree.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.project.mangotree.R;

public class PdfShowActivity extends BaseActivity {

    @BindView(R.id.view)
    View mView;
    @BindView(R.id.pdf_view)
    WebView pdfView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so BaseActivity can bind mView, pdfView and tvTitle.
        setContentView(R.layout.activity_pdf_show);
        super.onCreate(savedInstanceState);
        try {
            initImmersionBar(mView);
            String title = getIntent().getExtras().getString("title");
            tvTitle.setText(title);
            String pdfUrl = getIntent().getExtras().getString("url");
            WebSettings settings = pdfView.getSettings();
            settings.setJavaScriptEnabled(true); // 如果需要执行 JavaScript
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(true);
            settings.setAllowUniversalAccessFromFileURLs(true);
            // The PDF address is encoded so it stays a single value of the viewer's file query
            // parameter.
            pdfView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file="+Uri.encode(pdfUrl));
        } catch (Exception e){
            // Any setup failure, such as missing extras, is rethrown as an unchecked exception.
            throw new RuntimeException(e);
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
