/*
 * Exposes the warehouse catalog card's button, icon and three text views as final fields, so a
 * caller can show an item and hook up its quick-request button. inflate creates the card and
 * delegates to bind, which looks up each required id in order and throws on the first gap. The
 * binding is built only after all five views are found.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemWarehouseCatalogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Guaranteed present after bind, so a click listener can be set without a null check.
   */
  @NonNull
  public final MaterialButton btnQuickRequest;

  @NonNull
  public final ImageView ivWarehouseItemIcon;

  @NonNull
  public final TextView tvWarehouseItemCategory;

  @NonNull
  public final TextView tvWarehouseItemName;

  @NonNull
  public final TextView tvWarehouseStockBadge;

  /**
   * Private; the only caller is bind, after every lookup has succeeded.
   */
  private ItemWarehouseCatalogBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnQuickRequest, @NonNull ImageView ivWarehouseItemIcon,
      @NonNull TextView tvWarehouseItemCategory, @NonNull TextView tvWarehouseItemName,
      @NonNull TextView tvWarehouseStockBadge) {
    this.rootView = rootView;
    this.btnQuickRequest = btnQuickRequest;
    this.ivWarehouseItemIcon = ivWarehouseItemIcon;
    this.tvWarehouseItemCategory = tvWarehouseItemCategory;
    this.tvWarehouseItemName = tvWarehouseItemName;
    this.tvWarehouseStockBadge = tvWarehouseStockBadge;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWarehouseCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWarehouseCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the card itself comes back for bind; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.item_warehouse_catalog, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWarehouseCatalogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.btnQuickRequest;
      // The button is checked first: if it and tvWarehouseItemName were both missing, only
      // btnQuickRequest would be named.
      MaterialButton btnQuickRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickRequest == null) {
        break missingId;
      }

      id = R.id.ivWarehouseItemIcon;
      ImageView ivWarehouseItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWarehouseItemIcon == null) {
        break missingId;
      }

      id = R.id.tvWarehouseItemCategory;
      TextView tvWarehouseItemCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouseItemCategory == null) {
        break missingId;
      }

      id = R.id.tvWarehouseItemName;
      TextView tvWarehouseItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouseItemName == null) {
        break missingId;
      }

      id = R.id.tvWarehouseStockBadge;
      TextView tvWarehouseStockBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouseStockBadge == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the layout root is not a MaterialCardView.
      return new ItemWarehouseCatalogBinding((MaterialCardView) rootView, btnQuickRequest,
          ivWarehouseItemIcon, tvWarehouseItemCategory, tvWarehouseItemName, tvWarehouseStockBadge);
    }
    // getResourceName turns the failing id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
