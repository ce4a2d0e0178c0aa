/*
 * Gives typed access to the LinearLayout root and thirteen child views of the census layout.
 * Either inflate overload produces the view tree and passes its root to bind. Bind looks up each
 * child by ID in field order and constructs the binding only when every one is found; otherwise it
 * throws, naming the first absent ID.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implementing ViewBinding lets shared code call getRoot on this class without knowing its
 * concrete type.
 */
public final class ActivityCensusBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. The cast in bind means the census layout must keep a
   * LinearLayout as its top view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView autoCustomer;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnGetGps;

  @NonNull
  public final MaterialButton btnScanCamera;

  @NonNull
  public final MaterialButton btnSubmitCensus;

  @NonNull
  public final ImageButton btnThemeToggle;

  @NonNull
  public final EditText etCensusSn;

  @NonNull
  public final EditText etGpsCoords;

  @NonNull
  public final EditText etPonPort;

  @NonNull
  public final ProgressBar progressBarCensus;

  @NonNull
  public final Spinner spinnerOdp;

  @NonNull
  public final Spinner spinnerOlt;

  @NonNull
  public final TextInputLayout tilCensusCustomer;

  private ActivityCensusBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialAutoCompleteTextView autoCustomer, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnGetGps, @NonNull MaterialButton btnScanCamera,
      @NonNull MaterialButton btnSubmitCensus, @NonNull ImageButton btnThemeToggle,
      @NonNull EditText etCensusSn, @NonNull EditText etGpsCoords, @NonNull EditText etPonPort,
      @NonNull ProgressBar progressBarCensus, @NonNull Spinner spinnerOdp,
      @NonNull Spinner spinnerOlt, @NonNull TextInputLayout tilCensusCustomer) {
    this.rootView = rootView;
    this.autoCustomer = autoCustomer;
    this.btnBack = btnBack;
    this.btnGetGps = btnGetGps;
    this.btnScanCamera = btnScanCamera;
    this.btnSubmitCensus = btnSubmitCensus;
    this.btnThemeToggle = btnThemeToggle;
    this.etCensusSn = etCensusSn;
    this.etGpsCoords = etGpsCoords;
    this.etPonPort = etPonPort;
    this.progressBarCensus = progressBarCensus;
    this.spinnerOdp = spinnerOdp;
    this.spinnerOlt = spinnerOlt;
    this.tilCensusCustomer = tilCensusCustomer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCensusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCensusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root even when attaching, so bind always
    // receives the census root. When attachToParent is true, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.activity_census, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCensusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block past the return, so the only way to reach the
    // lines after it is a missing view.
    missingId: {
      // Setting id before each lookup leaves the failing ID in place for the error message.
      // Because order follows the field list, an absent autoCustomer is reported ahead of any
      // later missing view.
      id = R.id.autoCustomer;
      MaterialAutoCompleteTextView autoCustomer = ViewBindings.findChildViewById(rootView, id);
      if (autoCustomer == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnGetGps;
      MaterialButton btnGetGps = ViewBindings.findChildViewById(rootView, id);
      if (btnGetGps == null) {
        break missingId;
      }

      id = R.id.btnScanCamera;
      MaterialButton btnScanCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnScanCamera == null) {
        break missingId;
      }

      id = R.id.btnSubmitCensus;
      MaterialButton btnSubmitCensus = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitCensus == null) {
        break missingId;
      }

      id = R.id.btnThemeToggle;
      ImageButton btnThemeToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnThemeToggle == null) {
        break missingId;
      }

      id = R.id.etCensusSn;
      EditText etCensusSn = ViewBindings.findChildViewById(rootView, id);
      if (etCensusSn == null) {
        break missingId;
      }

      id = R.id.etGpsCoords;
      EditText etGpsCoords = ViewBindings.findChildViewById(rootView, id);
      if (etGpsCoords == null) {
        break missingId;
      }

      id = R.id.etPonPort;
      EditText etPonPort = ViewBindings.findChildViewById(rootView, id);
      if (etPonPort == null) {
        break missingId;
      }

      id = R.id.progressBarCensus;
      ProgressBar progressBarCensus = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCensus == null) {
        break missingId;
      }

      id = R.id.spinnerOdp;
      Spinner spinnerOdp = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOdp == null) {
        break missingId;
      }

      id = R.id.spinnerOlt;
      Spinner spinnerOlt = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOlt == null) {
        break missingId;
      }

      id = R.id.tilCensusCustomer;
      TextInputLayout tilCensusCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tilCensusCustomer == null) {
        break missingId;
      }

      // All thirteen views were found. The root cast throws a ClassCastException if the layout's
      // top view is not a LinearLayout.
      return new ActivityCensusBinding((LinearLayout) rootView, autoCustomer, btnBack, btnGetGps,
          btnScanCamera, btnSubmitCensus, btnThemeToggle, etCensusSn, etGpsCoords, etPonPort,
          progressBarCensus, spinnerOdp, spinnerOlt, tilCensusCustomer);
    }
    // The resource name, of the form package:id/entry, makes the message readable. The exception
    // is thrown instead of returning a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
