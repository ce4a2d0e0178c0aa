/*
 * Binds the custody-material card layout and exposes its two MaterialButton children and six text
 * views as final fields. Callers inflate the layout or bind an existing one. Either way, bind
 * checks all eight children in a fixed order and throws on the first missing one, so a returned
 * binding always has every reference set. Click handlers and text are applied by callers through
 * these fields; the binding holds no data of its own.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemCustodyMaterialBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnReturnMaterial;

  @NonNull
  public final MaterialButton btnTransferCustody;

  @NonNull
  public final TextView tvAvailableQty;

  @NonNull
  public final TextView tvMaterialCategory;

  @NonNull
  public final TextView tvMaterialName;

  @NonNull
  public final TextView tvSerialBadge;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvUsageBreakdown;

  /**
   * Takes the eight looked-up children in the same order bind finds them; it is private so that no
   * unchecked instance can be built.
   */
  private ItemCustodyMaterialBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnReturnMaterial, @NonNull MaterialButton btnTransferCustody,
      @NonNull TextView tvAvailableQty, @NonNull TextView tvMaterialCategory,
      @NonNull TextView tvMaterialName, @NonNull TextView tvSerialBadge,
      @NonNull TextView tvSerialNumber, @NonNull TextView tvUsageBreakdown) {
    this.rootView = rootView;
    this.btnReturnMaterial = btnReturnMaterial;
    this.btnTransferCustody = btnTransferCustody;
    this.tvAvailableQty = tvAvailableQty;
    this.tvMaterialCategory = tvMaterialCategory;
    this.tvMaterialName = tvMaterialName;
    this.tvSerialBadge = tvSerialBadge;
    this.tvSerialNumber = tvSerialNumber;
    this.tvUsageBreakdown = tvUsageBreakdown;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the card root as MaterialCardView, so card-specific settings need no cast.
    return rootView;
  }

  @NonNull
  public static ItemCustodyMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustodyMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the card root from it, even though
    // the card is not attached here.
    View root = inflater.inflate(R.layout.item_custody_material, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustodyMaterialBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnReturnMaterial;
      // Both buttons are looked up as MaterialButton, so a plain Button with either id would throw
      // ClassCastException here rather than break.
      MaterialButton btnReturnMaterial = ViewBindings.findChildViewById(rootView, id);
      if (btnReturnMaterial == null) {
        break missingId;
      }

      id = R.id.btnTransferCustody;
      MaterialButton btnTransferCustody = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferCustody == null) {
        break missingId;
      }

      id = R.id.tvAvailableQty;
      TextView tvAvailableQty = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableQty == null) {
        break missingId;
      }

      id = R.id.tvMaterialCategory;
      TextView tvMaterialCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialCategory == null) {
        break missingId;
      }

      id = R.id.tvMaterialName;
      TextView tvMaterialName = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialName == null) {
        break missingId;
      }

      id = R.id.tvSerialBadge;
      TextView tvSerialBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialBadge == null) {
        break missingId;
      }

      id = R.id.tvSerialNumber;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.tvUsageBreakdown;
      TextView tvUsageBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageBreakdown == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the cast further requires the root to
      // be a MaterialCardView.
      return new ItemCustodyMaterialBinding((MaterialCardView) rootView, btnReturnMaterial,
          btnTransferCustody, tvAvailableQty, tvMaterialCategory, tvMaterialName, tvSerialBadge,
          tvSerialNumber, tvUsageBreakdown);
    }
    // Example: if only tvSerialNumber is absent, the first six lookups succeed and the seventh
    // breaks with id set to its id. The NullPointerException message then ends in that resource
    // name, such as package:id/tvSerialNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
