/*
 * Binds the inventory-return bottom sheet. inflate produces R.layout.bottom_sheet_inventory_return
 * and hands its root to bind, which looks up three buttons, two TextInputEditText fields and two
 * text views in a fixed order. An object exists only when all seven views were found, and its
 * fields never change after the private constructor stores them.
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

public final class BottomSheetInventoryReturnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelReturn;

  @NonNull
  public final ImageButton btnCloseReturn;

  @NonNull
  public final MaterialButton btnSubmitReturn;

  @NonNull
  public final TextInputEditText etReturnNotes;

  @NonNull
  public final TextInputEditText etReturnQty;

  @NonNull
  public final TextView tvReturnItemName;

  @NonNull
  public final TextView tvReturnMaxHint;

  private BottomSheetInventoryReturnBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelReturn, @NonNull ImageButton btnCloseReturn,
      @NonNull MaterialButton btnSubmitReturn, @NonNull TextInputEditText etReturnNotes,
      @NonNull TextInputEditText etReturnQty, @NonNull TextView tvReturnItemName,
      @NonNull TextView tvReturnMaxHint) {
    this.rootView = rootView;
    this.btnCancelReturn = btnCancelReturn;
    this.btnCloseReturn = btnCloseReturn;
    this.btnSubmitReturn = btnSubmitReturn;
    this.etReturnNotes = etReturnNotes;
    this.etReturnQty = etReturnQty;
    this.tvReturnItemName = tvReturnItemName;
    this.tvReturnMaxHint = tvReturnMaxHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetInventoryReturnBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored and the sheet is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetInventoryReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the sheet's root. With attachToParent
    // true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.bottom_sheet_inventory_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetInventoryReturnBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // The seven lookups run in field order. With etReturnQty and tvReturnMaxHint both missing,
      // id ends at etReturnQty's id and tvReturnMaxHint is not searched.
      id = R.id.btnCancelReturn;
      MaterialButton btnCancelReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelReturn == null) {
        break missingId;
      }

      id = R.id.btnCloseReturn;
      ImageButton btnCloseReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseReturn == null) {
        break missingId;
      }

      id = R.id.btnSubmitReturn;
      MaterialButton btnSubmitReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitReturn == null) {
        break missingId;
      }

      id = R.id.etReturnNotes;
      TextInputEditText etReturnNotes = ViewBindings.findChildViewById(rootView, id);
      if (etReturnNotes == null) {
        break missingId;
      }

      id = R.id.etReturnQty;
      // etReturnQty must be a TextInputEditText at its id, since the lookup casts to the declared
      // type and a plain EditText throws ClassCastException.
      TextInputEditText etReturnQty = ViewBindings.findChildViewById(rootView, id);
      if (etReturnQty == null) {
        break missingId;
      }

      id = R.id.tvReturnItemName;
      TextView tvReturnItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnItemName == null) {
        break missingId;
      }

      id = R.id.tvReturnMaxHint;
      TextView tvReturnMaxHint = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnMaxHint == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws even though all seven children
      // were found.
      return new BottomSheetInventoryReturnBinding((LinearLayout) rootView, btnCancelReturn,
          btnCloseReturn, btnSubmitReturn, etReturnNotes, etReturnQty, tvReturnItemName,
          tvReturnMaxHint);
    }
    // The resource's full package:id/entry name goes into the NullPointerException message, which
    // is how bind reports a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
