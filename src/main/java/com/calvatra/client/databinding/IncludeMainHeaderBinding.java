/*
 * Wraps the include_main_header layout, which is rooted in a LinearLayout, with a typed reference
 * to each of its twenty-two required descendants plus the root. Callers either inflate the layout
 * through one of the two inflate overloads or pass an existing tree to bind. Both paths end in
 * bind, which resolves the ids one after another and only then calls the private constructor. No
 * lookup happens after construction, so the fields keep pointing at the views found at bind time
 * even if the tree is changed later.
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

/**
 * There is no optional view in this binding: a tree that lacks any of the ids looked up in bind
 * cannot be bound at all, even if no caller ever reads that field.
 */
public final class IncludeMainHeaderBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is the same object that was passed to bind, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * cardShiftStatus below is a MaterialCardView inside the header, not the root. It is found by id
   * like the other public fields and is a separate object from rootView.
   */
  @NonNull
  public final MaterialButton btnShiftAction;

  @NonNull
  public final MaterialCardView cardShiftStatus;

  @NonNull
  public final FrameLayout flHeroIconContainer;

  @NonNull
  public final ImageView ivHeroCardIcon;

  @NonNull
  public final ImageView ivRoleIcon;

  @NonNull
  public final ImageView ivShiftStatusIcon;

  @NonNull
  public final LinearLayout layoutBranchPill;

  @NonNull
  public final LinearLayout layoutResellerCustomerSummary;

  @NonNull
  public final LinearLayout layoutResellerHeroRow;

  @NonNull
  public final LinearLayout layoutResellerIncomeSummary;

  @NonNull
  public final LinearLayout layoutRoleBadge;

  @NonNull
  public final TextView tvBranchName;

  @NonNull
  public final TextView tvCustomerCountMain;

  @NonNull
  public final TextView tvCustomerGrowth;

  @NonNull
  public final TextView tvCustomerSummaryLabel;

  @NonNull
  public final TextView tvGreetingName;

  @NonNull
  public final TextView tvGreetingTime;

  @NonNull
  public final TextView tvIncomeMonth;

  @NonNull
  public final TextView tvIncomeToday;

  @NonNull
  public final TextView tvRoleBadge;

  @NonNull
  public final TextView tvShiftStatusBadge;

  @NonNull
  public final TextView tvShiftTime;

  /**
   * Takes the root first, then the children in the same order that bind finds them. Changing the
   * field list means changing this signature and the call in bind together.
   */
  private IncludeMainHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnShiftAction, @NonNull MaterialCardView cardShiftStatus,
      @NonNull FrameLayout flHeroIconContainer, @NonNull ImageView ivHeroCardIcon,
      @NonNull ImageView ivRoleIcon, @NonNull ImageView ivShiftStatusIcon,
      @NonNull LinearLayout layoutBranchPill,
      @NonNull LinearLayout layoutResellerCustomerSummary,
      @NonNull LinearLayout layoutResellerHeroRow,
      @NonNull LinearLayout layoutResellerIncomeSummary, @NonNull LinearLayout layoutRoleBadge,
      @NonNull TextView tvBranchName, @NonNull TextView tvCustomerCountMain,
      @NonNull TextView tvCustomerGrowth, @NonNull TextView tvCustomerSummaryLabel,
      @NonNull TextView tvGreetingName, @NonNull TextView tvGreetingTime,
      @NonNull TextView tvIncomeMonth, @NonNull TextView tvIncomeToday,
      @NonNull TextView tvRoleBadge, @NonNull TextView tvShiftStatusBadge,
      @NonNull TextView tvShiftTime) {
    this.rootView = rootView;
    this.btnShiftAction = btnShiftAction;
    this.cardShiftStatus = cardShiftStatus;
    this.flHeroIconContainer = flHeroIconContainer;
    this.ivHeroCardIcon = ivHeroCardIcon;
    this.ivRoleIcon = ivRoleIcon;
    this.ivShiftStatusIcon = ivShiftStatusIcon;
    this.layoutBranchPill = layoutBranchPill;
    this.layoutResellerCustomerSummary = layoutResellerCustomerSummary;
    this.layoutResellerHeroRow = layoutResellerHeroRow;
    this.layoutResellerIncomeSummary = layoutResellerIncomeSummary;
    this.layoutRoleBadge = layoutRoleBadge;
    this.tvBranchName = tvBranchName;
    this.tvCustomerCountMain = tvCustomerCountMain;
    this.tvCustomerGrowth = tvCustomerGrowth;
    this.tvCustomerSummaryLabel = tvCustomerSummaryLabel;
    this.tvGreetingName = tvGreetingName;
    this.tvGreetingTime = tvGreetingTime;
    this.tvIncomeMonth = tvIncomeMonth;
    this.tvIncomeToday = tvIncomeToday;
    this.tvRoleBadge = tvRoleBadge;
    this.tvShiftStatusBadge = tvShiftStatusBadge;
    this.tvShiftTime = tvShiftTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root. This is the view a caller adds to a container when the
    // binding was inflated without attaching.
    return rootView;
  }

  @NonNull
  public static IncludeMainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is responsible for placing the
    // returned root in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent supply layout parameters for the
    // root without adding it; adding, if requested, happens in the next step, so it never happens
    // twice.
    View root = inflater.inflate(R.layout.include_main_header, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMainHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ViewBindings.findChildViewById returns null at once when rootView is not a ViewGroup. In
    // that case the first id, btnShiftAction, is the one named in the exception.
    missingId: {
      // Ids are checked in alphabetical order of their names. When several views are absent, this
      // order decides which id appears in the error message.
      id = R.id.btnShiftAction;
      MaterialButton btnShiftAction = ViewBindings.findChildViewById(rootView, id);
      if (btnShiftAction == null) {
        break missingId;
      }

      // findChildViewById searches the root's children and their subtrees, not the root itself. A
      // matching id on rootView would therefore not satisfy this lookup, and duplicate ids resolve
      // to the first match in child order.
      id = R.id.cardShiftStatus;
      MaterialCardView cardShiftStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardShiftStatus == null) {
        break missingId;
      }

      id = R.id.flHeroIconContainer;
      FrameLayout flHeroIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (flHeroIconContainer == null) {
        break missingId;
      }

      // The lookup's return type is inferred from the variable. If the view carrying this id is
      // not an ImageView, the assignment throws ClassCastException instead of taking the null
      // path.
      id = R.id.ivHeroCardIcon;
      ImageView ivHeroCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroCardIcon == null) {
        break missingId;
      }

      id = R.id.ivRoleIcon;
      ImageView ivRoleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRoleIcon == null) {
        break missingId;
      }

      id = R.id.ivShiftStatusIcon;
      ImageView ivShiftStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShiftStatusIcon == null) {
        break missingId;
      }

      id = R.id.layoutBranchPill;
      LinearLayout layoutBranchPill = ViewBindings.findChildViewById(rootView, id);
      if (layoutBranchPill == null) {
        break missingId;
      }

      // The three layoutReseller lookups are as strict as the rest: a tree without any one of them
      // fails bind, even though they sit beside views that other callers may hide.
      id = R.id.layoutResellerCustomerSummary;
      LinearLayout layoutResellerCustomerSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutResellerCustomerSummary == null) {
        break missingId;
      }

      id = R.id.layoutResellerHeroRow;
      LinearLayout layoutResellerHeroRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutResellerHeroRow == null) {
        break missingId;
      }

      id = R.id.layoutResellerIncomeSummary;
      LinearLayout layoutResellerIncomeSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutResellerIncomeSummary == null) {
        break missingId;
      }

      id = R.id.layoutRoleBadge;
      LinearLayout layoutRoleBadge = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoleBadge == null) {
        break missingId;
      }

      id = R.id.tvBranchName;
      TextView tvBranchName = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchName == null) {
        break missingId;
      }

      id = R.id.tvCustomerCountMain;
      TextView tvCustomerCountMain = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerCountMain == null) {
        break missingId;
      }

      id = R.id.tvCustomerGrowth;
      TextView tvCustomerGrowth = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerGrowth == null) {
        break missingId;
      }

      id = R.id.tvCustomerSummaryLabel;
      TextView tvCustomerSummaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerSummaryLabel == null) {
        break missingId;
      }

      id = R.id.tvGreetingName;
      TextView tvGreetingName = ViewBindings.findChildViewById(rootView, id);
      if (tvGreetingName == null) {
        break missingId;
      }

      id = R.id.tvGreetingTime;
      TextView tvGreetingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGreetingTime == null) {
        break missingId;
      }

      id = R.id.tvIncomeMonth;
      TextView tvIncomeMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeMonth == null) {
        break missingId;
      }

      id = R.id.tvIncomeToday;
      TextView tvIncomeToday = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeToday == null) {
        break missingId;
      }

      id = R.id.tvRoleBadge;
      TextView tvRoleBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleBadge == null) {
        break missingId;
      }

      id = R.id.tvShiftStatusBadge;
      TextView tvShiftStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftStatusBadge == null) {
        break missingId;
      }

      id = R.id.tvShiftTime;
      TextView tvShiftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftTime == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException here, after every child lookup has passed.
      return new IncludeMainHeaderBinding((LinearLayout) rootView, btnShiftAction, cardShiftStatus,
          flHeroIconContainer, ivHeroCardIcon, ivRoleIcon, ivShiftStatusIcon, layoutBranchPill,
          layoutResellerCustomerSummary, layoutResellerHeroRow, layoutResellerIncomeSummary,
          layoutRoleBadge, tvBranchName, tvCustomerCountMain, tvCustomerGrowth,
          tvCustomerSummaryLabel, tvGreetingName, tvGreetingTime, tvIncomeMonth, tvIncomeToday,
          tvRoleBadge, tvShiftStatusBadge, tvShiftTime);
    }
    // Reached only by a break. For example, if tvIncomeMonth is the first absent id, id holds
    // R.id.tvIncomeMonth and the message ends with that resource's full name, ending in
    // id/tvIncomeMonth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
