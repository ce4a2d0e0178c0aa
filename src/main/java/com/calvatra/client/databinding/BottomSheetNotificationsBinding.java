/*
 * Turns the bottom_sheet_notifications layout into one object that holds the root plus seven typed
 * child views: two buttons, a LinearLayout, a RecyclerView, a SwipeRefreshLayout and two
 * TextViews. The two inflate overloads build the tree and then defer to bind. bind checks each id
 * in turn and stops at the first view it cannot find, so a binding object exists only when every
 * listed view is present. After construction the references never change, so callers can keep the
 * binding and reuse its fields without looking the views up again.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;

public final class BottomSheetNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnMarkAllRead;

  @NonNull
  public final ImageButton btnNotifClose;

  /**
   * Held as a LinearLayout, so bind's lookup must find a view of that type under this id.
   */
  @NonNull
  public final LinearLayout layoutEmptyNotif;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshNotif;

  @NonNull
  public final TextView tvNotifHeaderSubtitle;

  @NonNull
  public final TextView tvNotifHeaderTitle;

  private BottomSheetNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnMarkAllRead, @NonNull ImageButton btnNotifClose,
      @NonNull LinearLayout layoutEmptyNotif, @NonNull RecyclerView rvNotifications,
      @NonNull SwipeRefreshLayout swipeRefreshNotif, @NonNull TextView tvNotifHeaderSubtitle,
      @NonNull TextView tvNotifHeaderTitle) {
    this.rootView = rootView;
    this.btnMarkAllRead = btnMarkAllRead;
    this.btnNotifClose = btnNotifClose;
    this.layoutEmptyNotif = layoutEmptyNotif;
    this.rvNotifications = rvNotifications;
    this.swipeRefreshNotif = swipeRefreshNotif;
    this.tvNotifHeaderSubtitle = tvNotifHeaderSubtitle;
    this.tvNotifHeaderTitle = tvNotifHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps the return value of inflate equal to the
    // layout root rather than the container. A true attachToParent with a null parent reaches
    // addView on null.
    View root = inflater.inflate(R.layout.bottom_sheet_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetNotificationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks follow the field order. If btnMarkAllRead and rvNotifications were both absent, the
      // message would name btnMarkAllRead only.
      id = R.id.btnMarkAllRead;
      MaterialButton btnMarkAllRead = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkAllRead == null) {
        break missingId;
      }

      id = R.id.btnNotifClose;
      ImageButton btnNotifClose = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifClose == null) {
        break missingId;
      }

      id = R.id.layoutEmptyNotif;
      LinearLayout layoutEmptyNotif = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyNotif == null) {
        break missingId;
      }

      id = R.id.rvNotifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.swipeRefreshNotif;
      SwipeRefreshLayout swipeRefreshNotif = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshNotif == null) {
        break missingId;
      }

      id = R.id.tvNotifHeaderSubtitle;
      TextView tvNotifHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.tvNotifHeaderTitle;
      TextView tvNotifHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifHeaderTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root cast fails with ClassCastException
      // if the layout root is some other type.
      return new BottomSheetNotificationsBinding((LinearLayout) rootView, btnMarkAllRead,
          btnNotifClose, layoutEmptyNotif, rvNotifications, swipeRefreshNotif, tvNotifHeaderSubtitle,
          tvNotifHeaderTitle);
    }
    // getResourceName gives the full resource name for the id left by the failed step, and concat
    // appends it to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
