/*
 * Binds the views of R.layout.activity_work_order to typed final fields, so callers reach each one
 * without their own id lookups. Both inflate overloads lead into bind. bind looks up seventeen
 * child views by id in a fixed order. If all are found, it builds the binding through the private
 * constructor; otherwise it throws, naming the first id it could not find. The root must be a
 * LinearLayout, and getRoot hands it back for setContentView or for adding to a parent. An
 * instance holds nothing beyond these references, all set once at construction.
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

public final class ActivityWorkOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object bind received, cast to
   * LinearLayout, so it is the outermost view of the inflated layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and is never null, because bind
   * throws before construction if any lookup fails.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnFilterToggle;

  @NonNull
  public final ImageButton btnSearchToggle;

  @NonNull
  public final EditText etSearchQuery;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutSearchBar;

  @NonNull
  public final RecyclerView rvWorkOrders;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tabAktif;

  @NonNull
  public final TextView tabGangguan;

  @NonNull
  public final TextView tabMenunggu;

  @NonNull
  public final TextView tabPsb;

  @NonNull
  public final TextView tabSelesai;

  @NonNull
  public final TextView tvEmptySubtitle;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvHeaderSubtitle;

  @NonNull
  public final TextView tvHeaderTitle;

  /**
   * Private, so bind is the only way to build an instance. It stores its arguments without checks,
   * relying on bind having found every one.
   */
  private ActivityWorkOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnFilterToggle, @NonNull ImageButton btnSearchToggle,
      @NonNull EditText etSearchQuery, @NonNull LinearLayout layoutEmpty,
      @NonNull LinearLayout layoutSearchBar, @NonNull RecyclerView rvWorkOrders,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tabAktif,
      @NonNull TextView tabGangguan, @NonNull TextView tabMenunggu, @NonNull TextView tabPsb,
      @NonNull TextView tabSelesai, @NonNull TextView tvEmptySubtitle,
      @NonNull TextView tvEmptyTitle, @NonNull TextView tvHeaderSubtitle,
      @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFilterToggle = btnFilterToggle;
    this.btnSearchToggle = btnSearchToggle;
    this.etSearchQuery = etSearchQuery;
    this.layoutEmpty = layoutEmpty;
    this.layoutSearchBar = layoutSearchBar;
    this.rvWorkOrders = rvWorkOrders;
    this.swipeRefresh = swipeRefresh;
    this.tabAktif = tabAktif;
    this.tabGangguan = tabGangguan;
    this.tabMenunggu = tabMenunggu;
    this.tabPsb = tabPsb;
    this.tabSelesai = tabSelesai;
    this.tvEmptySubtitle = tvEmptySubtitle;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvHeaderSubtitle = tvHeaderSubtitle;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  /**
   * Returns the stored root rather than looking it up again. The return type narrows ViewBinding's
   * View to LinearLayout, so callers can use layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. The root gets no layout params generated from a parent,
   * and the result is not added anywhere.
   */
  @NonNull
  public static ActivityWorkOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or addView below throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityWorkOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent serves only to generate the root's layout params,
    // and the inflater returns the new root instead of the parent. Attaching is then done by hand
    // just below.
    View root = inflater.inflate(R.layout.activity_work_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the root may already sit inside parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityWorkOrderBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // A labeled block serves as an early exit. The first failed lookup breaks out past the return,
    // leaving id set to that view's id. Reaching the return means all seventeen lookups succeeded.
    // Lookups run in alphabetical field order, which decides which id is reported when several are
    // missing.
    missingId: {
      id = R.id.btnBack;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants.
      // Its generic result is cast at this assignment, so a view with the right id but another
      // type throws ClassCastException here instead of the missing-view error.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFilterToggle;
      ImageButton btnFilterToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterToggle == null) {
        break missingId;
      }

      id = R.id.btnSearchToggle;
      ImageButton btnSearchToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchToggle == null) {
        break missingId;
      }

      id = R.id.etSearchQuery;
      EditText etSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (etSearchQuery == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutSearchBar;
      LinearLayout layoutSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBar == null) {
        break missingId;
      }

      id = R.id.rvWorkOrders;
      RecyclerView rvWorkOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkOrders == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabAktif;
      TextView tabAktif = ViewBindings.findChildViewById(rootView, id);
      if (tabAktif == null) {
        break missingId;
      }

      id = R.id.tabGangguan;
      TextView tabGangguan = ViewBindings.findChildViewById(rootView, id);
      if (tabGangguan == null) {
        break missingId;
      }

      id = R.id.tabMenunggu;
      TextView tabMenunggu = ViewBindings.findChildViewById(rootView, id);
      if (tabMenunggu == null) {
        break missingId;
      }

      id = R.id.tabPsb;
      TextView tabPsb = ViewBindings.findChildViewById(rootView, id);
      if (tabPsb == null) {
        break missingId;
      }

      id = R.id.tabSelesai;
      TextView tabSelesai = ViewBindings.findChildViewById(rootView, id);
      if (tabSelesai == null) {
        break missingId;
      }

      id = R.id.tvEmptySubtitle;
      TextView tvEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySubtitle == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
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

      // The cast assumes the layout's root is a LinearLayout. bind called on any other view type
      // fails here with ClassCastException, even after every child was found.
      return new ActivityWorkOrderBinding((LinearLayout) rootView, btnBack, btnFilterToggle,
          btnSearchToggle, etSearchQuery, layoutEmpty, layoutSearchBar, rvWorkOrders, swipeRefresh,
          tabAktif, tabGangguan, tabMenunggu, tabPsb, tabSelesai, tvEmptySubtitle, tvEmptyTitle,
          tvHeaderSubtitle, tvHeaderTitle);
    }
    // Reached only by a break. Example: if btnBack through tabMenunggu are found but tabPsb is
    // not, id still holds R.id.tabPsb. The message then ends with its full resource name, in the
    // form package:id/tabPsb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
