/*
 * Wraps the search bar layout in a typed holder. inflate builds the view tree from
 * R.layout.component_search_bar and passes it to bind, which finds the clear button, query field
 * and icon by id and throws if any of them is absent. Callers keep the returned object and reach
 * the views through its final fields, so they do not repeat id lookups.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;

public final class ComponentSearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClearSearch;

  @NonNull
  public final EditText etSearchQuery;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final LinearLayout layoutSearchBarContainer;

  /**
   * Only bind calls this, so every instance holds views that were all found;
   * layoutSearchBarContainer and rootView are the same LinearLayout object.
   */
  private ComponentSearchBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClearSearch, @NonNull EditText etSearchQuery,
      @NonNull ImageView ivSearchIcon, @NonNull LinearLayout layoutSearchBarContainer) {
    this.rootView = rootView;
    this.btnClearSearch = btnClearSearch;
    this.etSearchQuery = etSearchQuery;
    this.ivSearchIcon = ivSearchIcon;
    this.layoutSearchBarContainer = layoutSearchBarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached, so the
    // caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachment is
    // always left to addView below, so the call returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.component_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSearchBarBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the id of the view that
    // failed; lookups run in this order, and the first missing view is the one reported.
    missingId: {
      id = R.id.btnClearSearch;
      ImageButton btnClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearch == null) {
        break missingId;
      }

      id = R.id.etSearchQuery;
      EditText etSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (etSearchQuery == null) {
        break missingId;
      }

      id = R.id.ivSearchIcon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      // The container is the root itself, cast rather than looked up; a root that is not a
      // LinearLayout throws ClassCastException here, after the three child lookups have passed.
      LinearLayout layoutSearchBarContainer = (LinearLayout) rootView;

      return new ComponentSearchBarBinding((LinearLayout) rootView, btnClearSearch, etSearchQuery,
          ivSearchIcon, layoutSearchBarContainer);
    }
    // Converts the numeric id to its package:type/entry resource name so the message names the
    // view, for example the etSearchQuery entry when the query field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
