/*
 * Holds direct references to the views of the voucher-request bottom sheet layout, so callers can
 * reach them without repeated lookups. A caller either inflates the layout through one of the
 * inflate methods or passes an already inflated view to bind. Both paths end in bind, which
 * resolves all twenty-five child views by ID in a fixed order and only then calls the private
 * constructor. If any ID is absent, no object is built and a NullPointerException names the first
 * missing ID. An instance keeps only the view references it was given.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Final, and the only way to build it is through bind, so every instance has all of its view
 * fields filled.
 */
public final class BottomSheetCreateVoucherRequestBinding implements ViewBinding {
  /**
   * The layout's top view, cast to NestedScrollView in bind and returned by getRoot; it is not
   * looked up by ID like the other views.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialAutoCompleteTextView actvDeliveryType;

  @NonNull
  public final MaterialAutoCompleteTextView actvPackage;

  @NonNull
  public final MaterialAutoCompleteTextView actvPaymentMethod;

  @NonNull
  public final MaterialAutoCompleteTextView actvTemplate;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final ImageView btnCloseSheet;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * The group and each of the four chips below are looked up by their own ID in bind, so a chip
   * can be used directly without going through the group.
   */
  @NonNull
  public final ChipGroup chipGroupQty;

  @NonNull
  public final Chip chipQty100;

  @NonNull
  public final Chip chipQty200;

  @NonNull
  public final Chip chipQty50;

  @NonNull
  public final Chip chipQty500;

  @NonNull
  public final TextInputEditText etNotes;

  @NonNull
  public final TextInputEditText etQuantity;

  @NonNull
  public final ProgressBar pbSubmitting;

  @NonNull
  public final TextInputLayout tilDeliveryType;

  @NonNull
  public final TextInputLayout tilNotes;

  @NonNull
  public final TextInputLayout tilPackage;

  @NonNull
  public final TextInputLayout tilPaymentMethod;

  @NonNull
  public final TextInputLayout tilQuantity;

  @NonNull
  public final TextInputLayout tilTemplate;

  /**
   * These four text views are only bound here; nothing in this class sets or computes their text,
   * so any values must be written to them after binding.
   */
  @NonNull
  public final TextView tvCostPrice;

  @NonNull
  public final TextView tvEstimatedProfit;

