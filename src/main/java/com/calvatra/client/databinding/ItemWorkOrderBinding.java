/*
 * Wraps the item_work_order card layout: seventeen child views are found under a MaterialCardView
 * root. These are five MaterialButtons, two LinearLayouts and ten TextViews, held in public final
 * fields so an adapter or screen can fill text and set click handlers directly. Both inflate
 * overloads hand the inflated root to bind, which looks each id up in a fixed order. It builds the
 * object only once all seventeen are present. Otherwise it throws, naming the first id that was
 * not found.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemWorkOrderBinding implements ViewBinding {
  /**
   * getRoot returns the card. bind casts its argument to MaterialCardView, so only a root of that
   * class can be bound.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The button fields are typed MaterialButton. The generic result of each lookup is checked
   * against the local variable's type, so a view with the right id but another class fails with
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton btnAddMaterial;

  @NonNull
  public final MaterialButton btnCompleteOrder;

  @NonNull
  public final MaterialButton btnEvidence;

  @NonNull
  public final MaterialButton btnFindInCalvaTra;

  @NonNull
  public final MaterialButton btnStartOrder;

  /**
   * Two LinearLayout containers, kept so whole groups of views can be reached as one view, for
   * example to change their visibility together.
   */
  @NonNull
  public final LinearLayout layoutCustomer;

  @NonNull
  public final LinearLayout layoutEvidenceStatus;

  @NonNull
  public final TextView tvChecklistProgress;

  @NonNull
  public final TextView tvCustomerAddress;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvOpticalPowerBadge;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPriorityBadge;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvStatusBadge;

  @NonNull
  public final TextView tvTitle;

  private ItemWorkOrderBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnAddMaterial, @NonNull MaterialButton btnCompleteOrder,
      @NonNull MaterialButton btnEvidence, @NonNull MaterialButton btnFindInCalvaTra,
      @NonNull MaterialButton btnStartOrder, @NonNull LinearLayout layoutCustomer,
      @NonNull LinearLayout layoutEvidenceStatus, @NonNull TextView tvChecklistProgress,
      @NonNull TextView tvCustomerAddress, @NonNull TextView tvCustomerName,
      @NonNull TextView tvDescription, @NonNull TextView tvOpticalPowerBadge,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvPriorityBadge,
      @NonNull TextView tvSchedule, @NonNull TextView tvStatusBadge, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddMaterial = btnAddMaterial;
    this.btnCompleteOrder = btnCompleteOrder;
    this.btnEvidence = btnEvidence;
    this.btnFindInCalvaTra = btnFindInCalvaTra;
    this.btnStartOrder = btnStartOrder;
    this.layoutCustomer = layoutCustomer;
    this.layoutEvidenceStatus = layoutEvidenceStatus;
    this.tvChecklistProgress = tvChecklistProgress;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvCustomerName = tvCustomerName;
    this.tvDescription = tvDescription;
    this.tvOpticalPowerBadge = tvOpticalPowerBadge;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPriorityBadge = tvPriorityBadge;
    this.tvSchedule = tvSchedule;
    this.tvStatusBadge = tvStatusBadge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach. The card's layout_ attributes then have no
    // container to resolve against until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the card itself and bind receives the right view.
    // The parent is used only for LayoutParams here, and addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_work_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The lookups run in a fixed order, buttons first, then layouts, then text views. The order
    // decides which id is reported when several are missing.
    missingId: {
      id = R.id.btnAddMaterial;
      // Each result is checked before the next lookup, so a null stops the search at once and
      // later views are never looked up.
      MaterialButton btnAddMaterial = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMaterial == null) {
        break missingId;
      }

      id = R.id.btnCompleteOrder;
      MaterialButton btnCompleteOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteOrder == null) {
        break missingId;
      }

      id = R.id.btnEvidence;
      MaterialButton btnEvidence = ViewBindings.findChildViewById(rootView, id);
      if (btnEvidence == null) {
        break missingId;
      }

      id = R.id.btnFindInCalvaTra;
      MaterialButton btnFindInCalvaTra = ViewBindings.findChildViewById(rootView, id);
      if (btnFindInCalvaTra == null) {
        break missingId;
      }

      id = R.id.btnStartOrder;
      MaterialButton btnStartOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnStartOrder == null) {
        break missingId;
      }

      id = R.id.layoutCustomer;
      LinearLayout layoutCustomer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomer == null) {
        break missingId;
      }

      id = R.id.layoutEvidenceStatus;
      LinearLayout layoutEvidenceStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutEvidenceStatus == null) {
        break missingId;
      }

      id = R.id.tvChecklistProgress;
      TextView tvChecklistProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvChecklistProgress == null) {
        break missingId;
      }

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

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvOpticalPowerBadge;
      TextView tvOpticalPowerBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvOpticalPowerBadge == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvPriorityBadge;
      TextView tvPriorityBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvPriorityBadge == null) {
        break missingId;
      }

      id = R.id.tvSchedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tvStatusBadge;
      TextView tvStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBadge == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast here is the point at which a
      // root that is not a MaterialCardView fails.
      return new ItemWorkOrderBinding((MaterialCardView) rootView, btnAddMaterial, btnCompleteOrder,
          btnEvidence, btnFindInCalvaTra, btnStartOrder, layoutCustomer, layoutEvidenceStatus,
          tvChecklistProgress, tvCustomerAddress, tvCustomerName, tvDescription,
          tvOpticalPowerBadge, tvOrderNumber, tvPriorityBadge, tvSchedule, tvStatusBadge,
          tvTitle);
    }
    // id still holds the first failing lookup. If btnEvidence and tvTitle were both absent, the
    // message would name only btnEvidence, in the form package:id/btnEvidence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
