/*
 * Holds typed references to the views of the activity_invoices layout, so callers can reach them
 * without their own findViewById calls. A binding is made in one of two ways: inflate inflates the
 * layout and passes the root to bind, or a caller runs bind on a root it already has. bind
 * resolves every child view by its resource ID and builds the object only when all of them are
 * found. Otherwise it throws a NullPointerException naming the first missing ID. Once built, every
 * field is final and non-null, and getRoot returns the LinearLayout that all the other views sit
 * under.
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

public final class ActivityInvoicesBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot. bind casts the
   * view it is given to LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is final and set once by the constructor. bind returns a binding
   * only after every lookup succeeded, so none of them is null while the binding exists.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnBottomPayNow;

  @NonNull
  public final ImageButton btnCalendarFilter;

  @NonNull
  public final ImageButton btnPrinterConfig;

  @NonNull
  public final TextView btnSeeAllInvoices;

  @NonNull
  public final TextView btnViewBillingDetail;

  @NonNull
  public final MaterialCardView cardCurrentBillingBanner;

  @NonNull
  public final MaterialCardView cardQuickPayment;

  @NonNull
  public final Chip chipAllInvoices;

  @NonNull
  public final ChipGroup chipGroupInvoiceFilter;

  @NonNull
  public final Chip chipOverdue;

  @NonNull
  public final Chip chipPaid;

  @NonNull
  public final Chip chipUnpaid;

  @NonNull
  public final EditText etInvoiceSearch;

  @NonNull
  public final LinearLayout layoutBottomAction;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutInvoiceTopBar;

  @NonNull
  public final RecyclerView rvInvoices;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvCurrentBillingAmount;

  @NonNull
  public final TextView tvInvoiceSubtitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already rejected null
   * views. Arguments follow the order in which the fields are declared.
   */
  private ActivityInvoicesBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnBottomPayNow, @NonNull ImageButton btnCalendarFilter,
      @NonNull ImageButton btnPrinterConfig, @NonNull TextView btnSeeAllInvoices,
      @NonNull TextView btnViewBillingDetail, @NonNull MaterialCardView cardCurrentBillingBanner,
      @NonNull MaterialCardView cardQuickPayment, @NonNull Chip chipAllInvoices,
      @NonNull ChipGroup chipGroupInvoiceFilter, @NonNull Chip chipOverdue, @NonNull Chip chipPaid,
      @NonNull Chip chipUnpaid, @NonNull EditText etInvoiceSearch,
      @NonNull LinearLayout layoutBottomAction, @NonNull LinearLayout layoutEmpty,
      @NonNull LinearLayout layoutInvoiceTopBar, @NonNull RecyclerView rvInvoices,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvCurrentBillingAmount,
      @NonNull TextView tvInvoiceSubtitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBottomPayNow = btnBottomPayNow;
    this.btnCalendarFilter = btnCalendarFilter;
    this.btnPrinterConfig = btnPrinterConfig;
    this.btnSeeAllInvoices = btnSeeAllInvoices;
    this.btnViewBillingDetail = btnViewBillingDetail;
    this.cardCurrentBillingBanner = cardCurrentBillingBanner;
    this.cardQuickPayment = cardQuickPayment;
    this.chipAllInvoices = chipAllInvoices;
    this.chipGroupInvoiceFilter = chipGroupInvoiceFilter;
    this.chipOverdue = chipOverdue;
    this.chipPaid = chipPaid;
    this.chipUnpaid = chipUnpaid;
    this.etInvoiceSearch = etInvoiceSearch;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutEmpty = layoutEmpty;
    this.layoutInvoiceTopBar = layoutInvoiceTopBar;
    this.rvInvoices = rvInvoices;
    this.swipeRefresh = swipeRefresh;
    this.tvCurrentBillingAmount = tvCurrentBillingAmount;
    this.tvInvoiceSubtitle = tvInvoiceSubtitle;
  }

  /**
   * Returns the same root instance on every call, namely the view bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere. With no parent to generate
   * them, its XML layout parameters are not applied until a caller adds it to a container.
   */
  @NonNull
  public static ActivityInvoicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called on it
   * directly. With false, parent may be null and only serves the inflater.
   */
  @NonNull
  public static ActivityInvoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // that parent while still returning the layout's own root. With true, LayoutInflater would
    // return parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_invoices, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout root whether or not the
    // caller wants it added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind validates the tree, so an inflated layout lacking any required ID fails here with the
    // exception from bind.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout containing all twenty-one IDs looked up
   * below. The same checks run whether the tree came from inflate or from elsewhere.
   */
  @NonNull
  public static ActivityInvoicesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump past the return with a single break. id is
    // assigned before every lookup, so after a break it still holds the ID that was not found.
    missingId: {
      // Lookups run in field declaration order, which decides what is reported when several views
      // are missing. For example, if both btnBack and rvInvoices were absent, the message names
      // btnBack only.
      id = R.id.btnBack;
      // The result is cast to the declared type, so a view of another class carrying this ID fails
      // with a ClassCastException rather than with the missing-view message.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBottomPayNow;
      MaterialButton btnBottomPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomPayNow == null) {
        break missingId;
      }

      id = R.id.btnCalendarFilter;
      ImageButton btnCalendarFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnCalendarFilter == null) {
        break missingId;
      }

      id = R.id.btnPrinterConfig;
      ImageButton btnPrinterConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnPrinterConfig == null) {
        break missingId;
      }

      id = R.id.btnSeeAllInvoices;
      TextView btnSeeAllInvoices = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAllInvoices == null) {
        break missingId;
      }

      id = R.id.btnViewBillingDetail;
      TextView btnViewBillingDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnViewBillingDetail == null) {
        break missingId;
      }

      id = R.id.cardCurrentBillingBanner;
      MaterialCardView cardCurrentBillingBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardCurrentBillingBanner == null) {
        break missingId;
      }

      id = R.id.cardQuickPayment;
      MaterialCardView cardQuickPayment = ViewBindings.findChildViewById(rootView, id);
      if (cardQuickPayment == null) {
        break missingId;
      }

      id = R.id.chipAllInvoices;
      Chip chipAllInvoices = ViewBindings.findChildViewById(rootView, id);
      if (chipAllInvoices == null) {
        break missingId;
      }

      id = R.id.chipGroupInvoiceFilter;
      ChipGroup chipGroupInvoiceFilter = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupInvoiceFilter == null) {
        break missingId;
      }

      id = R.id.chipOverdue;
      Chip chipOverdue = ViewBindings.findChildViewById(rootView, id);
      if (chipOverdue == null) {
        break missingId;
      }

      id = R.id.chipPaid;
      Chip chipPaid = ViewBindings.findChildViewById(rootView, id);
      if (chipPaid == null) {
        break missingId;
      }

      id = R.id.chipUnpaid;
      Chip chipUnpaid = ViewBindings.findChildViewById(rootView, id);
      if (chipUnpaid == null) {
        break missingId;
      }

      id = R.id.etInvoiceSearch;
      EditText etInvoiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (etInvoiceSearch == null) {
        break missingId;
      }

      id = R.id.layoutBottomAction;
      LinearLayout layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutInvoiceTopBar;
      LinearLayout layoutInvoiceTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvoiceTopBar == null) {
        break missingId;
      }

      id = R.id.rvInvoices;
      RecyclerView rvInvoices = ViewBindings.findChildViewById(rootView, id);
      if (rvInvoices == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvCurrentBillingAmount;
      TextView tvCurrentBillingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBillingAmount == null) {
        break missingId;
      }

      id = R.id.tvInvoiceSubtitle;
      TextView tvInvoiceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceSubtitle == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The root cast comes last, so a root
      // that is not a LinearLayout throws ClassCastException only after every child was found.
      return new ActivityInvoicesBinding((LinearLayout) rootView, btnBack, btnBottomPayNow,
          btnCalendarFilter, btnPrinterConfig, btnSeeAllInvoices, btnViewBillingDetail,
          cardCurrentBillingBanner, cardQuickPayment, chipAllInvoices, chipGroupInvoiceFilter,
          chipOverdue, chipPaid, chipUnpaid, etInvoiceSearch, layoutBottomAction, layoutEmpty,
          layoutInvoiceTopBar, rvInvoices, swipeRefresh, tvCurrentBillingAmount, tvInvoiceSubtitle);
    }
    // Turns the numeric ID into its package:type/entry name, e.g.
    // com.calvatra.client:id/rvInvoices, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached through a break, so each call reports exactly one missing ID even when more are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
