/*
 * Gives typed access to the views of the dialog_payroll_detail layout. inflate builds the view
 * tree, bind looks up fourteen child views by id beneath its root, and the private constructor
 * stores them with the root in final fields. If any id is absent, bind stops at the first one in
 * its fixed order and throws, so a binding with an unfilled child field is never returned.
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

public final class DialogPayrollDetailBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the view it is given to LinearLayout, so the layout root
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a FrameLayout, not a button, so callers get View and ViewGroup methods here, such as
   * setOnClickListener.
   */
  @NonNull
  public final FrameLayout btnCloseDetailHeader;

  @NonNull
  public final MaterialButton btnDialogClose;

  @NonNull
  public final MaterialButton btnDialogPrint;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvDialogBaseSalary;

  @NonNull
  public final TextView tvDialogBonusPerformance;

  @NonNull
  public final TextView tvDialogBranch;

  @NonNull
  public final TextView tvDialogDeductions;

  @NonNull
  public final TextView tvDialogIncentiveInstall;

  @NonNull
  public final TextView tvDialogIncentiveRepair;

  @NonNull
  public final TextView tvDialogNetSalary;

  @NonNull
  public final TextView tvDialogPeriod;

  @NonNull
  public final TextView tvDialogStaffName;

  @NonNull
  public final TextView tvDialogStatusBadge;

  /**
   * Private, so instances come only from bind, which has already checked every child argument. The
   * constructor copies references without checks.
   */
  private DialogPayrollDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnCloseDetailHeader, @NonNull MaterialButton btnDialogClose,
      @NonNull MaterialButton btnDialogPrint, @NonNull TextView tvDetailTitle,
      @NonNull TextView tvDialogBaseSalary, @NonNull TextView tvDialogBonusPerformance,
      @NonNull TextView tvDialogBranch, @NonNull TextView tvDialogDeductions,
      @NonNull TextView tvDialogIncentiveInstall, @NonNull TextView tvDialogIncentiveRepair,
      @NonNull TextView tvDialogNetSalary, @NonNull TextView tvDialogPeriod,
      @NonNull TextView tvDialogStaffName, @NonNull TextView tvDialogStatusBadge) {
    this.rootView = rootView;
    this.btnCloseDetailHeader = btnCloseDetailHeader;
    this.btnDialogClose = btnDialogClose;
    this.btnDialogPrint = btnDialogPrint;
    this.tvDetailTitle = tvDetailTitle;
    this.tvDialogBaseSalary = tvDialogBaseSalary;
    this.tvDialogBonusPerformance = tvDialogBonusPerformance;
    this.tvDialogBranch = tvDialogBranch;
    this.tvDialogDeductions = tvDialogDeductions;
    this.tvDialogIncentiveInstall = tvDialogIncentiveInstall;
    this.tvDialogIncentiveRepair = tvDialogIncentiveRepair;
    this.tvDialogNetSalary = tvDialogNetSalary;
    this.tvDialogPeriod = tvDialogPeriod;
    this.tvDialogStaffName = tvDialogStaffName;
    this.tvDialogStatusBadge = tvDialogStatusBadge;
  }

  /**
   * Returns the same root on every call, and all public fields are views beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout root gets no LayoutParams from a container. Whoever later adds
   * getRoot() to one supplies them.
   */
  @NonNull
  public static DialogPayrollDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since the root is then added with
   * parent.addView.
   */
  @NonNull
  public static DialogPayrollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_payroll_detail, parent, false);
    // Attaching here rather than through inflate keeps root pointing at the layout's own root,
    // which bind needs. An inflate call with attachToRoot true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayrollDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and falling through
    // to the throw. Only the first missing id is reported: if tvDialogBranch is absent, the
    // lookups from tvDialogDeductions to tvDialogStatusBadge never run.
    missingId: {
      id = R.id.btnCloseDetailHeader;
      // The generic result takes the variable's declared type. A view of another type carrying
      // this id fails here with ClassCastException rather than with the missing-view error.
      FrameLayout btnCloseDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDetailHeader == null) {
        break missingId;
      }

      id = R.id.btnDialogClose;
      MaterialButton btnDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogClose == null) {
        break missingId;
      }

      id = R.id.btnDialogPrint;
      MaterialButton btnDialogPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPrint == null) {
        break missingId;
      }

      id = R.id.tvDetailTitle;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tvDialogBaseSalary;
      TextView tvDialogBaseSalary = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBaseSalary == null) {
        break missingId;
      }

      id = R.id.tvDialogBonusPerformance;
      TextView tvDialogBonusPerformance = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBonusPerformance == null) {
        break missingId;
      }

      id = R.id.tvDialogBranch;
      TextView tvDialogBranch = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBranch == null) {
        break missingId;
      }

      id = R.id.tvDialogDeductions;
      TextView tvDialogDeductions = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDeductions == null) {
        break missingId;
      }

      id = R.id.tvDialogIncentiveInstall;
      TextView tvDialogIncentiveInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogIncentiveInstall == null) {
        break missingId;
      }

      id = R.id.tvDialogIncentiveRepair;
      TextView tvDialogIncentiveRepair = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogIncentiveRepair == null) {
        break missingId;
      }

      id = R.id.tvDialogNetSalary;
      TextView tvDialogNetSalary = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogNetSalary == null) {
        break missingId;
      }

      id = R.id.tvDialogPeriod;
      TextView tvDialogPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPeriod == null) {
        break missingId;
      }

      id = R.id.tvDialogStaffName;
      TextView tvDialogStaffName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogStaffName == null) {
        break missingId;
      }

      id = R.id.tvDialogStatusBadge;
      TextView tvDialogStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogStatusBadge == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. A root that is not a LinearLayout fails
      // at this cast.
      return new DialogPayrollDetailBinding((LinearLayout) rootView, btnCloseDetailHeader,
          btnDialogClose, btnDialogPrint, tvDetailTitle, tvDialogBaseSalary,
          tvDialogBonusPerformance, tvDialogBranch, tvDialogDeductions, tvDialogIncentiveInstall,
          tvDialogIncentiveRepair, tvDialogNetSalary, tvDialogPeriod, tvDialogStaffName,
          tvDialogStatusBadge);
    }
    // id still holds the failed lookup, so the message carries its full resource name in
    // package:id/entry form, such as one ending in id/tvDialogBranch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
