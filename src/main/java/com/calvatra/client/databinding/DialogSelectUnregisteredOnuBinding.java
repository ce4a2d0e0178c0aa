/*
 * Binds the dialog_select_unregistered_onu layout to typed fields: header texts and badge, a
 * RecyclerView with a ProgressBar, an empty-state layout with its message TextView, the
 * tvOltPortInfo text, and cancel, close and refresh buttons. Each inflate overload builds the tree
 * and passes the root to bind. bind finds all eleven child views in alphabetical field order
 * before the private constructor runs. If any one is missing, bind throws a NullPointerException
 * naming the first absent id, so a returned binding never has a null field.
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

public final class DialogSelectUnregisteredOnuBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final ImageButton btnCloseDialog;

  @NonNull
  public final MaterialButton btnRefresh;

  @NonNull
  public final ImageView ivHeaderBadge;

  @NonNull
  public final LinearLayout layoutEmptyState;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvUnregisteredOnus;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvHeaderSubtitle;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvOltPortInfo;

  /**
   * Stores each argument unchanged; the binding never looks views up again, so its fields keep
   * referring to this one tree.
   */
  private DialogSelectUnregisteredOnuBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnCancel, @NonNull ImageButton btnCloseDialog,
      @NonNull MaterialButton btnRefresh, @NonNull ImageView ivHeaderBadge,
      @NonNull LinearLayout layoutEmptyState, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvUnregisteredOnus, @NonNull TextView tvEmptyMessage,
      @NonNull TextView tvHeaderSubtitle, @NonNull TextView tvHeaderTitle,
      @NonNull TextView tvOltPortInfo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCloseDialog = btnCloseDialog;
    this.btnRefresh = btnRefresh;
    this.ivHeaderBadge = ivHeaderBadge;
    this.layoutEmptyState = layoutEmptyState;
    this.pbLoading = pbLoading;
    this.rvUnregisteredOnus = rvUnregisteredOnus;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvHeaderSubtitle = tvHeaderSubtitle;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvOltPortInfo = tvOltPortInfo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Because no parent is supplied, the inflater drops the card's own layout_ attributes, and
   * params are set only when the view is later added somewhere.
   */
  @NonNull
  public static DialogSelectUnregisteredOnuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectUnregisteredOnuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false gives the root layout params built from the parent's
    // attributes, yet leaves it unattached until the addView below.
    View root = inflater.inflate(R.layout.dialog_select_unregistered_onu, parent, false);
    // Setting attachToParent with a null parent leads to a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates nothing itself, so a tree from another layout that lacks these ids fails here on the
   * first missing child.
   */
  @NonNull
  public static DialogSelectUnregisteredOnuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // A break from any check jumps past the return to the throw, with id holding the last id
    // tried, which is the missing one.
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

      id = R.id.btnRefresh;
      MaterialButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.ivHeaderBadge;
      ImageView ivHeaderBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBadge == null) {
        break missingId;
      }

      id = R.id.layoutEmptyState;
      LinearLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvUnregisteredOnus;
      RecyclerView rvUnregisteredOnus = ViewBindings.findChildViewById(rootView, id);
      if (rvUnregisteredOnus == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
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

      // Last lookup: a tree missing only tvOltPortInfo passes ten checks and breaks here, so the
      // message names tvOltPortInfo.
      id = R.id.tvOltPortInfo;
      TextView tvOltPortInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOltPortInfo == null) {
        break missingId;
      }

      // The cast runs after every lookup, so a root that is not a MaterialCardView throws
      // ClassCastException only when all eleven children exist.
      return new DialogSelectUnregisteredOnuBinding((MaterialCardView) rootView, btnCancel,
          btnCloseDialog, btnRefresh, ivHeaderBadge, layoutEmptyState, pbLoading, rvUnregisteredOnus,
          tvEmptyMessage, tvHeaderSubtitle, tvHeaderTitle, tvOltPortInfo);
    }
    // getResourceName gives the package:type/name form of the id, making the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
