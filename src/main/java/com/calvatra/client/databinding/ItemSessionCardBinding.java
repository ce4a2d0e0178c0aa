/*
 * Gives typed, final references to the eight views of the session card layout so callers can fill
 * and wire a card without looking views up again. Both inflate overloads create the card from
 * R.layout.item_session_card and pass it to bind. bind finds each required child by id and either
 * builds the binding or throws. After construction nothing is reassigned, and getRoot hands back
 * the card for placing in a parent.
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

public final class ItemSessionCardBinding implements ViewBinding {
  /**
   * The card at the layout root; it is private so outside code reaches it only through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Never null once bind succeeds, so callers can set a click listener on it without checking.
   */
  @NonNull
  public final MaterialButton btnKickSession;

  @NonNull
  public final TextView tvSessionCustomerName;

  @NonNull
  public final TextView tvSessionIp;

  @NonNull
  public final TextView tvSessionMac;

  @NonNull
  public final TextView tvSessionRouter;

  @NonNull
  public final TextView tvSessionTypeBadge;

  @NonNull
  public final TextView tvSessionUptime;

  @NonNull
  public final TextView tvSessionUsername;

  /**
   * Reachable only from bind, which has already shown each argument is non-null.
   */
  private ItemSessionCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnKickSession, @NonNull TextView tvSessionCustomerName,
      @NonNull TextView tvSessionIp, @NonNull TextView tvSessionMac,
      @NonNull TextView tvSessionRouter, @NonNull TextView tvSessionTypeBadge,
      @NonNull TextView tvSessionUptime, @NonNull TextView tvSessionUsername) {
    this.rootView = rootView;
    this.btnKickSession = btnKickSession;
    this.tvSessionCustomerName = tvSessionCustomerName;
    this.tvSessionIp = tvSessionIp;
    this.tvSessionMac = tvSessionMac;
    this.tvSessionRouter = tvSessionRouter;
    this.tvSessionTypeBadge = tvSessionTypeBadge;
    this.tvSessionUptime = tvSessionUptime;
    this.tvSessionUsername = tvSessionUsername;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSessionCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is inflated without a container's layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when the caller asks for it, because inflate with attach true
    // would return the parent instead of the card, and bind needs the card as its root.
    View root = inflater.inflate(R.layout.item_session_card, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionCardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.btnKickSession;
      // Lookups run in this fixed order: if tvSessionMac and tvSessionUptime were both absent, the
      // break happens with id set to tvSessionMac, so only that one is named.
      MaterialButton btnKickSession = ViewBindings.findChildViewById(rootView, id);
      if (btnKickSession == null) {
        break missingId;
      }

      id = R.id.tvSessionCustomerName;
      TextView tvSessionCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionCustomerName == null) {
        break missingId;
      }

      id = R.id.tvSessionIp;
      TextView tvSessionIp = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionIp == null) {
        break missingId;
      }

      id = R.id.tvSessionMac;
      TextView tvSessionMac = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionMac == null) {
        break missingId;
      }

      id = R.id.tvSessionRouter;
      TextView tvSessionRouter = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionRouter == null) {
        break missingId;
      }

      id = R.id.tvSessionTypeBadge;
      TextView tvSessionTypeBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionTypeBadge == null) {
        break missingId;
      }

      id = R.id.tvSessionUptime;
      TextView tvSessionUptime = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionUptime == null) {
        break missingId;
      }

      id = R.id.tvSessionUsername;
      TextView tvSessionUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionUsername == null) {
        break missingId;
      }

      // Assumes the layout root is a MaterialCardView; any other root type throws
      // ClassCastException here.
      return new ItemSessionCardBinding((MaterialCardView) rootView, btnKickSession,
          tvSessionCustomerName, tvSessionIp, tvSessionMac, tvSessionRouter, tvSessionTypeBadge,
          tvSessionUptime, tvSessionUsername);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
