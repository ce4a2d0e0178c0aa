/*
 * Binds the three-step indicator layout to typed fields: three step containers, a number TextView
 * and a label TextView for each step, two connector Views, and the root LinearLayout. inflate
 * builds the tree from R.layout.component_stepper_indicator, and bind resolves all eleven child
 * ids in a fixed order, throwing on the first one that is absent. Steps are addressed through
 * index-suffixed fields, so adding a step means adding fields, constructor parameters and lookups
 * in bind.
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

public final class ComponentStepperIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These are the step containers; the number and label views are found from the root, not from
   * within these, so bind does not check how they are nested.
   */
  @NonNull
  public final LinearLayout layoutStep1;

  @NonNull
  public final LinearLayout layoutStep2;

  @NonNull
  public final LinearLayout layoutStep3;

  /**
   * Refers to the same view as rootView; bind casts it from the root rather than finding it by id.
   */
  @NonNull
  public final LinearLayout layoutStepperRoot;

  @NonNull
  public final TextView tvStep1Label;

  @NonNull
  public final TextView tvStep1Number;

  @NonNull
  public final TextView tvStep2Label;

  @NonNull
  public final TextView tvStep2Number;

  @NonNull
  public final TextView tvStep3Label;

  @NonNull
  public final TextView tvStep3Number;

  /**
   * Typed as plain View, so any view class under these ids is accepted, whereas the TextView and
   * LinearLayout fields need a matching class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final View viewStepConnector1;

  @NonNull
  public final View viewStepConnector2;

  /**
   * The thirteen parameters must match the argument order in bind; five share the type
   * LinearLayout and six share TextView, so two swapped arguments would still compile.
   */
  private ComponentStepperIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutStep1, @NonNull LinearLayout layoutStep2,
      @NonNull LinearLayout layoutStep3, @NonNull LinearLayout layoutStepperRoot,
      @NonNull TextView tvStep1Label, @NonNull TextView tvStep1Number,
      @NonNull TextView tvStep2Label, @NonNull TextView tvStep2Number,
      @NonNull TextView tvStep3Label, @NonNull TextView tvStep3Number,
      @NonNull View viewStepConnector1, @NonNull View viewStepConnector2) {
    this.rootView = rootView;
    this.layoutStep1 = layoutStep1;
    this.layoutStep2 = layoutStep2;
    this.layoutStep3 = layoutStep3;
    this.layoutStepperRoot = layoutStepperRoot;
    this.tvStep1Label = tvStep1Label;
    this.tvStep1Number = tvStep1Number;
    this.tvStep2Label = tvStep2Label;
    this.tvStep2Number = tvStep2Number;
    this.tvStep3Label = tvStep3Label;
    this.tvStep3Number = tvStep3Number;
    this.viewStepConnector1 = viewStepConnector1;
    this.viewStepConnector2 = viewStepConnector2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentStepperIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given layout params from a parent; the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentStepperIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, since attachToRoot is false here;
    // attachment, when requested, is done by addView below.
    View root = inflater.inflate(R.layout.component_stepper_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentStepperIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup so that a break carries the failing id; with eleven
    // checks, this order decides which view is reported when several are absent, for example
    // tvStep2Label rather than viewStepConnector1 when both are missing.
    missingId: {
      id = R.id.layoutStep1;
      LinearLayout layoutStep1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep1 == null) {
        break missingId;
      }

      id = R.id.layoutStep2;
      LinearLayout layoutStep2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep2 == null) {
        break missingId;
      }

      id = R.id.layoutStep3;
      LinearLayout layoutStep3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep3 == null) {
        break missingId;
      }

      // This cast runs after the three step-container lookups, so a missing layoutStep2 is
      // reported as a missing view even if the root is not a LinearLayout.
      LinearLayout layoutStepperRoot = (LinearLayout) rootView;

      id = R.id.tvStep1Label;
      TextView tvStep1Label = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Label == null) {
        break missingId;
      }

      id = R.id.tvStep1Number;
      TextView tvStep1Number = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Number == null) {
        break missingId;
      }

      id = R.id.tvStep2Label;
      TextView tvStep2Label = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Label == null) {
        break missingId;
      }

      id = R.id.tvStep2Number;
      TextView tvStep2Number = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Number == null) {
        break missingId;
      }

      id = R.id.tvStep3Label;
      TextView tvStep3Label = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Label == null) {
        break missingId;
      }

      id = R.id.tvStep3Number;
      TextView tvStep3Number = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Number == null) {
        break missingId;
      }

      id = R.id.viewStepConnector1;
      View viewStepConnector1 = ViewBindings.findChildViewById(rootView, id);
      if (viewStepConnector1 == null) {
        break missingId;
      }

      id = R.id.viewStepConnector2;
      View viewStepConnector2 = ViewBindings.findChildViewById(rootView, id);
      if (viewStepConnector2 == null) {
        break missingId;
      }

      // rootView is cast again here, so the private rootView and the public layoutStepperRoot end
      // up as the same object.
      return new ComponentStepperIndicatorBinding((LinearLayout) rootView, layoutStep1, layoutStep2,
          layoutStep3, layoutStepperRoot, tvStep1Label, tvStep1Number, tvStep2Label, tvStep2Number,
          tvStep3Label, tvStep3Number, viewStepConnector1, viewStepConnector2);
    }
    // Maps the id to its resource name so the message identifies the view, for example the
    // viewStepConnector2 entry when only the last connector is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
