/*
 * Binds the activity_voucher layout to a holder with a typed, non-null field for each of its
 * nineteen looked-up views: search box and clear button, status filter chips, refresh and request
 * buttons, statistic and revenue text views, and the swipe-to-refresh voucher list with its
 * empty-state panel. A caller gets an instance from either inflate overload, or from bind when the
 * view tree already exists. bind checks the IDs one by one in a fixed order and throws on the
 * first absent one. It never returns a partly filled binding.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Immutable once built: every field is final and is assigned exactly once in the private
 * constructor.
 */
public final class ActivityVoucherBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(); it must be a LinearLayout, since bind casts the
   * root view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnClearSearch;

  @NonNull
  public final ImageButton btnRefreshVouchers;

  @NonNull
  public final MaterialButton btnRequestHistoryPill;

  @NonNull
  public final MaterialButton btnRequestVoucherPill;

  @NonNull
  public final Chip chipFilterActive;

  @NonNull
  public final Chip chipFilterAll;

  @NonNull
  public final Chip chipFilterUnused;

  @NonNull
  public final Chip chipFilterUsed;

  @NonNull
  public final ChipGroup chipGroupStatus;

  @NonNull
  public final EditText etSearchVoucher;

  @NonNull
  public final LinearLayout layoutEmptyVouchers;

  @NonNull
  public final LinearLayout layoutVoucherTopBar;

  @NonNull
  public final RecyclerView rvVouchers;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshVouchers;

  @NonNull
  public final TextView tvStatActiveCount;

  @NonNull
  public final TextView tvStatTotalCount;

  @NonNull
  public final TextView tvStatUnusedCount;

  @NonNull
  public final TextView tvTotalVoucherRevenue;

  /**
   * Only bind calls this, after all nineteen lookups have succeeded, so no parameter here can be
   * null.
   */
  private ActivityVoucherBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnClearSearch, @NonNull ImageButton btnRefreshVouchers,
      @NonNull MaterialButton btnRequestHistoryPill,
      @NonNull MaterialButton btnRequestVoucherPill, @NonNull Chip chipFilterActive,
      @NonNull Chip chipFilterAll, @NonNull Chip chipFilterUnused, @NonNull Chip chipFilterUsed,
      @NonNull ChipGroup chipGroupStatus, @NonNull EditText etSearchVoucher,
      @NonNull LinearLayout layoutEmptyVouchers, @NonNull LinearLayout layoutVoucherTopBar,
      @NonNull RecyclerView rvVouchers, @NonNull SwipeRefreshLayout swipeRefreshVouchers,
      @NonNull TextView tvStatActiveCount, @NonNull TextView tvStatTotalCount,
      @NonNull TextView tvStatUnusedCount, @NonNull TextView tvTotalVoucherRevenue) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearSearch = btnClearSearch;
    this.btnRefreshVouchers = btnRefreshVouchers;
    this.btnRequestHistoryPill = btnRequestHistoryPill;
    this.btnRequestVoucherPill = btnRequestVoucherPill;
    this.chipFilterActive = chipFilterActive;
    this.chipFilterAll = chipFilterAll;
    this.chipFilterUnused = chipFilterUnused;
    this.chipFilterUsed = chipFilterUsed;
    this.chipGroupStatus = chipGroupStatus;
    this.etSearchVoucher = etSearchVoucher;
    this.layoutEmptyVouchers = layoutEmptyVouchers;
    this.layoutVoucherTopBar = layoutVoucherTopBar;
    this.rvVouchers = rvVouchers;
    this.swipeRefreshVouchers = swipeRefreshVouchers;
    this.tvStatActiveCount = tvStatActiveCount;
    this.tvStatTotalCount = tvStatTotalCount;
    this.tvStatUnusedCount = tvStatUnusedCount;
    this.tvTotalVoucherRevenue = tvTotalVoucherRevenue;
  }

  /**
   * Returns the exact root object passed to bind, which is the view to hand to setContentView or
   * to add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no LayoutParams from a parent
   * and the caller decides where it goes.
   */
  @NonNull
  public static ActivityVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root pick up LayoutParams from parent while
    // inflate still returns the root; attaching here would make inflate return parent, which bind
    // could not use.
    View root = inflater.inflate(R.layout.activity_voucher, parent, false);
    // parent is @Nullable in general, but it is required when attachToParent is true: a null
    // parent here makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if a view is missing, the root has already been added
    // to parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityVoucherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every null check below breaks out of this block to the single throw that follows it; the
    // success path returns from inside, so code after the block runs only on failure.
    missingId: {
      // Updating id before each lookup is what lets the failure path report the right view. For
      // example, if the first nine lookups succeed and chipGroupStatus is absent, id still holds
      // R.id.chipGroupStatus after the break.
      id = R.id.btnBack;
      // findChildViewById looks through the descendants of rootView, so views inside
      // layoutVoucherTopBar or other nested containers are still found by ID alone.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClearSearch;
      ImageButton btnClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearch == null) {
        break missingId;
      }

      id = R.id.btnRefreshVouchers;
      ImageButton btnRefreshVouchers = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshVouchers == null) {
        break missingId;
      }

      id = R.id.btnRequestHistoryPill;
      MaterialButton btnRequestHistoryPill = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestHistoryPill == null) {
        break missingId;
      }

      id = R.id.btnRequestVoucherPill;
      MaterialButton btnRequestVoucherPill = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestVoucherPill == null) {
        break missingId;
      }

      // The four filter chips are looked up one by one, like every other view, rather than through
      // chipGroupStatus, so each one must have its own ID in the layout.
      id = R.id.chipFilterActive;
      Chip chipFilterActive = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterActive == null) {
        break missingId;
      }

      id = R.id.chipFilterAll;
      Chip chipFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterAll == null) {
        break missingId;
      }

      id = R.id.chipFilterUnused;
      Chip chipFilterUnused = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterUnused == null) {
        break missingId;
      }

      id = R.id.chipFilterUsed;
      Chip chipFilterUsed = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterUsed == null) {
        break missingId;
      }

      id = R.id.chipGroupStatus;
      ChipGroup chipGroupStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupStatus == null) {
        break missingId;
      }

      id = R.id.etSearchVoucher;
      EditText etSearchVoucher = ViewBindings.findChildViewById(rootView, id);
      if (etSearchVoucher == null) {
        break missingId;
      }

      id = R.id.layoutEmptyVouchers;
      LinearLayout layoutEmptyVouchers = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyVouchers == null) {
        break missingId;
      }

      id = R.id.layoutVoucherTopBar;
      LinearLayout layoutVoucherTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoucherTopBar == null) {
        break missingId;
      }

      id = R.id.rvVouchers;
      RecyclerView rvVouchers = ViewBindings.findChildViewById(rootView, id);
      if (rvVouchers == null) {
        break missingId;
      }

      id = R.id.swipeRefreshVouchers;
      SwipeRefreshLayout swipeRefreshVouchers = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshVouchers == null) {
        break missingId;
      }

      id = R.id.tvStatActiveCount;
      TextView tvStatActiveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStatActiveCount == null) {
        break missingId;
      }

      id = R.id.tvStatTotalCount;
      TextView tvStatTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStatTotalCount == null) {
        break missingId;
      }

      id = R.id.tvStatUnusedCount;
      TextView tvStatUnusedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStatUnusedCount == null) {
        break missingId;
      }

      id = R.id.tvTotalVoucherRevenue;
      TextView tvTotalVoucherRevenue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVoucherRevenue == null) {
        break missingId;
      }

      // All nineteen lookups succeeded by this point. The cast of rootView assumes the layout's
      // outermost element is a LinearLayout.
      return new ActivityVoucherBinding((LinearLayout) rootView, btnBack, btnClearSearch,
          btnRefreshVouchers, btnRequestHistoryPill, btnRequestVoucherPill, chipFilterActive,
          chipFilterAll, chipFilterUnused, chipFilterUsed, chipGroupStatus, etSearchVoucher,
          layoutEmptyVouchers, layoutVoucherTopBar, rvVouchers, swipeRefreshVouchers,
          tvStatActiveCount, tvStatTotalCount, tvStatUnusedCount, tvTotalVoucherRevenue);
    }
    // getResourceName converts the failing ID into its package:type/entry form. Because lookups
    // stop at the first gap, a layout missing both etSearchVoucher and rvVouchers reports only
    // etSearchVoucher.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is surfaced as a NullPointerException whose message carries the resource name,
    // rather than handing back a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
