/*
 * Holds typed references to the 21 child views of the dialog_customer_quick_detail layout, plus
 * its LinearLayout root: four buttons, two image buttons, one nested LinearLayout and fourteen
 * text views. The inflate overloads build the tree and pass its root to bind. bind looks up every
 * child by ID in a fixed order and only then calls the private constructor. No text, listener or
 * visibility is set here, so every value and click handler shown in this dialog comes from the
 * caller after binding.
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

public final class DialogCustomerQuickDetailBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so a layout whose root is another type fails
   * with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field, this is non-null only because bind refuses to build the binding when
   * the view is absent. Callers can use it without null checks.
   */
  @NonNull
  public final ImageButton btnCloseDetail;

  @NonNull
  public final MaterialButton btnDetailEditCustomer;

  @NonNull
  public final MaterialButton btnDetailViewInvoices;

  @NonNull
  public final MaterialButton btnDetailViewLocation;

  @NonNull
  public final ImageButton btnToggleDetailPassword;

  /**
   * The only child field typed as a container rather than a button or text view. The assignment in
   * bind casts the found view to LinearLayout, so a different view type under this ID throws
   * ClassCastException there rather than a missing-view error.
   */
  @NonNull
  public final LinearLayout layoutDetailPassword;

  @NonNull
  public final TextView tvDetailCode;

  @NonNull
  public final TextView tvDetailConnectionStatus;

  @NonNull
  public final TextView tvDetailIpAddress;

  @NonNull
  public final TextView tvDetailMacAddress;

  @NonNull
  public final TextView tvDetailName;

  @NonNull
  public final TextView tvDetailOltOnu;

  @NonNull
  public final TextView tvDetailPackage;

  @NonNull
  public final TextView tvDetailPassword;

  @NonNull
  public final TextView tvDetailPasswordLabel;

  @NonNull
  public final TextView tvDetailPhone;

  @NonNull
  public final TextView tvDetailRegisterDate;

  @NonNull
  public final TextView tvDetailSerialNumber;

  @NonNull
  public final TextView tvDetailStatusBadge;

  @NonNull
  public final TextView tvDetailUsername;

  @NonNull
  public final TextView tvDetailUsernameLabel;

  /**
   * Parameter order follows the field order and must match the argument order in bind. Most of the
   * parameters share the TextView type, so a swap would still compile but leave fields pointing at
   * the wrong views.
   */
  private DialogCustomerQuickDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCloseDetail, @NonNull MaterialButton btnDetailEditCustomer,
      @NonNull MaterialButton btnDetailViewInvoices, @NonNull MaterialButton btnDetailViewLocation,
      @NonNull ImageButton btnToggleDetailPassword, @NonNull LinearLayout layoutDetailPassword,
      @NonNull TextView tvDetailCode, @NonNull TextView tvDetailConnectionStatus,
      @NonNull TextView tvDetailIpAddress, @NonNull TextView tvDetailMacAddress,
      @NonNull TextView tvDetailName, @NonNull TextView tvDetailOltOnu,
      @NonNull TextView tvDetailPackage, @NonNull TextView tvDetailPassword,
      @NonNull TextView tvDetailPasswordLabel, @NonNull TextView tvDetailPhone,
      @NonNull TextView tvDetailRegisterDate, @NonNull TextView tvDetailSerialNumber,
      @NonNull TextView tvDetailStatusBadge, @NonNull TextView tvDetailUsername,
      @NonNull TextView tvDetailUsernameLabel) {
    this.rootView = rootView;
    this.btnCloseDetail = btnCloseDetail;
    this.btnDetailEditCustomer = btnDetailEditCustomer;
    this.btnDetailViewInvoices = btnDetailViewInvoices;
    this.btnDetailViewLocation = btnDetailViewLocation;
    this.btnToggleDetailPassword = btnToggleDetailPassword;
    this.layoutDetailPassword = layoutDetailPassword;
    this.tvDetailCode = tvDetailCode;
    this.tvDetailConnectionStatus = tvDetailConnectionStatus;
    this.tvDetailIpAddress = tvDetailIpAddress;
    this.tvDetailMacAddress = tvDetailMacAddress;
    this.tvDetailName = tvDetailName;
    this.tvDetailOltOnu = tvDetailOltOnu;
    this.tvDetailPackage = tvDetailPackage;
    this.tvDetailPassword = tvDetailPassword;
    this.tvDetailPasswordLabel = tvDetailPasswordLabel;
    this.tvDetailPhone = tvDetailPhone;
    this.tvDetailRegisterDate = tvDetailRegisterDate;
    this.tvDetailSerialNumber = tvDetailSerialNumber;
    this.tvDetailStatusBadge = tvDetailStatusBadge;
    this.tvDetailUsername = tvDetailUsername;
    this.tvDetailUsernameLabel = tvDetailUsernameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind; callers set it as the dialog's
    // content.
    return rootView;
  }

  @NonNull
  public static DialogCustomerQuickDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the returned root has no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerQuickDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflation never adds the view by itself. Adding
    // happens only in the next step and only when asked for. With attachToParent true and a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_customer_quick_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any adding, so the binding is built the same way whether or not the root was
    // attached.
    return bind(root);
  }

  @NonNull
  public static DialogCustomerQuickDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so when a lookup returns null and control breaks out, id
    // still identifies that view. Only the first missing view in this order is reported, even if
    // several are absent.
    missingId: {
      // Each search goes through the views under rootView, not rootView itself.
      id = R.id.btnCloseDetail;
      ImageButton btnCloseDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDetail == null) {
        break missingId;
      }

      id = R.id.btnDetailEditCustomer;
      MaterialButton btnDetailEditCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailEditCustomer == null) {
        break missingId;
      }

      id = R.id.btnDetailViewInvoices;
      MaterialButton btnDetailViewInvoices = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailViewInvoices == null) {
        break missingId;
      }

      id = R.id.btnDetailViewLocation;
      MaterialButton btnDetailViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailViewLocation == null) {
        break missingId;
      }

      id = R.id.btnToggleDetailPassword;
      ImageButton btnToggleDetailPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleDetailPassword == null) {
        break missingId;
      }

      id = R.id.layoutDetailPassword;
      LinearLayout layoutDetailPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailPassword == null) {
        break missingId;
      }

      id = R.id.tvDetailCode;
      TextView tvDetailCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailCode == null) {
        break missingId;
      }

      id = R.id.tvDetailConnectionStatus;
      TextView tvDetailConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailConnectionStatus == null) {
        break missingId;
      }

      id = R.id.tvDetailIpAddress;
      TextView tvDetailIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailIpAddress == null) {
        break missingId;
      }

      id = R.id.tvDetailMacAddress;
      TextView tvDetailMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailMacAddress == null) {
        break missingId;
      }

      id = R.id.tvDetailName;
      TextView tvDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailName == null) {
        break missingId;
      }

      id = R.id.tvDetailOltOnu;
      TextView tvDetailOltOnu = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailOltOnu == null) {
        break missingId;
      }

      id = R.id.tvDetailPackage;
      TextView tvDetailPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPackage == null) {
        break missingId;
      }

      id = R.id.tvDetailPassword;
      TextView tvDetailPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPassword == null) {
        break missingId;
      }

      id = R.id.tvDetailPasswordLabel;
      TextView tvDetailPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPasswordLabel == null) {
        break missingId;
      }

      id = R.id.tvDetailPhone;
      TextView tvDetailPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPhone == null) {
        break missingId;
      }

      id = R.id.tvDetailRegisterDate;
      TextView tvDetailRegisterDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailRegisterDate == null) {
        break missingId;
      }

      id = R.id.tvDetailSerialNumber;
      TextView tvDetailSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSerialNumber == null) {
        break missingId;
      }

      id = R.id.tvDetailStatusBadge;
      TextView tvDetailStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailStatusBadge == null) {
        break missingId;
      }

      id = R.id.tvDetailUsername;
      TextView tvDetailUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailUsername == null) {
        break missingId;
      }

      id = R.id.tvDetailUsernameLabel;
      TextView tvDetailUsernameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailUsernameLabel == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned non-null. The root cast and the argument order
      // both have to agree with the constructor.
      return new DialogCustomerQuickDetailBinding((LinearLayout) rootView, btnCloseDetail,
          btnDetailEditCustomer, btnDetailViewInvoices, btnDetailViewLocation,
          btnToggleDetailPassword, layoutDetailPassword, tvDetailCode, tvDetailConnectionStatus,
          tvDetailIpAddress, tvDetailMacAddress, tvDetailName, tvDetailOltOnu, tvDetailPackage,
          tvDetailPassword, tvDetailPasswordLabel, tvDetailPhone, tvDetailRegisterDate,
          tvDetailSerialNumber, tvDetailStatusBadge, tvDetailUsername, tvDetailUsernameLabel);
    }
    // Converts the numeric ID into its resource name. For example, a layout without tvDetailPhone
    // passes fifteen lookups, breaks at the sixteenth, and the message names tvDetailPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
