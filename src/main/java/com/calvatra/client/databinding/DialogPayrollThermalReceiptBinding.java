/*
 * Wraps the dialog_payroll_thermal_receipt layout in an object holding typed references to fifteen
 * views beneath its LinearLayout root. Control runs from either inflate overload into bind, which
 * resolves each id in a fixed sequence and only then calls the private constructor. bind can also
 * be called directly on a view tree that already exists. A missing id ends binding with an
 * exception naming that id, and none of the lookups after it are attempted.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;

public final class DialogPayrollThermalReceiptBinding implements ViewBinding {
  /**
   * The tree's top view, returned by getRoot. It must be a LinearLayout or the cast in bind fails.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a FrameLayout, so only View and ViewGroup members such as setOnClickListener are
   * available without a cast.
   */
  @NonNull
  public final FrameLayout btnCloseHeader;

  @NonNull
  public final MaterialButton btnCloseReceipt;

  @NonNull
  public final MaterialButton btnThermalPrint;

  @NonNull
  public final TextView tvReceiptBaseSalary;

  @NonNull
  public final TextView tvReceiptBonus;

  @NonNull
  public final TextView tvReceiptBranch;

  @NonNull
  public final TextView tvReceiptBrand;

  @NonNull
  public final TextView tvReceiptDeductions;

  @NonNull
  public final TextView tvReceiptIncentiveInstall;

  @NonNull
  public final TextView tvReceiptIncentiveRepair;

  @NonNull
  public final TextView tvReceiptPeriod;

  @NonNull
  public final TextView tvReceiptPrintDate;

  @NonNull
  public final TextView tvReceiptStaffName;

  @NonNull
  public final TextView tvReceiptStatus;

  @NonNull
  public final TextView tvReceiptTotal;

  /**
   * Only bind calls this, after confirming every child view exists. Field order here mirrors the
   * argument order bind uses, and most parameters share the TextView type, so reordering one side
   * alone would compile yet assign views to the wrong fields.
   */
  private DialogPayrollThermalReceiptBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnCloseHeader, @NonNull MaterialButton btnCloseReceipt,
      @NonNull MaterialButton btnThermalPrint, @NonNull TextView tvReceiptBaseSalary,
      @NonNull TextView tvReceiptBonus, @NonNull TextView tvReceiptBranch,
      @NonNull TextView tvReceiptBrand, @NonNull TextView tvReceiptDeductions,
      @NonNull TextView tvReceiptIncentiveInstall, @NonNull TextView tvReceiptIncentiveRepair,
      @NonNull TextView tvReceiptPeriod, @NonNull TextView tvReceiptPrintDate,
      @NonNull TextView tvReceiptStaffName, @NonNull TextView tvReceiptStatus,
      @NonNull TextView tvReceiptTotal) {
    this.rootView = rootView;
    this.btnCloseHeader = btnCloseHeader;
    this.btnCloseReceipt = btnCloseReceipt;
    this.btnThermalPrint = btnThermalPrint;
    this.tvReceiptBaseSalary = tvReceiptBaseSalary;
    this.tvReceiptBonus = tvReceiptBonus;
    this.tvReceiptBranch = tvReceiptBranch;
    this.tvReceiptBrand = tvReceiptBrand;
    this.tvReceiptDeductions = tvReceiptDeductions;
    this.tvReceiptIncentiveInstall = tvReceiptIncentiveInstall;
    this.tvReceiptIncentiveRepair = tvReceiptIncentiveRepair;
    this.tvReceiptPeriod = tvReceiptPeriod;
    this.tvReceiptPrintDate = tvReceiptPrintDate;
    this.tvReceiptStaffName = tvReceiptStaffName;
    this.tvReceiptStatus = tvReceiptStatus;
    this.tvReceiptTotal = tvReceiptTotal;
  }

  /**
   * Hands back the same root instance on every call, the ancestor of all fifteen public views.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent and no attachment, so the root's layout attributes wait for
   * whichever container later receives getRoot().
   */
  @NonNull
  public static DialogPayrollThermalReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayrollThermalReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root LayoutParams suited to that
    // parent while still returning the root itself.
    View root = inflater.inflate(R.layout.dialog_payroll_thermal_receipt, parent, false);
    // When attachToParent is true, parent must not be null, or addView cannot be called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayrollThermalReceiptBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block makes every null check a jump to the throw below, and the block never
    // ends normally because its last statement returns. Example: a missing tvReceiptBrand skips
    // the checks for tvReceiptDeductions through tvReceiptTotal, so only tvReceiptBrand is named.
    missingId: {
      id = R.id.btnCloseHeader;
      // The result is cast to the variable's declared type, so a view of another class using this
      // id raises ClassCastException here instead of the missing-view error.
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

      id = R.id.tvReceiptBaseSalary;
      TextView tvReceiptBaseSalary = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptBaseSalary == null) {
        break missingId;
      }

      id = R.id.tvReceiptBonus;
      TextView tvReceiptBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptBonus == null) {
        break missingId;
      }

      id = R.id.tvReceiptBranch;
      TextView tvReceiptBranch = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptBranch == null) {
        break missingId;
      }

      id = R.id.tvReceiptBrand;
      TextView tvReceiptBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptBrand == null) {
        break missingId;
      }

      id = R.id.tvReceiptDeductions;
      TextView tvReceiptDeductions = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptDeductions == null) {
        break missingId;
      }

      id = R.id.tvReceiptIncentiveInstall;
      TextView tvReceiptIncentiveInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptIncentiveInstall == null) {
        break missingId;
      }

      id = R.id.tvReceiptIncentiveRepair;
      TextView tvReceiptIncentiveRepair = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptIncentiveRepair == null) {
        break missingId;
      }

      id = R.id.tvReceiptPeriod;
      TextView tvReceiptPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptPeriod == null) {
        break missingId;
      }

      id = R.id.tvReceiptPrintDate;
      TextView tvReceiptPrintDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptPrintDate == null) {
        break missingId;
      }

      id = R.id.tvReceiptStaffName;
      TextView tvReceiptStaffName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptStaffName == null) {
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

      // Only reached once all fifteen views were found. The LinearLayout cast is the last check
      // and throws ClassCastException for any other root type.
      return new DialogPayrollThermalReceiptBinding((LinearLayout) rootView, btnCloseHeader,
          btnCloseReceipt, btnThermalPrint, tvReceiptBaseSalary, tvReceiptBonus, tvReceiptBranch,
          tvReceiptBrand, tvReceiptDeductions, tvReceiptIncentiveInstall, tvReceiptIncentiveRepair,
          tvReceiptPeriod, tvReceiptPrintDate, tvReceiptStaffName, tvReceiptStatus, tvReceiptTotal);
    }
    // Converts the int id left by the failed lookup into its package:id/entry name, such as one
    // ending in id/tvReceiptBrand. An id the resources do not know would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
