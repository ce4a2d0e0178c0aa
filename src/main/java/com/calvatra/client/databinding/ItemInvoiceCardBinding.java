/*
 * Binds the item_invoice_card layout to one object that holds typed references to its card root
 * and ten required children: two buttons, an image, two containers and six text views. Callers
 * either inflate the layout through one of the two inflate methods or hand an already inflated
 * view to bind. Both paths end in bind, which resolves every child once and throws on the first
 * one it cannot find. The references are final, so a binding stays tied to the single view tree it
 * was built from, and a fresh tree needs a new binding.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemInvoiceCardBinding implements ViewBinding {
  /**
   * The card itself, exposed only through getRoot. bind obtains it by casting the view it was
   * given, so it is the same object the caller passed in.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnPayCash;

  @NonNull
  public final MaterialButton btnPrintReceipt;

  @NonNull
  public final ImageView ivStatusCheck;

  @NonNull
  public final LinearLayout layoutInvoiceActions;

  @NonNull
  public final FrameLayout layoutStatusCircle;

  @NonNull
  public final TextView tvCustomerNameAndCode;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvInvoiceNumber;

  @NonNull
  public final TextView tvInvoiceStatusBadge;

  @NonNull
  public final TextView tvServiceProfileAndPeriod;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private ItemInvoiceCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnPayCash, @NonNull MaterialButton btnPrintReceipt,
      @NonNull ImageView ivStatusCheck, @NonNull LinearLayout layoutInvoiceActions,
      @NonNull FrameLayout layoutStatusCircle, @NonNull TextView tvCustomerNameAndCode,
      @NonNull TextView tvDueDate, @NonNull TextView tvInvoiceNumber,
      @NonNull TextView tvInvoiceStatusBadge, @NonNull TextView tvServiceProfileAndPeriod,
      @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.btnPayCash = btnPayCash;
    this.btnPrintReceipt = btnPrintReceipt;
    this.ivStatusCheck = ivStatusCheck;
    this.layoutInvoiceActions = layoutInvoiceActions;
    this.layoutStatusCircle = layoutStatusCircle;
    this.tvCustomerNameAndCode = tvCustomerNameAndCode;
    this.tvDueDate = tvDueDate;
    this.tvInvoiceNumber = tvInvoiceNumber;
    this.tvInvoiceStatusBadge = tvInvoiceStatusBadge;
    this.tvServiceProfileAndPeriod = tvServiceProfileAndPeriod;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false: the root is built without a parent's layout
   * parameters, and the caller must attach it.
   */
  @NonNull
  public static ItemInvoiceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never lets the inflater attach, so the root gets layout
    // parameters from parent while attaching stays under the explicit check below.
    View root = inflater.inflate(R.layout.item_invoice_card, parent, false);
    // addView is called on parent here, so attachToParent may be true only when a parent is given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block with its id.
    int id;
    // If btnPayCash and tvDueDate were both absent, only btnPayCash would be reported, because it
    // is checked first and the break skips every later lookup.
    missingId: {
      id = R.id.btnPayCash;
      MaterialButton btnPayCash = ViewBindings.findChildViewById(rootView, id);
      if (btnPayCash == null) {
        break missingId;
      }

      id = R.id.btnPrintReceipt;
      MaterialButton btnPrintReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintReceipt == null) {
        break missingId;
      }

      id = R.id.ivStatusCheck;
      ImageView ivStatusCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusCheck == null) {
        break missingId;
      }

      id = R.id.layoutInvoiceActions;
      LinearLayout layoutInvoiceActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvoiceActions == null) {
        break missingId;
      }

      id = R.id.layoutStatusCircle;
      FrameLayout layoutStatusCircle = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusCircle == null) {
        break missingId;
      }

      id = R.id.tvCustomerNameAndCode;
      TextView tvCustomerNameAndCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerNameAndCode == null) {
        break missingId;
      }

      id = R.id.tvDueDate;
      TextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tvInvoiceNumber;
      TextView tvInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.tvInvoiceStatusBadge;
      TextView tvInvoiceStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceStatusBadge == null) {
        break missingId;
      }

      id = R.id.tvServiceProfileAndPeriod;
      TextView tvServiceProfileAndPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceProfileAndPeriod == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // view handed to bind is not a MaterialCardView, and that check comes only after the
      // lookups.
      return new ItemInvoiceCardBinding((MaterialCardView) rootView, btnPayCash, btnPrintReceipt,
          ivStatusCheck, layoutInvoiceActions, layoutStatusCircle, tvCustomerNameAndCode,
          tvDueDate, tvInvoiceNumber, tvInvoiceStatusBadge, tvServiceProfileAndPeriod,
          tvTotalAmount);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so a missing
    // tvDueDate yields a message ending in id/tvDueDate rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
