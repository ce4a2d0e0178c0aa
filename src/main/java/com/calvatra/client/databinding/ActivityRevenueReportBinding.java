/*
 * Inflates or wraps the activity_revenue_report layout and holds typed, non-null references to its
 * root LinearLayout and forty-five descendant views, so callers avoid repeated findViewById calls.
 * Control always flows inflate to bind to the private constructor: inflate builds the view tree,
 * bind looks up each required ID under the root, and only when all lookups succeed does it build
 * the binding. A missing ID ends binding with a NullPointerException naming that ID. The
 * references are final and set once, so a binding stays tied to the single view tree it was built
 * from.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Instances are created only through the static inflate and bind factories, because the
 * constructor is private. Each public field points into the same view tree as getRoot(), so
 * reading a field after the tree is discarded still returns the old view object, not a fresh one.
 */
public final class ActivityRevenueReportBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(); bind casts the given root to this type, so the
   * layout's top-level view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnCalendarFilter;

  @NonNull
  public final TextView btnSeeAllTransactions;

  @NonNull
  public final MaterialCardView cardGrossRevenue;

  /**
   * Declared as plain View, so callers must cast before using any subclass-specific method; the
   * compiler only guarantees View methods here.
   */
  @NonNull
  public final View cardIncomeMonth;

  @NonNull
  public final MaterialCardView cardMarginRatio;

  @NonNull
  public final MaterialCardView cardNetCommission;

  /**
   * Typed as plain View like cardIncomeMonth, unlike the MaterialCardView-typed card fields, so
   * card-specific methods are not available without a cast.
   */
  @NonNull
  public final View cardSaldo;

  @NonNull
  public final MaterialCardView cardSetorPusat;

  @NonNull
  public final Chip chipCustomRange;

  @NonNull
  public final Chip chipFilterAll;

  @NonNull
  public final Chip chipFilterPelanggan;

  @NonNull
  public final Chip chipFilterVoucher;

  @NonNull
  public final ChipGroup chipGroupCategory;

  @NonNull
  public final ChipGroup chipGroupPeriod;

  @NonNull
  public final Chip chipThisMonth;

  @NonNull
  public final Chip chipThisWeek;

  @NonNull
  public final Chip chipToday;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutFinanceTopBar;

  /**
   * Also a plain View; visibility and click handling work directly, anything more needs a cast.
   */
  @NonNull
  public final View layoutGrowthBadge;

  @NonNull
  public final LinearLayout layoutTransactionsContainer;

  /**
   * The binding only finds this RecyclerView; setting a layout manager and adapter is left to the
   * caller, since nothing here configures it.
   */
  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvBalanceAmount;

  @NonNull
  public final TextView tvEmptyDescription;

  @NonNull
  public final TextView tvGrossRevenueAmount;

  @NonNull
  public final TextView tvGrossRevenueSub;

  @NonNull
  public final TextView tvGrowthPercentage;

  @NonNull
  public final TextView tvMarginRatioAmount;

  @NonNull
  public final TextView tvMarginRatioSub;

  @NonNull
  public final TextView tvMonthIncomeAmount;

  @NonNull
  public final TextView tvNetCommissionAmount;

  @NonNull
  public final TextView tvNetCommissionSub;

  @NonNull
  public final TextView tvResellerMargin;

  @NonNull
  public final TextView tvRevenueSubtitle;

  @NonNull
  public final TextView tvRevenueTitle;

  @NonNull
  public final TextView tvSetorPusatAmount;

  @NonNull
  public final TextView tvSetorPusatSub;

  @NonNull
  public final TextView tvTotalPaidCount;

  @NonNull
  public final TextView tvTotalPaidRevenue;

  @NonNull
  public final TextView tvTransactionCountBadge;

  @NonNull
  public final TextView tvUnpaidAmount;

  @NonNull
  public final TextView tvUnpaidCount;

  /**
   * Takes the already-found views in the same order bind finds them; with this many same-typed
   * TextView parameters, reordering the list in one place but not the other would silently swap
   * fields rather than fail to compile.
   */
  private ActivityRevenueReportBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnCalendarFilter, @NonNull TextView btnSeeAllTransactions,
      @NonNull MaterialCardView cardGrossRevenue, @NonNull View cardIncomeMonth,
      @NonNull MaterialCardView cardMarginRatio, @NonNull MaterialCardView cardNetCommission,
      @NonNull View cardSaldo, @NonNull MaterialCardView cardSetorPusat,
      @NonNull Chip chipCustomRange, @NonNull Chip chipFilterAll, @NonNull Chip chipFilterPelanggan,
      @NonNull Chip chipFilterVoucher, @NonNull ChipGroup chipGroupCategory,
      @NonNull ChipGroup chipGroupPeriod, @NonNull Chip chipThisMonth, @NonNull Chip chipThisWeek,
      @NonNull Chip chipToday, @NonNull LinearLayout layoutEmpty,
      @NonNull LinearLayout layoutFinanceTopBar, @NonNull View layoutGrowthBadge,
      @NonNull LinearLayout layoutTransactionsContainer, @NonNull RecyclerView rvTransactions,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvBalanceAmount,
      @NonNull TextView tvEmptyDescription, @NonNull TextView tvGrossRevenueAmount,
      @NonNull TextView tvGrossRevenueSub, @NonNull TextView tvGrowthPercentage,
      @NonNull TextView tvMarginRatioAmount, @NonNull TextView tvMarginRatioSub,
      @NonNull TextView tvMonthIncomeAmount, @NonNull TextView tvNetCommissionAmount,
      @NonNull TextView tvNetCommissionSub, @NonNull TextView tvResellerMargin,
      @NonNull TextView tvRevenueSubtitle, @NonNull TextView tvRevenueTitle,
      @NonNull TextView tvSetorPusatAmount, @NonNull TextView tvSetorPusatSub,
      @NonNull TextView tvTotalPaidCount, @NonNull TextView tvTotalPaidRevenue,
      @NonNull TextView tvTransactionCountBadge, @NonNull TextView tvUnpaidAmount,
      @NonNull TextView tvUnpaidCount) {
    // Plain field assignment only; no view is checked, inflated or modified here, so all
    // validation must already have happened in bind.
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.btnBack = btnBack;
    this.btnCalendarFilter = btnCalendarFilter;
    this.btnSeeAllTransactions = btnSeeAllTransactions;
    this.cardGrossRevenue = cardGrossRevenue;
    this.cardIncomeMonth = cardIncomeMonth;
    this.cardMarginRatio = cardMarginRatio;
    this.cardNetCommission = cardNetCommission;
    this.cardSaldo = cardSaldo;
    this.cardSetorPusat = cardSetorPusat;
    this.chipCustomRange = chipCustomRange;
    this.chipFilterAll = chipFilterAll;
    this.chipFilterPelanggan = chipFilterPelanggan;
    this.chipFilterVoucher = chipFilterVoucher;
    this.chipGroupCategory = chipGroupCategory;
    this.chipGroupPeriod = chipGroupPeriod;
    this.chipThisMonth = chipThisMonth;
    this.chipThisWeek = chipThisWeek;
    this.chipToday = chipToday;
    this.layoutEmpty = layoutEmpty;
    this.layoutFinanceTopBar = layoutFinanceTopBar;
    this.layoutGrowthBadge = layoutGrowthBadge;
    this.layoutTransactionsContainer = layoutTransactionsContainer;
    this.rvTransactions = rvTransactions;
    this.swipeRefresh = swipeRefresh;
    this.tvBalanceAmount = tvBalanceAmount;
    this.tvEmptyDescription = tvEmptyDescription;
    this.tvGrossRevenueAmount = tvGrossRevenueAmount;
    this.tvGrossRevenueSub = tvGrossRevenueSub;
    this.tvGrowthPercentage = tvGrowthPercentage;
    this.tvMarginRatioAmount = tvMarginRatioAmount;
    this.tvMarginRatioSub = tvMarginRatioSub;
    this.tvMonthIncomeAmount = tvMonthIncomeAmount;
    this.tvNetCommissionAmount = tvNetCommissionAmount;
    this.tvNetCommissionSub = tvNetCommissionSub;
    this.tvResellerMargin = tvResellerMargin;
    this.tvRevenueSubtitle = tvRevenueSubtitle;
    this.tvRevenueTitle = tvRevenueTitle;
    this.tvSetorPusatAmount = tvSetorPusatAmount;
    this.tvSetorPusatSub = tvSetorPusatSub;
    this.tvTotalPaidCount = tvTotalPaidCount;
    this.tvTotalPaidRevenue = tvTotalPaidRevenue;
    this.tvTransactionCountBadge = tvTransactionCountBadge;
    this.tvUnpaidAmount = tvUnpaidAmount;
    this.tvUnpaidCount = tvUnpaidCount;
  }

  /**
   * Narrows ViewBinding.getRoot() from View to LinearLayout, so callers can pass the result to
   * setContentView or use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for an activity's own content: no parent and no attachment, so the returned
   * root has no parent until the caller adds it, for example through setContentView(getRoot()).
   */
  @NonNull
  public static ActivityRevenueReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the three-argument path never reaches
    // parent.addView from this overload.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code calls parent.addView on
   * it directly; with a null parent and false, inflation proceeds without parent-derived layout
   * params.
   */
  @NonNull
  public static ActivityRevenueReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag even when the caller wants attachment: with true,
    // LayoutInflater returns the parent instead of the inflated root, and bind would then search
    // and cast the wrong view. Passing the parent still lets the inflater build layout params that
    // match the parent's type.
    View root = inflater.inflate(R.layout.activity_revenue_report, parent, false);
    // Attachment is done by hand after inflation so the inflated root, not the parent, is what
    // gets bound below; it is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing view throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Works on a view tree inflated elsewhere as well as on one from inflate; the root must be a
   * LinearLayout or the cast in the constructor call throws ClassCastException, and every listed
   * ID must exist under it or a NullPointerException is thrown.
   */
  @NonNull
  public static ActivityRevenueReportBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception below.
    int id;
    // A labeled block replaces one if-else chain per view: any failed lookup breaks out to the
    // shared error code after the block, and the only normal exit is the return at the end of the
    // block, so falling out of the block always means a lookup failed.
    missingId: {
      // id is updated before each lookup so that, on a break, it still holds exactly the ID that
      // was not found; assigning it after the lookup would report the previous view's ID instead.
      id = R.id.bottomNavigation;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // ID; the result type is inferred from the assignment, so a view with this ID but an
      // unrelated class fails with ClassCastException rather than with the missing-ID error.
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      // Null is the only failure checked; the remaining lookups are skipped, so when several IDs
      // are missing only the first one in this order is reported.
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCalendarFilter;
      ImageButton btnCalendarFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnCalendarFilter == null) {
        break missingId;
      }

      id = R.id.btnSeeAllTransactions;
      TextView btnSeeAllTransactions = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAllTransactions == null) {
        break missingId;
      }

      id = R.id.cardGrossRevenue;
      MaterialCardView cardGrossRevenue = ViewBindings.findChildViewById(rootView, id);
      if (cardGrossRevenue == null) {
        break missingId;
      }

      // Looked up as plain View, so any view class with this ID passes, unlike the
      // MaterialCardView lookups around it.
      id = R.id.cardIncomeMonth;
      View cardIncomeMonth = ViewBindings.findChildViewById(rootView, id);
      if (cardIncomeMonth == null) {
        break missingId;
      }

      id = R.id.cardMarginRatio;
      MaterialCardView cardMarginRatio = ViewBindings.findChildViewById(rootView, id);
      if (cardMarginRatio == null) {
        break missingId;
      }

      id = R.id.cardNetCommission;
      MaterialCardView cardNetCommission = ViewBindings.findChildViewById(rootView, id);
      if (cardNetCommission == null) {
        break missingId;
      }

      id = R.id.cardSaldo;
      View cardSaldo = ViewBindings.findChildViewById(rootView, id);
      if (cardSaldo == null) {
        break missingId;
      }

      id = R.id.cardSetorPusat;
      MaterialCardView cardSetorPusat = ViewBindings.findChildViewById(rootView, id);
      if (cardSetorPusat == null) {
        break missingId;
      }

      id = R.id.chipCustomRange;
      Chip chipCustomRange = ViewBindings.findChildViewById(rootView, id);
      if (chipCustomRange == null) {
        break missingId;
      }

      id = R.id.chipFilterAll;
      Chip chipFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterAll == null) {
        break missingId;
      }

      id = R.id.chipFilterPelanggan;
      Chip chipFilterPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterPelanggan == null) {
        break missingId;
      }

      id = R.id.chipFilterVoucher;
      Chip chipFilterVoucher = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterVoucher == null) {
        break missingId;
      }

      id = R.id.chipGroupCategory;
      ChipGroup chipGroupCategory = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupCategory == null) {
        break missingId;
      }

      id = R.id.chipGroupPeriod;
      ChipGroup chipGroupPeriod = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupPeriod == null) {
        break missingId;
      }

      id = R.id.chipThisMonth;
      Chip chipThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (chipThisMonth == null) {
        break missingId;
      }

      id = R.id.chipThisWeek;
      Chip chipThisWeek = ViewBindings.findChildViewById(rootView, id);
      if (chipThisWeek == null) {
        break missingId;
      }

      id = R.id.chipToday;
      Chip chipToday = ViewBindings.findChildViewById(rootView, id);
      if (chipToday == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutFinanceTopBar;
      LinearLayout layoutFinanceTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinanceTopBar == null) {
        break missingId;
      }

      id = R.id.layoutGrowthBadge;
      View layoutGrowthBadge = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrowthBadge == null) {
        break missingId;
      }

      id = R.id.layoutTransactionsContainer;
      LinearLayout layoutTransactionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransactionsContainer == null) {
        break missingId;
      }

      // Lookups are independent of one another; the order here decides only which missing ID gets
      // reported first, not whether binding succeeds.
      id = R.id.rvTransactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvBalanceAmount;
      TextView tvBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceAmount == null) {
        break missingId;
      }

      id = R.id.tvEmptyDescription;
      TextView tvEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDescription == null) {
        break missingId;
      }

      id = R.id.tvGrossRevenueAmount;
      TextView tvGrossRevenueAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGrossRevenueAmount == null) {
        break missingId;
      }

      id = R.id.tvGrossRevenueSub;
      TextView tvGrossRevenueSub = ViewBindings.findChildViewById(rootView, id);
      if (tvGrossRevenueSub == null) {
        break missingId;
      }

      id = R.id.tvGrowthPercentage;
      TextView tvGrowthPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthPercentage == null) {
        break missingId;
      }

      id = R.id.tvMarginRatioAmount;
      TextView tvMarginRatioAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginRatioAmount == null) {
        break missingId;
      }

      id = R.id.tvMarginRatioSub;
      TextView tvMarginRatioSub = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginRatioSub == null) {
        break missingId;
      }

      id = R.id.tvMonthIncomeAmount;
      TextView tvMonthIncomeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthIncomeAmount == null) {
        break missingId;
      }

      id = R.id.tvNetCommissionAmount;
      TextView tvNetCommissionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvNetCommissionAmount == null) {
        break missingId;
      }

      id = R.id.tvNetCommissionSub;
      TextView tvNetCommissionSub = ViewBindings.findChildViewById(rootView, id);
      if (tvNetCommissionSub == null) {
        break missingId;
      }

      id = R.id.tvResellerMargin;
      TextView tvResellerMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvResellerMargin == null) {
        break missingId;
      }

      id = R.id.tvRevenueSubtitle;
      TextView tvRevenueSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRevenueSubtitle == null) {
        break missingId;
      }

      id = R.id.tvRevenueTitle;
      TextView tvRevenueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRevenueTitle == null) {
        break missingId;
      }

      id = R.id.tvSetorPusatAmount;
      TextView tvSetorPusatAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSetorPusatAmount == null) {
        break missingId;
      }

      id = R.id.tvSetorPusatSub;
      TextView tvSetorPusatSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSetorPusatSub == null) {
        break missingId;
      }

      id = R.id.tvTotalPaidCount;
      TextView tvTotalPaidCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPaidCount == null) {
        break missingId;
      }

      id = R.id.tvTotalPaidRevenue;
      TextView tvTotalPaidRevenue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPaidRevenue == null) {
        break missingId;
      }

      id = R.id.tvTransactionCountBadge;
      TextView tvTransactionCountBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionCountBadge == null) {
        break missingId;
      }

      id = R.id.tvUnpaidAmount;
      TextView tvUnpaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidAmount == null) {
        break missingId;
      }

      // Last required view; reaching the return below means all forty-five lookups found a view.
      id = R.id.tvUnpaidCount;
      TextView tvUnpaidCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidCount == null) {
        break missingId;
      }

      // Argument order must match the constructor parameter list exactly; the root is cast here,
      // which is where a non-LinearLayout root fails.
      return new ActivityRevenueReportBinding((LinearLayout) rootView, bottomNavigation, btnBack,
          btnCalendarFilter, btnSeeAllTransactions, cardGrossRevenue, cardIncomeMonth,
          cardMarginRatio, cardNetCommission, cardSaldo, cardSetorPusat, chipCustomRange,
          chipFilterAll, chipFilterPelanggan, chipFilterVoucher, chipGroupCategory, chipGroupPeriod,
          chipThisMonth, chipThisWeek, chipToday, layoutEmpty, layoutFinanceTopBar,
          layoutGrowthBadge, layoutTransactionsContainer, rvTransactions, swipeRefresh,
          tvBalanceAmount, tvEmptyDescription, tvGrossRevenueAmount, tvGrossRevenueSub,
          tvGrowthPercentage, tvMarginRatioAmount, tvMarginRatioSub, tvMonthIncomeAmount,
          tvNetCommissionAmount, tvNetCommissionSub, tvResellerMargin, tvRevenueSubtitle,
          tvRevenueTitle, tvSetorPusatAmount, tvSetorPusatSub, tvTotalPaidCount, tvTotalPaidRevenue,
          tvTransactionCountBadge, tvUnpaidAmount, tvUnpaidCount);
    }
    // Reached only through a break, with id holding the failing ID; getResourceName turns it into
    // a readable package:type/entry name, and it throws Resources.NotFoundException instead if the
    // ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, so a layout missing a view the
    // binding expects fails at bind time instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
