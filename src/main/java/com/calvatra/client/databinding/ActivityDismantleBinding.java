/*
 * Binds the activity_dismantle layout: a LinearLayout root with a toolbar, two TextInputEditText
 * fields, two TextInputLayouts, a RadioGroup, two RadioButtons, a progress bar, a submit button
 * and an included layout. Both inflate overloads end in bind, which finds every view by id and
 * builds the object through the private constructor only once all are present, so each public
 * field is non-null and never reassigned. The included layout is exposed as a nested binding
 * rather than as a View.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityDismantleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSubmitDismantle;

  @NonNull
  public final TextInputEditText etReason;

  @NonNull
  public final TextInputEditText etSn;

  /**
   * Holds the binding returned by ComponentStepperIndicatorBinding.bind for the included layout;
   * that layout's views are reached through this object.
   */
  @NonNull
  public final ComponentStepperIndicatorBinding includeStepper;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton rbDamaged;

  @NonNull
  public final RadioButton rbGood;

  @NonNull
  public final RadioGroup rgCondition;

  @NonNull
  public final TextInputLayout tilReason;

  @NonNull
  public final TextInputLayout tilSn;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so every instance comes from bind with all twelve arguments already resolved.
   */
  private ActivityDismantleBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSubmitDismantle, @NonNull TextInputEditText etReason,
      @NonNull TextInputEditText etSn, @NonNull ComponentStepperIndicatorBinding includeStepper,
      @NonNull ProgressBar progressBar, @NonNull RadioButton rbDamaged,
      @NonNull RadioButton rbGood, @NonNull RadioGroup rgCondition,
      @NonNull TextInputLayout tilReason, @NonNull TextInputLayout tilSn,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnSubmitDismantle = btnSubmitDismantle;
    this.etReason = etReason;
    this.etSn = etSn;
    this.includeStepper = includeStepper;
    this.progressBar = progressBar;
    this.rbDamaged = rbDamaged;
    this.rbGood = rbGood;
    this.rgCondition = rgCondition;
    this.tilReason = tilReason;
    this.tilSn = tilSn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDismantleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDismantleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, not parent; parent, when
    // given, still supplies the root's layout params, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_dismantle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; any other type passes every lookup and then fails on the cast
   * in the return with ClassCastException.
   */
  @NonNull
  public static ActivityDismantleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.btnSubmitDismantle;
      MaterialButton btnSubmitDismantle = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitDismantle == null) {
        break missingId;
      }

      id = R.id.etReason;
      TextInputEditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.etSn;
      TextInputEditText etSn = ViewBindings.findChildViewById(rootView, id);
      if (etSn == null) {
        break missingId;
      }

      id = R.id.includeStepper;
      // Found as a plain View, since it is only handed on to
      // ComponentStepperIndicatorBinding.bind.
      View includeStepper = ViewBindings.findChildViewById(rootView, id);
      if (includeStepper == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even when a later view
      // turns out to be absent and this bind then throws.
      ComponentStepperIndicatorBinding binding_includeStepper = ComponentStepperIndicatorBinding.bind(includeStepper);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rbDamaged;
      RadioButton rbDamaged = ViewBindings.findChildViewById(rootView, id);
      if (rbDamaged == null) {
        break missingId;
      }

      id = R.id.rbGood;
      RadioButton rbGood = ViewBindings.findChildViewById(rootView, id);
      if (rbGood == null) {
        break missingId;
      }

      id = R.id.rgCondition;
      RadioGroup rgCondition = ViewBindings.findChildViewById(rootView, id);
      if (rgCondition == null) {
        break missingId;
      }

      id = R.id.tilReason;
      TextInputLayout tilReason = ViewBindings.findChildViewById(rootView, id);
      if (tilReason == null) {
        break missingId;
      }

      id = R.id.tilSn;
      TextInputLayout tilSn = ViewBindings.findChildViewById(rootView, id);
      if (tilSn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The nested binding, not the raw included View, fills the includeStepper slot.
      return new ActivityDismantleBinding((LinearLayout) rootView, btnSubmitDismantle, etReason,
          etSn, binding_includeStepper, progressBar, rbDamaged, rbGood, rgCondition, tilReason,
          tilSn, toolbar);
    }
    // Gives the full resource name, such as "com.calvatra.client:id/etSn". The message then names
    // the first id that is missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so callers of bind or inflate never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
