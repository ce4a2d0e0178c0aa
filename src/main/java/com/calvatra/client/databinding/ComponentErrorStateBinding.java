/*
 * Binds the error-state layout: an error icon in a frame wrapper, a title, a message and a retry
 * button, with the root itself exposed as layoutErrorStateContainer. Both inflate variants end in
 * bind, which finds the five children by id and gives them, with the root, to the private
 * constructor. If a child is absent, bind throws a NullPointerException naming the first missing
 * id, so callers never get a binding with a null field.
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

public final class ComponentErrorStateBinding implements ViewBinding {
  /**
   * Same view as layoutErrorStateContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final ImageView ivErrorIcon;

  @NonNull
  public final FrameLayout layoutErrorIconWrapper;

  @NonNull
  public final LinearLayout layoutErrorStateContainer;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvErrorTitle;

  private ComponentErrorStateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRetry, @NonNull ImageView ivErrorIcon,
      @NonNull FrameLayout layoutErrorIconWrapper,
      @NonNull LinearLayout layoutErrorStateContainer, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivErrorIcon = ivErrorIcon;
    this.layoutErrorIconWrapper = layoutErrorIconWrapper;
    this.layoutErrorStateContainer = layoutErrorStateContainer;
    this.tvErrorMessage = tvErrorMessage;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentErrorStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentErrorStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false. The parent, if given, is only
    // used for layout params until the addView call below.
    View root = inflater.inflate(R.layout.component_error_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if btnRetry is present but ivErrorIcon is absent, the search passes btnRetry, then
   * breaks with id equal to R.id.ivErrorIcon, and no later views are looked up.
   */
  @NonNull
  public static ComponentErrorStateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.ivErrorIcon;
      ImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      id = R.id.layoutErrorIconWrapper;
      FrameLayout layoutErrorIconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorIconWrapper == null) {
        break missingId;
      }

      // Assigned without a lookup, so the missing-view check does not apply to the container; a
      // root of another type fails this cast with a ClassCastException.
      LinearLayout layoutErrorStateContainer = (LinearLayout) rootView;

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      return new ComponentErrorStateBinding((LinearLayout) rootView, btnRetry, ivErrorIcon,
          layoutErrorIconWrapper, layoutErrorStateContainer, tvErrorMessage, tvErrorTitle);
    }
    // Converts the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
