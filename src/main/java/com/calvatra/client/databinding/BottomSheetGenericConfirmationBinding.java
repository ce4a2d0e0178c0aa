/*
 * Binds the confirmation bottom-sheet layout to typed references. Both inflate overloads inflate
 * R.layout.bottom_sheet_generic_confirmation and pass the root to bind, which looks up two
 * buttons, an icon and two text views by id. The constructor is private, so every instance comes
 * out of bind with all five fields found.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;

public final class BottomSheetGenericConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirmAction;

  @NonNull
  public final MaterialButton btnDismissConfirm;

  @NonNull
  public final ImageView ivConfirmationIcon;

  @NonNull
  public final TextView tvConfirmationMessage;

  @NonNull
  public final TextView tvConfirmationTitle;

  private BottomSheetGenericConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirmAction, @NonNull MaterialButton btnDismissConfirm,
      @NonNull ImageView ivConfirmationIcon, @NonNull TextView tvConfirmationMessage,
      @NonNull TextView tvConfirmationTitle) {
    this.rootView = rootView;
    this.btnConfirmAction = btnConfirmAction;
    this.btnDismissConfirm = btnDismissConfirm;
    this.ivConfirmationIcon = ivConfirmationIcon;
    this.tvConfirmationMessage = tvConfirmationMessage;
    this.tvConfirmationTitle = tvConfirmationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetGenericConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved, because the inflater has no
    // container to build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetGenericConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the sheet's own root instead of the parent. Attaching by hand
    // afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_generic_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetGenericConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btnConfirmAction;
      // The lookup takes its type from the variable, so a view of another class at this id throws
      // ClassCastException instead of yielding null.
      MaterialButton btnConfirmAction = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmAction == null) {
        break missingId;
      }

      id = R.id.btnDismissConfirm;
      MaterialButton btnDismissConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnDismissConfirm == null) {
        break missingId;
      }

      id = R.id.ivConfirmationIcon;
      ImageView ivConfirmationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmationIcon == null) {
        break missingId;
      }

      id = R.id.tvConfirmationMessage;
      TextView tvConfirmationMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmationMessage == null) {
        break missingId;
      }

      id = R.id.tvConfirmationTitle;
      TextView tvConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmationTitle == null) {
        break missingId;
      }

      // Only a LinearLayout root passes this cast.
      return new BottomSheetGenericConfirmationBinding((LinearLayout) rootView, btnConfirmAction,
          btnDismissConfirm, ivConfirmationIcon, tvConfirmationMessage, tvConfirmationTitle);
    }
    // Checks run in field order, so when several views are absent only the first is named. For
    // example, with both btnConfirmAction and tvConfirmationTitle gone, the message names
    // btnConfirmAction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
