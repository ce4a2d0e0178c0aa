/*
 * Wraps the item_wifi_scan layout: one ImageView and four TextViews are found by id under a
 * LinearLayout root and held in final fields, so callers use them without repeated lookups. Both
 * inflate overloads end in bind, the only place an instance is built. No instance exists until
 * every view has been found, and the first view that is missing stops construction with an
 * exception that names it.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;

public final class ItemWifiScanBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a root of any other class
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivScanWifiIcon;

  @NonNull
  public final TextView tvScanBssid;

  @NonNull
  public final TextView tvScanDbm;

  @NonNull
  public final TextView tvScanDetail;

  @NonNull
  public final TextView tvScanSsid;

  private ItemWifiScanBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivScanWifiIcon,
      @NonNull TextView tvScanBssid, @NonNull TextView tvScanDbm, @NonNull TextView tvScanDetail,
      @NonNull TextView tvScanSsid) {
    this.rootView = rootView;
    this.ivScanWifiIcon = ivScanWifiIcon;
    this.tvScanBssid = tvScanBssid;
    this.tvScanDbm = tvScanDbm;
    this.tvScanDetail = tvScanDetail;
    this.tvScanSsid = tvScanSsid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root and not the parent, which
    // still supplies LayoutParams. Attaching is done by hand below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_wifi_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiScanBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each lookup writes its id into id before searching, so a break carries out exactly the id
    // that failed.
    missingId: {
      id = R.id.ivScanWifiIcon;
      ImageView ivScanWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivScanWifiIcon == null) {
        break missingId;
      }

      id = R.id.tvScanBssid;
      TextView tvScanBssid = ViewBindings.findChildViewById(rootView, id);
      if (tvScanBssid == null) {
        break missingId;
      }

      id = R.id.tvScanDbm;
      TextView tvScanDbm = ViewBindings.findChildViewById(rootView, id);
      if (tvScanDbm == null) {
        break missingId;
      }

      id = R.id.tvScanDetail;
      TextView tvScanDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvScanDetail == null) {
        break missingId;
      }

      id = R.id.tvScanSsid;
      TextView tvScanSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvScanSsid == null) {
        break missingId;
      }

      return new ItemWifiScanBinding((LinearLayout) rootView, ivScanWifiIcon, tvScanBssid, tvScanDbm,
          tvScanDetail, tvScanSsid);
    }
    // If tvScanDbm and tvScanSsid were both absent, the break at tvScanDbm would leave id there,
    // so only that view would be named. getResourceName gives the full form, such as
    // package:id/tvScanDbm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
