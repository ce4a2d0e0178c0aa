/*
 * Binds the activity_inventory layout to an object with a final field for each of its sixteen
 * required child views plus the LinearLayout root. Callers get an instance from either inflate
 * overload, which both delegate to bind, or by calling bind on a root inflated elsewhere. bind
 * finds each view by id in a fixed order, throws on the first one that is absent, and only then
 * calls the private constructor, so every field is non-null and stays the same view for the
 * instance's life.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public final class ActivityInventoryBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout, matching the cast in bind; getRoot hands it out with
   * that type instead of a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * An ImageView, unlike the ImageButton in btnBack; the field type must match the class of the
   * view in the layout.
   */
  @NonNull
  public final ImageView btnClearSearch;

  @NonNull
  public final MaterialButton btnPengambilanBarang;

  @NonNull
  public final EditText etSearchInventory;

  @NonNull
  public final LinearLayout layoutBottomAction;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final LinearLayout layoutSectionHeader;

  @NonNull
  public final RecyclerView rvInventory;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tabPermintaan;

  @NonNull
  public final TextView tabStokSaya;

  @NonNull
  public final TextView tvEmptySubtitle;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvSectionCount;

  @NonNull
  public final TextView tvSectionTitle;

  /**
   * Private, so the only way to create an instance is through bind after all lookups succeed.
   */
  private ActivityInventoryBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageView btnClearSearch, @NonNull MaterialButton btnPengambilanBarang,
      @NonNull EditText etSearchInventory, @NonNull LinearLayout layoutBottomAction,
      @NonNull LinearLayout layoutEmpty, @NonNull LinearLayout layoutSearch,
      @NonNull LinearLayout layoutSectionHeader, @NonNull RecyclerView rvInventory,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tabPermintaan,
      @NonNull TextView tabStokSaya, @NonNull TextView tvEmptySubtitle,
      @NonNull TextView tvEmptyTitle, @NonNull TextView tvSectionCount,
      @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearSearch = btnClearSearch;
    this.btnPengambilanBarang = btnPengambilanBarang;
    this.etSearchInventory = etSearchInventory;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutEmpty = layoutEmpty;
    this.layoutSearch = layoutSearch;
    this.layoutSectionHeader = layoutSectionHeader;
    this.rvInventory = rvInventory;
    this.swipeRefresh = swipeRefresh;
    this.tabPermintaan = tabPermintaan;
    this.tabStokSaya = tabStokSaya;
    this.tvEmptySubtitle = tvEmptySubtitle;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvSectionCount = tvSectionCount;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so that inflate returns the layout's root rather than parent, which
    // bind needs; parent still supplies layout params, and attaching, if asked for, is done just
    // after.
    View root = inflater.inflate(R.layout.activity_inventory, parent, false);
    if (attachToParent) {
      // Attaching comes before bind, so a missing view still throws after root is already inside
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that holds the required views; the lookups search under rootView, and
   * rootView must itself be a LinearLayout for the final cast.
   */
  @NonNull
  public static ActivityInventoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups follow the order written and stop at the first null: if both layoutSearch and
    // tvSectionTitle are absent, only layoutSearch is reported and tvSectionTitle is never
    // searched.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClearSearch;
      // findChildViewById is generic, so the view it finds is cast to the declared type at this
      // assignment; a view of another class fails here with ClassCastException instead of giving
      // null.
      ImageView btnClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearch == null) {
        break missingId;
      }

      id = R.id.btnPengambilanBarang;
      MaterialButton btnPengambilanBarang = ViewBindings.findChildViewById(rootView, id);
      if (btnPengambilanBarang == null) {
        break missingId;
      }

      id = R.id.etSearchInventory;
      EditText etSearchInventory = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInventory == null) {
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

      id = R.id.layoutSearch;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layoutSectionHeader;
      LinearLayout layoutSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutSectionHeader == null) {
        break missingId;
      }

      id = R.id.rvInventory;
      RecyclerView rvInventory = ViewBindings.findChildViewById(rootView, id);
      if (rvInventory == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabPermintaan;
      TextView tabPermintaan = ViewBindings.findChildViewById(rootView, id);
      if (tabPermintaan == null) {
        break missingId;
      }

      id = R.id.tabStokSaya;
      TextView tabStokSaya = ViewBindings.findChildViewById(rootView, id);
      if (tabStokSaya == null) {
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

      id = R.id.tvSectionCount;
      TextView tvSectionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionCount == null) {
        break missingId;
      }

      id = R.id.tvSectionTitle;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views; the root cast is the last check and
      // throws ClassCastException for a root that is not a LinearLayout.
      return new ActivityInventoryBinding((LinearLayout) rootView, btnBack, btnClearSearch,
          btnPengambilanBarang, etSearchInventory, layoutBottomAction, layoutEmpty, layoutSearch,
          layoutSectionHeader, rvInventory, swipeRefresh, tabPermintaan, tabStokSaya,
          tvEmptySubtitle, tvEmptyTitle, tvSectionCount, tvSectionTitle);
    }
    // For example, the message reads "Missing required view with ID:
    // com.calvatra.client:id/rvInventory".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown in place of a return, so a failed bind leaves the caller with no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
