/*
 * Binds the R.layout.item_dialog_select_unregistered_onu card, exposing a select button, the root
 * card again as cardOnuItem, and three text views. bind looks up the button first, then takes the
 * root by cast, then finds the three text views. Because of that order, a missing button is
 * reported before the root's type is ever checked.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemDialogSelectUnregisteredOnuBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnSelectThisOnu;

  /**
   * The same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final MaterialCardView cardOnuItem;

  @NonNull
  public final TextView tvPortDetails;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvVendorBadge;

  private ItemDialogSelectUnregisteredOnuBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnSelectThisOnu, @NonNull MaterialCardView cardOnuItem,
      @NonNull TextView tvPortDetails, @NonNull TextView tvSerialNumber,
      @NonNull TextView tvVendorBadge) {
    this.rootView = rootView;
    this.btnSelectThisOnu = btnSelectThisOnu;
    this.cardOnuItem = cardOnuItem;
    this.tvPortDetails = tvPortDetails;
    this.tvSerialNumber = tvSerialNumber;
    this.tvVendorBadge = tvVendorBadge;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogSelectUnregisteredOnuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogSelectUnregisteredOnuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the card itself reaches bind; parent supplies layout params and
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_dialog_select_unregistered_onu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogSelectUnregisteredOnuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Looked up before the root cast, so a layout missing this button fails with the id message
      // even if the root has the wrong type.
      id = R.id.btnSelectThisOnu;
      MaterialButton btnSelectThisOnu = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectThisOnu == null) {
        break missingId;
      }

      // This cast does not change id, and it throws ClassCastException for a non-card root only
      // after btnSelectThisOnu was found.
      MaterialCardView cardOnuItem = (MaterialCardView) rootView;

      id = R.id.tvPortDetails;
      TextView tvPortDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvPortDetails == null) {
        break missingId;
      }

      id = R.id.tvSerialNumber;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.tvVendorBadge;
      TextView tvVendorBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvVendorBadge == null) {
        break missingId;
      }

      return new ItemDialogSelectUnregisteredOnuBinding((MaterialCardView) rootView,
          btnSelectThisOnu, cardOnuItem, tvPortDetails, tvSerialNumber, tvVendorBadge);
    }
    // Example: if tvSerialNumber is missing, id was last set to R.id.tvSerialNumber, and
    // getResourceName gives its package:id/tvSerialNumber form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
