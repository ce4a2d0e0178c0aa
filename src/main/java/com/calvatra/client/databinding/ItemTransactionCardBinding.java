/*
 * Holds references to the eight views of the transaction card layout, including an ImageView, a
 * FrameLayout and two badge text views, so each can be filled directly. inflate creates the card
 * from R.layout.item_transaction_card and passes it to bind, which resolves each id in turn and
 * throws, naming the first absent one. The binding keeps no other state; its final fields point
 * into the one inflated card that getRoot returns.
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

public final class ItemTransactionCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The image view and the FrameLayout below are separate fields, so each can be changed on its
   * own.
   */
  @NonNull
  public final ImageView ivTransactionIcon;

  @NonNull
  public final FrameLayout layoutTransactionIcon;

  @NonNull
  public final TextView tvCommissionBadge;

  @NonNull
  public final TextView tvServiceTypeBadge;

  @NonNull
  public final TextView tvTransactionAmount;

  @NonNull
  public final TextView tvTransactionDate;

  @NonNull
  public final TextView tvTransactionSubtitle;

  @NonNull
  public final TextView tvTransactionTitle;

  /**
   * Private: instances come only out of bind, once every view is found.
   */
  private ItemTransactionCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivTransactionIcon, @NonNull FrameLayout layoutTransactionIcon,
      @NonNull TextView tvCommissionBadge, @NonNull TextView tvServiceTypeBadge,
      @NonNull TextView tvTransactionAmount, @NonNull TextView tvTransactionDate,
      @NonNull TextView tvTransactionSubtitle, @NonNull TextView tvTransactionTitle) {
    this.rootView = rootView;
    this.ivTransactionIcon = ivTransactionIcon;
    this.layoutTransactionIcon = layoutTransactionIcon;
    this.tvCommissionBadge = tvCommissionBadge;
    this.tvServiceTypeBadge = tvServiceTypeBadge;
    this.tvTransactionAmount = tvTransactionAmount;
    this.tvTransactionDate = tvTransactionDate;
    this.tvTransactionSubtitle = tvTransactionSubtitle;
    this.tvTransactionTitle = tvTransactionTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call because inflate would otherwise return the parent,
    // whereas bind must receive the card.
    View root = inflater.inflate(R.layout.item_transaction_card, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionCardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.ivTransactionIcon;
      // Checked first: if ivTransactionIcon and layoutTransactionIcon were both absent, id would
      // still be ivTransactionIcon at the break, so only the icon is named.
      ImageView ivTransactionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTransactionIcon == null) {
        break missingId;
      }

      id = R.id.layoutTransactionIcon;
      FrameLayout layoutTransactionIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransactionIcon == null) {
        break missingId;
      }

      id = R.id.tvCommissionBadge;
      TextView tvCommissionBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionBadge == null) {
        break missingId;
      }

      id = R.id.tvServiceTypeBadge;
      TextView tvServiceTypeBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTypeBadge == null) {
        break missingId;
      }

      id = R.id.tvTransactionAmount;
      TextView tvTransactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionAmount == null) {
        break missingId;
      }

      id = R.id.tvTransactionDate;
      TextView tvTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDate == null) {
        break missingId;
      }

      id = R.id.tvTransactionSubtitle;
      TextView tvTransactionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTransactionTitle;
      TextView tvTransactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a MaterialCardView.
      return new ItemTransactionCardBinding((MaterialCardView) rootView, ivTransactionIcon,
          layoutTransactionIcon, tvCommissionBadge, tvServiceTypeBadge, tvTransactionAmount,
          tvTransactionDate, tvTransactionSubtitle, tvTransactionTitle);
    }
    // Reached only by a break; getResourceName gives the readable name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
