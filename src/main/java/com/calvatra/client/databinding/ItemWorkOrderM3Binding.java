/*
 * Wraps the item_work_order_m3 card layout: eight TextViews are found by id under a
 * MaterialCardView root and held in public final fields. inflate builds the view tree and passes
 * its root to bind, which checks each id in turn. An instance is returned only when all eight are
 * present, and otherwise an exception names the first id not found.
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

public final class ItemWorkOrderM3Binding implements ViewBinding {
  /**
   * bind casts its argument to MaterialCardView for this field, so binding a root of another class
   * throws ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvCustomerAddress;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvWoNumber;

  @NonNull
  public final TextView tvWoPriority;

  @NonNull
  public final TextView tvWoSchedule;

  @NonNull
  public final TextView tvWoSla;

  @NonNull
  public final TextView tvWoStatus;

  @NonNull
  public final TextView tvWoType;

  /**
   * Private, so bind is the only caller, and only after every lookup returned non-null.
   */
  private ItemWorkOrderM3Binding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvCustomerAddress, @NonNull TextView tvCustomerName,
      @NonNull TextView tvWoNumber, @NonNull TextView tvWoPriority, @NonNull TextView tvWoSchedule,
      @NonNull TextView tvWoSla, @NonNull TextView tvWoStatus, @NonNull TextView tvWoType) {
    this.rootView = rootView;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvCustomerName = tvCustomerName;
    this.tvWoNumber = tvWoNumber;
    this.tvWoPriority = tvWoPriority;
    this.tvWoSchedule = tvWoSchedule;
    this.tvWoSla = tvWoSla;
    this.tvWoStatus = tvWoStatus;
    this.tvWoType = tvWoType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkOrderM3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams for the card until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkOrderM3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the card as the returned view. When attachToParent is true
    // the card is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_work_order_m3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkOrderM3Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // id is set before each lookup, so whichever check breaks out leaves its own id behind for the
    // message.
    missingId: {
      id = R.id.tvCustomerAddress;
      TextView tvCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerAddress == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvWoNumber;
      TextView tvWoNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWoNumber == null) {
        break missingId;
      }

      id = R.id.tvWoPriority;
      TextView tvWoPriority = ViewBindings.findChildViewById(rootView, id);
      if (tvWoPriority == null) {
        break missingId;
      }

      id = R.id.tvWoSchedule;
      TextView tvWoSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvWoSchedule == null) {
        break missingId;
      }

      id = R.id.tvWoSla;
      TextView tvWoSla = ViewBindings.findChildViewById(rootView, id);
      if (tvWoSla == null) {
        break missingId;
      }

      id = R.id.tvWoStatus;
      TextView tvWoStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWoStatus == null) {
        break missingId;
      }

      id = R.id.tvWoType;
      TextView tvWoType = ViewBindings.findChildViewById(rootView, id);
      if (tvWoType == null) {
        break missingId;
      }

      // All eight views were found, so every field receives a non-null view.
      return new ItemWorkOrderM3Binding((MaterialCardView) rootView, tvCustomerAddress,
          tvCustomerName, tvWoNumber, tvWoPriority, tvWoSchedule, tvWoSla, tvWoStatus, tvWoType);
    }
    // If tvWoSla and tvWoType were both missing, the break at tvWoSla would end the search, so
    // only tvWoSla would be named, in the form package:id/tvWoSla.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
