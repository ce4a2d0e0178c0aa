/*
 * Binds the bulk-device row layout and exposes its selection checkbox and three text views as
 * fields that are fixed once bind succeeds. Callers either inflate the layout, optionally adding
 * it to a parent, or pass an already inflated row to bind. Both paths check that every child
 * exists before an instance is made.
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
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ItemBulkDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox cbSelectDevice;

  @NonNull
  public final TextView tvBulkDeviceName;

  @NonNull
  public final TextView tvBulkDeviceSub;

  @NonNull
  public final TextView tvBulkStatusBadge;

  private ItemBulkDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox cbSelectDevice, @NonNull TextView tvBulkDeviceName,
      @NonNull TextView tvBulkDeviceSub, @NonNull TextView tvBulkStatusBadge) {
    this.rootView = rootView;
    this.cbSelectDevice = cbSelectDevice;
    this.tvBulkDeviceName = tvBulkDeviceName;
    this.tvBulkDeviceSub = tvBulkDeviceSub;
    this.tvBulkStatusBadge = tvBulkStatusBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root narrowed to LinearLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ItemBulkDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBulkDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bulk_device, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the row is added before bind
      // checks its children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBulkDeviceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cbSelectDevice;
      // The target type is MaterialCheckBox, so a view with this id of another type fails with
      // ClassCastException at this assignment rather than reaching the null check.
      MaterialCheckBox cbSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectDevice == null) {
        break missingId;
      }

      id = R.id.tvBulkDeviceName;
      TextView tvBulkDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvBulkDeviceName == null) {
        break missingId;
      }

      id = R.id.tvBulkDeviceSub;
      TextView tvBulkDeviceSub = ViewBindings.findChildViewById(rootView, id);
      if (tvBulkDeviceSub == null) {
        break missingId;
      }

      id = R.id.tvBulkStatusBadge;
      TextView tvBulkStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBulkStatusBadge == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast; the lookups above only searched
      // beneath it.
      return new ItemBulkDeviceBinding((LinearLayout) rootView, cbSelectDevice, tvBulkDeviceName,
          tvBulkDeviceSub, tvBulkStatusBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a row missing only its status badge, the three earlier lookups pass, id holds the
    // tvBulkStatusBadge id at the break, and the message names that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
