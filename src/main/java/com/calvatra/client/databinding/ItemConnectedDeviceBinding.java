/*
 * Binds the connected-device row layout, which has one image view for the device type and five
 * text views for client and host details. inflate builds the view tree and bind turns it into a
 * binding in one pass, so the six children are looked up once per row rather than on every update.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;

public final class ItemConnectedDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final TextView tvClientInterface;

  @NonNull
  public final TextView tvClientRssi;

  @NonNull
  public final TextView tvHostIp;

  @NonNull
  public final TextView tvHostMac;

  @NonNull
  public final TextView tvHostName;

  /**
   * All six child references and the root are assigned once and never change, so a binding stays
   * tied to the exact views it was built from.
   */
  private ItemConnectedDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeviceType, @NonNull TextView tvClientInterface,
      @NonNull TextView tvClientRssi, @NonNull TextView tvHostIp, @NonNull TextView tvHostMac,
      @NonNull TextView tvHostName) {
    this.rootView = rootView;
    this.ivDeviceType = ivDeviceType;
    this.tvClientInterface = tvClientInterface;
    this.tvClientRssi = tvClientRssi;
    this.tvHostIp = tvHostIp;
    this.tvHostMac = tvHostMac;
    this.tvHostName = tvHostName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConnectedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits callers that add the row themselves, since no parent is involved at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConnectedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_connected_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConnectedDeviceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ivDeviceType;
      // A view with this id must be an ImageView; one of another type fails the assignment with
      // ClassCastException instead of reaching the null check.
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.tvClientInterface;
      TextView tvClientInterface = ViewBindings.findChildViewById(rootView, id);
      if (tvClientInterface == null) {
        break missingId;
      }

      id = R.id.tvClientRssi;
      TextView tvClientRssi = ViewBindings.findChildViewById(rootView, id);
      if (tvClientRssi == null) {
        break missingId;
      }

      id = R.id.tvHostIp;
      TextView tvHostIp = ViewBindings.findChildViewById(rootView, id);
      if (tvHostIp == null) {
        break missingId;
      }

      // The id is assigned before each lookup so that, after any break, it names the child that
      // was not found; for example, a row with no MAC view leaves id at tvHostMac after the first
      // four checks pass.
      id = R.id.tvHostMac;
      TextView tvHostMac = ViewBindings.findChildViewById(rootView, id);
      if (tvHostMac == null) {
        break missingId;
      }

      id = R.id.tvHostName;
      TextView tvHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvHostName == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws.
      return new ItemConnectedDeviceBinding((LinearLayout) rootView, ivDeviceType, tvClientInterface,
          tvClientRssi, tvHostIp, tvHostMac, tvHostName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
