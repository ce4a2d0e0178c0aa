/*
 * Wraps the inflated bottom_sheet_security_settings layout so callers reach its fourteen child
 * views through typed final fields instead of repeated findViewById calls. Callers either go
 * through one of the two inflate methods, which both end in bind, or hand an already inflated view
 * straight to bind. bind looks up each required id under the root and throws at the first one that
 * is absent. Otherwise it passes every view to the private constructor, so an instance it returns
 * has no null field. The fields are final, so each keeps pointing at the same view for the
 * binding's lifetime.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class BottomSheetSecuritySettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as NestedScrollView
   * rather than plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnChangePassword;

  @NonNull
  public final ImageButton btnCloseSecurity;

  @NonNull
  public final MaterialButton btnSaveProfile;

  @NonNull
  public final TextInputEditText etConfirmPassword;

  @NonNull
  public final TextInputEditText etCurrentPassword;

  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final TextInputEditText etProfileName;

  @NonNull
  public final TextInputEditText etProfileUsername;

  @NonNull
  public final ProgressBar progressBarSecurity;

  @NonNull
  public final TextInputLayout tilConfirmPassword;

  @NonNull
  public final TextInputLayout tilCurrentPassword;

  @NonNull
  public final TextInputLayout tilNewPassword;

  @NonNull
  public final TextInputLayout tilProfileName;

  @NonNull
  public final TextInputLayout tilProfileUsername;

  private BottomSheetSecuritySettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnChangePassword, @NonNull ImageButton btnCloseSecurity,
      @NonNull MaterialButton btnSaveProfile, @NonNull TextInputEditText etConfirmPassword,
      @NonNull TextInputEditText etCurrentPassword, @NonNull TextInputEditText etNewPassword,
      @NonNull TextInputEditText etProfileName, @NonNull TextInputEditText etProfileUsername,
      @NonNull ProgressBar progressBarSecurity, @NonNull TextInputLayout tilConfirmPassword,
      @NonNull TextInputLayout tilCurrentPassword, @NonNull TextInputLayout tilNewPassword,
      @NonNull TextInputLayout tilProfileName, @NonNull TextInputLayout tilProfileUsername) {
    this.rootView = rootView;
    this.btnChangePassword = btnChangePassword;
    this.btnCloseSecurity = btnCloseSecurity;
    this.btnSaveProfile = btnSaveProfile;
    this.etConfirmPassword = etConfirmPassword;
    this.etCurrentPassword = etCurrentPassword;
    this.etNewPassword = etNewPassword;
    this.etProfileName = etProfileName;
    this.etProfileUsername = etProfileUsername;
    this.progressBarSecurity = progressBarSecurity;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilCurrentPassword = tilCurrentPassword;
    this.tilNewPassword = tilNewPassword;
    this.tilProfileName = tilProfileName;
    this.tilProfileUsername = tilProfileUsername;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
   * layout params; use the three-argument form when the container is known.
   */
  @NonNull
  public static BottomSheetSecuritySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller asked to attach, because inflating with attach set to true
    // returns the parent rather than the new root, and bind needs the root; parent here only
    // supplies layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_security_settings, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSecuritySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Any break in this labeled block skips the return and falls through to the throw below, so
    // code after the block only runs when the current id was not found.
    missingId: {
      // The lookups run in this fixed order, so when several views are missing the message names
      // the first; for example with etNewPassword and tilNewPassword both absent, the
      // etNewPassword check breaks and tilNewPassword is never looked up.
      id = R.id.btnChangePassword;
      MaterialButton btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btnCloseSecurity;
      ImageButton btnCloseSecurity = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseSecurity == null) {
        break missingId;
      }

      id = R.id.btnSaveProfile;
      MaterialButton btnSaveProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveProfile == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      TextInputEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etCurrentPassword;
      TextInputEditText etCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentPassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etProfileName;
      TextInputEditText etProfileName = ViewBindings.findChildViewById(rootView, id);
      if (etProfileName == null) {
        break missingId;
      }

      id = R.id.etProfileUsername;
      TextInputEditText etProfileUsername = ViewBindings.findChildViewById(rootView, id);
      if (etProfileUsername == null) {
        break missingId;
      }

      id = R.id.progressBarSecurity;
      ProgressBar progressBarSecurity = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSecurity == null) {
        break missingId;
      }

      id = R.id.tilConfirmPassword;
      TextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tilCurrentPassword;
      TextInputLayout tilCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilCurrentPassword == null) {
        break missingId;
      }

      id = R.id.tilNewPassword;
      TextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPassword == null) {
        break missingId;
      }

      id = R.id.tilProfileName;
      TextInputLayout tilProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tilProfileName == null) {
        break missingId;
      }

      id = R.id.tilProfileUsername;
      TextInputLayout tilProfileUsername = ViewBindings.findChildViewById(rootView, id);
      if (tilProfileUsername == null) {
        break missingId;
      }

      // Casts the root to NestedScrollView, so a root of another type fails here with
      // ClassCastException even when every child was found.
      return new BottomSheetSecuritySettingsBinding((NestedScrollView) rootView,
          btnChangePassword, btnCloseSecurity, btnSaveProfile, etConfirmPassword,
          etCurrentPassword, etNewPassword, etProfileName, etProfileUsername, progressBarSecurity,
          tilConfirmPassword, tilCurrentPassword, tilNewPassword, tilProfileName,
          tilProfileUsername);
    }
    // Gives the full resource name, for example "com.calvatra.client:id/tilNewPassword", so the
    // message points straight at the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id still holds the one lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
