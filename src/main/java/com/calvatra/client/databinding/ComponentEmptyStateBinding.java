/*
 * Binds the empty-state layout: an icon inside a wrapper frame, a title, a message and an action
 * button, with the root doubling as layoutEmptyStateContainer. Either inflate variant creates the
 * view and passes it to bind. bind looks up the five children by id, stops at the first missing
 * one and throws with its name; otherwise it returns a binding whose fields are all non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;

public final class ComponentEmptyStateBinding implements ViewBinding {
  /**
   * Refers to the same view as layoutEmptyStateContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnEmptyAction;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final FrameLayout layoutEmptyIconWrapper;

  @NonNull
  public final LinearLayout layoutEmptyStateContainer;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvEmptyTitle;

  private ComponentEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnEmptyAction, @NonNull ImageView ivEmptyIcon,
      @NonNull FrameLayout layoutEmptyIconWrapper,
      @NonNull LinearLayout layoutEmptyStateContainer, @NonNull TextView tvEmptyMessage,
      @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.btnEmptyAction = btnEmptyAction;
    this.ivEmptyIcon = ivEmptyIcon;
    this.layoutEmptyIconWrapper = layoutEmptyIconWrapper;
    this.layoutEmptyStateContainer = layoutEmptyStateContainer;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. When attachToParent is true it must not
    // be null, because it is then used for addView.
    View root = inflater.inflate(R.layout.component_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order shown, so btnEmptyAction is the one reported when it and other
   * views are all missing.
   */
  @NonNull
  public static ComponentEmptyStateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.btnEmptyAction;
      MaterialButton btnEmptyAction = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyAction == null) {
        break missingId;
      }

      id = R.id.ivEmptyIcon;
      ImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.layoutEmptyIconWrapper;
      FrameLayout layoutEmptyIconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyIconWrapper == null) {
        break missingId;
      }

      // The container is the root, taken by cast, so it has no id check and cannot trigger the
      // missing-view error; a root that is not a LinearLayout throws a ClassCastException instead.
      LinearLayout layoutEmptyStateContainer = (LinearLayout) rootView;

      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      return new ComponentEmptyStateBinding((LinearLayout) rootView, btnEmptyAction, ivEmptyIcon,
          layoutEmptyIconWrapper, layoutEmptyStateContainer, tvEmptyMessage, tvEmptyTitle);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
