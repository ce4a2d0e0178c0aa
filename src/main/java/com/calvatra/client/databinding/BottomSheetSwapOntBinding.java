/*
 * Binds the bottom_sheet_swap_ont layout, a LinearLayout root holding nine required child views,
 * to typed final fields. The inflate overloads build the view tree and hand its root to bind, and
 * bind can also be given a view inflated elsewhere. bind resolves each id in a fixed order and
 * either constructs the binding once all nine are found or throws naming the first missing id. A
 * returned instance therefore never holds a null field.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class BottomSheetSwapOntBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnSubmitSwap;

  @NonNull
  public final TextInputEditText etNewSn;

  @NonNull
  public final TextInputEditText etNotes;

  @NonNull
  public final TextInputEditText etOldSn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilNewSn;

  @NonNull
  public final TextInputLayout tilNotes;

  @NonNull
  public final TextInputLayout tilOldSn;

  /**
   * Private, so instances come from bind alone, which passes only views it has already checked
   * against null.
   */
  private BottomSheetSwapOntBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull MaterialButton btnSubmitSwap,
      @NonNull TextInputEditText etNewSn, @NonNull TextInputEditText etNotes,
      @NonNull TextInputEditText etOldSn, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout tilNewSn, @NonNull TextInputLayout tilNotes,
      @NonNull TextInputLayout tilOldSn) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubmitSwap = btnSubmitSwap;
    this.etNewSn = etNewSn;
    this.etNotes = etNotes;
    this.etOldSn = etOldSn;
    this.progressBar = progressBar;
    this.tilNewSn = tilNewSn;
    this.tilNotes = tilNotes;
    this.tilOldSn = tilOldSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSwapOntBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSwapOntBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, because attaching here would make inflate return the parent
    // instead of the root that bind needs; parent only supplies layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_swap_ont, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSwapOntBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // A break anywhere in this labeled block jumps past the return to the throw, leaving id set to
    // the lookup that failed.
    missingId: {
      // Order decides which id is reported: with etOldSn and tilOldSn both missing, the etOldSn
      // check runs first and breaks, so the message names etOldSn.
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSubmitSwap;
      MaterialButton btnSubmitSwap = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitSwap == null) {
        break missingId;
      }

      id = R.id.etNewSn;
      TextInputEditText etNewSn = ViewBindings.findChildViewById(rootView, id);
      if (etNewSn == null) {
        break missingId;
      }

      id = R.id.etNotes;
      TextInputEditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.etOldSn;
      TextInputEditText etOldSn = ViewBindings.findChildViewById(rootView, id);
      if (etOldSn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilNewSn;
      TextInputLayout tilNewSn = ViewBindings.findChildViewById(rootView, id);
      if (tilNewSn == null) {
        break missingId;
      }

      id = R.id.tilNotes;
      TextInputLayout tilNotes = ViewBindings.findChildViewById(rootView, id);
      if (tilNotes == null) {
        break missingId;
      }

      id = R.id.tilOldSn;
      TextInputLayout tilOldSn = ViewBindings.findChildViewById(rootView, id);
      if (tilOldSn == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of another type throws ClassCastException here
      // even when all nine children were found.
      return new BottomSheetSwapOntBinding((LinearLayout) rootView, btnClose, btnSubmitSwap,
          etNewSn, etNotes, etOldSn, progressBar, tilNewSn, tilNotes, tilOldSn);
    }
    // getResourceName turns the failing id into its full package:type/name form, for example
    // "com.calvatra.client:id/etNewSn", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
