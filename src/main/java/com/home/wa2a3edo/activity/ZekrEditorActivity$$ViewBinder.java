/*
 * Fills a ZekrEditorActivity's recyclerView and grpName fields by looking each view up by id in
 * the source and casting it to the field's type. unbind sets both fields back to null.
 */
package com.home.wa2a3edo.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.home.wa2a3edo.R;

public class ZekrEditorActivity$$ViewBinder<T extends ZekrEditorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.grpName, "field 'grpName'");
    target.grpName = finder.castView(view, R.id.grpName, "field 'grpName'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.grpName = null;
  }
}
