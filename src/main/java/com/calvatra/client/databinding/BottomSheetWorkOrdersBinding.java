/*
 * Holds typed references to the views of the work orders bottom sheet layout so callers can reach
 * each view without their own lookups. Both inflate variants end in bind, which finds each of the
 * 22 required child views under the root by id and passes them, with the root, to the private
 * constructor. If a child is absent, bind stops at the first missing one and throws with that
 * view's resource name, so a returned binding never holds a null view. All fields are final and
 * set once, so a binding keeps pointing at the same view tree for as long as it is used.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.google.android.material.textfield.TextInputEditText;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the layout root
 * through getRoot.
 */
public final class BottomSheetWorkOrdersBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to LinearLayout, so the layout root
   * must be one or a ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnConfigDsBilling;

  @NonNull
  public final MaterialButton btnLoginDsBilling;

  /**
   * Each of the six filter chips is found by its own id and bound separately from chipGroupOrders,
   * so a single chip can be read or set without searching the group.
   */
  @NonNull
  public final Chip chipFilterAll;

  @NonNull
  public final Chip chipFilterApproval;

  @NonNull
  public final Chip chipFilterAssigned;

  @NonNull
  public final Chip chipFilterCompleted;

  @NonNull
  public final Chip chipFilterInProgress;

  @NonNull
  public final Chip chipFilterPending;

  @NonNull
  public final ChipGroup chipGroupOrders;

  @NonNull
  public final TextInputEditText etDsBillingEmail;

  @NonNull
  public final TextInputEditText etDsBillingPassword;

  @NonNull
  public final TextInputEditText etDsBillingUrl;

  @NonNull
  public final LinearLayout layoutConnected;

  @NonNull
  public final LinearLayout layoutDisconnected;

  @NonNull
  public final LinearLayout layoutEmptyOrders;

  @NonNull
  public final ProgressBar pbLoadingOrders;

  @NonNull
  public final ProgressBar pbLogin;

  @NonNull
  public final RecyclerView rvWorkOrders;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshOrders;

  @NonNull
  public final TextView tvDsBillingStatus;

  @NonNull
  public final TextView tvEmptyOrdersMessage;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it; the constructor only stores the references.
   */
  private BottomSheetWorkOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull ImageButton btnConfigDsBilling,
      @NonNull MaterialButton btnLoginDsBilling, @NonNull Chip chipFilterAll,
      @NonNull Chip chipFilterApproval, @NonNull Chip chipFilterAssigned,
      @NonNull Chip chipFilterCompleted, @NonNull Chip chipFilterInProgress,
      @NonNull Chip chipFilterPending, @NonNull ChipGroup chipGroupOrders,
      @NonNull TextInputEditText etDsBillingEmail, @NonNull TextInputEditText etDsBillingPassword,
      @NonNull TextInputEditText etDsBillingUrl, @NonNull LinearLayout layoutConnected,
      @NonNull LinearLayout layoutDisconnected, @NonNull LinearLayout layoutEmptyOrders,
      @NonNull ProgressBar pbLoadingOrders, @NonNull ProgressBar pbLogin,
      @NonNull RecyclerView rvWorkOrders, @NonNull SwipeRefreshLayout swipeRefreshOrders,
      @NonNull TextView tvDsBillingStatus, @NonNull TextView tvEmptyOrdersMessage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfigDsBilling = btnConfigDsBilling;
    this.btnLoginDsBilling = btnLoginDsBilling;
    this.chipFilterAll = chipFilterAll;
    this.chipFilterApproval = chipFilterApproval;
    this.chipFilterAssigned = chipFilterAssigned;
    this.chipFilterCompleted = chipFilterCompleted;
    this.chipFilterInProgress = chipFilterInProgress;
    this.chipFilterPending = chipFilterPending;
    this.chipGroupOrders = chipGroupOrders;
    this.etDsBillingEmail = etDsBillingEmail;
    this.etDsBillingPassword = etDsBillingPassword;
    this.etDsBillingUrl = etDsBillingUrl;
    this.layoutConnected = layoutConnected;
    this.layoutDisconnected = layoutDisconnected;
    this.layoutEmptyOrders = layoutEmptyOrders;
    this.pbLoadingOrders = pbLoadingOrders;
    this.pbLogin = pbLogin;
    this.rvWorkOrders = rvWorkOrders;
    this.swipeRefreshOrders = swipeRefreshOrders;
    this.tvDsBillingStatus = tvDsBillingStatus;
    this.tvEmptyOrdersMessage = tvEmptyOrdersMessage;
  }

  /**
   * Returns the same view that bind received, which callers add to a window or container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so root-level
   * layout attributes are not applied until the view is added somewhere.
   */
  @NonNull
  public static BottomSheetWorkOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetWorkOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root rather than parent;
    // a given parent only supplies layout params here.
    View root = inflater.inflate(R.layout.bottom_sheet_work_orders, parent, false);
    // Attaching is done by hand after inflation, so a true flag with a null parent fails on the
    // addView line with a NullPointerException; callers must pass a parent whenever they ask to
    // attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout with a missing view throws only after its root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Looks the views up in field order, each by searching the root's descendants. The first id that
   * is not found ends the search, so only one missing view is reported even when several are
   * absent.
   */
  @NonNull
  public static BottomSheetWorkOrdersBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // id is updated before every lookup so that, on a break, it names the view that was just not
      // found.
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfigDsBilling;
      // Example: if btnClose is found but this lookup returns null, id still holds
      // R.id.btnConfigDsBilling when the break jumps out, and that is the name put in the
      // exception.
      ImageButton btnConfigDsBilling = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigDsBilling == null) {
        break missingId;
      }

      id = R.id.btnLoginDsBilling;
      MaterialButton btnLoginDsBilling = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginDsBilling == null) {
        break missingId;
      }

      // A view found under the right id but of another class does not return null here; the typed
      // assignment fails with a ClassCastException instead, so these checks cover absence only.
      id = R.id.chipFilterAll;
      Chip chipFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterAll == null) {
        break missingId;
      }

      id = R.id.chipFilterApproval;
      Chip chipFilterApproval = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterApproval == null) {
        break missingId;
      }

      id = R.id.chipFilterAssigned;
      Chip chipFilterAssigned = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterAssigned == null) {
        break missingId;
      }

      id = R.id.chipFilterCompleted;
      Chip chipFilterCompleted = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterCompleted == null) {
        break missingId;
      }

      id = R.id.chipFilterInProgress;
      Chip chipFilterInProgress = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterInProgress == null) {
        break missingId;
      }

      id = R.id.chipFilterPending;
      Chip chipFilterPending = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterPending == null) {
        break missingId;
      }

      id = R.id.chipGroupOrders;
      ChipGroup chipGroupOrders = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupOrders == null) {
        break missingId;
      }

      id = R.id.etDsBillingEmail;
      TextInputEditText etDsBillingEmail = ViewBindings.findChildViewById(rootView, id);
      if (etDsBillingEmail == null) {
        break missingId;
      }

      id = R.id.etDsBillingPassword;
      TextInputEditText etDsBillingPassword = ViewBindings.findChildViewById(rootView, id);
      if (etDsBillingPassword == null) {
        break missingId;
      }

      id = R.id.etDsBillingUrl;
      TextInputEditText etDsBillingUrl = ViewBindings.findChildViewById(rootView, id);
      if (etDsBillingUrl == null) {
        break missingId;
      }

      id = R.id.layoutConnected;
      LinearLayout layoutConnected = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnected == null) {
        break missingId;
      }

      id = R.id.layoutDisconnected;
      LinearLayout layoutDisconnected = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisconnected == null) {
        break missingId;
      }

      id = R.id.layoutEmptyOrders;
      LinearLayout layoutEmptyOrders = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyOrders == null) {
        break missingId;
      }

      id = R.id.pbLoadingOrders;
      ProgressBar pbLoadingOrders = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingOrders == null) {
        break missingId;
      }

      id = R.id.pbLogin;
      ProgressBar pbLogin = ViewBindings.findChildViewById(rootView, id);
      if (pbLogin == null) {
        break missingId;
      }

      id = R.id.rvWorkOrders;
      RecyclerView rvWorkOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkOrders == null) {
        break missingId;
      }

      id = R.id.swipeRefreshOrders;
      SwipeRefreshLayout swipeRefreshOrders = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshOrders == null) {
        break missingId;
      }

      id = R.id.tvDsBillingStatus;
      TextView tvDsBillingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDsBillingStatus == null) {
        break missingId;
      }

      id = R.id.tvEmptyOrdersMessage;
      TextView tvEmptyOrdersMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyOrdersMessage == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded. The root cast fails with a ClassCastException
      // if the layout root is not a LinearLayout.
      return new BottomSheetWorkOrdersBinding((LinearLayout) rootView, btnClose,
          btnConfigDsBilling, btnLoginDsBilling, chipFilterAll, chipFilterApproval,
          chipFilterAssigned, chipFilterCompleted, chipFilterInProgress, chipFilterPending,
          chipGroupOrders, etDsBillingEmail, etDsBillingPassword, etDsBillingUrl, layoutConnected,
          layoutDisconnected, layoutEmptyOrders, pbLoadingOrders, pbLogin, rvWorkOrders,
          swipeRefreshOrders, tvDsBillingStatus, tvEmptyOrdersMessage);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in bind catches this exception, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
