/*
 * Inflates the add-WAN bottom sheet layout and keeps a typed reference to each of its 34 named
 * views, under a NestedScrollView root. Control always runs inflate, then bind, then the private
 * constructor, although bind can also be called on a view that is already inflated. bind looks up
 * every view by id and either builds the binding or throws for the first view it cannot find. The
 * only state is the set of final fields, assigned once, so every reference a caller reads has been
 * checked as present.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances only hold views: each field is final and set once by the private constructor, which
 * only bind calls after every lookup has succeeded, so callers can use any public field without a
 * null check.
 */
public final class BottomSheetAddWanBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; its static type is NestedScrollView because bind
   * casts the root to that type before constructing.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnCancelWan;

  @NonNull
  public final ImageView btnCloseSheet;

  @NonNull
  public final MaterialButton btnSubmitWan;

  /**
   * The LAN boxes cbLan1 to cbLan4 and the WLAN boxes cbWlan1 to cbWlan4 are eight separate fields
   * with no array or list, so code that reads or sets them all must name each one.
   */
  @NonNull
  public final CheckBox cbLan1;

  @NonNull
  public final CheckBox cbLan2;

  @NonNull
  public final CheckBox cbLan3;

  @NonNull
  public final CheckBox cbLan4;

  @NonNull
  public final CheckBox cbWlan1;

  @NonNull
  public final CheckBox cbWlan2;

  @NonNull
  public final CheckBox cbWlan3;

  @NonNull
  public final CheckBox cbWlan4;

  /**
   * The group and its three chips are bound as independent fields; this class does not record
   * which chip sits inside which group, which the layout alone decides.
   */
  @NonNull
  public final ChipGroup chipGroupService;

  @NonNull
  public final Chip chipInternet;

  @NonNull
  public final Chip chipOther;

  @NonNull
  public final Chip chipTr069Internet;

  @NonNull
  public final TextInputEditText etPppoePassword;

  @NonNull
  public final TextInputEditText etPppoeUsername;

  @NonNull
  public final TextInputEditText etVlanId;

  @NonNull
  public final LinearLayout layoutPppoeInputs;

  @NonNull
  public final ProgressBar pbWanLoading;

  /**
   * Seven radio buttons and the two radio groups below are each looked up by id; membership of a
   * button in rgConnType or rgWanTarget comes from the layout, not from anything here.
   */
  @NonNull
  public final RadioButton rbBridgeIp;

  @NonNull
  public final RadioButton rbBridgePpp;

  @NonNull
  public final RadioButton rbEditWan1;

  @NonNull
  public final RadioButton rbEditWan2;

  @NonNull
  public final RadioButton rbIpoe;

  @NonNull
  public final RadioButton rbNewWan;

  @NonNull
  public final RadioButton rbPppoe;

  @NonNull
  public final RadioGroup rgConnType;

  @NonNull
  public final RadioGroup rgWanTarget;

  @NonNull
  public final SwitchMaterial switchVlan;

  @NonNull
  public final TextInputLayout tilPppoePassword;

  @NonNull
  public final TextInputLayout tilPppoeUsername;

  @NonNull
  public final TextInputLayout tilVlanId;

  @NonNull
  public final TextView tvDeviceTargetSubtitle;

  /**
   * Private, so bind is the only path that creates an instance. Many neighbouring parameters share
   * a type (eight CheckBox, seven RadioButton), so the argument order in bind must match this list
   * exactly; swapping two would compile and silently bind the wrong views.
   */
  private BottomSheetAddWanBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnCancelWan, @NonNull ImageView btnCloseSheet,
      @NonNull MaterialButton btnSubmitWan, @NonNull CheckBox cbLan1, @NonNull CheckBox cbLan2,
      @NonNull CheckBox cbLan3, @NonNull CheckBox cbLan4, @NonNull CheckBox cbWlan1,
      @NonNull CheckBox cbWlan2, @NonNull CheckBox cbWlan3, @NonNull CheckBox cbWlan4,
      @NonNull ChipGroup chipGroupService, @NonNull Chip chipInternet, @NonNull Chip chipOther,
      @NonNull Chip chipTr069Internet, @NonNull TextInputEditText etPppoePassword,
      @NonNull TextInputEditText etPppoeUsername, @NonNull TextInputEditText etVlanId,
      @NonNull LinearLayout layoutPppoeInputs, @NonNull ProgressBar pbWanLoading,
      @NonNull RadioButton rbBridgeIp, @NonNull RadioButton rbBridgePpp,
      @NonNull RadioButton rbEditWan1, @NonNull RadioButton rbEditWan2, @NonNull RadioButton rbIpoe,
      @NonNull RadioButton rbNewWan, @NonNull RadioButton rbPppoe, @NonNull RadioGroup rgConnType,
      @NonNull RadioGroup rgWanTarget, @NonNull SwitchMaterial switchVlan,
      @NonNull TextInputLayout tilPppoePassword, @NonNull TextInputLayout tilPppoeUsername,
      @NonNull TextInputLayout tilVlanId, @NonNull TextView tvDeviceTargetSubtitle) {
    this.rootView = rootView;
    this.btnCancelWan = btnCancelWan;
    this.btnCloseSheet = btnCloseSheet;
    this.btnSubmitWan = btnSubmitWan;
    this.cbLan1 = cbLan1;
    this.cbLan2 = cbLan2;
    this.cbLan3 = cbLan3;
    this.cbLan4 = cbLan4;
    this.cbWlan1 = cbWlan1;
    this.cbWlan2 = cbWlan2;
    this.cbWlan3 = cbWlan3;
    this.cbWlan4 = cbWlan4;
    this.chipGroupService = chipGroupService;
    this.chipInternet = chipInternet;
    this.chipOther = chipOther;
    this.chipTr069Internet = chipTr069Internet;
    this.etPppoePassword = etPppoePassword;
    this.etPppoeUsername = etPppoeUsername;
    this.etVlanId = etVlanId;
    this.layoutPppoeInputs = layoutPppoeInputs;
    this.pbWanLoading = pbWanLoading;
    this.rbBridgeIp = rbBridgeIp;
    this.rbBridgePpp = rbBridgePpp;
    this.rbEditWan1 = rbEditWan1;
    this.rbEditWan2 = rbEditWan2;
    this.rbIpoe = rbIpoe;
    this.rbNewWan = rbNewWan;
    this.rbPppoe = rbPppoe;
    this.rgConnType = rgConnType;
    this.rgWanTarget = rgWanTarget;
    this.switchVlan = switchVlan;
    this.tilPppoePassword = tilPppoePassword;
    this.tilPppoeUsername = tilPppoeUsername;
    this.tilVlanId = tilVlanId;
    this.tvDeviceTargetSubtitle = tvDeviceTargetSubtitle;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers get the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root receives no layout params from a container and is
   * left unattached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static BottomSheetAddWanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to LayoutInflater.inflate with attach set to false so it only supplies
   * layout params for the root; attaching happens separately through addView. Calling this with
   * attachToParent true and a null parent makes parent.addView throw NullPointerException.
   */
  @NonNull
  public static BottomSheetAddWanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_add_wan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required view is missing the exception is thrown
    // while the root may already be a child of parent.
    return bind(root);
  }

  /**
   * Looks the views up in alphabetical id order, and id always holds the id of the lookup in
   * progress, so a break leaves it naming the first absent view. Example: if both cbLan3 and
   * rbPppoe are missing, the lookups stop at cbLan3 and only that id is reported.
   */
  @NonNull
  public static BottomSheetAddWanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break jumps past the return straight to the throw after the block; the block's last
    // statement returns, so the throw is reached only through a break.
    missingId: {
      id = R.id.btnCancelWan;
      // ViewBindings.findChildViewById searches the children of rootView rather than rootView
      // itself and returns null when no match is found. Its generic return is assigned directly to
      // MaterialButton, so a view of another type under this id fails here with
      // ClassCastException, not with the missing-view message.
      MaterialButton btnCancelWan = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelWan == null) {
        break missingId;
      }

      id = R.id.btnCloseSheet;
      ImageView btnCloseSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseSheet == null) {
        break missingId;
      }

      id = R.id.btnSubmitWan;
      MaterialButton btnSubmitWan = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitWan == null) {
        break missingId;
      }

      id = R.id.cbLan1;
      CheckBox cbLan1 = ViewBindings.findChildViewById(rootView, id);
      if (cbLan1 == null) {
        break missingId;
      }

      id = R.id.cbLan2;
      CheckBox cbLan2 = ViewBindings.findChildViewById(rootView, id);
      if (cbLan2 == null) {
        break missingId;
      }

      id = R.id.cbLan3;
      CheckBox cbLan3 = ViewBindings.findChildViewById(rootView, id);
      if (cbLan3 == null) {
        break missingId;
      }

      id = R.id.cbLan4;
      CheckBox cbLan4 = ViewBindings.findChildViewById(rootView, id);
      if (cbLan4 == null) {
        break missingId;
      }

      id = R.id.cbWlan1;
      CheckBox cbWlan1 = ViewBindings.findChildViewById(rootView, id);
      if (cbWlan1 == null) {
        break missingId;
      }

      id = R.id.cbWlan2;
      CheckBox cbWlan2 = ViewBindings.findChildViewById(rootView, id);
      if (cbWlan2 == null) {
        break missingId;
      }

      id = R.id.cbWlan3;
      CheckBox cbWlan3 = ViewBindings.findChildViewById(rootView, id);
      if (cbWlan3 == null) {
        break missingId;
      }

      id = R.id.cbWlan4;
      CheckBox cbWlan4 = ViewBindings.findChildViewById(rootView, id);
      if (cbWlan4 == null) {
        break missingId;
      }

      id = R.id.chipGroupService;
      ChipGroup chipGroupService = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupService == null) {
        break missingId;
      }

      id = R.id.chipInternet;
      Chip chipInternet = ViewBindings.findChildViewById(rootView, id);
      if (chipInternet == null) {
        break missingId;
      }

      id = R.id.chipOther;
      Chip chipOther = ViewBindings.findChildViewById(rootView, id);
      if (chipOther == null) {
        break missingId;
      }

      id = R.id.chipTr069Internet;
      Chip chipTr069Internet = ViewBindings.findChildViewById(rootView, id);
      if (chipTr069Internet == null) {
        break missingId;
      }

      id = R.id.etPppoePassword;
      TextInputEditText etPppoePassword = ViewBindings.findChildViewById(rootView, id);
      if (etPppoePassword == null) {
        break missingId;
      }

      id = R.id.etPppoeUsername;
      TextInputEditText etPppoeUsername = ViewBindings.findChildViewById(rootView, id);
      if (etPppoeUsername == null) {
        break missingId;
      }

      id = R.id.etVlanId;
      TextInputEditText etVlanId = ViewBindings.findChildViewById(rootView, id);
      if (etVlanId == null) {
        break missingId;
      }

      id = R.id.layoutPppoeInputs;
      LinearLayout layoutPppoeInputs = ViewBindings.findChildViewById(rootView, id);
      if (layoutPppoeInputs == null) {
        break missingId;
      }

      id = R.id.pbWanLoading;
      ProgressBar pbWanLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbWanLoading == null) {
        break missingId;
      }

      id = R.id.rbBridgeIp;
      RadioButton rbBridgeIp = ViewBindings.findChildViewById(rootView, id);
      if (rbBridgeIp == null) {
        break missingId;
      }

      id = R.id.rbBridgePpp;
      RadioButton rbBridgePpp = ViewBindings.findChildViewById(rootView, id);
      if (rbBridgePpp == null) {
        break missingId;
      }

      id = R.id.rbEditWan1;
      RadioButton rbEditWan1 = ViewBindings.findChildViewById(rootView, id);
      if (rbEditWan1 == null) {
        break missingId;
      }

      id = R.id.rbEditWan2;
      RadioButton rbEditWan2 = ViewBindings.findChildViewById(rootView, id);
      if (rbEditWan2 == null) {
        break missingId;
      }

      id = R.id.rbIpoe;
      RadioButton rbIpoe = ViewBindings.findChildViewById(rootView, id);
      if (rbIpoe == null) {
        break missingId;
      }

      id = R.id.rbNewWan;
      RadioButton rbNewWan = ViewBindings.findChildViewById(rootView, id);
      if (rbNewWan == null) {
        break missingId;
      }

      id = R.id.rbPppoe;
      RadioButton rbPppoe = ViewBindings.findChildViewById(rootView, id);
      if (rbPppoe == null) {
        break missingId;
      }

      id = R.id.rgConnType;
      RadioGroup rgConnType = ViewBindings.findChildViewById(rootView, id);
      if (rgConnType == null) {
        break missingId;
      }

      id = R.id.rgWanTarget;
      RadioGroup rgWanTarget = ViewBindings.findChildViewById(rootView, id);
      if (rgWanTarget == null) {
        break missingId;
      }

      id = R.id.switchVlan;
      SwitchMaterial switchVlan = ViewBindings.findChildViewById(rootView, id);
      if (switchVlan == null) {
        break missingId;
      }

      id = R.id.tilPppoePassword;
      TextInputLayout tilPppoePassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPppoePassword == null) {
        break missingId;
      }

      id = R.id.tilPppoeUsername;
      TextInputLayout tilPppoeUsername = ViewBindings.findChildViewById(rootView, id);
      if (tilPppoeUsername == null) {
        break missingId;
      }

      id = R.id.tilVlanId;
      TextInputLayout tilVlanId = ViewBindings.findChildViewById(rootView, id);
      if (tilVlanId == null) {
        break missingId;
      }

      id = R.id.tvDeviceTargetSubtitle;
      TextView tvDeviceTargetSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTargetSubtitle == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a NestedScrollView; a different root that
      // still contains all 34 ids would throw ClassCastException here.
      return new BottomSheetAddWanBinding((NestedScrollView) rootView, btnCancelWan, btnCloseSheet,
          btnSubmitWan, cbLan1, cbLan2, cbLan3, cbLan4, cbWlan1, cbWlan2, cbWlan3, cbWlan4,
          chipGroupService, chipInternet, chipOther, chipTr069Internet, etPppoePassword,
          etPppoeUsername, etVlanId, layoutPppoeInputs, pbWanLoading, rbBridgeIp, rbBridgePpp,
          rbEditWan1, rbEditWan2, rbIpoe, rbNewWan, rbPppoe, rgConnType, rgWanTarget, switchVlan,
          tilPppoePassword, tilPppoeUsername, tilVlanId, tvDeviceTargetSubtitle);
    }
    // getResourceName returns the full form, for example "com.calvatra.client:id/btnCancelWan", so
    // the message names both the package and the exact view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so both inflate overloads pass it on without declaring
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
