/*
 * Gives typed, non-null references to the views of the R.layout.activity_customer layout, so
 * callers do not need repeated findViewById calls. Both inflate overloads inflate that layout and
 * pass the new root to bind, and bind can also be called directly on a root inflated elsewhere.
 * bind looks up fifty child ids in a fixed order and stops at the first one that is absent,
 * throwing with its resource name. Otherwise it casts the root to LinearLayout and passes it, with
 * every view it found, to the private constructor. The resulting object never changes: every field
 * is final and assigned once.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Implementing ViewBinding lets code written against that interface call getRoot without knowing
 * this concrete class.
 */
public final class ActivityCustomerBinding implements ViewBinding {
  /**
   * Holds the root of the inflated hierarchy and is exposed only through getRoot. bind casts it to
   * LinearLayout, so a layout whose top element is another type fails with ClassCastException
   * there, after all child lookups have already succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and takes its value only from a lookup in bind that was checked
   * against null, so once an instance exists, every field refers to a view found under the root at
   * bind time.
   */
  @NonNull
  public final MaterialButton btnAddCustomer;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnBottomAddCustomer;

  @NonNull
  public final ImageButton btnClearSearch;

  @NonNull
  public final ImageButton btnFilterSort;

  /**
   * The five page controls from here through btnPagePrev are typed TextView, so only TextView and
   * View methods are available on them without a cast.
   */
  @NonNull
  public final TextView btnPage1;

  @NonNull
  public final TextView btnPage2;

  @NonNull
  public final TextView btnPage3;

  @NonNull
  public final TextView btnPageNext;

  @NonNull
  public final TextView btnPagePrev;

  @NonNull
  public final ImageButton btnToggleSearch;

  @NonNull
  public final MaterialCardView cardFilterActive;

  @NonNull
  public final MaterialCardView cardFilterAll;

  @NonNull
  public final MaterialCardView cardFilterInactive;

  @NonNull
  public final MaterialCardView cardFilterIsolated;

  /**
   * cardStatActive, cardStatNew and cardStatTotal, like layoutResellerKpiCards and
   * layoutTableHeader, are declared as plain View. The binding therefore exposes none of their
   * inner views, and reaching those needs another lookup or a cast on the returned View.
   */
  @NonNull
  public final View cardStatActive;

  @NonNull
  public final View cardStatNew;

  @NonNull
  public final View cardStatTotal;

  /**
   * Each Chip is found by its own id searched from the root, not through chipGroupStatus. A chip
   * is therefore bound here wherever it sits in the hierarchy.
   */
  @NonNull
  public final Chip chipAll;

  @NonNull
  public final ChipGroup chipGroupStatus;

  @NonNull
  public final Chip chipHotspot;

  @NonNull
  public final Chip chipIsolated;

  @NonNull
  public final Chip chipOnline;

  @NonNull
  public final Chip chipPppoe;

  @NonNull
  public final EditText etCustomerSearch;

  @NonNull
  public final LinearLayout layoutBottomAction;

  @NonNull
  public final LinearLayout layoutCustomerTopBar;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutFilterPills;

  @NonNull
  public final LinearLayout layoutPaginationBar;

  @NonNull
  public final View layoutResellerKpiCards;

  @NonNull
  public final LinearLayout layoutServiceTabs;

  @NonNull
  public final View layoutTableHeader;

  /**
   * Only the RecyclerView itself is supplied; this class sets no adapter or layout manager on it,
   * so callers must attach those.
   */
  @NonNull
  public final RecyclerView rvCustomers;

