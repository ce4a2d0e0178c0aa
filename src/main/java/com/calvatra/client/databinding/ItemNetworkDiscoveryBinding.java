/*
 * Binds the item_network_discovery layout, whose root is a LinearLayout, to an object holding its
 * image view and three text views. Both inflate methods funnel into bind, which checks the four
 * children in field order and throws for the first one absent. As a result, a returned binding
 * always has every reference set.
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

public final class ItemNetworkDiscoveryBinding implements ViewBinding {
  /**
   * Set from the cast in bind, so it is the very view passed there; getRoot returns it so callers
   * can add it to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeviceTypeIcon;

  @NonNull
  public final TextView tvDeviceIp;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDevicePing;

  private ItemNetworkDiscoveryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeviceTypeIcon, @NonNull TextView tvDeviceIp,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDevicePing) {
    this.rootView = rootView;
    this.ivDeviceTypeIcon = ivDeviceTypeIcon;
    this.tvDeviceIp = tvDeviceIp;
    this.tvDeviceName = tvDeviceName;
    this.tvDevicePing = tvDevicePing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetworkDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNetworkDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater give the root parent's layout
    // parameters without adding it. The add happens only below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_network_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetworkDiscoveryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block with its id.
    int id;
    // If tvDeviceIp and tvDevicePing were both missing, the break after the tvDeviceIp lookup
    // leaves id set to that view's id, so only tvDeviceIp is named.
    missingId: {
      id = R.id.ivDeviceTypeIcon;
      ImageView ivDeviceTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceTypeIcon == null) {
        break missingId;
      }

      id = R.id.tvDeviceIp;
      TextView tvDeviceIp = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIp == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDevicePing;
      TextView tvDevicePing = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicePing == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here, after all four
      // lookups have passed.
      return new ItemNetworkDiscoveryBinding((LinearLayout) rootView, ivDeviceTypeIcon, tvDeviceIp,
          tvDeviceName, tvDevicePing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
