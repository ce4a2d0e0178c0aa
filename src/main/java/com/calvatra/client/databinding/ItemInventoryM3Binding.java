/*
 * Binds the icon, name and stock views of the R.layout.item_inventory_m3 card into final fields.
 * Callers inflate through either overload or call bind on an existing root. bind finds the three
 * children in that order, throws naming the first one absent, and requires the root to be a
 * MaterialCardView.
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
import com.google.android.material.card.MaterialCardView;

public final class ItemInventoryM3Binding implements ViewBinding {
  /**
   * Reachable only through getRoot; the three public fields are found among this card's
   * descendants.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivItemIcon;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemStock;

  private ItemInventoryM3Binding(@NonNull MaterialCardView rootView, @NonNull ImageView ivItemIcon,
      @NonNull TextView tvItemName, @NonNull TextView tvItemStock) {
    this.rootView = rootView;
    this.ivItemIcon = ivItemIcon;
    this.tvItemName = tvItemName;
    this.tvItemStock = tvItemStock;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventoryM3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventoryM3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card itself for bind, with the parent used
    // only for layout params and, when attachToParent is true, for addView.
    View root = inflater.inflate(R.layout.item_inventory_m3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventoryM3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Setting id before each findChildViewById call is what lets the code after the block report
    // which of the three views failed.
    missingId: {
      id = R.id.ivItemIcon;
      ImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvItemStock;
      TextView tvItemStock = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStock == null) {
        break missingId;
      }

      // Built only once all three lookups are non-null; the root cast throws ClassCastException
      // for a root of another type.
      return new ItemInventoryM3Binding((MaterialCardView) rootView, ivItemIcon, tvItemName,
          tvItemStock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
