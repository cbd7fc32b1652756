package com.project.mangotree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.project.mangotree.activity.MainActivity;
import com.project.mangotree.fragment.ContactFragment;
import com.project.mangotree.fragment.DevelopFragment;
import com.project.mangotree.fragment.HomeFragment;
import com.project.mangotree.fragment.InformationFragment;
import com.project.mangotree.fragment.ProductFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric tests of MainActivity: the bottom bar swaps fragments by hide and show and reuses
 * them, the first back press only toasts, and losing the network toasts. setUp gives each test a
 * freshly set-up activity.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void barItemsSwitchFragmentsAndReuseThem() {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Fragments are found by a tag equal to their class name, so MainActivity must add them
        // under that tag.
        Fragment home = fm.findFragmentByTag(HomeFragment.class.getName());
        assertTrue(home.isVisible());

        BottomNavigationView bar = activity.findViewById(R.id.bottom_ngs);
        // Child 0 of BottomNavigationView is its menu view, whose children are the item views in
        // menu order; the tabs array must follow that order.
        ViewGroup items = (ViewGroup) bar.getChildAt(0);
        Class<?>[] tabs = {HomeFragment.class, ProductFragment.class, InformationFragment.class,
                DevelopFragment.class, ContactFragment.class};
        Fragment previous = home;
        for (int i = 1; i < tabs.length; i++) {
            items.getChildAt(i).performClick();
            // The click commits a fragment transaction that runs on the main looper, and idle
            // applies it before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = fm.findFragmentByTag(tabs[i].getName());
            assertTrue(tabs[i].isInstance(shown) && shown.isVisible());
            // Each step checks only the tab just left; earlier tabs were checked in their own
            // steps.
            assertTrue(previous.isHidden());
            previous = shown;
        }
        items.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame shows that Home is shown again rather than recreated.
        assertSame(home, fm.findFragmentByTag(HomeFragment.class.getName()));
        assertTrue(home.isVisible() && previous.isHidden());
    }

    @Test
    public void firstBackPressToastsAndStays() {
        // Only a key-down is sent, and one press must show R.string.exit and leave the activity
        // running.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(activity.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void lostNetworkToasts() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Starts with a connected Wi-Fi network, so the later toast comes from the loss and not
        // from the starting state.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        // A null active network means no connection, and the receiver must then toast 网络不可用.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
    }
}
