/*
 * Holds typed references to the 12 child views of the dialog_edit_customer layout. These are three
 * buttons, five text inputs, two AutoCompleteTextView fields, one TextInputLayout and one text
 * view, plus the LinearLayout root. Both inflate overloads end in bind, which can also wrap an
 * already inflated root. bind checks each child in field order and builds the binding only when
 * all are present; otherwise it throws with the first missing ID. The class reads and writes no
 * input values itself, so filling the fields and reading edits back is left to the caller.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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
import com.google.android.material.textfield.TextInputLayout;

public final class DialogEditCustomerBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout whose top view is another type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelEdit;

  @NonNull
  public final ImageButton btnCloseEditDialog;

  @NonNull
  public final MaterialButton btnSaveEditCustomer;

  @NonNull
  public final TextInputEditText etEditCustomerAddress;

  @NonNull
  public final TextInputEditText etEditCustomerName;

  @NonNull
  public final TextInputEditText etEditCustomerPhone;

  @NonNull
  public final TextInputEditText etEditPassword;

  @NonNull
  public final TextInputEditText etEditUsername;

  /**
   * Declared as AutoCompleteTextView, so bind's assignment casts whatever view carries this ID to
   * that type and throws ClassCastException on a mismatch.
   */
  @NonNull
  public final AutoCompleteTextView spinnerEditPackage;

  @NonNull
  public final AutoCompleteTextView spinnerEditStatus;

  /**
   * Typed as TextInputLayout, while the text fields above are TextInputEditText. A view of the
   * wrong kind under this ID fails in bind with a cast error, not a missing-view error.
   */
  @NonNull
  public final TextInputLayout tilEditPassword;

  @NonNull
  public final TextView tvEditSubtitle;

  /**
   * Only bind calls this, after confirming all 12 children exist; fields are stored unchanged and
   * never reassigned.
   */
  private DialogEditCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelEdit, @NonNull ImageButton btnCloseEditDialog,
      @NonNull MaterialButton btnSaveEditCustomer, @NonNull TextInputEditText etEditCustomerAddress,
      @NonNull TextInputEditText etEditCustomerName,
      @NonNull TextInputEditText etEditCustomerPhone, @NonNull TextInputEditText etEditPassword,
      @NonNull TextInputEditText etEditUsername, @NonNull AutoCompleteTextView spinnerEditPackage,
      @NonNull AutoCompleteTextView spinnerEditStatus, @NonNull TextInputLayout tilEditPassword,
      @NonNull TextView tvEditSubtitle) {
    this.rootView = rootView;
    this.btnCancelEdit = btnCancelEdit;
    this.btnCloseEditDialog = btnCloseEditDialog;
    this.btnSaveEditCustomer = btnSaveEditCustomer;
    this.etEditCustomerAddress = etEditCustomerAddress;
    this.etEditCustomerName = etEditCustomerName;
    this.etEditCustomerPhone = etEditCustomerPhone;
    this.etEditPassword = etEditPassword;
    this.etEditUsername = etEditUsername;
    this.spinnerEditPackage = spinnerEditPackage;
    this.spinnerEditStatus = spinnerEditStatus;
    this.tilEditPassword = tilEditPassword;
    this.tvEditSubtitle = tvEditSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root carries no layout parameters from a container until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is always false here and is done below when requested. A true attachToParent with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_edit_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditCustomerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records the ID of the current lookup, so a break leaves it naming the view that was not
    // found. Checks stop at the first miss, so later absent views go unreported until that one is
    // present.
    missingId: {
      id = R.id.btnCancelEdit;
      MaterialButton btnCancelEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelEdit == null) {
        break missingId;
      }

      id = R.id.btnCloseEditDialog;
      ImageButton btnCloseEditDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseEditDialog == null) {
        break missingId;
      }

      id = R.id.btnSaveEditCustomer;
      MaterialButton btnSaveEditCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveEditCustomer == null) {
        break missingId;
      }

      id = R.id.etEditCustomerAddress;
      TextInputEditText etEditCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (etEditCustomerAddress == null) {
        break missingId;
      }

      id = R.id.etEditCustomerName;
      TextInputEditText etEditCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (etEditCustomerName == null) {
        break missingId;
      }

      id = R.id.etEditCustomerPhone;
      TextInputEditText etEditCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (etEditCustomerPhone == null) {
        break missingId;
      }

      id = R.id.etEditPassword;
      TextInputEditText etEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (etEditPassword == null) {
        break missingId;
      }

      id = R.id.etEditUsername;
      TextInputEditText etEditUsername = ViewBindings.findChildViewById(rootView, id);
      if (etEditUsername == null) {
        break missingId;
      }

      id = R.id.spinnerEditPackage;
      AutoCompleteTextView spinnerEditPackage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEditPackage == null) {
        break missingId;
      }

      id = R.id.spinnerEditStatus;
      AutoCompleteTextView spinnerEditStatus = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEditStatus == null) {
        break missingId;
      }

      id = R.id.tilEditPassword;
      TextInputLayout tilEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilEditPassword == null) {
        break missingId;
      }

      id = R.id.tvEditSubtitle;
      TextView tvEditSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditSubtitle == null) {
        break missingId;
      }

      // All 12 lookups succeeded. Five arguments share the TextInputEditText type and two share
      // AutoCompleteTextView, so keeping the order equal to the constructor's is what keeps each
      // field on its own view.
      return new DialogEditCustomerBinding((LinearLayout) rootView, btnCancelEdit,
          btnCloseEditDialog, btnSaveEditCustomer, etEditCustomerAddress, etEditCustomerName,
          etEditCustomerPhone, etEditPassword, etEditUsername, spinnerEditPackage,
          spinnerEditStatus, tilEditPassword, tvEditSubtitle);
    }
    // Looks up the resource name of the failing ID for the exception message. For example, a
    // layout missing only etEditPassword fails on the seventh lookup and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
