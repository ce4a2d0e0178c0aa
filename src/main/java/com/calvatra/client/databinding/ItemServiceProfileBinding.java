/*
 * Binds the item_service_profile layout to a MaterialCardView root, a radio button and three text
 * views. Unlike the other children, cardProfile is not searched for: it is the root itself, so
 * cardProfile and getRoot return the same object. Both inflate methods end in bind, which throws
 * for the first of the four children it cannot find.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemServiceProfileBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same instance as rootView, so a change made through either reference affects the one card.
   */
  @NonNull
  public final MaterialCardView cardProfile;

  @NonNull
  public final AppCompatRadioButton rbSelected;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvProfilePrice;

  @NonNull
  public final TextView tvProfileSpeed;

  private ItemServiceProfileBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardProfile, @NonNull AppCompatRadioButton rbSelected,
      @NonNull TextView tvProfileName, @NonNull TextView tvProfilePrice,
      @NonNull TextView tvProfileSpeed) {
    this.rootView = rootView;
    this.cardProfile = cardProfile;
    this.rbSelected = rbSelected;
    this.tvProfileName = tvProfileName;
    this.tvProfilePrice = tvProfilePrice;
    this.tvProfileSpeed = tvProfileSpeed;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout parameters. The
    // addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_service_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException even
      // if every child is present. No id is ever reported for cardProfile.
      MaterialCardView cardProfile = (MaterialCardView) rootView;

      // If rbSelected is missing, id holds its id at the break, and none of the three text views
      // are searched.
      id = R.id.rbSelected;
      AppCompatRadioButton rbSelected = ViewBindings.findChildViewById(rootView, id);
      if (rbSelected == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tvProfilePrice;
      TextView tvProfilePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProfilePrice == null) {
        break missingId;
      }

      id = R.id.tvProfileSpeed;
      TextView tvProfileSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileSpeed == null) {
        break missingId;
      }

      return new ItemServiceProfileBinding((MaterialCardView) rootView, cardProfile, rbSelected,
          tvProfileName, tvProfilePrice, tvProfileSpeed);
    }
    // The id left by the break names the absent child in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
