/*
 * Fills a ZekrActivity's view fields from its layout and clears them again. bind looks up each
 * view by id in the given source, casts it to the field's type and stores it. unbind sets the same
 * six fields back to null.
 */
package com.home.wa2a3edo.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.home.wa2a3edo.R;

public class ZekrActivity$$ViewBinder<T extends ZekrActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zekrTxt, "field 'zekrTV'");
    target.zekrTV = finder.castView(view, R.id.zekrTxt, "field 'zekrTV'");
    view = finder.findRequiredView(source, R.id.zekrCard, "field 'zekrCard'");
    // zekrCard is declared as a plain View, so the found view is stored without a cast.
    target.zekrCard = view;
    view = finder.findRequiredView(source, R.id.zekrScroller, "field 'zekrScroller'");
    target.zekrScroller = finder.castView(view, R.id.zekrScroller, "field 'zekrScroller'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.pbCounter, "field 'pbCounter'");
    target.pbCounter = finder.castView(view, R.id.pbCounter, "field 'pbCounter'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * After unbind, the activity's view fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.zekrTV = null;
    target.zekrCard = null;
    target.zekrScroller = null;
    target.pb = null;
    target.pbCounter = null;
    target.toolbar = null;
  }
}
