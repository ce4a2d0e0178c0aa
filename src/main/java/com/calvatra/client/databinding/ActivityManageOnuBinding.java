/*
 * Looks up the views of the activity_manage_onu layout once and keeps them as typed final fields,
 * so callers reach them without searching by id again. Both inflate overloads build the view tree
 * and pass its root to bind. bind finds every required child in a fixed order and only then calls
 * the private constructor, so an instance never holds a null view. A missing child or a root that
 * is not a LinearLayout makes bind throw instead of returning. All fields are set once in the
 * constructor and never change.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivityManageOnuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * The four quick-action entries are typed as LinearLayout, so listeners attach to the row
   * containers themselves.
   */
  @NonNull
  public final LinearLayout btnQuickAdmin;

  @NonNull
  public final LinearLayout btnQuickReboot;

  @NonNull
  public final LinearLayout btnQuickWan;

  @NonNull
  public final LinearLayout btnQuickWifi;

  @NonNull
  public final MaterialCardView cardParameterTr069;

  @NonNull
  public final MaterialCardView cardStatusPerangkat;

  @NonNull
  public final MaterialCardView cardWanSettings;

  @NonNull
  public final MaterialCardView cardWifiSettings;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvDeviceSn;

  @NonNull
  public final TextView tvDeviceStatusBadge;

  @NonNull
  public final TextView tvParameterSubtitle;

  @NonNull
  public final TextView tvStatusUptime;

  @NonNull
  public final TextView tvWanStatus;

  @NonNull
  public final TextView tvWifiStatus;

  /**
   * Private, so bind is the only way to get an instance. It stores each argument unchanged, and
   * bind has already checked that none is null.
   */
  private ActivityManageOnuBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull LinearLayout btnQuickAdmin, @NonNull LinearLayout btnQuickReboot,
      @NonNull LinearLayout btnQuickWan, @NonNull LinearLayout btnQuickWifi,
      @NonNull MaterialCardView cardParameterTr069, @NonNull MaterialCardView cardStatusPerangkat,
      @NonNull MaterialCardView cardWanSettings, @NonNull MaterialCardView cardWifiSettings,
      @NonNull TextView tvCustomerName, @NonNull TextView tvDeviceModel,
      @NonNull TextView tvDeviceSn, @NonNull TextView tvDeviceStatusBadge,
      @NonNull TextView tvParameterSubtitle, @NonNull TextView tvStatusUptime,
      @NonNull TextView tvWanStatus, @NonNull TextView tvWifiStatus) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnQuickAdmin = btnQuickAdmin;
    this.btnQuickReboot = btnQuickReboot;
    this.btnQuickWan = btnQuickWan;
    this.btnQuickWifi = btnQuickWifi;
    this.cardParameterTr069 = cardParameterTr069;
    this.cardStatusPerangkat = cardStatusPerangkat;
    this.cardWanSettings = cardWanSettings;
    this.cardWifiSettings = cardWifiSettings;
    this.tvCustomerName = tvCustomerName;
    this.tvDeviceModel = tvDeviceModel;
    this.tvDeviceSn = tvDeviceSn;
    this.tvDeviceStatusBadge = tvDeviceStatusBadge;
    this.tvParameterSubtitle = tvParameterSubtitle;
    this.tvStatusUptime = tvStatusUptime;
    this.tvWanStatus = tvWanStatus;
    this.tvWifiStatus = tvWifiStatus;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so a caller gets the root
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false, so the root is
   * returned detached and gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityManageOnuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageOnuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout parameters for that
    // container type. Attaching is left to the next step, which calls addView on the parent, so a
    // non-null parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_manage_onu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageOnuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Every failed lookup breaks out of this block with id still holding the view that was not
    // found, and the success path returns from inside, so the throw below runs only on failure.
    // Lookups stop at the first miss: if both tvDeviceSn and tvWifiStatus are absent, only
    // tvDeviceSn is reported.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById is generic, so the cast to ImageButton happens at this assignment. A
      // view with this id but another type throws ClassCastException here, not the missing-view
      // exception.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnQuickAdmin;
      LinearLayout btnQuickAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickAdmin == null) {
        break missingId;
      }

      id = R.id.btnQuickReboot;
      LinearLayout btnQuickReboot = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickReboot == null) {
        break missingId;
      }

      id = R.id.btnQuickWan;
      LinearLayout btnQuickWan = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickWan == null) {
        break missingId;
      }

      id = R.id.btnQuickWifi;
      LinearLayout btnQuickWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickWifi == null) {
        break missingId;
      }

      id = R.id.cardParameterTr069;
      MaterialCardView cardParameterTr069 = ViewBindings.findChildViewById(rootView, id);
      if (cardParameterTr069 == null) {
        break missingId;
      }

      id = R.id.cardStatusPerangkat;
      MaterialCardView cardStatusPerangkat = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusPerangkat == null) {
        break missingId;
      }

      id = R.id.cardWanSettings;
      MaterialCardView cardWanSettings = ViewBindings.findChildViewById(rootView, id);
      if (cardWanSettings == null) {
        break missingId;
      }

      id = R.id.cardWifiSettings;
      MaterialCardView cardWifiSettings = ViewBindings.findChildViewById(rootView, id);
      if (cardWifiSettings == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvDeviceModel;
      TextView tvDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tvDeviceSn;
      TextView tvDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSn == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatusBadge;
      TextView tvDeviceStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatusBadge == null) {
        break missingId;
      }

      id = R.id.tvParameterSubtitle;
      TextView tvParameterSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParameterSubtitle == null) {
        break missingId;
      }

      id = R.id.tvStatusUptime;
      TextView tvStatusUptime = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusUptime == null) {
        break missingId;
      }

      id = R.id.tvWanStatus;
      TextView tvWanStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWanStatus == null) {
        break missingId;
      }

      id = R.id.tvWifiStatus;
      TextView tvWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiStatus == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view. The cast still fails with
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityManageOnuBinding((LinearLayout) rootView, btnBack, btnQuickAdmin,
          btnQuickReboot, btnQuickWan, btnQuickWifi, cardParameterTr069, cardStatusPerangkat,
          cardWanSettings, cardWifiSettings, tvCustomerName, tvDeviceModel, tvDeviceSn,
          tvDeviceStatusBadge, tvParameterSubtitle, tvStatusUptime, tvWanStatus, tvWifiStatus);
    }
    // Turns the numeric id into its resource name, such as com.calvatra.client:id/tvDeviceSn, so
    // the message points at the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named; once it is added, a later miss in the lookup order can
    // surface on the next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
