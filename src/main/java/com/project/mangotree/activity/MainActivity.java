/*
 * Main screen with five tab fragments in one container, switched by a bottom navigation bar. It
 * also shows a toast on connectivity loss and runs an update check. Once the storage permissions
 * are granted, it asks DownloadUtil to fetch the version URL. On success it reads the version
 * after the last colon in Version.ini, compares it with the installed version, and starts an APK
 * download when the remote one is newer. Each fragment's class name is also its tag.
 * mCurrentFragment tracks the visible fragment so the next switch can hide it.
 */
package com.project.mangotree.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.project.mangotree.R;
import com.project.mangotree.fragment.ContactFragment;
import com.project.mangotree.fragment.DevelopFragment;
import com.project.mangotree.fragment.HomeFragment;
import com.project.mangotree.fragment.InformationFragment;
import com.project.mangotree.fragment.ProductFragment;
import com.project.mangotree.utils.DownloadUtil;
import com.project.mangotree.utils.MangotreeUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.FileInputStream;
import java.util.ArrayList;

public class MainActivity extends BaseActivity {
    @BindView(R.id.fragment_nrs)
    FrameLayout fragmentNrs;
    @BindView(R.id.bottom_ngs)
    BottomNavigationView bottomNgs;

    /**
     * Fully qualified fragment class names in tab order: indexes 0 to 4 are home, product,
     * information, develop and contact.
     */
    private ArrayList<String> fragmentNames;
    /**
     * Position in fragmentNames of the tab to show. It starts at 0, so the home tab is shown
     * first.
     */
    private int index = 0;
    private String fragmentTag;
    private Fragment mCurrentFragment;
    /**
     * Time of the last back press that showed the exit hint. It is 0 at start, so the first press
     * never exits.
     */
    private long mExitTime;
    private SharedPreferences.Editor editors;
    private RxPermissions rxPermissions;
    private NetworkChangeReceiver networkChangeReceiver;
    private IntentFilter intentFilter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before super.onCreate, because BaseActivity binds the ButterKnife
        // fields there.
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        rxPermissions = new RxPermissions(this);
        // The subscriber gets one result that is true only when both permissions are granted. The
        // update check runs only then, and any exception from it is rethrown unchecked.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        try {
                            downloadFile();
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });

        initView();
    }

    private void initView() {

        // 创建 IntentFilter 对象并添加网络状态改变的 Action
        intentFilter = new IntentFilter();
        // Registered here and unregistered in onDestroy, which keeps one registration paired with
        // one release.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // 注册广播接收器
        networkChangeReceiver = new NetworkChangeReceiver();
        registerReceiver(networkChangeReceiver, intentFilter);

        fragmentNames = new ArrayList<>();
        fragmentNames.add(HomeFragment.class.getName());
        fragmentNames.add(ProductFragment.class.getName());
        fragmentNames.add(InformationFragment.class.getName());
        fragmentNames.add(DevelopFragment.class.getName());
        fragmentNames.add(ContactFragment.class.getName());

        bottomNgs.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Any item that is not one of the first four ids, which is the contact tab, maps
                // to index 4.
                if (item.getItemId() == R.id.homefragment) {
                    index = 0;
                } else if (item.getItemId() == R.id.productfragment) {
                    index = 1;
                } else if (item.getItemId() == R.id.informationfragment) {
                    index = 2;
                } else if (item.getItemId() == R.id.developfragment) {
                    index = 3;
                } else {
                    index = 4;
                }
                fragmentTag = fragmentNames.get(index);
                Fragment lastFragment = getFragmentByTag(fragmentTag);
                showFragment(mCurrentFragment, lastFragment, fragmentTag);
                return true;
            }
        });
        // The initial tab is shown while no fragment is current, so showFragment adds or shows it
        // without hiding anything.
        fragmentTag = fragmentNames.get(index);
        // 选中HomeFragment
        Fragment mBaseFragment = getFragmentByTag(fragmentTag);
        showFragment(mCurrentFragment, mBaseFragment, fragmentTag);
    }

    /**
     * 根据tag创建Fragment
     */
    private Fragment getFragmentByTag(String fragmentTag) {
        // A fragment already registered under this tag is reused, which keeps its state across tab
        // switches. Otherwise a new one is built by reflection from the class name, with
        // HomeFragment as the fallback if that fails.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment != null) {
            return fragment;
        } else {
            try {
                Class<?> fragmentClass = Class.forName(fragmentTag);
                return (Fragment) fragmentClass.newInstance();
            } catch (Exception ignored) {
                return new HomeFragment();
            }
        }
    }

    /**
     * @param fromFragment 原来的Fragment
     * @param toFragment   要显示的Fragment
     * @param fragmentTag  目标Fragment的Tag
     */
    private void showFragment(Fragment fromFragment, Fragment toFragment, String fragmentTag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction mTransaction = fragmentManager.beginTransaction();
        // The first call has nothing to hide. Later calls hide the current fragment, then either
        // reveal the target if it was added before or add it to the container under its tag.
        if (fromFragment == null) {
            if (toFragment.isAdded()) {
                mTransaction.show(toFragment);
            } else {
                mTransaction.add(R.id.fragment_nrs, toFragment, fragmentTag);
            }
        } else {
            if (toFragment.isAdded()) {
                mTransaction.hide(fromFragment).show(toFragment);
            } else {
                mTransaction.hide(fromFragment).add(R.id.fragment_nrs, toFragment, fragmentTag);
            }
        }
        mTransaction.commit();
        // Recorded right away, even though commit runs asynchronously, so the next switch hides
        // this fragment.
        mCurrentFragment = toFragment;
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeats from a held back key pass to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0 ) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Example: a press at 10000 ms with mExitTime 0 shows the hint and stores 10000. A press
        // at 11500 ms falls within 2000 ms, so the activity finishes and the process ends.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, R.string.exit, Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkChangeReceiver);
    }

    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Shows a toast when there is no active network or it is unavailable; a usable network
            // leads to no action.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
            } else {
                Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void downloadFile(){
        String versionUrl = MangotreeUtils.VERSION;
        DownloadUtil downloadUtil = new DownloadUtil(this);
        downloadUtil.download(versionUrl, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                Log.i("注意", "下载成功");
                //从本地读取版本号
                String appData = readDataFile("Version.ini");
                // Takes the trimmed text after the last colon, so "version: 1.0.5" gives "1.0.5";
                // with no colon the whole text is used. An empty read, including a failed one,
                // gives 0, so no update starts.
                String AppVersionNow = appData.substring(appData.lastIndexOf(":")+1).trim();
                int re = AppVersionNow.isEmpty() ? 0 : compareVersion(AppVersionNow, getVersionName(MainActivity.this));
                // Only a strictly newer remote version (result 1) starts the APK download dialog.
                if(re == 1){
                    String apkUrl = MangotreeUtils.APK;
                    //开启版本更新
                    AllenVersionChecker
                            .getInstance()
                            .downloadOnly(UIData.create().setDownloadUrl(apkUrl).setTitle("版本更新").setContent("检测到新版本"))
                            .executeMission(MainActivity.this);
                }
            }

            @Override
            public void onDownloading(int progress) {
                Log.i("注意", progress+"%");
            }

            @Override
            public void onDownloadFailed() {
                Log.i("注意", "下载失败");
            }
        });
    }


    /**
     * Returns 1, 0 or -1 when versionA is newer than, equal to or older than versionB.
     * Dot-separated parts are compared left to right until one differs. If one version runs out of
     * parts, any nonzero extra part decides. Example: "1.1" against "1.0.4" differs at the second
     * part (1 - 0 > 0), giving 1. "1.0" against "1.0.0" gives 0 because the extra part is zero.
     * Non-numeric parts make Integer.parseInt throw.
     */
    public static int compareVersion(String versionA, String versionB) {
        if (versionA.equals(versionB)) {
            return 0;
        }
        String[] sA = versionA.split("\\.");
        String[] sB = versionB.split("\\.");
        int index = 0;
        int minLength = Math.min(sA.length, sB.length);
        int diff = 0;
        // diff keeps the last compared difference, so after the loop it is nonzero exactly when a
        // differing part stopped the scan.
        while (index < minLength
                && (diff = Integer.parseInt(sA[index])
                - Integer.parseInt(sB[index])) == 0) {
            index++;
        }
        if (diff == 0) {
            for (int i = index; i < sA.length; i++) {
                if (Integer.parseInt(sA[i]) > 0) {
                    return 1;
                }
            }
            for (int i = index; i < sB.length; i++) {
                if (Integer.parseInt(sB[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }

    /**
     * Reads the whole named file from this app's internal storage into a string with the default
     * charset, sizing the buffer from available(). Any failure is logged and yields an empty
     * string.
     */
    public String readDataFile(String saveFileName) {
        String str = "";
        try {
            FileInputStream fis = this.openFileInput(saveFileName);
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            str = new String(buffer);
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", "readDataFile Error!" + e.getMessage());
        }
        return str;
    }

}
