/*
 * Binds the R.layout.item_dialog_select_customer card, whose root view is itself one of the
 * exposed members. bind treats the root as cardCustomerSelect instead of searching for it. It then
 * looks up the radio button and three text views by id and throws on the first one missing. The
 * inflate overloads only produce a root and leave all lookups to bind.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemDialogSelectCustomerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView; bind fills both constructor arguments from the one root.
   */
  @NonNull
  public final MaterialCardView cardCustomerSelect;

  @NonNull
  public final RadioButton rbCustomerSelect;

  @NonNull
  public final TextView tvCustomerAddress;

  @NonNull
  public final TextView tvCustomerCodePhone;

  @NonNull
  public final TextView tvCustomerName;

  private ItemDialogSelectCustomerBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardCustomerSelect, @NonNull RadioButton rbCustomerSelect,
      @NonNull TextView tvCustomerAddress, @NonNull TextView tvCustomerCodePhone,
      @NonNull TextView tvCustomerName) {
    this.rootView = rootView;
    this.cardCustomerSelect = cardCustomerSelect;
    this.rbCustomerSelect = rbCustomerSelect;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvCustomerCodePhone = tvCustomerCodePhone;
    this.tvCustomerName = tvCustomerName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogSelectCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogSelectCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the card itself for bind. addView follows only
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_dialog_select_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogSelectCustomerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This member is the root itself, and findChildViewById checks only descendants, so it is
      // taken by cast rather than by lookup. The cast throws ClassCastException if the root is not
      // a MaterialCardView.
      MaterialCardView cardCustomerSelect = (MaterialCardView) rootView;

      // From here on, id tracks the current lookup; the cast above never breaks out, so a failure
      // always names one of these four ids.
      id = R.id.rbCustomerSelect;
      RadioButton rbCustomerSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbCustomerSelect == null) {
        break missingId;
      }

      id = R.id.tvCustomerAddress;
      TextView tvCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerAddress == null) {
        break missingId;
      }

      id = R.id.tvCustomerCodePhone;
      TextView tvCustomerCodePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerCodePhone == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView for getRoot and once as cardCustomerSelect.
      return new ItemDialogSelectCustomerBinding((MaterialCardView) rootView, cardCustomerSelect,
          rbCustomerSelect, tvCustomerAddress, tvCustomerCodePhone, tvCustomerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
