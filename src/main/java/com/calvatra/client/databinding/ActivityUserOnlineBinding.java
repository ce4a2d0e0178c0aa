/*
 * Wraps the activity_user_online layout (session search, filter tabs, refreshable session list,
 * loading and empty states) in one object with a typed, non-null field per view, so callers need
 * no findViewById calls or casts. Both inflate overloads build the layout and hand its root to
 * bind, which looks up every view by ID in a fixed order. bind either returns a fully populated
 * instance or throws on the first ID it cannot find. Callers then read the public final fields and
 * show getRoot() as the screen's content.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class ActivityUserOnlineBinding implements ViewBinding {
  /**
   * The layout's outermost view, reachable only through getRoot(); bind casts the root it receives
   * to LinearLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnClearSearch;

  @NonNull
  public final ChipGroup chipGroupTabs;

  @NonNull
  public final Chip chipTabAll;

  @NonNull
  public final Chip chipTabHotspot;

  @NonNull
  public final Chip chipTabPppoe;

  @NonNull
  public final Chip chipTabVoucher;

  @NonNull
  public final EditText etSearchSession;

  @NonNull
  public final LinearLayout layoutEmptyState;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvSessions;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshSessions;

  @NonNull
  public final TextView tvEmptySubtitle;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvTotalSessionsBadge;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument is
   * non-null before calling here.
   */
  private ActivityUserOnlineBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnClearSearch, @NonNull ChipGroup chipGroupTabs,
      @NonNull Chip chipTabAll, @NonNull Chip chipTabHotspot, @NonNull Chip chipTabPppoe,
      @NonNull Chip chipTabVoucher, @NonNull EditText etSearchSession,
      @NonNull LinearLayout layoutEmptyState, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvSessions, @NonNull SwipeRefreshLayout swipeRefreshSessions,
      @NonNull TextView tvEmptySubtitle, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvTotalSessionsBadge) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearSearch = btnClearSearch;
    this.chipGroupTabs = chipGroupTabs;
    this.chipTabAll = chipTabAll;
    this.chipTabHotspot = chipTabHotspot;
    this.chipTabPppoe = chipTabPppoe;
    this.chipTabVoucher = chipTabVoucher;
    this.etSearchSession = etSearchSession;
    this.layoutEmptyState = layoutEmptyState;
    this.pbLoading = pbLoading;
    this.rvSessions = rvSessions;
    this.swipeRefreshSessions = swipeRefreshSessions;
    this.tvEmptySubtitle = tvEmptySubtitle;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvTotalSessionsBadge = tvTotalSessionsBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's own layout_width and
   * layout_height attributes are not turned into LayoutParams, and nothing is attached.
   */
  @NonNull
  public static ActivityUserOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because LayoutInflater would otherwise return parent
    // rather than the layout's root, and bind needs the root itself; parent is still passed so the
    // root gets LayoutParams suited to it.
    View root = inflater.inflate(R.layout.activity_user_online, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserOnlineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path after it, while a
    // complete set of views returns from inside the block.
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that failed. For
      // example, if btnBack is found but btnClearSearch is not, id equals R.id.btnClearSearch when
      // the error message is built.
      id = R.id.btnBack;
      // findChildViewById searches the views below rootView at any depth, not rootView itself, so
      // nesting within the layout does not matter.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClearSearch;
      ImageButton btnClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearch == null) {
        break missingId;
      }

      id = R.id.chipGroupTabs;
      ChipGroup chipGroupTabs = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupTabs == null) {
        break missingId;
      }

      id = R.id.chipTabAll;
      Chip chipTabAll = ViewBindings.findChildViewById(rootView, id);
      if (chipTabAll == null) {
        break missingId;
      }

      id = R.id.chipTabHotspot;
      Chip chipTabHotspot = ViewBindings.findChildViewById(rootView, id);
      if (chipTabHotspot == null) {
        break missingId;
      }

      id = R.id.chipTabPppoe;
      Chip chipTabPppoe = ViewBindings.findChildViewById(rootView, id);
      if (chipTabPppoe == null) {
        break missingId;
      }

      id = R.id.chipTabVoucher;
      Chip chipTabVoucher = ViewBindings.findChildViewById(rootView, id);
      if (chipTabVoucher == null) {
        break missingId;
      }

      id = R.id.etSearchSession;
      EditText etSearchSession = ViewBindings.findChildViewById(rootView, id);
      if (etSearchSession == null) {
        break missingId;
      }

      id = R.id.layoutEmptyState;
      LinearLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvSessions;
      RecyclerView rvSessions = ViewBindings.findChildViewById(rootView, id);
      if (rvSessions == null) {
        break missingId;
      }

      id = R.id.swipeRefreshSessions;
      SwipeRefreshLayout swipeRefreshSessions = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshSessions == null) {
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

      id = R.id.tvTotalSessionsBadge;
      TextView tvTotalSessionsBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSessionsBadge == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view, which is what makes the @NonNull
      // promise on every field hold.
      return new ActivityUserOnlineBinding((LinearLayout) rootView, btnBack, btnClearSearch,
          chipGroupTabs, chipTabAll, chipTabHotspot, chipTabPppoe, chipTabVoucher, etSearchSession,
          layoutEmptyState, pbLoading, rvSessions, swipeRefreshSessions, tvEmptySubtitle,
          tvEmptyTitle, tvTotalSessionsBadge);
    }
    // Turns the numeric ID into its full resource name (package:type/entry), so the message names
    // the view that is absent; only the first missing view in lookup order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
