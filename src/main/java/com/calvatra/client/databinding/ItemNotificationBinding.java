/*
 * Binds the item_notification layout to an object with three text views and a plain View, all
 * under a LinearLayout root. Inflating and binding share one path: inflate builds the tree without
 * attaching it, optionally adds it to the parent, then calls bind to find and check each child.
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

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNotifMessage;

  @NonNull
  public final TextView tvNotifTime;

  @NonNull
  public final TextView tvNotifTitle;

  /**
   * Typed only as View, so any widget carrying this id satisfies the lookup; no narrower type is
   * required.
   */
  @NonNull
  public final View vNotifUnreadDot;

  private ItemNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNotifMessage, @NonNull TextView tvNotifTime,
      @NonNull TextView tvNotifTitle, @NonNull View vNotifUnreadDot) {
    this.rootView = rootView;
    this.tvNotifMessage = tvNotifMessage;
    this.tvNotifTime = tvNotifTime;
    this.tvNotifTitle = tvNotifTitle;
    this.vNotifUnreadDot = vNotifUnreadDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block with its id.
    int id;
    // Lookups run in the order message, time, title, dot. The first null ends the block, and later
    // children are not searched.
    missingId: {
      id = R.id.tvNotifMessage;
      TextView tvNotifMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifMessage == null) {
        break missingId;
      }

      id = R.id.tvNotifTime;
      TextView tvNotifTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifTime == null) {
        break missingId;
      }

      id = R.id.tvNotifTitle;
      TextView tvNotifTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifTitle == null) {
        break missingId;
      }

      id = R.id.vNotifUnreadDot;
      View vNotifUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (vNotifUnreadDot == null) {
        break missingId;
      }

      return new ItemNotificationBinding((LinearLayout) rootView, tvNotifMessage, tvNotifTime,
          tvNotifTitle, vNotifUnreadDot);
    }
    // The id left by the break is turned into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
