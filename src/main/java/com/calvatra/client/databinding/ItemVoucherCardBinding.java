/*
 * Ties the voucher card layout's seven text views to final fields, so code can show a voucher's
 * code, date, fee, price, profile, status and validity without looking each view up. inflate
 * builds the card and hands it to bind, which requires every id to be present and throws on the
 * first one that is not. getRoot returns the card that holds all of these views.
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

public final class ItemVoucherCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Like every field here, it is non-null once the binding exists, so setText needs no guard.
   */
  @NonNull
  public final TextView tvVoucherCode;

  @NonNull
  public final TextView tvVoucherDate;

  @NonNull
  public final TextView tvVoucherFee;

  @NonNull
  public final TextView tvVoucherPrice;

  @NonNull
  public final TextView tvVoucherProfile;

  @NonNull
  public final TextView tvVoucherStatus;

  @NonNull
  public final TextView tvVoucherValidity;

  /**
   * Only bind calls this, after each view has been found.
   */
  private ItemVoucherCardBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvVoucherCode, @NonNull TextView tvVoucherDate,
      @NonNull TextView tvVoucherFee, @NonNull TextView tvVoucherPrice,
      @NonNull TextView tvVoucherProfile, @NonNull TextView tvVoucherStatus,
      @NonNull TextView tvVoucherValidity) {
    this.rootView = rootView;
    this.tvVoucherCode = tvVoucherCode;
    this.tvVoucherDate = tvVoucherDate;
    this.tvVoucherFee = tvVoucherFee;
    this.tvVoucherPrice = tvVoucherPrice;
    this.tvVoucherProfile = tvVoucherProfile;
    this.tvVoucherStatus = tvVoucherStatus;
    this.tvVoucherValidity = tvVoucherValidity;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoucherCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the card detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoucherCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflated card as the return value; attaching, when asked, happens
    // in the next step instead.
    View root = inflater.inflate(R.layout.item_voucher_card, parent, false);
    if (attachToParent) {
      // parent has to be non-null here, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoucherCardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.tvVoucherCode;
      // Checks follow this order, so with tvVoucherFee and tvVoucherStatus both absent, the
      // message names tvVoucherFee, the earlier one.
      TextView tvVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherCode == null) {
        break missingId;
      }

      id = R.id.tvVoucherDate;
      TextView tvVoucherDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDate == null) {
        break missingId;
      }

      id = R.id.tvVoucherFee;
      TextView tvVoucherFee = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherFee == null) {
        break missingId;
      }

      id = R.id.tvVoucherPrice;
      TextView tvVoucherPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPrice == null) {
        break missingId;
      }

      id = R.id.tvVoucherProfile;
      TextView tvVoucherProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherProfile == null) {
        break missingId;
      }

      id = R.id.tvVoucherStatus;
      TextView tvVoucherStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherStatus == null) {
        break missingId;
      }

      id = R.id.tvVoucherValidity;
      TextView tvVoucherValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherValidity == null) {
        break missingId;
      }

      // The cast requires a MaterialCardView root and throws ClassCastException otherwise.
      return new ItemVoucherCardBinding((MaterialCardView) rootView, tvVoucherCode, tvVoucherDate,
          tvVoucherFee, tvVoucherPrice, tvVoucherProfile, tvVoucherStatus, tvVoucherValidity);
    }
    // id still holds the lookup that failed; getResourceName converts it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
