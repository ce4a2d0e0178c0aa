/*
 * Binds the item_olt_card layout, rooted at a MaterialCardView, to five text-view references.
 * Every instance is built through bind, whether the caller inflates a new tree or supplies one.
 * bind either returns a fully populated binding or throws a NullPointerException naming the first
 * absent child. The fields are final, so each binding is tied to one tree.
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

public final class ItemOltCardBinding implements ViewBinding {
  /**
   * The card passed to bind, after a cast; getRoot hands back this same instance.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvOltIp;

  @NonNull
  public final TextView tvOltModelAndPorts;

  @NonNull
  public final TextView tvOltName;

  @NonNull
  public final TextView tvOltStatus;

  @NonNull
  public final TextView tvOnuCountBadge;

  /**
   * Reachable only from bind, after all five lookups have returned non-null.
   */
  private ItemOltCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvOltIp,
      @NonNull TextView tvOltModelAndPorts, @NonNull TextView tvOltName,
      @NonNull TextView tvOltStatus, @NonNull TextView tvOnuCountBadge) {
    this.rootView = rootView;
    this.tvOltIp = tvOltIp;
    this.tvOltModelAndPorts = tvOltModelAndPorts;
    this.tvOltName = tvOltName;
    this.tvOltStatus = tvOltStatus;
    this.tvOnuCountBadge = tvOnuCountBadge;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOltCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOltCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own; parent only supplies layout parameters. Attaching is
    // left to the check below, which calls addView on parent and so needs it to be non-null.
    View root = inflater.inflate(R.layout.item_olt_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOltCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block with its id.
    int id;
    // With tvOltName missing, the lookups for tvOltIp and tvOltModelAndPorts succeed, id is set to
    // the tvOltName id, and the null check breaks. tvOltStatus and tvOnuCountBadge are then never
    // searched.
    missingId: {
      id = R.id.tvOltIp;
      TextView tvOltIp = ViewBindings.findChildViewById(rootView, id);
      if (tvOltIp == null) {
        break missingId;
      }

      id = R.id.tvOltModelAndPorts;
      TextView tvOltModelAndPorts = ViewBindings.findChildViewById(rootView, id);
      if (tvOltModelAndPorts == null) {
        break missingId;
      }

      id = R.id.tvOltName;
      TextView tvOltName = ViewBindings.findChildViewById(rootView, id);
      if (tvOltName == null) {
        break missingId;
      }

      id = R.id.tvOltStatus;
      TextView tvOltStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOltStatus == null) {
        break missingId;
      }

      id = R.id.tvOnuCountBadge;
      TextView tvOnuCountBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvOnuCountBadge == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView, even though every child
      // was found.
      return new ItemOltCardBinding((MaterialCardView) rootView, tvOltIp, tvOltModelAndPorts,
          tvOltName, tvOltStatus, tvOnuCountBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
