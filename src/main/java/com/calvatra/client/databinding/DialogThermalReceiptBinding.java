/*
 * Keeps typed references to the views of the dialog_thermal_receipt layout, whose root must be a
 * MaterialCardView, so callers can reach its children without searching the tree again. Both
 * inflate overloads end in bind, which looks up fourteen child ids in a fixed order. It calls the
 * private constructor only when all of them are found, and throws on the first one that is absent.
 * The fields are final and set once, so a binding stays tied to the tree it was built from; a new
 * tree needs a new inflate or bind call.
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

/**
 * Once an instance exists, none of its public fields is null, because bind reaches the constructor
 * only after every lookup has returned a view.
 */
public final class DialogThermalReceiptBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FrameLayout badgePrinter;

  @NonNull
  public final FrameLayout btnCloseHeader;

  @NonNull
  public final MaterialButton btnCloseReceipt;

  @NonNull
  public final MaterialButton btnThermalPrint;

  @NonNull
  public final ImageView ivReceiptLogo;

  @NonNull
  public final TextView tvReceiptBrandName;

  @NonNull
  public final TextView tvReceiptCompanyName;

  @NonNull
  public final TextView tvReceiptCustomerName;

  @NonNull
  public final TextView tvReceiptDate;

  @NonNull
  public final TextView tvReceiptInvoiceNo;

  @NonNull
  public final TextView tvReceiptPeriod;

  @NonNull
  public final TextView tvReceiptPppoeUser;

  @NonNull
  public final TextView tvReceiptStatus;

  @NonNull
  public final TextView tvReceiptTotal;

  /**
   * Private, so instances come only from bind, which has already checked each argument except the
   * root for null.
   */
  private DialogThermalReceiptBinding(@NonNull MaterialCardView rootView,
      @NonNull FrameLayout badgePrinter, @NonNull FrameLayout btnCloseHeader,
      @NonNull MaterialButton btnCloseReceipt, @NonNull MaterialButton btnThermalPrint,
      @NonNull ImageView ivReceiptLogo, @NonNull TextView tvReceiptBrandName,
      @NonNull TextView tvReceiptCompanyName, @NonNull TextView tvReceiptCustomerName,
      @NonNull TextView tvReceiptDate, @NonNull TextView tvReceiptInvoiceNo,
      @NonNull TextView tvReceiptPeriod, @NonNull TextView tvReceiptPppoeUser,
      @NonNull TextView tvReceiptStatus, @NonNull TextView tvReceiptTotal) {
    this.rootView = rootView;
    this.badgePrinter = badgePrinter;
    this.btnCloseHeader = btnCloseHeader;
    this.btnCloseReceipt = btnCloseReceipt;
    this.btnThermalPrint = btnThermalPrint;
    this.ivReceiptLogo = ivReceiptLogo;
    this.tvReceiptBrandName = tvReceiptBrandName;
    this.tvReceiptCompanyName = tvReceiptCompanyName;
    this.tvReceiptCustomerName = tvReceiptCustomerName;
    this.tvReceiptDate = tvReceiptDate;
    this.tvReceiptInvoiceNo = tvReceiptInvoiceNo;
    this.tvReceiptPeriod = tvReceiptPeriod;
    this.tvReceiptPppoeUser = tvReceiptPppoeUser;
    this.tvReceiptStatus = tvReceiptStatus;
    this.tvReceiptTotal = tvReceiptTotal;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the card that bind received and cast. This is the top of the inflated tree, and it
    // is the view to hand to a dialog or container.
    return rootView;
  }

  @NonNull
  public static DialogThermalReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters for the root from, so
    // the root's layout_ attributes take effect only when it is later added with its own
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThermalReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can generate the root's layout parameters, but attachToRoot is
    // false so that attaching is decided below; the root is added to the parent at most once.
    View root = inflater.inflate(R.layout.dialog_thermal_receipt, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThermalReceiptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets a failed lookup jump straight to the error path with id still
    // holding the id that failed. Because the lookups run in this fixed order, only the first
    // absent view is reported, even if several are missing.
    missingId: {
      id = R.id.badgePrinter;
      FrameLayout badgePrinter = ViewBindings.findChildViewById(rootView, id);
      if (badgePrinter == null) {
        break missingId;
      }

      id = R.id.btnCloseHeader;
      FrameLayout btnCloseHeader = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseHeader == null) {
        break missingId;
      }

      id = R.id.btnCloseReceipt;
      MaterialButton btnCloseReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseReceipt == null) {
        break missingId;
      }

      id = R.id.btnThermalPrint;
      MaterialButton btnThermalPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnThermalPrint == null) {
        break missingId;
      }

      id = R.id.ivReceiptLogo;
      ImageView ivReceiptLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiptLogo == null) {
        break missingId;
      }

      id = R.id.tvReceiptBrandName;
      TextView tvReceiptBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptBrandName == null) {
        break missingId;
      }

      id = R.id.tvReceiptCompanyName;
      TextView tvReceiptCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptCompanyName == null) {
        break missingId;
      }

      id = R.id.tvReceiptCustomerName;
      TextView tvReceiptCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptCustomerName == null) {
        break missingId;
      }

      id = R.id.tvReceiptDate;
      TextView tvReceiptDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptDate == null) {
        break missingId;
      }

      id = R.id.tvReceiptInvoiceNo;
      TextView tvReceiptInvoiceNo = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptInvoiceNo == null) {
        break missingId;
      }

      id = R.id.tvReceiptPeriod;
      TextView tvReceiptPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptPeriod == null) {
        break missingId;
      }

      id = R.id.tvReceiptPppoeUser;
      TextView tvReceiptPppoeUser = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptPppoeUser == null) {
        break missingId;
      }

      id = R.id.tvReceiptStatus;
      TextView tvReceiptStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptStatus == null) {
        break missingId;
      }

      id = R.id.tvReceiptTotal;
      TextView tvReceiptTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptTotal == null) {
        break missingId;
      }

      // The cast requires the root to be a MaterialCardView. Binding any other view type throws
      // ClassCastException here, and that happens only after all fourteen lookups have succeeded.
      return new DialogThermalReceiptBinding((MaterialCardView) rootView, badgePrinter,
          btnCloseHeader, btnCloseReceipt, btnThermalPrint, ivReceiptLogo, tvReceiptBrandName,
          tvReceiptCompanyName, tvReceiptCustomerName, tvReceiptDate, tvReceiptInvoiceNo,
          tvReceiptPeriod, tvReceiptPppoeUser, tvReceiptStatus, tvReceiptTotal);
    }
    // Reached only through a break. For example, if tvReceiptDate is absent but the eight views
    // before it are present, id holds R.id.tvReceiptDate and the message ends with its resource
    // name in package:type/entry form, ending in id/tvReceiptDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
