/*
 * Binds the R.layout.item_dialog_select_psb row, whose root is a LinearLayout exposed both through
 * getRoot and as cardSpkItem. bind takes the root by cast, then finds the icon, its container, the
 * radio button, the subtitle and the title among the root's descendants. It fails with the first
 * id it cannot find. The inflate overloads inflate without attaching and hand the root to bind.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;

public final class ItemDialogSelectPsbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout object as rootView; bind assigns both from the root.
   */
  @NonNull
  public final LinearLayout cardSpkItem;

  @NonNull
  public final ImageView ivDocIcon;

  /**
   * Held apart from ivDocIcon; bind does not check that the icon sits inside this container, only
   * that both ids exist under the root.
   */
  @NonNull
  public final FrameLayout layoutIconContainer;

  /**
   * Declared as AppCompatRadioButton, so a view with this id whose class is not that type makes
   * the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatRadioButton rbSelected;

  @NonNull
  public final TextView tvSpkSubtitle;

  @NonNull
  public final TextView tvSpkTitle;

  private ItemDialogSelectPsbBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardSpkItem, @NonNull ImageView ivDocIcon,
      @NonNull FrameLayout layoutIconContainer, @NonNull AppCompatRadioButton rbSelected,
      @NonNull TextView tvSpkSubtitle, @NonNull TextView tvSpkTitle) {
    this.rootView = rootView;
    this.cardSpkItem = cardSpkItem;
    this.ivDocIcon = ivDocIcon;
    this.layoutIconContainer = layoutIconContainer;
    this.rbSelected = rbSelected;
    this.tvSpkSubtitle = tvSpkSubtitle;
    this.tvSpkTitle = tvSpkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogSelectPsbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogSelectPsbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row itself rather than the parent, since attachToRoot is false; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dialog_select_psb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogSelectPsbBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root by cast, since findChildViewById only searches descendants; a
      // non-LinearLayout root throws ClassCastException here, before any id is checked.
      LinearLayout cardSpkItem = (LinearLayout) rootView;

      id = R.id.ivDocIcon;
      ImageView ivDocIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDocIcon == null) {
        break missingId;
      }

      id = R.id.layoutIconContainer;
      FrameLayout layoutIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutIconContainer == null) {
        break missingId;
      }

      id = R.id.rbSelected;
      AppCompatRadioButton rbSelected = ViewBindings.findChildViewById(rootView, id);
      if (rbSelected == null) {
        break missingId;
      }

      id = R.id.tvSpkSubtitle;
      TextView tvSpkSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpkSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSpkTitle;
      TextView tvSpkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpkTitle == null) {
        break missingId;
      }

      return new ItemDialogSelectPsbBinding((LinearLayout) rootView, cardSpkItem, ivDocIcon,
          layoutIconContainer, rbSelected, tvSpkSubtitle, tvSpkTitle);
    }
    // id still holds the last lookup attempted, so the message names the first missing view among
    // the five searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
