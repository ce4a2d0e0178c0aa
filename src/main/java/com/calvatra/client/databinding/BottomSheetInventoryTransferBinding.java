/*
 * Wraps the view tree built from R.layout.bottom_sheet_inventory_transfer in one object that holds
 * the root and a typed final field for each of seven child views. Both inflate overloads create
 * the tree and pass its root to bind. bind looks up each id below that root in a fixed order, then
 * either calls the private constructor with every view it found or throws, naming the first id
 * that is absent. The fields are set only in that constructor, so a binding keeps the views it
 * found at bind time for as long as it exists.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class BottomSheetInventoryTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelTransfer;

  @NonNull
  public final ImageButton btnCloseTransfer;

  @NonNull
  public final MaterialButton btnSubmitTransfer;

  @NonNull
  public final TextInputEditText etTransferQty;

  @NonNull
  public final Spinner spinnerTargetTech;

  @NonNull
  public final TextView tvTransferItemName;

  @NonNull
  public final TextView tvTransferMaxHint;

  private BottomSheetInventoryTransferBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelTransfer, @NonNull ImageButton btnCloseTransfer,
      @NonNull MaterialButton btnSubmitTransfer, @NonNull TextInputEditText etTransferQty,
      @NonNull Spinner spinnerTargetTech, @NonNull TextView tvTransferItemName,
      @NonNull TextView tvTransferMaxHint) {
    this.rootView = rootView;
    this.btnCancelTransfer = btnCancelTransfer;
    this.btnCloseTransfer = btnCloseTransfer;
    this.btnSubmitTransfer = btnSubmitTransfer;
    this.etTransferQty = etTransferQty;
    this.spinnerTargetTech = spinnerTargetTech;
    this.tvTransferItemName = tvTransferItemName;
    this.tvTransferMaxHint = tvTransferMaxHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetInventoryTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes get no container to resolve against, and
    // the tree is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetInventoryTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the new root itself rather than the parent,
    // while a non-null parent still supplies layout parameters. Attaching is done separately just
    // below, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_inventory_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetInventoryTransferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the exception names the
      // earliest one in this sequence.
      id = R.id.btnCancelTransfer;
      MaterialButton btnCancelTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelTransfer == null) {
        break missingId;
      }

      id = R.id.btnCloseTransfer;
      ImageButton btnCloseTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseTransfer == null) {
        break missingId;
      }

      id = R.id.btnSubmitTransfer;
      MaterialButton btnSubmitTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitTransfer == null) {
        break missingId;
      }

      id = R.id.etTransferQty;
      TextInputEditText etTransferQty = ViewBindings.findChildViewById(rootView, id);
      if (etTransferQty == null) {
        break missingId;
      }

      id = R.id.spinnerTargetTech;
      Spinner spinnerTargetTech = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTargetTech == null) {
        break missingId;
      }

      id = R.id.tvTransferItemName;
      TextView tvTransferItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferItemName == null) {
        break missingId;
      }

      id = R.id.tvTransferMaxHint;
      TextView tvTransferMaxHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferMaxHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all seven
      // children were found.
      return new BottomSheetInventoryTransferBinding((LinearLayout) rootView, btnCancelTransfer,
          btnCloseTransfer, btnSubmitTransfer, etTransferQty, spinnerTargetTech, tvTransferItemName,
          tvTransferMaxHint);
    }
    // id still holds the value set just before the failed lookup; for example, if only
    // etTransferQty is absent, the message ends in ":id/etTransferQty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
