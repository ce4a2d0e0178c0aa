/*
 * Gives typed access to the bottom_sheet_provision_ont layout: fourteen child views under a
 * LinearLayout root. Inflation always goes through bind, which finds each view by id in a fixed
 * sequence and builds the instance only after all of them are present. If any view is missing,
 * bind throws and returns no binding, so callers never see a partly filled object. The references
 * are final and set once, and the views themselves stay owned by the inflated tree.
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
import com.google.android.material.textfield.TextInputEditText;

public final class BottomSheetProvisionOntBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the LinearLayout that the layout's
   * root must be.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like each public field after it, this field is non-null in any instance bind returns and never
   * changes after construction.
   */
  @NonNull
  public final MaterialButton btnPasteSn;

  @NonNull
  public final ImageButton btnProvisionClose;

  @NonNull
  public final MaterialButton btnScanBarcode;

  @NonNull
  public final MaterialButton btnSelectOdp;

  @NonNull
  public final MaterialButton btnSubmitProvision;

  @NonNull
  public final TextInputEditText etProvisionMac;

  @NonNull
  public final TextInputEditText etProvisionModel;

  @NonNull
  public final TextInputEditText etProvisionPort;

  @NonNull
  public final TextInputEditText etProvisionSn;

  @NonNull
  public final TextInputEditText etProvisionSsid;

  @NonNull
  public final TextInputEditText etProvisionWifiPassword;

  @NonNull
  public final TextView tvProvisionSubtitle;

  @NonNull
  public final TextView tvProvisionTitle;

  @NonNull
  public final TextView tvSelectedOdpInfo;

  /**
   * This constructor is reached only from bind after all fourteen lookups succeed; it does no
   * checks of its own.
   */
  private BottomSheetProvisionOntBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnPasteSn, @NonNull ImageButton btnProvisionClose,
      @NonNull MaterialButton btnScanBarcode, @NonNull MaterialButton btnSelectOdp,
      @NonNull MaterialButton btnSubmitProvision, @NonNull TextInputEditText etProvisionMac,
      @NonNull TextInputEditText etProvisionModel, @NonNull TextInputEditText etProvisionPort,
      @NonNull TextInputEditText etProvisionSn, @NonNull TextInputEditText etProvisionSsid,
      @NonNull TextInputEditText etProvisionWifiPassword, @NonNull TextView tvProvisionSubtitle,
      @NonNull TextView tvProvisionTitle, @NonNull TextView tvSelectedOdpInfo) {
    this.rootView = rootView;
    this.btnPasteSn = btnPasteSn;
    this.btnProvisionClose = btnProvisionClose;
    this.btnScanBarcode = btnScanBarcode;
    this.btnSelectOdp = btnSelectOdp;
    this.btnSubmitProvision = btnSubmitProvision;
    this.etProvisionMac = etProvisionMac;
    this.etProvisionModel = etProvisionModel;
    this.etProvisionPort = etProvisionPort;
    this.etProvisionSn = etProvisionSn;
    this.etProvisionSsid = etProvisionSsid;
    this.etProvisionWifiPassword = etProvisionWifiPassword;
    this.tvProvisionSubtitle = tvProvisionSubtitle;
    this.tvProvisionTitle = tvProvisionTitle;
    this.tvSelectedOdpInfo = tvSelectedOdpInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root given to bind, which is the view to attach or show, not a container around
    // it.
    return rootView;
  }

  @NonNull
  public static BottomSheetProvisionOntBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no parent-based LayoutParams and the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProvisionOntBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the inflated root instead
    // of parent while still using parent to build LayoutParams.
    View root = inflater.inflate(R.layout.bottom_sheet_provision_ont, parent, false);
    // parent must not be null here; calling addView on a null parent throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProvisionOntBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break anywhere in this block skips the return and falls through to the throw, with id
    // naming the lookup that failed.
    missingId: {
      // Setting id before the lookup keeps it pointing at the current view, so the error message
      // is always about the view that was not found.
      id = R.id.btnPasteSn;
      MaterialButton btnPasteSn = ViewBindings.findChildViewById(rootView, id);
      if (btnPasteSn == null) {
        break missingId;
      }

      id = R.id.btnProvisionClose;
      ImageButton btnProvisionClose = ViewBindings.findChildViewById(rootView, id);
      if (btnProvisionClose == null) {
        break missingId;
      }

      id = R.id.btnScanBarcode;
      MaterialButton btnScanBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnScanBarcode == null) {
        break missingId;
      }

      id = R.id.btnSelectOdp;
      MaterialButton btnSelectOdp = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectOdp == null) {
        break missingId;
      }

      id = R.id.btnSubmitProvision;
      MaterialButton btnSubmitProvision = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitProvision == null) {
        break missingId;
      }

      id = R.id.etProvisionMac;
      // The result is cast to the declared type; a view with this id that is not a
      // TextInputEditText causes ClassCastException, not a break.
      TextInputEditText etProvisionMac = ViewBindings.findChildViewById(rootView, id);
      if (etProvisionMac == null) {
        break missingId;
      }

      id = R.id.etProvisionModel;
      TextInputEditText etProvisionModel = ViewBindings.findChildViewById(rootView, id);
      if (etProvisionModel == null) {
        break missingId;
      }

      id = R.id.etProvisionPort;
      TextInputEditText etProvisionPort = ViewBindings.findChildViewById(rootView, id);
      if (etProvisionPort == null) {
        break missingId;
      }

      id = R.id.etProvisionSn;
      TextInputEditText etProvisionSn = ViewBindings.findChildViewById(rootView, id);
      if (etProvisionSn == null) {
        break missingId;
      }

      id = R.id.etProvisionSsid;
      TextInputEditText etProvisionSsid = ViewBindings.findChildViewById(rootView, id);
      if (etProvisionSsid == null) {
        break missingId;
      }

      // Lookups stop at the first null; for example, if both etProvisionSn and tvSelectedOdpInfo
      // are missing, only etProvisionSn is reported because it is checked first.
      id = R.id.etProvisionWifiPassword;
      TextInputEditText etProvisionWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (etProvisionWifiPassword == null) {
        break missingId;
      }

      id = R.id.tvProvisionSubtitle;
      TextView tvProvisionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProvisionSubtitle == null) {
        break missingId;
      }

      id = R.id.tvProvisionTitle;
      TextView tvProvisionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProvisionTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectedOdpInfo;
      TextView tvSelectedOdpInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedOdpInfo == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after every child lookup succeeds, so a root of the
      // wrong type fails here with ClassCastException.
      return new BottomSheetProvisionOntBinding((LinearLayout) rootView, btnPasteSn,
          btnProvisionClose, btnScanBarcode, btnSelectOdp, btnSubmitProvision, etProvisionMac,
          etProvisionModel, etProvisionPort, etProvisionSn, etProvisionSsid, etProvisionWifiPassword,
          tvProvisionSubtitle, tvProvisionTitle, tvSelectedOdpInfo);
    }
    // getResourceName yields the package-qualified name, for example
    // com.calvatra.client:id/etProvisionSn, which is easier to trace than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    // This class does not catch the exception, so it reaches whoever called inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
