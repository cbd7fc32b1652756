/*
 * ButterKnife binding for MainActivity. The constructor finds the fragment container and bottom
 * navigation bar under the root view and stores them in the activity's fields; unbind clears them.
 */
package com.project.mangotree.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.project.mangotree.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.fragmentNrs = Utils.findRequiredViewAsType(source, R.id.fragment_nrs, "field 'fragmentNrs'", FrameLayout.class);
    target.bottomNgs = Utils.findRequiredViewAsType(source, R.id.bottom_ngs, "field 'bottomNgs'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentNrs = null;
    target.bottomNgs = null;
  }
}
