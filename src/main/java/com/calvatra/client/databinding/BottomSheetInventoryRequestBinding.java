/*
 * Binds the inventory-request bottom sheet. inflate builds R.layout.bottom_sheet_inventory_request
 * and passes its root to bind, which requires eleven views: an AutoCompleteTextView and a Spinner
 * for the catalog item, a TextInputLayout, two TextInputEditText fields, three buttons and three
 * text views. bind builds the object only after each lookup succeeds, and the private constructor
 * just stores what bind found.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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
import com.google.android.material.textfield.TextInputLayout;

public final class BottomSheetInventoryRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * actvCatalogItem and spinnerCatalogItem are both required, so bind fails for a layout that
   * supplies only one of them.
   */
  @NonNull
  public final AutoCompleteTextView actvCatalogItem;

  @NonNull
  public final MaterialButton btnCancelRequest;

  @NonNull
  public final ImageButton btnCloseRequest;

  @NonNull
  public final MaterialButton btnSubmitRequest;

  /**
   * Both text inputs are TextInputEditText, so a plain EditText at either id would fail the
   * lookup's cast.
   */
  @NonNull
  public final TextInputEditText etRequestNotes;

  @NonNull
  public final TextInputEditText etRequestQty;

  @NonNull
  public final Spinner spinnerCatalogItem;

  @NonNull
  public final TextInputLayout tilCatalogItem;

  @NonNull
  public final TextView tvRequestSheetSubtitle;

  @NonNull
  public final TextView tvRequestSheetTitle;

  @NonNull
  public final TextView tvStockStatusHint;

  private BottomSheetInventoryRequestBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView actvCatalogItem, @NonNull MaterialButton btnCancelRequest,
      @NonNull ImageButton btnCloseRequest, @NonNull MaterialButton btnSubmitRequest,
      @NonNull TextInputEditText etRequestNotes, @NonNull TextInputEditText etRequestQty,
      @NonNull Spinner spinnerCatalogItem, @NonNull TextInputLayout tilCatalogItem,
      @NonNull TextView tvRequestSheetSubtitle, @NonNull TextView tvRequestSheetTitle,
      @NonNull TextView tvStockStatusHint) {
    this.rootView = rootView;
    this.actvCatalogItem = actvCatalogItem;
    this.btnCancelRequest = btnCancelRequest;
    this.btnCloseRequest = btnCloseRequest;
    this.btnSubmitRequest = btnSubmitRequest;
    this.etRequestNotes = etRequestNotes;
    this.etRequestQty = etRequestQty;
    this.spinnerCatalogItem = spinnerCatalogItem;
    this.tilCatalogItem = tilCatalogItem;
    this.tvRequestSheetSubtitle = tvRequestSheetSubtitle;
    this.tvRequestSheetTitle = tvRequestSheetTitle;
    this.tvStockStatusHint = tvStockStatusHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns the same LinearLayout bind was given, so the hierarchy is the one the caller
    // inflated or passed in.
    return rootView;
  }

  @NonNull
  public static BottomSheetInventoryRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a container, so the root's layout_ attributes go unused and the caller
    // must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetInventoryRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the sheet itself. Attaching, if asked, happens one step
    // later through parent.addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_inventory_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetInventoryRequestBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.actvCatalogItem;
      // The first lookup is actvCatalogItem. In a layout missing several of the eleven views, the
      // error names whichever comes earliest in this order; for example, missing
      // spinnerCatalogItem and tvStockStatusHint reports spinnerCatalogItem.
      AutoCompleteTextView actvCatalogItem = ViewBindings.findChildViewById(rootView, id);
      if (actvCatalogItem == null) {
        break missingId;
      }

      id = R.id.btnCancelRequest;
      MaterialButton btnCancelRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRequest == null) {
        break missingId;
      }

      id = R.id.btnCloseRequest;
      ImageButton btnCloseRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseRequest == null) {
        break missingId;
      }

      id = R.id.btnSubmitRequest;
      MaterialButton btnSubmitRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitRequest == null) {
        break missingId;
      }

      id = R.id.etRequestNotes;
      TextInputEditText etRequestNotes = ViewBindings.findChildViewById(rootView, id);
      if (etRequestNotes == null) {
        break missingId;
      }

      id = R.id.etRequestQty;
      TextInputEditText etRequestQty = ViewBindings.findChildViewById(rootView, id);
      if (etRequestQty == null) {
        break missingId;
      }

      id = R.id.spinnerCatalogItem;
      // A view at spinnerCatalogItem of any class other than Spinner or a subclass throws
      // ClassCastException here instead of the missing-view error.
      Spinner spinnerCatalogItem = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCatalogItem == null) {
        break missingId;
      }

      id = R.id.tilCatalogItem;
      TextInputLayout tilCatalogItem = ViewBindings.findChildViewById(rootView, id);
      if (tilCatalogItem == null) {
        break missingId;
      }

      id = R.id.tvRequestSheetSubtitle;
      TextView tvRequestSheetSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestSheetSubtitle == null) {
        break missingId;
      }

      id = R.id.tvRequestSheetTitle;
      TextView tvRequestSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestSheetTitle == null) {
        break missingId;
      }

      id = R.id.tvStockStatusHint;
      TextView tvStockStatusHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStockStatusHint == null) {
        break missingId;
      }

      // Only a LinearLayout root survives this cast; any other root class throws
      // ClassCastException after all eleven views were found.
      return new BottomSheetInventoryRequestBinding((LinearLayout) rootView, actvCatalogItem,
          btnCancelRequest, btnCloseRequest, btnSubmitRequest, etRequestNotes, etRequestQty,
          spinnerCatalogItem, tilCatalogItem, tvRequestSheetSubtitle, tvRequestSheetTitle,
          tvStockStatusHint);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into the
    // package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
