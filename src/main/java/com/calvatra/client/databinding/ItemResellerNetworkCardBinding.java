/*
 * Binds the item_reseller_network_card layout to four text views inside a MaterialCardView root.
 * Both inflate methods delegate to bind, which looks up badge, extra, subtitle and title in that
 * order. It throws a NullPointerException naming the first one absent, so a returned binding never
 * holds a null reference.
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
import com.google.android.material.card.MaterialCardView;

public final class ItemResellerNetworkCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvItemBadge;

  @NonNull
  public final TextView tvItemExtra;

  @NonNull
  public final TextView tvItemSubtitle;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Called only from bind, once all four children have been found.
   */
  private ItemResellerNetworkCardBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvItemBadge, @NonNull TextView tvItemExtra,
      @NonNull TextView tvItemSubtitle, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.tvItemBadge = tvItemBadge;
    this.tvItemExtra = tvItemExtra;
    this.tvItemSubtitle = tvItemSubtitle;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResellerNetworkCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResellerNetworkCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only, because the inflater is told not to attach. The
    // addView below runs only when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_reseller_network_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResellerNetworkCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block with its id.
    int id;
    // A layout lacking tvItemExtra stops at the second lookup with id holding that view's id;
    // subtitle and title are then not searched.
    missingId: {
      id = R.id.tvItemBadge;
      TextView tvItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBadge == null) {
        break missingId;
      }

      id = R.id.tvItemExtra;
      TextView tvItemExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvItemExtra == null) {
        break missingId;
      }

      id = R.id.tvItemSubtitle;
      TextView tvItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubtitle == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException at this cast.
      return new ItemResellerNetworkCardBinding((MaterialCardView) rootView, tvItemBadge,
          tvItemExtra, tvItemSubtitle, tvItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
