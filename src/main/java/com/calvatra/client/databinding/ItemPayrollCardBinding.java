/*
 * Binds the item_payroll_card layout to an object that exposes two buttons and eight text views
 * under a MaterialCardView root. Callers get a binding either by inflating the layout, optionally
 * adding it to a parent, or by passing an existing tree to bind. Both routes resolve every child
 * in bind, which builds the object only when all ten are found. The first absent child, in the
 * order the fields are declared, is the one named in the thrown exception. The references are
 * final and fixed to one tree.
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

public final class ItemPayrollCardBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same view given to bind, cast to
   * MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnItemDetail;

  @NonNull
  public final MaterialButton btnItemPrint;

  @NonNull
  public final TextView tvAllowances;

  @NonNull
  public final TextView tvBaseSalary;

  @NonNull
  public final TextView tvDeductions;

  @NonNull
  public final TextView tvNetSalary;

  @NonNull
  public final TextView tvPaymentDate;

  @NonNull
  public final TextView tvPeriodLabel;

  @NonNull
  public final TextView tvStatusBadge;

  @NonNull
  public final TextView tvWorkDaysInfo;

  /**
   * Private, so the only way to get an instance is through bind, which passes only non-null views.
   */
  private ItemPayrollCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnItemDetail, @NonNull MaterialButton btnItemPrint,
      @NonNull TextView tvAllowances, @NonNull TextView tvBaseSalary,
      @NonNull TextView tvDeductions, @NonNull TextView tvNetSalary,
      @NonNull TextView tvPaymentDate, @NonNull TextView tvPeriodLabel,
      @NonNull TextView tvStatusBadge, @NonNull TextView tvWorkDaysInfo) {
    this.rootView = rootView;
    this.btnItemDetail = btnItemDetail;
    this.btnItemPrint = btnItemPrint;
    this.tvAllowances = tvAllowances;
    this.tvBaseSalary = tvBaseSalary;
    this.tvDeductions = tvDeductions;
    this.tvNetSalary = tvNetSalary;
    this.tvPaymentDate = tvPaymentDate;
    this.tvPeriodLabel = tvPeriodLabel;
    this.tvStatusBadge = tvStatusBadge;
    this.tvWorkDaysInfo = tvWorkDaysInfo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller is responsible for placing the returned
   * root.
   */
  @NonNull
  public static ItemPayrollCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayrollCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call, so the same bind step runs whether or not the
    // view is added. When attachToParent is true, parent must not be null, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.item_payroll_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayrollCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block with its id.
    int id;
    // With both tvNetSalary and tvStatusBadge missing, the lookups for the first five views
    // succeed and id is set to the tvNetSalary id. The break then skips the rest, so the message
    // names only tvNetSalary.
    missingId: {
      id = R.id.btnItemDetail;
      MaterialButton btnItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnItemDetail == null) {
        break missingId;
      }

      id = R.id.btnItemPrint;
      MaterialButton btnItemPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnItemPrint == null) {
        break missingId;
      }

      id = R.id.tvAllowances;
      TextView tvAllowances = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowances == null) {
        break missingId;
      }

      id = R.id.tvBaseSalary;
      TextView tvBaseSalary = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseSalary == null) {
        break missingId;
      }

      id = R.id.tvDeductions;
      TextView tvDeductions = ViewBindings.findChildViewById(rootView, id);
      if (tvDeductions == null) {
        break missingId;
      }

      id = R.id.tvNetSalary;
      TextView tvNetSalary = ViewBindings.findChildViewById(rootView, id);
      if (tvNetSalary == null) {
        break missingId;
      }

      id = R.id.tvPaymentDate;
      TextView tvPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDate == null) {
        break missingId;
      }

      id = R.id.tvPeriodLabel;
      TextView tvPeriodLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodLabel == null) {
        break missingId;
      }

      id = R.id.tvStatusBadge;
      TextView tvStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBadge == null) {
        break missingId;
      }

      id = R.id.tvWorkDaysInfo;
      TextView tvWorkDaysInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkDaysInfo == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view. A root that is not a MaterialCardView
      // fails this cast with ClassCastException.
      return new ItemPayrollCardBinding((MaterialCardView) rootView, btnItemDetail, btnItemPrint,
          tvAllowances, tvBaseSalary, tvDeductions, tvNetSalary, tvPaymentDate, tvPeriodLabel,
          tvStatusBadge, tvWorkDaysInfo);
    }
    // Converts the saved id into its resource name, so the message identifies the view by name
    // instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