  @NonNull
  public final TextView tvRetailPrice;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Private so that only bind, after all its null checks pass, can create an instance; it stores
   * each argument in the field of the same name.
   */
  private BottomSheetCreateVoucherRequestBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialAutoCompleteTextView actvDeliveryType,
      @NonNull MaterialAutoCompleteTextView actvPackage,
      @NonNull MaterialAutoCompleteTextView actvPaymentMethod,
      @NonNull MaterialAutoCompleteTextView actvTemplate, @NonNull MaterialButton btnCancel,
      @NonNull ImageView btnCloseSheet, @NonNull MaterialButton btnSubmit,
      @NonNull ChipGroup chipGroupQty, @NonNull Chip chipQty100, @NonNull Chip chipQty200,
      @NonNull Chip chipQty50, @NonNull Chip chipQty500, @NonNull TextInputEditText etNotes,
      @NonNull TextInputEditText etQuantity, @NonNull ProgressBar pbSubmitting,
      @NonNull TextInputLayout tilDeliveryType, @NonNull TextInputLayout tilNotes,
      @NonNull TextInputLayout tilPackage, @NonNull TextInputLayout tilPaymentMethod,
      @NonNull TextInputLayout tilQuantity, @NonNull TextInputLayout tilTemplate,
      @NonNull TextView tvCostPrice, @NonNull TextView tvEstimatedProfit,
      @NonNull TextView tvRetailPrice, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.actvDeliveryType = actvDeliveryType;
    this.actvPackage = actvPackage;
    this.actvPaymentMethod = actvPaymentMethod;
    this.actvTemplate = actvTemplate;
    this.btnCancel = btnCancel;
    this.btnCloseSheet = btnCloseSheet;
    this.btnSubmit = btnSubmit;
    this.chipGroupQty = chipGroupQty;
    this.chipQty100 = chipQty100;
    this.chipQty200 = chipQty200;
    this.chipQty50 = chipQty50;
    this.chipQty500 = chipQty500;
    this.etNotes = etNotes;
    this.etQuantity = etQuantity;
    this.pbSubmitting = pbSubmitting;
    this.tilDeliveryType = tilDeliveryType;
    this.tilNotes = tilNotes;
    this.tilPackage = tilPackage;
    this.tilPaymentMethod = tilPaymentMethod;
    this.tilQuantity = tilQuantity;
    this.tilTemplate = tilTemplate;
    this.tvCostPrice = tvCostPrice;
    this.tvEstimatedProfit = tvEstimatedProfit;
    this.tvRetailPrice = tvRetailPrice;
    this.tvTotalAmount = tvTotalAmount;
  }

  /**
   * Returns the narrower NestedScrollView type instead of View, which the ViewBinding interface
   * allows as a covariant return.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCreateVoucherRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout parameters from a container
    // and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static BottomSheetCreateVoucherRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root. Attaching is always
    // false here because inflating with attach set to true would return parent instead of the
    // layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.bottom_sheet_create_voucher_request, parent, false);
    // Attaching by hand after inflation keeps root as the inflated layout itself, so the binding
    // is built from the same view that now sits in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view under rootView in field order and returns a binding only when all are
   * found. Example: if etNotes is missing, the first twelve lookups succeed, id is set to
   * R.id.etNotes, its null check breaks out of the block, and the exception message ends with that
   * view's resource name.
   */
  @NonNull
  public static BottomSheetCreateVoucherRequestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed check jump to the single error path after it; a full
    // pass leaves through the return, so the code after the block runs only on failure.
    missingId: {
      // id is overwritten before each lookup, so at any break it still holds exactly the ID that
      // was not found.
      id = R.id.actvDeliveryType;
      // findChildViewById returns null when nothing under rootView has this ID. The declared type
      // must match the class used in the layout, or this assignment throws a ClassCastException.
      MaterialAutoCompleteTextView actvDeliveryType = ViewBindings.findChildViewById(rootView, id);
      if (actvDeliveryType == null) {
        break missingId;
      }

      id = R.id.actvPackage;
      MaterialAutoCompleteTextView actvPackage = ViewBindings.findChildViewById(rootView, id);
      if (actvPackage == null) {
        break missingId;
      }

      id = R.id.actvPaymentMethod;
      MaterialAutoCompleteTextView actvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (actvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.actvTemplate;
      MaterialAutoCompleteTextView actvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (actvTemplate == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCloseSheet;
      ImageView btnCloseSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseSheet == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.chipGroupQty;
      ChipGroup chipGroupQty = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupQty == null) {
        break missingId;
      }

      id = R.id.chipQty100;
      Chip chipQty100 = ViewBindings.findChildViewById(rootView, id);
      if (chipQty100 == null) {
        break missingId;
      }

      id = R.id.chipQty200;
      Chip chipQty200 = ViewBindings.findChildViewById(rootView, id);
      if (chipQty200 == null) {
        break missingId;
      }

      id = R.id.chipQty50;
      Chip chipQty50 = ViewBindings.findChildViewById(rootView, id);
      if (chipQty50 == null) {
        break missingId;
      }

      id = R.id.chipQty500;
      Chip chipQty500 = ViewBindings.findChildViewById(rootView, id);
      if (chipQty500 == null) {
        break missingId;
      }

      id = R.id.etNotes;
      TextInputEditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.etQuantity;
      TextInputEditText etQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.pbSubmitting;
      ProgressBar pbSubmitting = ViewBindings.findChildViewById(rootView, id);
      if (pbSubmitting == null) {
        break missingId;
      }

      id = R.id.tilDeliveryType;
      TextInputLayout tilDeliveryType = ViewBindings.findChildViewById(rootView, id);
      if (tilDeliveryType == null) {
        break missingId;
      }

      id = R.id.tilNotes;
      TextInputLayout tilNotes = ViewBindings.findChildViewById(rootView, id);
      if (tilNotes == null) {
        break missingId;
      }

      id = R.id.tilPackage;
      TextInputLayout tilPackage = ViewBindings.findChildViewById(rootView, id);
      if (tilPackage == null) {
        break missingId;
      }

      id = R.id.tilPaymentMethod;
      TextInputLayout tilPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tilPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tilQuantity;
      TextInputLayout tilQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tilQuantity == null) {
        break missingId;
      }

      id = R.id.tilTemplate;
      TextInputLayout tilTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tilTemplate == null) {
        break missingId;
      }

      id = R.id.tvCostPrice;
      TextView tvCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCostPrice == null) {
        break missingId;
      }

      id = R.id.tvEstimatedProfit;
      TextView tvEstimatedProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedProfit == null) {
        break missingId;
      }

      id = R.id.tvRetailPrice;
      TextView tvRetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailPrice == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // rootView is cast to NestedScrollView only here, so a root of another type fails with a
      // ClassCastException even when every ID is present.
      return new BottomSheetCreateVoucherRequestBinding((NestedScrollView) rootView,
          actvDeliveryType, actvPackage, actvPaymentMethod, actvTemplate, btnCancel, btnCloseSheet,
          btnSubmit, chipGroupQty, chipQty100, chipQty200, chipQty50, chipQty500, etNotes,
          etQuantity, pbSubmitting, tilDeliveryType, tilNotes, tilPackage, tilPaymentMethod,
          tilQuantity, tilTemplate, tvCostPrice, tvEstimatedProfit, tvRetailPrice, tvTotalAmount);
    }
    // getResourceName turns the numeric ID into its full name in the form package:id/name, so the
    // message shows which view is absent instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull promise of bind: a caller never receives a binding with
    // some fields left empty.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
