/*
 * Gives typed access to the views of the activity_swap_ont layout, whose root is a LinearLayout.
 * The inflate methods build the view tree from that layout and pass its root to bind. bind finds
 * every required child by its R.id value and throws a NullPointerException naming the first one it
 * cannot find. When all are found, it stores them in final fields through the private constructor.
 * The included stepper component is held as its own binding rather than as a plain view, and
 * getRoot hands back the inflated root.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivitySwapOntBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind fills it by casting the given view to LinearLayout only
   * after every lookup has passed, so a root of another type fails with a ClassCastException at
   * that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSubmitSwap;

  @NonNull
  public final MaterialCardView cardAccessories;

  @NonNull
  public final MaterialCardView cardNewDevice;

  @NonNull
  public final TextInputEditText etMaterialQty;

  @NonNull
  public final TextInputEditText etNewSn;

  @NonNull
  public final TextInputEditText etNotes;

  @NonNull
  public final TextInputEditText etOldSn;

  /**
   * Holds a binding for the included stepper component, not a View, so its inner views are reached
   * through this object. bind builds it from the view found under R.id.includeStepper.
   */
  @NonNull
  public final ComponentStepperIndicatorBinding includeStepper;

  @NonNull
  public final LinearLayout layoutBottomAction;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton rbActionMaterialOnly;

  @NonNull
  public final RadioButton rbActionSwapModem;

  @NonNull
  public final RadioButton rbMatAdaptor;

  @NonNull
  public final RadioButton rbMatFatcore;

  @NonNull
  public final RadioButton rbMatPatchcord;

  @NonNull
  public final RadioGroup rgActionType;

  @NonNull
  public final RadioGroup rgMaterialType;

  @NonNull
  public final TextInputLayout tilMaterialQty;

  @NonNull
  public final TextInputLayout tilNewSn;

  @NonNull
  public final TextInputLayout tilNotes;

  @NonNull
  public final TextInputLayout tilOldSn;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already found every view. The constructor
   * itself just stores the references and checks nothing.
   */
  private ActivitySwapOntBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSubmitSwap, @NonNull MaterialCardView cardAccessories,
      @NonNull MaterialCardView cardNewDevice, @NonNull TextInputEditText etMaterialQty,
      @NonNull TextInputEditText etNewSn, @NonNull TextInputEditText etNotes,
      @NonNull TextInputEditText etOldSn, @NonNull ComponentStepperIndicatorBinding includeStepper,
      @NonNull LinearLayout layoutBottomAction, @NonNull ProgressBar progressBar,
      @NonNull RadioButton rbActionMaterialOnly, @NonNull RadioButton rbActionSwapModem,
      @NonNull RadioButton rbMatAdaptor, @NonNull RadioButton rbMatFatcore,
      @NonNull RadioButton rbMatPatchcord, @NonNull RadioGroup rgActionType,
      @NonNull RadioGroup rgMaterialType, @NonNull TextInputLayout tilMaterialQty,
      @NonNull TextInputLayout tilNewSn, @NonNull TextInputLayout tilNotes,
      @NonNull TextInputLayout tilOldSn, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnSubmitSwap = btnSubmitSwap;
    this.cardAccessories = cardAccessories;
    this.cardNewDevice = cardNewDevice;
    this.etMaterialQty = etMaterialQty;
    this.etNewSn = etNewSn;
    this.etNotes = etNotes;
    this.etOldSn = etOldSn;
    this.includeStepper = includeStepper;
    this.layoutBottomAction = layoutBottomAction;
    this.progressBar = progressBar;
    this.rbActionMaterialOnly = rbActionMaterialOnly;
    this.rbActionSwapModem = rbActionSwapModem;
    this.rbMatAdaptor = rbMatAdaptor;
    this.rbMatFatcore = rbMatFatcore;
    this.rbMatPatchcord = rbMatPatchcord;
    this.rgActionType = rgActionType;
    this.rgMaterialType = rgMaterialType;
    this.tilMaterialQty = tilMaterialQty;
    this.tilNewSn = tilNewSn;
    this.tilNotes = tilNotes;
    this.tilOldSn = tilOldSn;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same view that was given to bind, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates to the three-argument overload with no parent and no attaching. With a null parent,
   * LayoutInflater does not turn the root's own layout attributes into layout parameters.
   */
  @NonNull
  public static ActivitySwapOntBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot as false, so a given parent only supplies layout parameters for the root,
   * and attaching is done by hand with addView. parent must be non-null when attachToParent is
   * true, because addView is called on it directly. In both cases the binding comes from bind on
   * the inflated root.
   */
  @NonNull
  public static ActivitySwapOntBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_swap_ont, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Also binds a root that was inflated elsewhere. Each lookup searches below rootView through
   * ViewBindings.findChildViewById, and the cast of rootView happens only once all lookups
   * succeed.
   */
  @NonNull
  public static ActivitySwapOntBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing breaks out
    // of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.btnSubmitSwap;
      // The generic result is cast to the declared type at this assignment, so a view of an
      // unrelated type under this id throws a ClassCastException instead of breaking out.
      MaterialButton btnSubmitSwap = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitSwap == null) {
        break missingId;
      }

      id = R.id.cardAccessories;
      MaterialCardView cardAccessories = ViewBindings.findChildViewById(rootView, id);
      if (cardAccessories == null) {
        break missingId;
      }

      id = R.id.cardNewDevice;
      MaterialCardView cardNewDevice = ViewBindings.findChildViewById(rootView, id);
      if (cardNewDevice == null) {
        break missingId;
      }

      id = R.id.etMaterialQty;
      TextInputEditText etMaterialQty = ViewBindings.findChildViewById(rootView, id);
      if (etMaterialQty == null) {
        break missingId;
      }

      id = R.id.etNewSn;
      TextInputEditText etNewSn = ViewBindings.findChildViewById(rootView, id);
      if (etNewSn == null) {
        break missingId;
      }

      id = R.id.etNotes;
      TextInputEditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.etOldSn;
      TextInputEditText etOldSn = ViewBindings.findChildViewById(rootView, id);
      if (etOldSn == null) {
        break missingId;
      }

      id = R.id.includeStepper;
      // Fetched as a plain View because it is the root of an included layout, then handed to the
      // nested binding's bind below.
      View includeStepper = ViewBindings.findChildViewById(rootView, id);
      if (includeStepper == null) {
        break missingId;
      }
      // Built only after the include root is found and before the remaining lookups, so if a later
      // view is missing, this nested binding is dropped when the block is left.
      ComponentStepperIndicatorBinding binding_includeStepper = ComponentStepperIndicatorBinding.bind(includeStepper);

      id = R.id.layoutBottomAction;
      LinearLayout layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rbActionMaterialOnly;
      RadioButton rbActionMaterialOnly = ViewBindings.findChildViewById(rootView, id);
      if (rbActionMaterialOnly == null) {
        break missingId;
      }

      id = R.id.rbActionSwapModem;
      RadioButton rbActionSwapModem = ViewBindings.findChildViewById(rootView, id);
      if (rbActionSwapModem == null) {
        break missingId;
      }

      id = R.id.rbMatAdaptor;
      RadioButton rbMatAdaptor = ViewBindings.findChildViewById(rootView, id);
      if (rbMatAdaptor == null) {
        break missingId;
      }

      id = R.id.rbMatFatcore;
      RadioButton rbMatFatcore = ViewBindings.findChildViewById(rootView, id);
      if (rbMatFatcore == null) {
        break missingId;
      }

      id = R.id.rbMatPatchcord;
      RadioButton rbMatPatchcord = ViewBindings.findChildViewById(rootView, id);
      if (rbMatPatchcord == null) {
        break missingId;
      }

      id = R.id.rgActionType;
      RadioGroup rgActionType = ViewBindings.findChildViewById(rootView, id);
      if (rgActionType == null) {
        break missingId;
      }

      id = R.id.rgMaterialType;
      RadioGroup rgMaterialType = ViewBindings.findChildViewById(rootView, id);
      if (rgMaterialType == null) {
        break missingId;
      }

      id = R.id.tilMaterialQty;
      TextInputLayout tilMaterialQty = ViewBindings.findChildViewById(rootView, id);
      if (tilMaterialQty == null) {
        break missingId;
      }

      id = R.id.tilNewSn;
      TextInputLayout tilNewSn = ViewBindings.findChildViewById(rootView, id);
      if (tilNewSn == null) {
        break missingId;
      }

      id = R.id.tilNotes;
      TextInputLayout tilNotes = ViewBindings.findChildViewById(rootView, id);
      if (tilNotes == null) {
        break missingId;
      }

      id = R.id.tilOldSn;
      TextInputLayout tilOldSn = ViewBindings.findChildViewById(rootView, id);
      if (tilOldSn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only if all 22 lookups found their views. The arguments follow the field order,
      // and the cast of rootView to LinearLayout is the one step that can still fail here.
      return new ActivitySwapOntBinding((LinearLayout) rootView, btnSubmitSwap, cardAccessories,
          cardNewDevice, etMaterialQty, etNewSn, etNotes, etOldSn, binding_includeStepper,
          layoutBottomAction, progressBar, rbActionMaterialOnly, rbActionSwapModem, rbMatAdaptor,
          rbMatFatcore, rbMatPatchcord, rgActionType, rgMaterialType, tilMaterialQty, tilNewSn,
          tilNotes, tilOldSn, toolbar);
    }
    // id still holds the first ID that was not found. Checks run in alphabetical order of the
    // field names, so only the earliest missing one is named even if several are absent, for
    // example "Missing required view with ID: com.calvatra.client:id/etNewSn".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a layout lacking a required id fails here rather than on a later
    // field access. getResourceName turns the numeric id into a package:type/name string for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
