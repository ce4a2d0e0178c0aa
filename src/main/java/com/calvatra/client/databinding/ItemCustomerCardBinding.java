/*
 * Binds the customer card layout and exposes its thirteen children: two action views, an ImageView
 * for more actions, the avatar image and its FrameLayout, and eight text views. bind resolves them
 * in declaration order and builds the instance only after all thirteen are found, throwing on the
 * first gap. The inflate overloads only create the view tree and pass it to bind. Callers reach
 * every child through the final fields.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemCustomerCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as plain View, so any view class with this id satisfies bind, but callers get only View
   * methods such as click listeners and visibility.
   */
  @NonNull
  public final View btnCustomerAction;

  /**
   * Also a plain View, so changing its widget type in the layout needs no change here.
   */
  @NonNull
  public final View btnCustomerPhone;

  /**
   * Declared as ImageView, so bind fails with ClassCastException if the view with this id is of
   * another type.
   */
  @NonNull
  public final ImageView btnMoreActions;

  @NonNull
  public final ImageView ivCustomerAvatar;

  /**
   * A separate reference from ivCustomerAvatar; bind requires both ids to be present.
   */
  @NonNull
  public final FrameLayout layoutAvatarContainer;

  @NonNull
  public final TextView tvCustomerAddress;

  @NonNull
  public final TextView tvCustomerCode;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvCustomerProfile;

  @NonNull
  public final TextView tvCustomerStatus;

  @NonNull
  public final TextView tvCustomerTypeBadge;

  @NonNull
  public final TextView tvCustomerUsername;

  @NonNull
  public final TextView tvServiceTypePill;

  /**
   * Takes the thirteen children and the root in the same order bind finds them. If two arguments
   * of the same type were swapped in the call below, views would land in the wrong fields without
   * any error, so keep the two orders aligned.
   */
  private ItemCustomerCardBinding(@NonNull MaterialCardView rootView,
      @NonNull View btnCustomerAction, @NonNull View btnCustomerPhone,
      @NonNull ImageView btnMoreActions, @NonNull ImageView ivCustomerAvatar,
      @NonNull FrameLayout layoutAvatarContainer, @NonNull TextView tvCustomerAddress,
      @NonNull TextView tvCustomerCode, @NonNull TextView tvCustomerName,
      @NonNull TextView tvCustomerProfile, @NonNull TextView tvCustomerStatus,
      @NonNull TextView tvCustomerTypeBadge, @NonNull TextView tvCustomerUsername,
      @NonNull TextView tvServiceTypePill) {
    this.rootView = rootView;
    this.btnCustomerAction = btnCustomerAction;
    this.btnCustomerPhone = btnCustomerPhone;
    this.btnMoreActions = btnMoreActions;
    this.ivCustomerAvatar = ivCustomerAvatar;
    this.layoutAvatarContainer = layoutAvatarContainer;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvCustomerCode = tvCustomerCode;
    this.tvCustomerName = tvCustomerName;
    this.tvCustomerProfile = tvCustomerProfile;
    this.tvCustomerStatus = tvCustomerStatus;
    this.tvCustomerTypeBadge = tvCustomerTypeBadge;
    this.tvCustomerUsername = tvCustomerUsername;
    this.tvServiceTypePill = tvServiceTypePill;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout attributes on the card root are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_customer_card, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the card is added with the LayoutParams built during
      // inflation against it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnCustomerAction;
      // Assigning to View rather than a subtype means this lookup can only fail by returning null,
      // never by a failed cast.
      View btnCustomerAction = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomerAction == null) {
        break missingId;
      }

      id = R.id.btnCustomerPhone;
      View btnCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomerPhone == null) {
        break missingId;
      }

      id = R.id.btnMoreActions;
      ImageView btnMoreActions = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreActions == null) {
        break missingId;
      }

      id = R.id.ivCustomerAvatar;
      ImageView ivCustomerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerAvatar == null) {
        break missingId;
      }

      id = R.id.layoutAvatarContainer;
      // Must resolve to a FrameLayout; a different container type throws ClassCastException on
      // this line.
      FrameLayout layoutAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatarContainer == null) {
        break missingId;
      }

      id = R.id.tvCustomerAddress;
      TextView tvCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerAddress == null) {
        break missingId;
      }

      id = R.id.tvCustomerCode;
      TextView tvCustomerCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerCode == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvCustomerProfile;
      TextView tvCustomerProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerProfile == null) {
        break missingId;
      }

      id = R.id.tvCustomerStatus;
      TextView tvCustomerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerStatus == null) {
        break missingId;
      }

      id = R.id.tvCustomerTypeBadge;
      TextView tvCustomerTypeBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerTypeBadge == null) {
        break missingId;
      }

      id = R.id.tvCustomerUsername;
      TextView tvCustomerUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerUsername == null) {
        break missingId;
      }

      id = R.id.tvServiceTypePill;
      TextView tvServiceTypePill = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTypePill == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups succeeded; the root must also be a MaterialCardView
      // for this cast.
      return new ItemCustomerCardBinding((MaterialCardView) rootView, btnCustomerAction,
          btnCustomerPhone, btnMoreActions, ivCustomerAvatar, layoutAvatarContainer,
          tvCustomerAddress, tvCustomerCode, tvCustomerName, tvCustomerProfile, tvCustomerStatus,
          tvCustomerTypeBadge, tvCustomerUsername, tvServiceTypePill);
    }
    // With a card missing only tvServiceTypePill, twelve lookups pass and id is left at that last
    // id. The message then names it as package:id/tvServiceTypePill.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
