/*
 * Gives typed access to the bottom_sheet_reseller_network layout: eight child views under a
 * LinearLayout root. Both inflate overloads create the tree and pass it to bind. bind checks for
 * each view in turn and builds an instance only when all eight exist, so every field of a returned
 * instance is non-null and fixed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class BottomSheetResellerNetworkBinding implements ViewBinding {
  /**
   * Private, and read only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCloseNetworkSheet;

  @NonNull
  public final TextInputEditText etSearchNetwork;

  @NonNull
  public final ProgressBar progressBarNetwork;

  @NonNull
  public final RecyclerView rvNetworkItems;

  @NonNull
  public final TabLayout tabNetworkMode;

  @NonNull
  public final TextInputLayout tilSearchNetwork;

  @NonNull
  public final TextView tvEmptyNetwork;

  @NonNull
  public final TextView tvNetworkScopeSubtitle;

  /**
   * Only bind calls this, after checking every argument for null.
   */
  private BottomSheetResellerNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCloseNetworkSheet, @NonNull TextInputEditText etSearchNetwork,
      @NonNull ProgressBar progressBarNetwork, @NonNull RecyclerView rvNetworkItems,
      @NonNull TabLayout tabNetworkMode, @NonNull TextInputLayout tilSearchNetwork,
      @NonNull TextView tvEmptyNetwork, @NonNull TextView tvNetworkScopeSubtitle) {
    this.rootView = rootView;
    this.btnCloseNetworkSheet = btnCloseNetworkSheet;
    this.etSearchNetwork = etSearchNetwork;
    this.progressBarNetwork = progressBarNetwork;
    this.rvNetworkItems = rvNetworkItems;
    this.tabNetworkMode = tabNetworkMode;
    this.tilSearchNetwork = tilSearchNetwork;
    this.tvEmptyNetwork = tvEmptyNetwork;
    this.tvNetworkScopeSubtitle = tvNetworkScopeSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetResellerNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetResellerNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, comes back for bind; parent is still
    // used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.bottom_sheet_reseller_network, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetResellerNetworkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out to the resource-name lookup and throw; falling off the last check
    // means all eight views were found.
    missingId: {
      id = R.id.btnCloseNetworkSheet;
      ImageButton btnCloseNetworkSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseNetworkSheet == null) {
        break missingId;
      }

      // id is updated before each lookup, so a break leaves it on the view that was missing; only
      // the first missing view in this order is reported.
      id = R.id.etSearchNetwork;
      TextInputEditText etSearchNetwork = ViewBindings.findChildViewById(rootView, id);
      if (etSearchNetwork == null) {
        break missingId;
      }

      id = R.id.progressBarNetwork;
      ProgressBar progressBarNetwork = ViewBindings.findChildViewById(rootView, id);
      if (progressBarNetwork == null) {
        break missingId;
      }

      id = R.id.rvNetworkItems;
      RecyclerView rvNetworkItems = ViewBindings.findChildViewById(rootView, id);
      if (rvNetworkItems == null) {
        break missingId;
      }

      id = R.id.tabNetworkMode;
      TabLayout tabNetworkMode = ViewBindings.findChildViewById(rootView, id);
      if (tabNetworkMode == null) {
        break missingId;
      }

      id = R.id.tilSearchNetwork;
      TextInputLayout tilSearchNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tilSearchNetwork == null) {
        break missingId;
      }

      id = R.id.tvEmptyNetwork;
      TextView tvEmptyNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyNetwork == null) {
        break missingId;
      }

      id = R.id.tvNetworkScopeSubtitle;
      TextView tvNetworkScopeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkScopeSubtitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new BottomSheetResellerNetworkBinding((LinearLayout) rootView, btnCloseNetworkSheet,
          etSearchNetwork, progressBarNetwork, rvNetworkItems, tabNetworkMode, tilSearchNetwork,
          tvEmptyNetwork, tvNetworkScopeSubtitle);
    }
    // Converts the saved integer id into its readable resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here, so the exception reaches the caller of inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
