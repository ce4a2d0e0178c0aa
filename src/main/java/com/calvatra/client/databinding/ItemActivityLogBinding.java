/*
 * Holds typed references to the children of the activity-log card layout, so list code can fill
 * its badge, description, time and title text without doing its own view lookups. Both inflate
 * overloads lead to bind. bind resolves all four children once and either returns a full binding
 * or throws, so no instance exists with a missing child.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemActivityLogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvActivityBadge;

  @NonNull
  public final TextView tvActivityDesc;

  @NonNull
  public final TextView tvActivityTime;

  @NonNull
  public final TextView tvActivityTitle;

  /**
   * Private, so bind is the only way to build one, and every field is set from a checked, non-null
   * lookup.
   */
  private ItemActivityLogBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvActivityBadge, @NonNull TextView tvActivityDesc,
      @NonNull TextView tvActivityTime, @NonNull TextView tvActivityTitle) {
    this.rootView = rootView;
    this.tvActivityBadge = tvActivityBadge;
    this.tvActivityDesc = tvActivityDesc;
    this.tvActivityTime = tvActivityTime;
    this.tvActivityTitle = tvActivityTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout attributes on the card root get no LayoutParams until the
    // caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when asked, and the add is done by hand below; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityLogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tvActivityBadge;
      TextView tvActivityBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityBadge == null) {
        break missingId;
      }

      id = R.id.tvActivityDesc;
      TextView tvActivityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDesc == null) {
        break missingId;
      }

      id = R.id.tvActivityTime;
      TextView tvActivityTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTime == null) {
        break missingId;
      }

      id = R.id.tvActivityTitle;
      TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      return new ItemActivityLogBinding((MaterialCardView) rootView, tvActivityBadge,
          tvActivityDesc, tvActivityTime, tvActivityTitle);
    }
    // Only reached through a break, so id still names the lookup that failed, and the message
    // carries its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
