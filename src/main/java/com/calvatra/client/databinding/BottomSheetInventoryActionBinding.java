/*
 * Binds the inventory-action bottom sheet. inflate builds R.layout.bottom_sheet_inventory_action
 * and hands its root to bind, which must find a close image button, three material buttons and
 * five text views before any object is made. Callers read the public fields directly; the private
 * constructor only copies the references bind found, and getRoot returns the LinearLayout at the
 * top of the layout.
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

public final class BottomSheetInventoryActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is typed ImageButton, not MaterialButton like the other three buttons, so the layout's
   * view at btnCloseSheet must be an ImageButton or a subclass.
   */
  @NonNull
  public final ImageButton btnCloseSheet;

  @NonNull
  public final MaterialButton btnDismissSheet;

  @NonNull
  public final MaterialButton btnReturnMaterial;

  @NonNull
  public final MaterialButton btnTransferMaterial;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvSheetTitle;

  @NonNull
  public final TextView tvSku;

  @NonNull
  public final TextView tvStockAvailable;

  private BottomSheetInventoryActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCloseSheet, @NonNull MaterialButton btnDismissSheet,
      @NonNull MaterialButton btnReturnMaterial, @NonNull MaterialButton btnTransferMaterial,
      @NonNull TextView tvCategory, @NonNull TextView tvItemName, @NonNull TextView tvSheetTitle,
      @NonNull TextView tvSku, @NonNull TextView tvStockAvailable) {
    this.rootView = rootView;
    this.btnCloseSheet = btnCloseSheet;
    this.btnDismissSheet = btnDismissSheet;
    this.btnReturnMaterial = btnReturnMaterial;
    this.btnTransferMaterial = btnTransferMaterial;
    this.tvCategory = tvCategory;
    this.tvItemName = tvItemName;
    this.tvSheetTitle = tvSheetTitle;
    this.tvSku = tvSku;
    this.tvStockAvailable = tvStockAvailable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetInventoryActionBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent and no attaching, so the caller must place getRoot() into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetInventoryActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the sheet root that bind expects.
    // The parent, when given, only shapes layout parameters.
    View root = inflater.inflate(R.layout.bottom_sheet_inventory_action, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetInventoryActionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btnCloseSheet;
      // The nine required views are checked in this order. A layout lacking, say,
      // btnReturnMaterial and tvSku fails at btnReturnMaterial, and tvSku is never looked up.
      ImageButton btnCloseSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseSheet == null) {
        break missingId;
      }

      id = R.id.btnDismissSheet;
      MaterialButton btnDismissSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnDismissSheet == null) {
        break missingId;
      }

      id = R.id.btnReturnMaterial;
      MaterialButton btnReturnMaterial = ViewBindings.findChildViewById(rootView, id);
      if (btnReturnMaterial == null) {
        break missingId;
      }

      id = R.id.btnTransferMaterial;
      MaterialButton btnTransferMaterial = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferMaterial == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvSheetTitle;
      TextView tvSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetTitle == null) {
        break missingId;
      }

      id = R.id.tvSku;
      TextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      id = R.id.tvStockAvailable;
      TextView tvStockAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvStockAvailable == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, even after all
      // nine views were found.
      return new BottomSheetInventoryActionBinding((LinearLayout) rootView, btnCloseSheet,
          btnDismissSheet, btnReturnMaterial, btnTransferMaterial, tvCategory, tvItemName,
          tvSheetTitle, tvSku, tvStockAvailable);
    }
    // getResourceName gives the package:id/entry form, so the message names the missing id in
    // full. A NullPointerException is what callers of bind see for a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