  /**
   * Like every other view, it is found by id alone; bind never checks parent and child relations
   * between bound views, such as between this and rvCustomers.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tabAllCustomers;

  @NonNull
  public final TextView tabHotspotCustomers;

  @NonNull
  public final TextView tabPppoeCustomers;

  @NonNull
  public final TextView tvCountActive;

  @NonNull
  public final TextView tvCountIsolated;

  @NonNull
  public final TextView tvCountNew;

  @NonNull
  public final TextView tvCountTotal;

  @NonNull
  public final TextView tvCustomerSubtitle;

  @NonNull
  public final TextView tvEmptySubtitle;

  @NonNull
  public final TextView tvPaginationInfo;

  @NonNull
  public final TextView tvPillLabelActive;

  @NonNull
  public final TextView tvPillLabelAll;

  @NonNull
  public final TextView tvPillLabelInactive;

  @NonNull
  public final TextView tvPillLabelIsolated;

  @NonNull
  public final TextView tvTotalBadge;

  /**
   * The constructor is private, so bind is the only way to build an instance, and every argument
   * has passed its null check there. It takes the root plus fifty children in the order the fields
   * are declared. Adding a view means adding a field, a parameter, an assignment here and a lookup
   * in bind. The arguments are positional and many share a type, so a swapped pair of TextViews
   * would still compile.
   */
  private ActivityCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAddCustomer, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnBottomAddCustomer, @NonNull ImageButton btnClearSearch,
      @NonNull ImageButton btnFilterSort, @NonNull TextView btnPage1, @NonNull TextView btnPage2,
      @NonNull TextView btnPage3, @NonNull TextView btnPageNext, @NonNull TextView btnPagePrev,
      @NonNull ImageButton btnToggleSearch, @NonNull MaterialCardView cardFilterActive,
      @NonNull MaterialCardView cardFilterAll, @NonNull MaterialCardView cardFilterInactive,
      @NonNull MaterialCardView cardFilterIsolated, @NonNull View cardStatActive,
      @NonNull View cardStatNew, @NonNull View cardStatTotal, @NonNull Chip chipAll,
      @NonNull ChipGroup chipGroupStatus, @NonNull Chip chipHotspot, @NonNull Chip chipIsolated,
      @NonNull Chip chipOnline, @NonNull Chip chipPppoe, @NonNull EditText etCustomerSearch,
      @NonNull LinearLayout layoutBottomAction, @NonNull LinearLayout layoutCustomerTopBar,
      @NonNull LinearLayout layoutEmpty, @NonNull LinearLayout layoutFilterPills,
      @NonNull LinearLayout layoutPaginationBar, @NonNull View layoutResellerKpiCards,
      @NonNull LinearLayout layoutServiceTabs, @NonNull View layoutTableHeader,
      @NonNull RecyclerView rvCustomers, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tabAllCustomers, @NonNull TextView tabHotspotCustomers,
      @NonNull TextView tabPppoeCustomers, @NonNull TextView tvCountActive,
      @NonNull TextView tvCountIsolated, @NonNull TextView tvCountNew, @NonNull TextView tvCountTotal,
      @NonNull TextView tvCustomerSubtitle, @NonNull TextView tvEmptySubtitle,
      @NonNull TextView tvPaginationInfo, @NonNull TextView tvPillLabelActive,
      @NonNull TextView tvPillLabelAll, @NonNull TextView tvPillLabelInactive,
      @NonNull TextView tvPillLabelIsolated, @NonNull TextView tvTotalBadge) {
    // Only references are stored; the views stay in their own hierarchy, and this object keeps
    // them reachable for as long as it is itself referenced.
    this.rootView = rootView;
    this.btnAddCustomer = btnAddCustomer;
    this.btnBack = btnBack;
    this.btnBottomAddCustomer = btnBottomAddCustomer;
    this.btnClearSearch = btnClearSearch;
    this.btnFilterSort = btnFilterSort;
    this.btnPage1 = btnPage1;
    this.btnPage2 = btnPage2;
    this.btnPage3 = btnPage3;
    this.btnPageNext = btnPageNext;
    this.btnPagePrev = btnPagePrev;
    this.btnToggleSearch = btnToggleSearch;
    this.cardFilterActive = cardFilterActive;
    this.cardFilterAll = cardFilterAll;
    this.cardFilterInactive = cardFilterInactive;
    this.cardFilterIsolated = cardFilterIsolated;
    this.cardStatActive = cardStatActive;
    this.cardStatNew = cardStatNew;
    this.cardStatTotal = cardStatTotal;
    this.chipAll = chipAll;
    this.chipGroupStatus = chipGroupStatus;
    this.chipHotspot = chipHotspot;
    this.chipIsolated = chipIsolated;
    this.chipOnline = chipOnline;
    this.chipPppoe = chipPppoe;
    this.etCustomerSearch = etCustomerSearch;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutCustomerTopBar = layoutCustomerTopBar;
    this.layoutEmpty = layoutEmpty;
    this.layoutFilterPills = layoutFilterPills;
    this.layoutPaginationBar = layoutPaginationBar;
    this.layoutResellerKpiCards = layoutResellerKpiCards;
    this.layoutServiceTabs = layoutServiceTabs;
    this.layoutTableHeader = layoutTableHeader;
    this.rvCustomers = rvCustomers;
    this.swipeRefresh = swipeRefresh;
    this.tabAllCustomers = tabAllCustomers;
    this.tabHotspotCustomers = tabHotspotCustomers;
    this.tabPppoeCustomers = tabPppoeCustomers;
    this.tvCountActive = tvCountActive;
    this.tvCountIsolated = tvCountIsolated;
    this.tvCountNew = tvCountNew;
    this.tvCountTotal = tvCountTotal;
    this.tvCustomerSubtitle = tvCustomerSubtitle;
    this.tvEmptySubtitle = tvEmptySubtitle;
    this.tvPaginationInfo = tvPaginationInfo;
    this.tvPillLabelActive = tvPillLabelActive;
    this.tvPillLabelAll = tvPillLabelAll;
    this.tvPillLabelInactive = tvPillLabelInactive;
    this.tvPillLabelIsolated = tvPillLabelIsolated;
    this.tvTotalBadge = tvTotalBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent is, because with true inflate would return the
    // parent rather than the new layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_customer, parent, false);
    // The root is added before bind runs, so if bind then throws for a missing id, the root is
    // already attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call with a single
    // break. For example, if btnAddCustomer and btnBack resolve but btnBottomAddCustomer does not,
    // the third check breaks with id holding R.id.btnBottomAddCustomer. The remaining forty-seven
    // lookups are skipped, and the exception names that id. When several ids are missing, only the
    // first in this order is reported.
    missingId: {
      // id is assigned before each lookup, never after, so that at a break it names the view just
      // tried rather than the previous one.
      id = R.id.btnAddCustomer;
      // findChildViewById is generic and takes its return type from this variable. A view that has
      // the right id but an unrelated class therefore fails with ClassCastException at this
      // assignment rather than yielding null.
      MaterialButton btnAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCustomer == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBottomAddCustomer;
      MaterialButton btnBottomAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomAddCustomer == null) {
        break missingId;
      }

      id = R.id.btnClearSearch;
      ImageButton btnClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearch == null) {
        break missingId;
      }

      id = R.id.btnFilterSort;
      ImageButton btnFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterSort == null) {
        break missingId;
      }

      id = R.id.btnPage1;
      TextView btnPage1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPage1 == null) {
        break missingId;
      }

      id = R.id.btnPage2;
      TextView btnPage2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPage2 == null) {
        break missingId;
      }

      id = R.id.btnPage3;
      TextView btnPage3 = ViewBindings.findChildViewById(rootView, id);
      if (btnPage3 == null) {
        break missingId;
      }

      id = R.id.btnPageNext;
      TextView btnPageNext = ViewBindings.findChildViewById(rootView, id);
      if (btnPageNext == null) {
        break missingId;
      }

      id = R.id.btnPagePrev;
      TextView btnPagePrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPagePrev == null) {
        break missingId;
      }

      id = R.id.btnToggleSearch;
      ImageButton btnToggleSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleSearch == null) {
        break missingId;
      }

      id = R.id.cardFilterActive;
      MaterialCardView cardFilterActive = ViewBindings.findChildViewById(rootView, id);
      if (cardFilterActive == null) {
        break missingId;
      }

      id = R.id.cardFilterAll;
      MaterialCardView cardFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (cardFilterAll == null) {
        break missingId;
      }

      id = R.id.cardFilterInactive;
      MaterialCardView cardFilterInactive = ViewBindings.findChildViewById(rootView, id);
      if (cardFilterInactive == null) {
        break missingId;
      }

      id = R.id.cardFilterIsolated;
      MaterialCardView cardFilterIsolated = ViewBindings.findChildViewById(rootView, id);
      if (cardFilterIsolated == null) {
        break missingId;
      }

      id = R.id.cardStatActive;
      // Because the variable is a plain View, any view class with this id is accepted. The class
      // check that applies to the widget-typed lookups does not happen here, and the same holds
      // for the other View-typed lookups.
      View cardStatActive = ViewBindings.findChildViewById(rootView, id);
      if (cardStatActive == null) {
        break missingId;
      }

      id = R.id.cardStatNew;
      View cardStatNew = ViewBindings.findChildViewById(rootView, id);
      if (cardStatNew == null) {
        break missingId;
      }

      id = R.id.cardStatTotal;
      View cardStatTotal = ViewBindings.findChildViewById(rootView, id);
      if (cardStatTotal == null) {
        break missingId;
      }

      id = R.id.chipAll;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipGroupStatus;
      // The group is bound on its own; the chips around it are checked by their own ids, not as
      // members of this group.
      ChipGroup chipGroupStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupStatus == null) {
        break missingId;
      }

      id = R.id.chipHotspot;
      Chip chipHotspot = ViewBindings.findChildViewById(rootView, id);
      if (chipHotspot == null) {
        break missingId;
      }

      id = R.id.chipIsolated;
      Chip chipIsolated = ViewBindings.findChildViewById(rootView, id);
      if (chipIsolated == null) {
        break missingId;
      }

      id = R.id.chipOnline;
      Chip chipOnline = ViewBindings.findChildViewById(rootView, id);
      if (chipOnline == null) {
        break missingId;
      }

      id = R.id.chipPppoe;
      Chip chipPppoe = ViewBindings.findChildViewById(rootView, id);
      if (chipPppoe == null) {
        break missingId;
      }

      id = R.id.etCustomerSearch;
      EditText etCustomerSearch = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerSearch == null) {
        break missingId;
      }

      id = R.id.layoutBottomAction;
      LinearLayout layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }

      id = R.id.layoutCustomerTopBar;
      LinearLayout layoutCustomerTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomerTopBar == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutFilterPills;
      LinearLayout layoutFilterPills = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterPills == null) {
        break missingId;
      }

      id = R.id.layoutPaginationBar;
      LinearLayout layoutPaginationBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaginationBar == null) {
        break missingId;
      }

      id = R.id.layoutResellerKpiCards;
      View layoutResellerKpiCards = ViewBindings.findChildViewById(rootView, id);
      if (layoutResellerKpiCards == null) {
        break missingId;
      }

      id = R.id.layoutServiceTabs;
      LinearLayout layoutServiceTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutServiceTabs == null) {
        break missingId;
      }

      id = R.id.layoutTableHeader;
      View layoutTableHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutTableHeader == null) {
        break missingId;
      }

      id = R.id.rvCustomers;
      // Any RecyclerView with this id is accepted, whatever adapter or layout manager it may
      // already carry; bind only checks that the view exists.
      RecyclerView rvCustomers = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomers == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabAllCustomers;
      TextView tabAllCustomers = ViewBindings.findChildViewById(rootView, id);
      if (tabAllCustomers == null) {
        break missingId;
      }

      id = R.id.tabHotspotCustomers;
      TextView tabHotspotCustomers = ViewBindings.findChildViewById(rootView, id);
      if (tabHotspotCustomers == null) {
        break missingId;
      }

      id = R.id.tabPppoeCustomers;
      TextView tabPppoeCustomers = ViewBindings.findChildViewById(rootView, id);
      if (tabPppoeCustomers == null) {
        break missingId;
      }

      id = R.id.tvCountActive;
      TextView tvCountActive = ViewBindings.findChildViewById(rootView, id);
      if (tvCountActive == null) {
        break missingId;
      }

      id = R.id.tvCountIsolated;
      TextView tvCountIsolated = ViewBindings.findChildViewById(rootView, id);
      if (tvCountIsolated == null) {
        break missingId;
      }

      id = R.id.tvCountNew;
      TextView tvCountNew = ViewBindings.findChildViewById(rootView, id);
      if (tvCountNew == null) {
        break missingId;
      }

      id = R.id.tvCountTotal;
      TextView tvCountTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTotal == null) {
        break missingId;
      }

      id = R.id.tvCustomerSubtitle;
      TextView tvCustomerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerSubtitle == null) {
        break missingId;
      }

      id = R.id.tvEmptySubtitle;
      TextView tvEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySubtitle == null) {
        break missingId;
      }

      id = R.id.tvPaginationInfo;
      TextView tvPaginationInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPaginationInfo == null) {
        break missingId;
      }

      id = R.id.tvPillLabelActive;
      TextView tvPillLabelActive = ViewBindings.findChildViewById(rootView, id);
      if (tvPillLabelActive == null) {
        break missingId;
      }

      id = R.id.tvPillLabelAll;
      TextView tvPillLabelAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPillLabelAll == null) {
        break missingId;
      }

      id = R.id.tvPillLabelInactive;
      TextView tvPillLabelInactive = ViewBindings.findChildViewById(rootView, id);
      if (tvPillLabelInactive == null) {
        break missingId;
      }

      id = R.id.tvPillLabelIsolated;
      TextView tvPillLabelIsolated = ViewBindings.findChildViewById(rootView, id);
      if (tvPillLabelIsolated == null) {
        break missingId;
      }

      // This is the last lookup, so getting past its check means all fifty views were found and
      // the constructor call below can proceed.
      id = R.id.tvTotalBadge;
      TextView tvTotalBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBadge == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type throws ClassCastException
      // here, after every lookup has passed, instead of the missing-view exception below. The
      // arguments follow the constructor's parameter order exactly.
      return new ActivityCustomerBinding((LinearLayout) rootView, btnAddCustomer, btnBack,
          btnBottomAddCustomer, btnClearSearch, btnFilterSort, btnPage1, btnPage2, btnPage3,
          btnPageNext, btnPagePrev, btnToggleSearch, cardFilterActive, cardFilterAll,
          cardFilterInactive, cardFilterIsolated, cardStatActive, cardStatNew, cardStatTotal, chipAll,
          chipGroupStatus, chipHotspot, chipIsolated, chipOnline, chipPppoe, etCustomerSearch,
          layoutBottomAction, layoutCustomerTopBar, layoutEmpty, layoutFilterPills,
          layoutPaginationBar, layoutResellerKpiCards, layoutServiceTabs, layoutTableHeader,
          rvCustomers, swipeRefresh, tabAllCustomers, tabHotspotCustomers, tabPppoeCustomers,
          tvCountActive, tvCountIsolated, tvCountNew, tvCountTotal, tvCustomerSubtitle,
          tvEmptySubtitle, tvPaginationInfo, tvPillLabelActive, tvPillLabelAll, tvPillLabelInactive,
          tvPillLabelIsolated, tvTotalBadge);
    }
    // Control only reaches this point after a break, so id holds the first missing view's id. The
    // name comes back in package:type/entry form, for example "com.calvatra.client:id/btnBack".
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resource name to the fixed prefix, so the message carries the id that
    // failed, and NullPointerException is the only exception type bind throws for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
