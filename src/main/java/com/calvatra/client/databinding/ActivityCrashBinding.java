/*
 * Binds the six child views and the LinearLayout root of the crash layout. The inflate overloads
 * build the tree and call bind, which resolves each ID in field order and either builds the
 * binding or throws with the name of the first missing view.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Implementing ViewBinding exposes the root through getRoot to code that handles bindings
 * generically.
 */
public final class ActivityCrashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCopyError;

  @NonNull
  public final MaterialButton btnResetAndRestart;

  @NonNull
  public final MaterialButton btnShareLog;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCrashCause;

  @NonNull
  public final TextView tvStackTrace;

  /**
   * Private, so instances exist only after bind has confirmed that all six views are present.
   */
  private ActivityCrashBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCopyError, @NonNull MaterialButton btnResetAndRestart,
      @NonNull MaterialButton btnShareLog, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvCrashCause, @NonNull TextView tvStackTrace) {
    this.rootView = rootView;
    this.btnCopyError = btnCopyError;
    this.btnResetAndRestart = btnResetAndRestart;
    this.btnShareLog = btnShareLog;
    this.toolbar = toolbar;
    this.tvCrashCause = tvCrashCause;
    this.tvStackTrace = tvStackTrace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so the returned view is the layout root. It is attached by
    // hand only on request, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_crash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block, skipping construction and reaching the throw below
    // with id still naming the view that was not found.
    missingId: {
      id = R.id.btnCopyError;
      MaterialButton btnCopyError = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyError == null) {
        break missingId;
      }

      id = R.id.btnResetAndRestart;
      MaterialButton btnResetAndRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnResetAndRestart == null) {
        break missingId;
      }

      id = R.id.btnShareLog;
      MaterialButton btnShareLog = ViewBindings.findChildViewById(rootView, id);
      if (btnShareLog == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCrashCause;
      TextView tvCrashCause = ViewBindings.findChildViewById(rootView, id);
      if (tvCrashCause == null) {
        break missingId;
      }

      id = R.id.tvStackTrace;
      TextView tvStackTrace = ViewBindings.findChildViewById(rootView, id);
      if (tvStackTrace == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the layout's top view is a
      // LinearLayout.
      return new ActivityCrashBinding((LinearLayout) rootView, btnCopyError, btnResetAndRestart,
          btnShareLog, toolbar, tvCrashCause, tvStackTrace);
    }
    // Converts the numeric ID into its resource name, then fails immediately instead of building a
    // binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
