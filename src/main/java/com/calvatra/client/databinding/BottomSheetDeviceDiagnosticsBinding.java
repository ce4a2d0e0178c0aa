/*
 * Gives typed access to the fourteen child views of the device diagnostics bottom sheet, four
 * buttons and ten text views, under a LinearLayout root. Callers either inflate the layout through
 * inflate, which hands the new view to bind, or call bind on a view they already have. Bind looks
 * up each ID in turn and either builds the instance or throws a NullPointerException naming the
 * first absent ID. The binding holds no state beyond these references.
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
import com.google.android.material.button.MaterialButton;

/**
 * Instances exist only through bind, so none of the fields below is ever null.
 */
public final class BottomSheetDeviceDiagnosticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This close control is an ImageButton while the other three buttons are MaterialButton; the
   * type used in bind must match the class used in the layout.
   */
  @NonNull
  public final ImageButton btnDiagClose;

  @NonNull
  public final MaterialButton btnDiagOpenDetail;

  @NonNull
  public final MaterialButton btnDiagReboot;

  @NonNull
  public final MaterialButton btnDiagSummon;

  /**
   * The ten TextView fields only give access to the views; nothing in this class writes or formats
   * their text.
   */
  @NonNull
  public final TextView tvDiagLastSeen;

  @NonNull
  public final TextView tvDiagMacAddress;

  @NonNull
  public final TextView tvDiagOdpInfo;

  @NonNull
  public final TextView tvDiagOnlineStatus;

  @NonNull
  public final TextView tvDiagQualityBadge;

  @NonNull
  public final TextView tvDiagRxPower;

  @NonNull
  public final TextView tvDiagSubtitle;

  @NonNull
  public final TextView tvDiagTitle;

  @NonNull
  public final TextView tvDiagTxPower;

  @NonNull
  public final TextView tvDiagWifiSsid;

  /**
   * Private, reached only from bind once every lookup has succeeded; it just copies each argument
   * into its field.
   */
  private BottomSheetDeviceDiagnosticsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnDiagClose, @NonNull MaterialButton btnDiagOpenDetail,
      @NonNull MaterialButton btnDiagReboot, @NonNull MaterialButton btnDiagSummon,
      @NonNull TextView tvDiagLastSeen, @NonNull TextView tvDiagMacAddress,
      @NonNull TextView tvDiagOdpInfo, @NonNull TextView tvDiagOnlineStatus,
      @NonNull TextView tvDiagQualityBadge, @NonNull TextView tvDiagRxPower,
      @NonNull TextView tvDiagSubtitle, @NonNull TextView tvDiagTitle,
      @NonNull TextView tvDiagTxPower, @NonNull TextView tvDiagWifiSsid) {
    this.rootView = rootView;
    this.btnDiagClose = btnDiagClose;
    this.btnDiagOpenDetail = btnDiagOpenDetail;
    this.btnDiagReboot = btnDiagReboot;
    this.btnDiagSummon = btnDiagSummon;
    this.tvDiagLastSeen = tvDiagLastSeen;
    this.tvDiagMacAddress = tvDiagMacAddress;
    this.tvDiagOdpInfo = tvDiagOdpInfo;
    this.tvDiagOnlineStatus = tvDiagOnlineStatus;
    this.tvDiagQualityBadge = tvDiagQualityBadge;
    this.tvDiagRxPower = tvDiagRxPower;
    this.tvDiagSubtitle = tvDiagSubtitle;
    this.tvDiagTitle = tvDiagTitle;
    this.tvDiagTxPower = tvDiagTxPower;
    this.tvDiagWifiSsid = tvDiagWifiSsid;
  }

  /**
   * Narrows the return type to LinearLayout, the class bind casts the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDeviceDiagnosticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDeviceDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false so the inflater returns the layout's own root rather than
    // parent; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.bottom_sheet_device_diagnostics, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each ID in the order of the fields and stops at the first miss. Example: if
   * tvDiagRxPower is absent, the nine lookups before it succeed, id is left as R.id.tvDiagRxPower,
   * and that name appears in the exception message.
   */
  @NonNull
  public static BottomSheetDeviceDiagnosticsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break leaves this block and falls through to the error path; success returns from inside
    // it, so the lines after it run only on failure.
    missingId: {
      // Each step stores the ID in id before looking it up, which is what lets the error path
      // report the exact missing view.
      id = R.id.btnDiagClose;
      ImageButton btnDiagClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDiagClose == null) {
        break missingId;
      }

      id = R.id.btnDiagOpenDetail;
      MaterialButton btnDiagOpenDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDiagOpenDetail == null) {
        break missingId;
      }

      id = R.id.btnDiagReboot;
      MaterialButton btnDiagReboot = ViewBindings.findChildViewById(rootView, id);
      if (btnDiagReboot == null) {
        break missingId;
      }

      id = R.id.btnDiagSummon;
      MaterialButton btnDiagSummon = ViewBindings.findChildViewById(rootView, id);
      if (btnDiagSummon == null) {
        break missingId;
      }

      id = R.id.tvDiagLastSeen;
      TextView tvDiagLastSeen = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagLastSeen == null) {
        break missingId;
      }

      id = R.id.tvDiagMacAddress;
      TextView tvDiagMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagMacAddress == null) {
        break missingId;
      }

      id = R.id.tvDiagOdpInfo;
      TextView tvDiagOdpInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagOdpInfo == null) {
        break missingId;
      }

      id = R.id.tvDiagOnlineStatus;
      TextView tvDiagOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagOnlineStatus == null) {
        break missingId;
      }

      id = R.id.tvDiagQualityBadge;
      TextView tvDiagQualityBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagQualityBadge == null) {
        break missingId;
      }

      id = R.id.tvDiagRxPower;
      TextView tvDiagRxPower = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagRxPower == null) {
        break missingId;
      }

      id = R.id.tvDiagSubtitle;
      TextView tvDiagSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagSubtitle == null) {
        break missingId;
      }

      id = R.id.tvDiagTitle;
      TextView tvDiagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagTitle == null) {
        break missingId;
      }

      id = R.id.tvDiagTxPower;
      TextView tvDiagTxPower = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagTxPower == null) {
        break missingId;
      }

      id = R.id.tvDiagWifiSsid;
      TextView tvDiagWifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagWifiSsid == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws a
      // ClassCastException at this point.
      return new BottomSheetDeviceDiagnosticsBinding((LinearLayout) rootView, btnDiagClose,
          btnDiagOpenDetail, btnDiagReboot, btnDiagSummon, tvDiagLastSeen, tvDiagMacAddress,
          tvDiagOdpInfo, tvDiagOnlineStatus, tvDiagQualityBadge, tvDiagRxPower, tvDiagSubtitle,
          tvDiagTitle, tvDiagTxPower, tvDiagWifiSsid);
    }
    // Converts the failed numeric ID into its package:id/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
