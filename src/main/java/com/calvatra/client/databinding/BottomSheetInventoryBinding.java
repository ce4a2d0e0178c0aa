/*
 * Binds the inventory bottom sheet's eleven views to typed fields: two buttons, two nested
 * LinearLayouts, a progress bar, a RecyclerView, a SwipeRefreshLayout and five text views. inflate
 * produces the root from R.layout.bottom_sheet_inventory and passes it to bind, which fails fast
 * unless all eleven views exist. The resulting object only holds references and keeps no other
 * state.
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

public final class BottomSheetInventoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCloseInventory;

  @NonNull
  public final MaterialButton btnRequestNewMaterial;

  /**
   * layoutEmptyInventory and layoutInventorySummary are nested LinearLayouts inside the root,
   * found by id like any other view; the root itself is held separately in rootView.
   */
  @NonNull
  public final LinearLayout layoutEmptyInventory;

  @NonNull
  public final LinearLayout layoutInventorySummary;

  @NonNull
  public final ProgressBar pbLoadingInventory;

  /**
   * rvInventory and swipeRefreshInventory are separate required ids, so the list and its refresh
   * container each need their own id in the layout.
   */
  @NonNull
  public final RecyclerView rvInventory;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshInventory;

  @NonNull
  public final TextView tvEmptyInventoryMessage;

  @NonNull
  public final TextView tvInventorySubtitle;

  @NonNull
  public final TextView tvSummaryTotalItems;

  @NonNull
  public final TextView tvSummaryTotalUnits;

  private BottomSheetInventoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCloseInventory, @NonNull MaterialButton btnRequestNewMaterial,
      @NonNull LinearLayout layoutEmptyInventory, @NonNull LinearLayout layoutInventorySummary,
      @NonNull ProgressBar pbLoadingInventory, @NonNull RecyclerView rvInventory,
      @NonNull SwipeRefreshLayout swipeRefreshInventory,
      @NonNull TextView tvEmptyInventoryMessage, @NonNull TextView tvInventorySubtitle,
      @NonNull TextView tvSummaryTotalItems, @NonNull TextView tvSummaryTotalUnits) {
    this.rootView = rootView;
    this.btnCloseInventory = btnCloseInventory;
    this.btnRequestNewMaterial = btnRequestNewMaterial;
    this.layoutEmptyInventory = layoutEmptyInventory;
    this.layoutInventorySummary = layoutInventorySummary;
    this.pbLoadingInventory = pbLoadingInventory;
    this.rvInventory = rvInventory;
    this.swipeRefreshInventory = swipeRefreshInventory;
    this.tvEmptyInventoryMessage = tvEmptyInventoryMessage;
    this.tvInventorySubtitle = tvInventorySubtitle;
    this.tvSummaryTotalItems = tvSummaryTotalItems;
    this.tvSummaryTotalUnits = tvSummaryTotalUnits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's layout_ attributes and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the sheet's LinearLayout rather than parent,
    // which is what bind's cast needs.
    View root = inflater.inflate(R.layout.bottom_sheet_inventory, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetInventoryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btnCloseInventory;
      // The eleven lookups run in field order and stop at the first miss. If layoutEmptyInventory
      // and rvInventory were both absent, id would hold layoutEmptyInventory's id and rvInventory
      // would never be searched.
      ImageButton btnCloseInventory = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseInventory == null) {
        break missingId;
      }

      id = R.id.btnRequestNewMaterial;
      MaterialButton btnRequestNewMaterial = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestNewMaterial == null) {
        break missingId;
      }

      id = R.id.layoutEmptyInventory;
      LinearLayout layoutEmptyInventory = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyInventory == null) {
        break missingId;
      }

      id = R.id.layoutInventorySummary;
      LinearLayout layoutInventorySummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutInventorySummary == null) {
        break missingId;
      }

      id = R.id.pbLoadingInventory;
      ProgressBar pbLoadingInventory = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingInventory == null) {
        break missingId;
      }

      id = R.id.rvInventory;
      // The declared variable type drives the lookup's cast. The view at this id must be a
      // RecyclerView or subclass, or a ClassCastException replaces the missing-view message.
      RecyclerView rvInventory = ViewBindings.findChildViewById(rootView, id);
      if (rvInventory == null) {
        break missingId;
      }

      id = R.id.swipeRefreshInventory;
      SwipeRefreshLayout swipeRefreshInventory = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshInventory == null) {
        break missingId;
      }

      id = R.id.tvEmptyInventoryMessage;
      TextView tvEmptyInventoryMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyInventoryMessage == null) {
        break missingId;
      }

      id = R.id.tvInventorySubtitle;
      TextView tvInventorySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInventorySubtitle == null) {
        break missingId;
      }

      id = R.id.tvSummaryTotalItems;
      TextView tvSummaryTotalItems = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTotalItems == null) {
        break missingId;
      }

      id = R.id.tvSummaryTotalUnits;
      TextView tvSummaryTotalUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTotalUnits == null) {
        break missingId;
      }

      // This is reached only with all eleven references non-null, and the cast additionally
      // requires the root view to be a LinearLayout.
      return new BottomSheetInventoryBinding((LinearLayout) rootView, btnCloseInventory,
          btnRequestNewMaterial, layoutEmptyInventory, layoutInventorySummary, pbLoadingInventory,
          rvInventory, swipeRefreshInventory, tvEmptyInventoryMessage, tvInventorySubtitle,
          tvSummaryTotalItems, tvSummaryTotalUnits);
    }
    // The full package:id/entry name from getResourceName goes into the message, so the first
    // missing id can be read straight from the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
