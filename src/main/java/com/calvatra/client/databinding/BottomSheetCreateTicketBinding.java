/*
 * Binds eleven required views of R.layout.bottom_sheet_create_ticket to typed fields on an object
 * whose root is a LinearLayout. inflate builds the view tree from that layout and may attach it to
 * a parent. It then defers to bind, which does all the lookups and validation. bind either returns
 * a fully populated instance or throws, naming the first absent id in its check order.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Immutable once built: all fields are final and are set only in the private constructor.
 */
public final class BottomSheetCreateTicketBinding implements ViewBinding {
  /**
   * The top of the bound tree, reached by callers through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSubmitTicket;

  @NonNull
  public final ChipGroup chipGroupPriority;

  @NonNull
  public final Chip chipPriorityHigh;

  @NonNull
  public final Chip chipPriorityMedium;

  @NonNull
  public final Chip chipPriorityUrgent;

  @NonNull
  public final TextInputEditText etTicketCustomer;

  @NonNull
  public final TextInputEditText etTicketDesc;

  @NonNull
  public final TextInputEditText etTicketTitle;

  @NonNull
  public final TextInputLayout tilTicketCustomer;

  @NonNull
  public final TextInputLayout tilTicketDesc;

  @NonNull
  public final TextInputLayout tilTicketTitle;

  /**
   * Stores the references bind collected; the argument order must match the call at the end of
   * bind.
   */
  private BottomSheetCreateTicketBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSubmitTicket, @NonNull ChipGroup chipGroupPriority,
      @NonNull Chip chipPriorityHigh, @NonNull Chip chipPriorityMedium,
      @NonNull Chip chipPriorityUrgent, @NonNull TextInputEditText etTicketCustomer,
      @NonNull TextInputEditText etTicketDesc, @NonNull TextInputEditText etTicketTitle,
      @NonNull TextInputLayout tilTicketCustomer, @NonNull TextInputLayout tilTicketDesc,
      @NonNull TextInputLayout tilTicketTitle) {
    this.rootView = rootView;
    this.btnSubmitTicket = btnSubmitTicket;
    this.chipGroupPriority = chipGroupPriority;
    this.chipPriorityHigh = chipPriorityHigh;
    this.chipPriorityMedium = chipPriorityMedium;
    this.chipPriorityUrgent = chipPriorityUrgent;
    this.etTicketCustomer = etTicketCustomer;
    this.etTicketDesc = etTicketDesc;
    this.etTicketTitle = etTicketTitle;
    this.tilTicketCustomer = tilTicketCustomer;
    this.tilTicketDesc = tilTicketDesc;
    this.tilTicketTitle = tilTicketTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCreateTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCreateTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned view is always the
    // inflated root, which bind needs.
    View root = inflater.inflate(R.layout.bottom_sheet_create_ticket, parent, false);
    if (attachToParent) {
      // When attaching, parent must not be null, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCreateTicketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id still set to the view that was not found. For example,
    // if chipPriorityMedium and tilTicketDesc were both absent, only chipPriorityMedium appears in
    // the error, because its check runs first.
    missingId: {
      id = R.id.btnSubmitTicket;
      MaterialButton btnSubmitTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitTicket == null) {
        break missingId;
      }

      id = R.id.chipGroupPriority;
      ChipGroup chipGroupPriority = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupPriority == null) {
        break missingId;
      }

      id = R.id.chipPriorityHigh;
      // Each chip is looked up from rootView, not from chipGroupPriority, so finding a chip only
      // requires it to sit somewhere below the root.
      Chip chipPriorityHigh = ViewBindings.findChildViewById(rootView, id);
      if (chipPriorityHigh == null) {
        break missingId;
      }

      id = R.id.chipPriorityMedium;
      Chip chipPriorityMedium = ViewBindings.findChildViewById(rootView, id);
      if (chipPriorityMedium == null) {
        break missingId;
      }

      id = R.id.chipPriorityUrgent;
      Chip chipPriorityUrgent = ViewBindings.findChildViewById(rootView, id);
      if (chipPriorityUrgent == null) {
        break missingId;
      }

      id = R.id.etTicketCustomer;
      // Each TextInputEditText and its TextInputLayout are looked up separately, and each must be
      // present on its own for bind to succeed.
      TextInputEditText etTicketCustomer = ViewBindings.findChildViewById(rootView, id);
      if (etTicketCustomer == null) {
        break missingId;
      }

      id = R.id.etTicketDesc;
      TextInputEditText etTicketDesc = ViewBindings.findChildViewById(rootView, id);
      if (etTicketDesc == null) {
        break missingId;
      }

      id = R.id.etTicketTitle;
      TextInputEditText etTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTicketTitle == null) {
        break missingId;
      }

      id = R.id.tilTicketCustomer;
      TextInputLayout tilTicketCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tilTicketCustomer == null) {
        break missingId;
      }

      id = R.id.tilTicketDesc;
      TextInputLayout tilTicketDesc = ViewBindings.findChildViewById(rootView, id);
      if (tilTicketDesc == null) {
        break missingId;
      }

      id = R.id.tilTicketTitle;
      TextInputLayout tilTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tilTicketTitle == null) {
        break missingId;
      }

      // Reached only after all eleven checks pass; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new BottomSheetCreateTicketBinding((LinearLayout) rootView, btnSubmitTicket,
          chipGroupPriority, chipPriorityHigh, chipPriorityMedium, chipPriorityUrgent,
          etTicketCustomer, etTicketDesc, etTicketTitle, tilTicketCustomer, tilTicketDesc,
          tilTicketTitle);
    }
    // Converts id to its resource entry name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
