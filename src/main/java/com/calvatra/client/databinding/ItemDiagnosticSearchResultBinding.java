/*
 * Binds the five text views of the R.layout.item_diagnostic_search_result card into typed final
 * fields. Both inflate overloads inflate the layout without attaching it, optionally add it to the
 * parent, and pass the result to bind. bind looks up tvCustomerName, tvDeviceSn, tvPppoeInfo,
 * tvRxPower and tvStatusBadge in that order and fails on the first one that is absent.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemDiagnosticSearchResultBinding implements ViewBinding {
  /**
   * The root card returned by getRoot; the five public fields are all found among its descendants.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvDeviceSn;

  @NonNull
  public final TextView tvPppoeInfo;

  @NonNull
  public final TextView tvRxPower;

  @NonNull
  public final TextView tvStatusBadge;

  private ItemDiagnosticSearchResultBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvCustomerName, @NonNull TextView tvDeviceSn,
      @NonNull TextView tvPppoeInfo, @NonNull TextView tvRxPower,
      @NonNull TextView tvStatusBadge) {
    this.rootView = rootView;
    this.tvCustomerName = tvCustomerName;
    this.tvDeviceSn = tvDeviceSn;
    this.tvPppoeInfo = tvPppoeInfo;
    this.tvRxPower = tvRxPower;
    this.tvStatusBadge = tvStatusBadge;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiagnosticSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that the card, not the parent, comes back for bind. The
   * parent then only supplies layout params, and it must be non-null if attachToParent is true.
   */
  @NonNull
  public static ItemDiagnosticSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_diagnostic_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiagnosticSearchResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If, say, tvPppoeInfo and tvRxPower were both missing, the block breaks at tvPppoeInfo
    // because it is checked first, so only that name appears in the error.
    missingId: {
      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvDeviceSn;
      TextView tvDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSn == null) {
        break missingId;
      }

      id = R.id.tvPppoeInfo;
      TextView tvPppoeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPppoeInfo == null) {
        break missingId;
      }

      id = R.id.tvRxPower;
      TextView tvRxPower = ViewBindings.findChildViewById(rootView, id);
      if (tvRxPower == null) {
        break missingId;
      }

      id = R.id.tvStatusBadge;
      TextView tvStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBadge == null) {
        break missingId;
      }

      // The cast to MaterialCardView throws ClassCastException if the given root is some other
      // view type, even when all five children were found.
      return new ItemDiagnosticSearchResultBinding((MaterialCardView) rootView, tvCustomerName,
          tvDeviceSn, tvPppoeInfo, tvRxPower, tvStatusBadge);
    }
    // Turns the numeric id back into its package:id/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
