/*
 * Holds typed references to the views of the R.layout.item_device card, so callers can reach them
 * without repeated id lookups. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind
 * resolves each of the 23 child views by id in a fixed order. It then either builds an instance
 * from all of them or throws, naming the first id it could not find. Every field is final and set
 * once in the private constructor, so a binding always refers to one view tree.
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

public final class ItemDeviceBinding implements ViewBinding {
  /**
   * The inflated card itself, kept private and handed out only through getRoot, which returns it
   * with its MaterialCardView type rather than as a plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This button and the four below it are only found by id in bind; this class exposes them but
   * attaches no listeners.
   */
  @NonNull
  public final MaterialButton btnActionDelete;

  @NonNull
  public final MaterialButton btnActionDiagnosa;

  @NonNull
  public final MaterialButton btnActionEditName;

  @NonNull
  public final MaterialButton btnActionSwap;

  @NonNull
  public final MaterialButton btnQuickSummon;

  @NonNull
  public final TextView tvBranch;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvDeviceTags;

  @NonNull
  public final TextView tvLastActive;

  @NonNull
  public final TextView tvLastInform;

  @NonNull
  public final TextView tvMacIpHost;

  @NonNull
  public final TextView tvMapBadge;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvOltPon;

  @NonNull
  public final TextView tvPppoe;

  @NonNull
  public final TextView tvRxPower;

  @NonNull
  public final TextView tvRxTxPower;

  @NonNull
  public final TextView tvSerial;

  @NonNull
  public final TextView tvSourceBadge;

  @NonNull
  public final TextView tvSsid;

  @NonNull
  public final TextView tvStatusBadge;

  @NonNull
  public final TextView tvStatusLabel;

  /**
   * Because this field is typed as plain View, any view class carrying this id is accepted here.
   * The TextView and MaterialButton fields instead make the assignment in bind throw
   * ClassCastException if the found view has another type.
   */
  @NonNull
  public final View viewStatusDot;

  private ItemDeviceBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnActionDelete, @NonNull MaterialButton btnActionDiagnosa,
      @NonNull MaterialButton btnActionEditName, @NonNull MaterialButton btnActionSwap,
      @NonNull MaterialButton btnQuickSummon, @NonNull TextView tvBranch,
      @NonNull TextView tvCustomerName, @NonNull TextView tvDeviceTags,
      @NonNull TextView tvLastActive, @NonNull TextView tvLastInform, @NonNull TextView tvMacIpHost,
      @NonNull TextView tvMapBadge, @NonNull TextView tvModel, @NonNull TextView tvOltPon,
      @NonNull TextView tvPppoe, @NonNull TextView tvRxPower, @NonNull TextView tvRxTxPower,
      @NonNull TextView tvSerial, @NonNull TextView tvSourceBadge, @NonNull TextView tvSsid,
      @NonNull TextView tvStatusBadge, @NonNull TextView tvStatusLabel,
      @NonNull View viewStatusDot) {
    this.rootView = rootView;
    this.btnActionDelete = btnActionDelete;
    this.btnActionDiagnosa = btnActionDiagnosa;
    this.btnActionEditName = btnActionEditName;
    this.btnActionSwap = btnActionSwap;
    this.btnQuickSummon = btnQuickSummon;
    this.tvBranch = tvBranch;
    this.tvCustomerName = tvCustomerName;
    this.tvDeviceTags = tvDeviceTags;
    this.tvLastActive = tvLastActive;
    this.tvLastInform = tvLastInform;
    this.tvMacIpHost = tvMacIpHost;
    this.tvMapBadge = tvMapBadge;
    this.tvModel = tvModel;
    this.tvOltPon = tvOltPon;
    this.tvPppoe = tvPppoe;
    this.tvRxPower = tvRxPower;
    this.tvRxTxPower = tvRxTxPower;
    this.tvSerial = tvSerial;
    this.tvSourceBadge = tvSourceBadge;
    this.tvSsid = tvSsid;
    this.tvStatusBadge = tvStatusBadge;
    this.tvStatusLabel = tvStatusLabel;
    this.viewStatusDot = viewStatusDot;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to produce layout
   * params from; the caller must add and size the view later.
   */
  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because it is then used for addView;
   * when given, it also supplies layout params for the inflated root.
   */
  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot still lets the parent build layout params from the root's
    // attributes, but returns the inflated card itself instead of the parent, and bind needs the
    // card as its root.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of an item_device tree; if it is not a MaterialCardView, the final
   * cast throws ClassCastException even when every child was found.
   */
  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that was missing.
    // findChildViewById searches only the root's descendants, never the root itself. Example: if
    // only tvSsid is absent, the nineteen earlier lookups pass and the break leaves id equal to
    // R.id.tvSsid.
    missingId: {
      id = R.id.btnActionDelete;
      MaterialButton btnActionDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnActionDelete == null) {
        break missingId;
      }

      id = R.id.btnActionDiagnosa;
      MaterialButton btnActionDiagnosa = ViewBindings.findChildViewById(rootView, id);
      if (btnActionDiagnosa == null) {
        break missingId;
      }

      id = R.id.btnActionEditName;
      MaterialButton btnActionEditName = ViewBindings.findChildViewById(rootView, id);
      if (btnActionEditName == null) {
        break missingId;
      }

      id = R.id.btnActionSwap;
      MaterialButton btnActionSwap = ViewBindings.findChildViewById(rootView, id);
      if (btnActionSwap == null) {
        break missingId;
      }

      id = R.id.btnQuickSummon;
      MaterialButton btnQuickSummon = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickSummon == null) {
        break missingId;
      }

      id = R.id.tvBranch;
      TextView tvBranch = ViewBindings.findChildViewById(rootView, id);
      if (tvBranch == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvDeviceTags;
      TextView tvDeviceTags = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTags == null) {
        break missingId;
      }

      id = R.id.tvLastActive;
      TextView tvLastActive = ViewBindings.findChildViewById(rootView, id);
      if (tvLastActive == null) {
        break missingId;
      }

      id = R.id.tvLastInform;
      TextView tvLastInform = ViewBindings.findChildViewById(rootView, id);
      if (tvLastInform == null) {
        break missingId;
      }

      id = R.id.tvMacIpHost;
      TextView tvMacIpHost = ViewBindings.findChildViewById(rootView, id);
      if (tvMacIpHost == null) {
        break missingId;
      }

      id = R.id.tvMapBadge;
      TextView tvMapBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvMapBadge == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvOltPon;
      TextView tvOltPon = ViewBindings.findChildViewById(rootView, id);
      if (tvOltPon == null) {
        break missingId;
      }

      id = R.id.tvPppoe;
      TextView tvPppoe = ViewBindings.findChildViewById(rootView, id);
      if (tvPppoe == null) {
        break missingId;
      }

      id = R.id.tvRxPower;
      TextView tvRxPower = ViewBindings.findChildViewById(rootView, id);
      if (tvRxPower == null) {
        break missingId;
      }

      id = R.id.tvRxTxPower;
      TextView tvRxTxPower = ViewBindings.findChildViewById(rootView, id);
      if (tvRxTxPower == null) {
        break missingId;
      }

      id = R.id.tvSerial;
      TextView tvSerial = ViewBindings.findChildViewById(rootView, id);
      if (tvSerial == null) {
        break missingId;
      }

      id = R.id.tvSourceBadge;
      TextView tvSourceBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceBadge == null) {
        break missingId;
      }

      id = R.id.tvSsid;
      TextView tvSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvSsid == null) {
        break missingId;
      }

      id = R.id.tvStatusBadge;
      TextView tvStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBadge == null) {
        break missingId;
      }

      id = R.id.tvStatusLabel;
      TextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLabel == null) {
        break missingId;
      }

      id = R.id.viewStatusDot;
      View viewStatusDot = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusDot == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the cast requires the layout's root element to
      // be a MaterialCardView.
      return new ItemDeviceBinding((MaterialCardView) rootView, btnActionDelete, btnActionDiagnosa,
          btnActionEditName, btnActionSwap, btnQuickSummon, tvBranch, tvCustomerName, tvDeviceTags,
          tvLastActive, tvLastInform, tvMacIpHost, tvMapBadge, tvModel, tvOltPon, tvPppoe,
          tvRxPower, tvRxTxPower, tvSerial, tvSourceBadge, tvSsid, tvStatusBadge, tvStatusLabel,
          viewStatusDot);
    }
    // getResourceName gives the full package:type/entry form, so for the tvSsid example the
    // message ends in <package>:id/tvSsid.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
