/*
 * Binds the dialog_revenue_receipt_detail layout, whose root is a MaterialCardView, to thirteen
 * typed child references. inflate builds the tree and passes it to bind. bind finds each id
 * beneath the root in a fixed sequence and calls the private constructor only after all are found;
 * otherwise it throws, naming the first id it could not find. Fields are final and set once, so a
 * binding keeps pointing at the tree it was built from.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class DialogRevenueReceiptDetailBinding implements ViewBinding {
  /**
   * bind casts its argument to MaterialCardView, so only layouts with a card root can be bound
   * here. getRoot returns it with that type.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A FrameLayout, like btnCloseReceiptDetail below, so changes to it are limited to View and
   * ViewGroup methods unless the caller casts.
   */
  @NonNull
  public final FrameLayout badgeDetailStatus;

  @NonNull
  public final FrameLayout btnCloseReceiptDetail;

  @NonNull
  public final MaterialButton btnDetailClose;

  @NonNull
  public final ImageView ivDetailStatusIcon;

  @NonNull
  public final TextView tvDetailAmount;

  @NonNull
  public final TextView tvDetailCategory;

  @NonNull
  public final TextView tvDetailDate;

  @NonNull
  public final TextView tvDetailDescription;

  @NonNull
  public final TextView tvDetailInfoNotice;

  @NonNull
  public final TextView tvDetailMethod;

  @NonNull
  public final TextView tvDetailReferenceNo;

  @NonNull
  public final TextView tvDetailStatusBadge;

  @NonNull
  public final TextView tvDetailTitle;

  /**
   * Reached only from bind after every child was found non-null. The parameter order matches the
   * argument order in bind, and nine parameters share the TextView type, so a swap would compile
   * yet fill the wrong fields.
   */
  private DialogRevenueReceiptDetailBinding(@NonNull MaterialCardView rootView,
      @NonNull FrameLayout badgeDetailStatus, @NonNull FrameLayout btnCloseReceiptDetail,
      @NonNull MaterialButton btnDetailClose, @NonNull ImageView ivDetailStatusIcon,
      @NonNull TextView tvDetailAmount, @NonNull TextView tvDetailCategory,
      @NonNull TextView tvDetailDate, @NonNull TextView tvDetailDescription,
      @NonNull TextView tvDetailInfoNotice, @NonNull TextView tvDetailMethod,
      @NonNull TextView tvDetailReferenceNo, @NonNull TextView tvDetailStatusBadge,
      @NonNull TextView tvDetailTitle) {
    this.rootView = rootView;
    this.badgeDetailStatus = badgeDetailStatus;
    this.btnCloseReceiptDetail = btnCloseReceiptDetail;
    this.btnDetailClose = btnDetailClose;
    this.ivDetailStatusIcon = ivDetailStatusIcon;
    this.tvDetailAmount = tvDetailAmount;
    this.tvDetailCategory = tvDetailCategory;
    this.tvDetailDate = tvDetailDate;
    this.tvDetailDescription = tvDetailDescription;
    this.tvDetailInfoNotice = tvDetailInfoNotice;
    this.tvDetailMethod = tvDetailMethod;
    this.tvDetailReferenceNo = tvDetailReferenceNo;
    this.tvDetailStatusBadge = tvDetailStatusBadge;
    this.tvDetailTitle = tvDetailTitle;
  }

  /**
   * Narrows the return type to MaterialCardView, so callers can use card methods without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the card has no LayoutParams until some container adopts
   * getRoot().
   */
  @NonNull
  public static DialogRevenueReceiptDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because the root is added through
   * parent.addView.
   */
  @NonNull
  public static DialogRevenueReceiptDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call, so root is the card itself rather than parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.dialog_revenue_receipt_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRevenueReceiptDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each missing view jumps past the return to the throw below. Example: with ivDetailStatusIcon
    // absent, the nine TextView lookups after it never run, and ivDetailStatusIcon alone is
    // reported.
    missingId: {
      id = R.id.badgeDetailStatus;
      // A view with this id but of another class makes the implicit cast to the declared type
      // throw ClassCastException before the null check.
      FrameLayout badgeDetailStatus = ViewBindings.findChildViewById(rootView, id);
      if (badgeDetailStatus == null) {
        break missingId;
      }

      id = R.id.btnCloseReceiptDetail;
      FrameLayout btnCloseReceiptDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseReceiptDetail == null) {
        break missingId;
      }

      id = R.id.btnDetailClose;
      MaterialButton btnDetailClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailClose == null) {
        break missingId;
      }

      id = R.id.ivDetailStatusIcon;
      ImageView ivDetailStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailStatusIcon == null) {
        break missingId;
      }

      id = R.id.tvDetailAmount;
      TextView tvDetailAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAmount == null) {
        break missingId;
      }

      id = R.id.tvDetailCategory;
      TextView tvDetailCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailCategory == null) {
        break missingId;
      }

      id = R.id.tvDetailDate;
      TextView tvDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDate == null) {
        break missingId;
      }

      id = R.id.tvDetailDescription;
      TextView tvDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDescription == null) {
        break missingId;
      }

      id = R.id.tvDetailInfoNotice;
      TextView tvDetailInfoNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailInfoNotice == null) {
        break missingId;
      }

      id = R.id.tvDetailMethod;
      TextView tvDetailMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailMethod == null) {
        break missingId;
      }

      id = R.id.tvDetailReferenceNo;
      TextView tvDetailReferenceNo = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailReferenceNo == null) {
        break missingId;
      }

      id = R.id.tvDetailStatusBadge;
      TextView tvDetailStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailStatusBadge == null) {
        break missingId;
      }

      id = R.id.tvDetailTitle;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      // All thirteen lookups succeeded. The MaterialCardView cast is the last check and rejects
      // any other root type with ClassCastException.
      return new DialogRevenueReceiptDetailBinding((MaterialCardView) rootView, badgeDetailStatus,
          btnCloseReceiptDetail, btnDetailClose, ivDetailStatusIcon, tvDetailAmount,
          tvDetailCategory, tvDetailDate, tvDetailDescription, tvDetailInfoNotice, tvDetailMethod,
          tvDetailReferenceNo, tvDetailStatusBadge, tvDetailTitle);
    }
    // getResourceName turns the failed int id into a package:id/entry string, such as one ending
    // in id/ivDetailStatusIcon, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
