/*
 * Binds the three-tab segmented control layout to typed fields. inflate builds it from
 * R.layout.component_segmented_tabs, and bind resolves tabItem1 to tabItem3 by id, throwing if any
 * is absent. The root LinearLayout also serves as layoutSegmentedTabsContainer, so both references
 * point to one view.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;

public final class ComponentSegmentedTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSegmentedTabsContainer;

  @NonNull
  public final TextView tabItem1;

  @NonNull
  public final TextView tabItem2;

  @NonNull
  public final TextView tabItem3;

  /**
   * Private, so instances come only from bind, with all three tabs already resolved.
   */
  private ComponentSegmentedTabsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSegmentedTabsContainer, @NonNull TextView tabItem1,
      @NonNull TextView tabItem2, @NonNull TextView tabItem3) {
    this.rootView = rootView;
    this.layoutSegmentedTabsContainer = layoutSegmentedTabsContainer;
    this.tabItem1 = tabItem1;
    this.tabItem2 = tabItem2;
    this.tabItem3 = tabItem3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSegmentedTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSegmentedTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when attachment is requested, addView does it
    // after inflation, and the layout params built from parent still apply.
    View root = inflater.inflate(R.layout.component_segmented_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSegmentedTabsBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any missing tab is checked.
    LinearLayout layoutSegmentedTabsContainer = (LinearLayout) rootView;
    int id;
    // The tabs are checked in the order 1, 2, 3, and id is set before each lookup, so a break
    // reports the first absent tab.
    missingId: {
      id = R.id.tabItem1;
      TextView tabItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tabItem1 == null) {
        break missingId;
      }

      id = R.id.tabItem2;
      TextView tabItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tabItem2 == null) {
        break missingId;
      }

      id = R.id.tabItem3;
      TextView tabItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tabItem3 == null) {
        break missingId;
      }

      return new ComponentSegmentedTabsBinding((LinearLayout) rootView,
          layoutSegmentedTabsContainer, tabItem1, tabItem2, tabItem3);
    }
    // For example, a layout lacking only tabItem2 breaks at the second check with id equal to
    // R.id.tabItem2, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
