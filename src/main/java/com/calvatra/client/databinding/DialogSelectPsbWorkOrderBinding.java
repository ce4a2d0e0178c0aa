/*
 * Binds the dialog_select_psb_work_order layout to typed fields: a header with badge, title and
 * subtitle, a RecyclerView list with an empty-state layout, and cancel, close and confirm
 * controls. Both inflate overloads end in bind, which looks up all nine child views in
 * alphabetical order of field name. bind constructs the binding only if each view is present. The
 * first absent view stops binding with a NullPointerException that names its id.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.card.MaterialCardView;

public final class DialogSelectPsbWorkOrderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as LinearLayout, not a button class, so only View and LinearLayout methods are available
   * on it; the same holds for btnConfirmSpk.
   */
  @NonNull
  public final LinearLayout btnCancelSpk;

  @NonNull
  public final ImageButton btnCloseDialog;

  @NonNull
  public final LinearLayout btnConfirmSpk;

  @NonNull
  public final ImageView ivHeaderBadge;

  @NonNull
  public final LinearLayout layoutEmptySpk;

  @NonNull
  public final RecyclerView rvSpkList;

  @NonNull
  public final TextView tvConfirmText;

  @NonNull
  public final TextView tvHeaderSubtitle;

  @NonNull
  public final TextView tvHeaderTitle;

  private DialogSelectPsbWorkOrderBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout btnCancelSpk, @NonNull ImageButton btnCloseDialog,
      @NonNull LinearLayout btnConfirmSpk, @NonNull ImageView ivHeaderBadge,
      @NonNull LinearLayout layoutEmptySpk, @NonNull RecyclerView rvSpkList,
      @NonNull TextView tvConfirmText, @NonNull TextView tvHeaderSubtitle,
      @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.btnCancelSpk = btnCancelSpk;
    this.btnCloseDialog = btnCloseDialog;
    this.btnConfirmSpk = btnConfirmSpk;
    this.ivHeaderBadge = ivHeaderBadge;
    this.layoutEmptySpk = layoutEmptySpk;
    this.rvSpkList = rvSpkList;
    this.tvConfirmText = tvConfirmText;
    this.tvHeaderSubtitle = tvHeaderSubtitle;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPsbWorkOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the result is a detached tree that the caller must
    // add to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPsbWorkOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false here; when attaching is requested, the root is added
    // below via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_psb_work_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree built from this layout by any means; each lookup searches below rootView, and
   * the final cast requires the root to be a MaterialCardView.
   */
  @NonNull
  public static DialogSelectPsbWorkOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Every null check breaks to the same exit, leaving id pointing at the view that was not
    // found; the return inside is reached only when none broke out.
    missingId: {
      id = R.id.btnCancelSpk;
      LinearLayout btnCancelSpk = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSpk == null) {
        break missingId;
      }

      id = R.id.btnCloseDialog;
      ImageButton btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.btnConfirmSpk;
      LinearLayout btnConfirmSpk = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmSpk == null) {
        break missingId;
      }

      id = R.id.ivHeaderBadge;
      ImageView ivHeaderBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBadge == null) {
        break missingId;
      }

      id = R.id.layoutEmptySpk;
      LinearLayout layoutEmptySpk = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptySpk == null) {
        break missingId;
      }

      id = R.id.rvSpkList;
      RecyclerView rvSpkList = ViewBindings.findChildViewById(rootView, id);
      if (rvSpkList == null) {
        break missingId;
      }

      id = R.id.tvConfirmText;
      TextView tvConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmText == null) {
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

      // Three arguments are LinearLayouts and three are TextViews, so the compiler cannot catch
      // them being passed in the wrong order; keep this list in constructor order.
      return new DialogSelectPsbWorkOrderBinding((MaterialCardView) rootView, btnCancelSpk,
          btnCloseDialog, btnConfirmSpk, ivHeaderBadge, layoutEmptySpk, rvSpkList, tvConfirmText,
          tvHeaderSubtitle, tvHeaderTitle);
    }
    // If tvConfirmText is absent, the break leaves id at R.id.tvConfirmText and the message ends
    // with its package:id/tvConfirmText resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
