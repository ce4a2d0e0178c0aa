/*
 * Gives typed access to the views of the activity_tickets layout, whose root is a
 * CoordinatorLayout. inflate builds that layout, attaches it to a parent only when asked, and
 * passes the root to bind. bind finds each required child by its R.id value and throws a
 * NullPointerException naming the first one missing. Otherwise it stores all of them through the
 * private constructor. No included layouts are wrapped here, and every field is a plain view.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ActivityTicketsBinding implements ViewBinding {
  /**
   * Root of the layout. bind produces it by casting the view it was given to CoordinatorLayout,
   * and only after all lookups pass.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnClearSearchTicket;

  @NonNull
  public final ImageButton btnRefreshTickets;

  /**
   * The chip group and the four chips are bound separately. bind only checks that each id is found
   * under the root, not that the chips sit inside this group.
   */
  @NonNull
  public final ChipGroup chipGroupTicketStatus;

  @NonNull
  public final Chip chipTicketAll;

  @NonNull
  public final Chip chipTicketOpen;

  @NonNull
  public final Chip chipTicketProcess;

  @NonNull
  public final Chip chipTicketResolved;

  /**
   * Typed as a plain EditText, so bind accepts any EditText subclass under this id.
   */
  @NonNull
  public final EditText etSearchTicket;

  @NonNull
  public final ExtendedFloatingActionButton fabCreateTicket;

  @NonNull
  public final LinearLayout layoutEmptyTickets;

  @NonNull
  public final LinearLayout layoutTicketsTopBar;

  @NonNull
  public final RecyclerView rvTickets;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshTickets;

  @NonNull
  public final TextView tvCountOpenTickets;

  @NonNull
  public final TextView tvCountProcessTickets;

  @NonNull
  public final TextView tvCountResolvedTickets;

  /**
   * Private, so instances come only from bind after every view has been found, and no field here
   * can hold null.
   */
  private ActivityTicketsBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnClearSearchTicket, @NonNull ImageButton btnRefreshTickets,
      @NonNull ChipGroup chipGroupTicketStatus, @NonNull Chip chipTicketAll,
      @NonNull Chip chipTicketOpen, @NonNull Chip chipTicketProcess, @NonNull Chip chipTicketResolved,
      @NonNull EditText etSearchTicket, @NonNull ExtendedFloatingActionButton fabCreateTicket,
      @NonNull LinearLayout layoutEmptyTickets, @NonNull LinearLayout layoutTicketsTopBar,
      @NonNull RecyclerView rvTickets, @NonNull SwipeRefreshLayout swipeRefreshTickets,
      @NonNull TextView tvCountOpenTickets, @NonNull TextView tvCountProcessTickets,
      @NonNull TextView tvCountResolvedTickets) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearSearchTicket = btnClearSearchTicket;
    this.btnRefreshTickets = btnRefreshTickets;
    this.chipGroupTicketStatus = chipGroupTicketStatus;
    this.chipTicketAll = chipTicketAll;
    this.chipTicketOpen = chipTicketOpen;
    this.chipTicketProcess = chipTicketProcess;
    this.chipTicketResolved = chipTicketResolved;
    this.etSearchTicket = etSearchTicket;
    this.fabCreateTicket = fabCreateTicket;
    this.layoutEmptyTickets = layoutEmptyTickets;
    this.layoutTicketsTopBar = layoutTicketsTopBar;
    this.rvTickets = rvTickets;
    this.swipeRefreshTickets = swipeRefreshTickets;
    this.tvCountOpenTickets = tvCountOpenTickets;
    this.tvCountProcessTickets = tvCountProcessTickets;
    this.tvCountResolvedTickets = tvCountResolvedTickets;
  }

  /**
   * Returns the CoordinatorLayout given to bind, with the narrowed return type so callers need no
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, through the three-argument overload.
   */
  @NonNull
  public static ActivityTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to LayoutInflater, so a given parent only shapes the root's layout parameters,
   * and attaching is done afterwards with addView. When attachToParent is true, parent must not be
   * null, because addView is called on it.
   */
  @NonNull
  public static ActivityTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Also binds a root inflated elsewhere. Lookups search below rootView through
   * ViewBindings.findChildViewById, and the root cast happens only after every one succeeds.
   */
  @NonNull
  public static ActivityTicketsBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing breaks out
    // of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.btnBack;
      // The generic result is cast to the declared type at this assignment, so a view of an
      // unrelated type under this id throws a ClassCastException rather than breaking out.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClearSearchTicket;
      ImageButton btnClearSearchTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearchTicket == null) {
        break missingId;
      }

      id = R.id.btnRefreshTickets;
      ImageButton btnRefreshTickets = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshTickets == null) {
        break missingId;
      }

      id = R.id.chipGroupTicketStatus;
      ChipGroup chipGroupTicketStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupTicketStatus == null) {
        break missingId;
      }

      id = R.id.chipTicketAll;
      Chip chipTicketAll = ViewBindings.findChildViewById(rootView, id);
      if (chipTicketAll == null) {
        break missingId;
      }

      id = R.id.chipTicketOpen;
      Chip chipTicketOpen = ViewBindings.findChildViewById(rootView, id);
      if (chipTicketOpen == null) {
        break missingId;
      }

      id = R.id.chipTicketProcess;
      Chip chipTicketProcess = ViewBindings.findChildViewById(rootView, id);
      if (chipTicketProcess == null) {
        break missingId;
      }

      id = R.id.chipTicketResolved;
      Chip chipTicketResolved = ViewBindings.findChildViewById(rootView, id);
      if (chipTicketResolved == null) {
        break missingId;
      }

      id = R.id.etSearchTicket;
      EditText etSearchTicket = ViewBindings.findChildViewById(rootView, id);
      if (etSearchTicket == null) {
        break missingId;
      }

      id = R.id.fabCreateTicket;
      ExtendedFloatingActionButton fabCreateTicket = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateTicket == null) {
        break missingId;
      }

      id = R.id.layoutEmptyTickets;
      LinearLayout layoutEmptyTickets = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyTickets == null) {
        break missingId;
      }

      id = R.id.layoutTicketsTopBar;
      LinearLayout layoutTicketsTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketsTopBar == null) {
        break missingId;
      }

      id = R.id.rvTickets;
      // rvTickets and swipeRefreshTickets are looked up independently under the root, so any
      // nesting between them is not checked here.
      RecyclerView rvTickets = ViewBindings.findChildViewById(rootView, id);
      if (rvTickets == null) {
        break missingId;
      }

      id = R.id.swipeRefreshTickets;
      SwipeRefreshLayout swipeRefreshTickets = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshTickets == null) {
        break missingId;
      }

      id = R.id.tvCountOpenTickets;
      TextView tvCountOpenTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvCountOpenTickets == null) {
        break missingId;
      }

      id = R.id.tvCountProcessTickets;
      TextView tvCountProcessTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvCountProcessTickets == null) {
        break missingId;
      }

      id = R.id.tvCountResolvedTickets;
      TextView tvCountResolvedTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvCountResolvedTickets == null) {
        break missingId;
      }

      // Reached only after all 17 lookups succeed. The arguments follow the field order, and the
      // cast to CoordinatorLayout is the last step that can still fail.
      return new ActivityTicketsBinding((CoordinatorLayout) rootView, btnBack, btnClearSearchTicket,
          btnRefreshTickets, chipGroupTicketStatus, chipTicketAll, chipTicketOpen, chipTicketProcess,
          chipTicketResolved, etSearchTicket, fabCreateTicket, layoutEmptyTickets, layoutTicketsTopBar,
          rvTickets, swipeRefreshTickets, tvCountOpenTickets, tvCountProcessTickets,
          tvCountResolvedTickets);
    }
    // Lookups run in alphabetical order of the field names and stop at the first miss, so the
    // message names only that view, for example "com.calvatra.client:id/rvTickets", even when
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException at bind time, so a missing view is reported here rather
    // than surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
