/*
 * Base activity for the app's screens. onCreate binds annotated view fields with ButterKnife and
 * onDestroy releases them, so a subclass must call setContentView before super.onCreate or the
 * bindings find no views. It also provides helpers for the immersive status bar, hiding the soft
 * keyboard, formatting the current time, reading the installed version name, and a JavaScript
 * bridge object for WebViews.
 */
package com.project.mangotree.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseActivity extends FragmentActivity {
    /**
     * Kept from onCreate to onDestroy so the bindings made for this activity can be cleared when
     * it is destroyed.
     */
    private Unbinder knife;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        knife = ButterKnife.bind(this);
    }

    /**
     * 初始化状态栏
     *
     * @param statusBarView 状态栏部分占据的view
     */
    public void initImmersionBar(View statusBarView) {
        // The given view fills the status bar area, and the library switches the status bar icon
        // darkness automatically.
        ImmersionBar.with(this)
                .statusBarView(statusBarView)
                .autoDarkModeEnable(true)
                .init();
    }

    /**
     * 隐藏软键盘
     *
     * @param v 需要隐藏的View
     */
    public void hidekeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    public static String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        return format.format(date);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        knife.unbind();
    }

    public static String getVersionName(Context context)
    {
        String versionName;
        try
        {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            // Returns an empty string instead of null when the package lookup fails, so callers
            // such as compareVersion always get a non-null value.
            versionName = "";
        }
        return versionName;
    }

    public class JsInterface {
        private Context _context;
        private final WebView _webview;

        public JsInterface(Context context, WebView webview) {
            _context = context;
            _webview = webview;
        }

        @JavascriptInterface
        public void test(String message) {
            Log.i("test", message);
            // JavascriptInterface methods run on a WebView background thread, so the call to the
            // page's cbMessage function is posted to the WebView's own thread.
            _webview.post(new Runnable() {
                @Override
                public void run() {
                    // 调用js的函数： cbMessage 将是回调函数的名称
                    _webview.loadUrl("javascript:cbMessage('" + "message" + "');", null);
                }
            });
        }
    }

}
