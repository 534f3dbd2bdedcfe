/*
 * Fills the activity's view fields from its inflated layout on bind and clears them on unbind.
 * ButterKnife.bind(this) in the activity's onCreate drives bind, so that call has to come after
 * setContentView, when the ids can be found.
 */
package com.home.wa2a3edo.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.home.wa2a3edo.R;

public class ZekrGroupSettingsActivity$$ViewBinder<T extends ZekrGroupSettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted field name
    // appears in its error message; castView then casts the view to the target field's type.
    view = finder.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.rootLayout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.sunCb, "field 'sunCb'");
    target.sunCb = finder.castView(view, R.id.sunCb, "field 'sunCb'");
    view = finder.findRequiredView(source, R.id.monCb, "field 'monCb'");
    target.monCb = finder.castView(view, R.id.monCb, "field 'monCb'");
    view = finder.findRequiredView(source, R.id.tueCb, "field 'tueCb'");
    target.tueCb = finder.castView(view, R.id.tueCb, "field 'tueCb'");
    view = finder.findRequiredView(source, R.id.wedCb, "field 'wedCb'");
    target.wedCb = finder.castView(view, R.id.wedCb, "field 'wedCb'");
    view = finder.findRequiredView(source, R.id.thuCb, "field 'thuCb'");
    target.thuCb = finder.castView(view, R.id.thuCb, "field 'thuCb'");
    view = finder.findRequiredView(source, R.id.friCb, "field 'friCb'");
    target.friCb = finder.castView(view, R.id.friCb, "field 'friCb'");
    view = finder.findRequiredView(source, R.id.satCb, "field 'satCb'");
    target.satCb = finder.castView(view, R.id.satCb, "field 'satCb'");
    // The layout id timePkr feeds the field named timePicker, so the field name and the id differ
    // here.
    view = finder.findRequiredView(source, R.id.timePkr, "field 'timePicker'");
    target.timePicker = finder.castView(view, R.id.timePkr, "field 'timePicker'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding drops every view reference so the target no longer holds its views after teardown.
    target.rootLayout = null;
    target.sunCb = null;
    target.monCb = null;
    target.tueCb = null;
    target.wedCb = null;
    target.thuCb = null;
    target.friCb = null;
    target.satCb = null;
    target.timePicker = null;
    target.toolbar = null;
  }
}
