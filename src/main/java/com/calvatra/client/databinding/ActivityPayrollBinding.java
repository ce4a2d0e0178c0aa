/*
 * Ties the views of the payroll screen layout to typed, final fields so callers reach each one
 * directly instead of searching the view tree again. The two inflate overloads build the view tree
 * from R.layout.activity_payroll and pass its root to bind. bind looks up all sixteen required
 * child views by ID, in a fixed order, and creates the binding only when every lookup succeeds.
 * The first missing view stops the lookups and raises a NullPointerException naming that view's
 * resource. The layout's top element must be a CoordinatorLayout, because bind casts the root to
 * that type.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityPayrollBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, typed as CoordinatorLayout so getRoot can return
   * the narrower type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is set exactly once by the constructor and is never null, because bind calls
   * the constructor only after every lookup has returned a view.
   */
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final FrameLayout btnCalendarFilter;

  @NonNull
  public final MaterialButton btnRefreshData;

  @NonNull
  public final MaterialCardView cardSummary;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final MaterialCardView layoutEmpty;

  @NonNull
  public final RecyclerView rvPayroll;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHeaderSubtitle;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvPeriodFilter;

  @NonNull
  public final TextView tvStaffName;

  @NonNull
  public final TextView tvStaffRole;

  @NonNull
  public final TextView tvTotalLatestPay;

  /**
   * The constructor is private, so bind is the only place an instance is created, and that keeps
   * the non-null guarantee on every field.
   */
  private ActivityPayrollBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ImageButton btnBack,
      @NonNull FrameLayout btnCalendarFilter, @NonNull MaterialButton btnRefreshData,
      @NonNull MaterialCardView cardSummary, @NonNull LinearLayout headerContainer,
      @NonNull MaterialCardView layoutEmpty, @NonNull RecyclerView rvPayroll,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar,
      @NonNull TextView tvHeaderSubtitle, @NonNull TextView tvHeaderTitle,
      @NonNull TextView tvPeriodFilter, @NonNull TextView tvStaffName, @NonNull TextView tvStaffRole,
      @NonNull TextView tvTotalLatestPay) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.btnBack = btnBack;
    this.btnCalendarFilter = btnCalendarFilter;
    this.btnRefreshData = btnRefreshData;
    this.cardSummary = cardSummary;
    this.headerContainer = headerContainer;
    this.layoutEmpty = layoutEmpty;
    this.rvPayroll = rvPayroll;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvHeaderSubtitle = tvHeaderSubtitle;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvPeriodFilter = tvPeriodFilter;
    this.tvStaffName = tvStaffName;
    this.tvStaffRole = tvStaffRole;
    this.tvTotalLatestPay = tvTotalLatestPay;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // This narrows ViewBinding's View return type to CoordinatorLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityPayrollBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build LayoutParams from, so the root's own
    // layout size attributes are not applied until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's root rather than the
    // parent. The parent, when present, still supplies matching LayoutParams. Attaching is then
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_payroll, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayrollBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on failure, with id holding the missing view's ID.
    int id;
    // When a lookup fails, break jumps past the return at the end of this block, straight to the
    // error code below it.
    missingId: {
      // Lookups run in field order, so only the first missing view is reported. For example, if
      // tvPeriodFilter and tvStaffName were both absent, twelve lookups succeed, id is left as
      // R.id.tvPeriodFilter, and only that name appears in the message.
      id = R.id.bottomNavigation;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // no child has the ID.
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCalendarFilter;
      FrameLayout btnCalendarFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnCalendarFilter == null) {
        break missingId;
      }

      id = R.id.btnRefreshData;
      MaterialButton btnRefreshData = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshData == null) {
        break missingId;
      }

      id = R.id.cardSummary;
      MaterialCardView cardSummary = ViewBindings.findChildViewById(rootView, id);
      if (cardSummary == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      MaterialCardView layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rvPayroll;
      RecyclerView rvPayroll = ViewBindings.findChildViewById(rootView, id);
      if (rvPayroll == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHeaderSubtitle;
      TextView tvHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvPeriodFilter;
      TextView tvPeriodFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodFilter == null) {
        break missingId;
      }

      id = R.id.tvStaffName;
      TextView tvStaffName = ViewBindings.findChildViewById(rootView, id);
      if (tvStaffName == null) {
        break missingId;
      }

      id = R.id.tvStaffRole;
      TextView tvStaffRole = ViewBindings.findChildViewById(rootView, id);
      if (tvStaffRole == null) {
        break missingId;
      }

      id = R.id.tvTotalLatestPay;
      TextView tvTotalLatestPay = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLatestPay == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root of any other type fails here
      // with a ClassCastException instead of the missing-view error.
      return new ActivityPayrollBinding((CoordinatorLayout) rootView, bottomNavigation, btnBack,
          btnCalendarFilter, btnRefreshData, cardSummary, headerContainer, layoutEmpty, rvPayroll,
          swipeRefresh, toolbar, tvHeaderSubtitle, tvHeaderTitle, tvPeriodFilter, tvStaffName,
          tvStaffRole, tvTotalLatestPay);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws here rather than returning null, which keeps the @NonNull contract on bind
    // and on both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
