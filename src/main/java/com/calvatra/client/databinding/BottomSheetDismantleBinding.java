/*
 * Binds the dismantle bottom sheet layout to ten typed fields under a LinearLayout root: a close
 * button, a submit button, two text fields with their input layouts, a progress bar, and a radio
 * group with two radio buttons. All construction goes through bind, reached directly or from
 * inflate. If any ID is absent, bind throws a NullPointerException naming the first missing ID
 * instead of returning a partly filled object.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class BottomSheetDismantleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnSubmitDismantle;

  @NonNull
  public final TextInputEditText etReason;

  @NonNull
  public final TextInputEditText etSn;

  /**
   * A plain ProgressBar field; showing or hiding it is left to the code that uses the binding.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The two radio buttons and their group are bound separately; the binding stores no selection,
   * so which one is checked must be read from the views.
   */
  @NonNull
  public final RadioButton rbDamaged;

  @NonNull
  public final RadioButton rbGood;

  @NonNull
  public final RadioGroup rgCondition;

  @NonNull
  public final TextInputLayout tilReason;

  @NonNull
  public final TextInputLayout tilSn;

  /**
   * Private, so a binding only exists once bind has confirmed that every view is present.
   */
  private BottomSheetDismantleBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull MaterialButton btnSubmitDismantle, @NonNull TextInputEditText etReason,
      @NonNull TextInputEditText etSn, @NonNull ProgressBar progressBar,
      @NonNull RadioButton rbDamaged, @NonNull RadioButton rbGood, @NonNull RadioGroup rgCondition,
      @NonNull TextInputLayout tilReason, @NonNull TextInputLayout tilSn) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubmitDismantle = btnSubmitDismantle;
    this.etReason = etReason;
    this.etSn = etSn;
    this.progressBar = progressBar;
    this.rbDamaged = rbDamaged;
    this.rbGood = rbGood;
    this.rgCondition = rgCondition;
    this.tilReason = tilReason;
    this.tilSn = tilSn;
  }

  /**
   * Returns the root as LinearLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDismantleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the inflated root detached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since it is used for addView without a
   * check.
   */
  @NonNull
  public static BottomSheetDismantleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the call returns the layout's own root, which bind needs;
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.bottom_sheet_dismantle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each ID in field order and builds the binding only after all ten are found. Example: if
   * etSn is missing, btnClose, btnSubmitDismantle and etReason are found, id becomes R.id.etSn,
   * and the exception names that ID.
   */
  @NonNull
  public static BottomSheetDismantleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed check breaks to the error path after this block; the return inside the block is the
    // only success exit.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSubmitDismantle;
      MaterialButton btnSubmitDismantle = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitDismantle == null) {
        break missingId;
      }

      id = R.id.etReason;
      TextInputEditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.etSn;
      TextInputEditText etSn = ViewBindings.findChildViewById(rootView, id);
      if (etSn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rbDamaged;
      RadioButton rbDamaged = ViewBindings.findChildViewById(rootView, id);
      if (rbDamaged == null) {
        break missingId;
      }

      id = R.id.rbGood;
      RadioButton rbGood = ViewBindings.findChildViewById(rootView, id);
      if (rbGood == null) {
        break missingId;
      }

      id = R.id.rgCondition;
      RadioGroup rgCondition = ViewBindings.findChildViewById(rootView, id);
      if (rgCondition == null) {
        break missingId;
      }

      id = R.id.tilReason;
      TextInputLayout tilReason = ViewBindings.findChildViewById(rootView, id);
      if (tilReason == null) {
        break missingId;
      }

      id = R.id.tilSn;
      TextInputLayout tilSn = ViewBindings.findChildViewById(rootView, id);
      if (tilSn == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; a different root type throws a ClassCastException
      // here.
      return new BottomSheetDismantleBinding((LinearLayout) rootView, btnClose,
          btnSubmitDismantle, etReason, etSn, progressBar, rbDamaged, rbGood, rgCondition, tilReason,
          tilSn);
    }
    // id still holds the ID that failed, and getResourceName turns it into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
