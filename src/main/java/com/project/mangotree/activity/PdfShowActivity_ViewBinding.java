/*
 * ButterKnife binding for PdfShowActivity. It finds the status bar placeholder view, the WebView
 * and the title TextView under the root view and stores them in the activity; unbind clears those
 * fields and may run only once.
 */
package com.project.mangotree.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.mangotree.R;

public class PdfShowActivity_ViewBinding implements Unbinder {
  private PdfShowActivity target;

  public PdfShowActivity_ViewBinding(PdfShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PdfShowActivity_ViewBinding(PdfShowActivity target, View source) {
    this.target = target;

    // No type check is needed here because the field is a plain View.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PdfShowActivity target = this.target;
    // Nulling target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.pdfView = null;
    target.tvTitle = null;
  }
}
