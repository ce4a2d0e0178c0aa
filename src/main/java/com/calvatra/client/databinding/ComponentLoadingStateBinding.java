/*
 * Binds the loading-state layout, a LinearLayout root exposed as layoutLoadingStateContainer with
 * a progress bar and a message text inside. inflate creates the view and passes it to bind, which
 * checks for the two children by id and throws naming the first one missing, so a returned binding
 * holds no null view.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;

public final class ComponentLoadingStateBinding implements ViewBinding {
  /**
   * Same view as layoutLoadingStateContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutLoadingStateContainer;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvLoadingMessage;

  private ComponentLoadingStateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutLoadingStateContainer, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvLoadingMessage) {
    this.rootView = rootView;
    this.layoutLoadingStateContainer = layoutLoadingStateContainer;
    this.pbLoading = pbLoading;
    this.tvLoadingMessage = tvLoadingMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLoadingStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentLoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the loading layout's root. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.component_loading_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentLoadingStateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a wrong root type fails with a
      // ClassCastException before the id checks run. id is still unassigned here but gets a value
      // before the first possible break.
      LinearLayout layoutLoadingStateContainer = (LinearLayout) rootView;

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvLoadingMessage;
      TextView tvLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      return new ComponentLoadingStateBinding((LinearLayout) rootView,
          layoutLoadingStateContainer, pbLoading, tvLoadingMessage);
    }
    // Only pbLoading or tvLoadingMessage can be named here, as they are the only two ids this
    // method looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
