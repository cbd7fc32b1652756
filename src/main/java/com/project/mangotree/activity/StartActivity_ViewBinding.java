/*
 * ButterKnife binding for StartActivity. It sets the mView field from the root view and clears it
 * in unbind, which may run only once.
 */
package com.project.mangotree.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.mangotree.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  public StartActivity_ViewBinding(StartActivity target) {
    // The root defaults to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
  }
}
