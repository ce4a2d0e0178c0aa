/*
 * Binds the dialog_select_customer layout to typed fields, so callers reach its search box,
 * customer list, loading and empty indicators, header and buttons without their own id lookups.
 * Both inflate overloads build the view tree and pass its root to bind. bind resolves all ten
 * child views in alphabetical order of field name and only then calls the private constructor. A
 * missing view ends binding with a NullPointerException naming that view's id, so an instance
 * exists only when every field holds a view.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogSelectCustomerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final ImageButton btnCloseDialog;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final TextInputEditText etSearchQuery;

  @NonNull
  public final ImageView ivHeaderBadge;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView rvCustomerList;

  @NonNull
  public final TextView tvHeaderSubtitle;

  @NonNull
  public final TextView tvHeaderTitle;

  /**
   * Private, so bind is the sole way to get an instance, and bind calls this only after every
   * lookup returned a view.
   */
  private DialogSelectCustomerBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnCancel, @NonNull ImageButton btnCloseDialog,
      @NonNull MaterialButton btnConfirm, @NonNull TextInputEditText etSearchQuery,
      @NonNull ImageView ivHeaderBadge, @NonNull LinearLayout layoutEmpty,
      @NonNull ProgressBar progressLoading, @NonNull RecyclerView rvCustomerList,
      @NonNull TextView tvHeaderSubtitle, @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCloseDialog = btnCloseDialog;
    this.btnConfirm = btnConfirm;
    this.etSearchQuery = etSearchQuery;
    this.ivHeaderBadge = ivHeaderBadge;
    this.layoutEmpty = layoutEmpty;
    this.progressLoading = progressLoading;
    this.rvCustomerList = rvCustomerList;
    this.tvHeaderSubtitle = tvHeaderSubtitle;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so layout_
   * attributes on the card's root tag are not applied.
   */
  @NonNull
  public static DialogSelectCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root gets layout params matching it, while attaching is
    // left to the addView below.
    View root = inflater.inflate(R.layout.dialog_select_customer, parent, false);
    // With attachToParent true the parent must not be null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree; the cast to MaterialCardView comes after all lookups, so a
   * wrong root type surfaces as a ClassCastException only once every child was found.
   */
  @NonNull
  public static DialogSelectCustomerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the return, so the lines after it run only on a
    // failed lookup, with id still set to that view's id.
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCloseDialog;
      ImageButton btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etSearchQuery;
      TextInputEditText etSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (etSearchQuery == null) {
        break missingId;
      }

      id = R.id.ivHeaderBadge;
      ImageView ivHeaderBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBadge == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      // If several views are absent, only the alphabetically first is reported; with the list and
      // both header texts missing, the break happens here and id stays R.id.rvCustomerList.
      id = R.id.rvCustomerList;
      RecyclerView rvCustomerList = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomerList == null) {
        break missingId;
      }

      id = R.id.tvHeaderSubtitle;
      TextView tvHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      return new DialogSelectCustomerBinding((MaterialCardView) rootView, btnCancel, btnCloseDialog,
          btnConfirm, etSearchQuery, ivHeaderBadge, layoutEmpty, progressLoading, rvCustomerList,
          tvHeaderSubtitle, tvHeaderTitle);
    }
    // Turns the numeric id into its package:id/name resource name, so the message shows which
    // layout view is absent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
