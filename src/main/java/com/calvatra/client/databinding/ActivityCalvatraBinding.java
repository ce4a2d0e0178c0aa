/*
 * Wraps an inflated activity_calvatra layout in one object whose final fields point at its child
 * views, so callers reach each view through a field rather than by id. Both inflate overloads
 * route into bind, and only bind calls the private constructor, so every instance comes from a
 * full successful lookup. The root is stored privately and returned by getRoot, the one method the
 * ViewBinding interface declares.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;

/**
 * Binding for R.layout.activity_calvatra. All fourteen child views are resolved together in bind,
 * so a partly filled binding never exists.
 */
public final class ActivityCalvatraBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class; getRoot returns this narrower
   * type in place of the View that ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnClearSearchCpe;

  @NonNull
  public final ImageButton btnRefreshAcs;

  @NonNull
  public final EditText etSearchCpe;

  @NonNull
  public final LinearLayout layoutAcsTopBar;

  @NonNull
  public final LinearLayout layoutEmptyCpe;

  @NonNull
  public final RecyclerView rvCpeList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshCpe;

  @NonNull
  public final TextView tvAcsServerHost;

  @NonNull
  public final TextView tvAcsServerName;

  @NonNull
  public final TextView tvAcsStatusBadge;

  @NonNull
  public final TextView tvOfflineCpeCount;

  @NonNull
  public final TextView tvOnlineCpeCount;

  @NonNull
  public final TextView tvTotalCpeCount;

  /**
   * Private, so instances come only from bind; it stores its arguments without checks and relies
   * on bind having rejected every null lookup first.
   */
  private ActivityCalvatraBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnClearSearchCpe, @NonNull ImageButton btnRefreshAcs,
      @NonNull EditText etSearchCpe, @NonNull LinearLayout layoutAcsTopBar,
      @NonNull LinearLayout layoutEmptyCpe, @NonNull RecyclerView rvCpeList,
      @NonNull SwipeRefreshLayout swipeRefreshCpe, @NonNull TextView tvAcsServerHost,
      @NonNull TextView tvAcsServerName, @NonNull TextView tvAcsStatusBadge,
      @NonNull TextView tvOfflineCpeCount, @NonNull TextView tvOnlineCpeCount,
      @NonNull TextView tvTotalCpeCount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearSearchCpe = btnClearSearchCpe;
    this.btnRefreshAcs = btnRefreshAcs;
    this.etSearchCpe = etSearchCpe;
    this.layoutAcsTopBar = layoutAcsTopBar;
    this.layoutEmptyCpe = layoutEmptyCpe;
    this.rvCpeList = rvCpeList;
    this.swipeRefreshCpe = swipeRefreshCpe;
    this.tvAcsServerHost = tvAcsServerHost;
    this.tvAcsServerName = tvAcsServerName;
    this.tvAcsStatusBadge = tvAcsStatusBadge;
    this.tvOfflineCpeCount = tvOfflineCpeCount;
    this.tvOnlineCpeCount = tvOnlineCpeCount;
    this.tvTotalCpeCount = tvTotalCpeCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent and false returns the root detached, with no layout params taken from a
   * parent.
   */
  @NonNull
  public static ActivityCalvatraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalvatraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given: the parent still shapes the root's
    // layout params, while inflate returns the layout's own root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.activity_calvatra, parent, false);
    // Attaching happens before bind, so if a required view is missing the exception comes after
    // root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere; the lookups search beneath rootView, and rootView itself
   * must be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivityCalvatraBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups run in the order written and stop at the first null, so only the earliest absent
    // view is reported: if both etSearchCpe and rvCpeList are absent, the message names
    // etSearchCpe and the later views are never searched.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById returns null rather than throwing when no view under rootView has the
      // id, and each null check below depends on that.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClearSearchCpe;
      ImageButton btnClearSearchCpe = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearchCpe == null) {
        break missingId;
      }

      id = R.id.btnRefreshAcs;
      ImageButton btnRefreshAcs = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshAcs == null) {
        break missingId;
      }

      id = R.id.etSearchCpe;
      EditText etSearchCpe = ViewBindings.findChildViewById(rootView, id);
      if (etSearchCpe == null) {
        break missingId;
      }

      id = R.id.layoutAcsTopBar;
      LinearLayout layoutAcsTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAcsTopBar == null) {
        break missingId;
      }

      id = R.id.layoutEmptyCpe;
      LinearLayout layoutEmptyCpe = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyCpe == null) {
        break missingId;
      }

      id = R.id.rvCpeList;
      RecyclerView rvCpeList = ViewBindings.findChildViewById(rootView, id);
      if (rvCpeList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshCpe;
      SwipeRefreshLayout swipeRefreshCpe = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshCpe == null) {
        break missingId;
      }

      id = R.id.tvAcsServerHost;
      TextView tvAcsServerHost = ViewBindings.findChildViewById(rootView, id);
      if (tvAcsServerHost == null) {
        break missingId;
      }

      id = R.id.tvAcsServerName;
      TextView tvAcsServerName = ViewBindings.findChildViewById(rootView, id);
      if (tvAcsServerName == null) {
        break missingId;
      }

      id = R.id.tvAcsStatusBadge;
      TextView tvAcsStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvAcsStatusBadge == null) {
        break missingId;
      }

      id = R.id.tvOfflineCpeCount;
      TextView tvOfflineCpeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineCpeCount == null) {
        break missingId;
      }

      id = R.id.tvOnlineCpeCount;
      TextView tvOnlineCpeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineCpeCount == null) {
        break missingId;
      }

      id = R.id.tvTotalCpeCount;
      TextView tvTotalCpeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCpeCount == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast is the last check and throws
      // ClassCastException when the root is some other view type.
      return new ActivityCalvatraBinding((LinearLayout) rootView, btnBack, btnClearSearchCpe,
          btnRefreshAcs, etSearchCpe, layoutAcsTopBar, layoutEmptyCpe, rvCpeList, swipeRefreshCpe,
          tvAcsServerHost, tvAcsServerName, tvAcsStatusBadge, tvOfflineCpeCount, tvOnlineCpeCount,
          tvTotalCpeCount);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full resource name,
    // for instance one ending in id/tvTotalCpeCount when that view was the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown to the caller of bind or inflate; no binding object is created in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
