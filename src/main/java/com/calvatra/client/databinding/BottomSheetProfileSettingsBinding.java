/*
 * Builds typed access to the bottom_sheet_profile_settings layout: nineteen child views plus a
 * NestedScrollView root. Both inflate methods create the view tree and pass it to bind, and a
 * caller that already holds the tree can call bind directly. bind looks up each child id in a
 * fixed order and calls the private constructor only when every lookup succeeds, so any instance
 * it returns has no null fields. All references are final and set once in the constructor, so they
 * never change for the life of the instance.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;

public final class BottomSheetProfileSettingsBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it already typed as
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This public view field and each one below it is assigned exactly once in the constructor and
   * is non-null in any instance that bind returns.
   */
  @NonNull
  public final ImageButton btnCloseProfile;

  @NonNull
  public final MaterialButton btnLogoutProfile;

  @NonNull
  public final LinearLayout btnRowCheckUpdate;

  @NonNull
  public final LinearLayout btnRowLanguage;

  @NonNull
  public final LinearLayout btnRowSecuritySettings;

  @NonNull
  public final LinearLayout btnRowToggleTheme;

  @NonNull
  public final LinearLayout btnRowWebPortal;

  @NonNull
  public final ImageView ivThemeIcon;

  @NonNull
  public final TextView tvAppVersionCode;

  @NonNull
  public final TextView tvAvatarInitials;

  @NonNull
  public final TextView tvCurrentLanguage;

  @NonNull
  public final TextView tvCurrentThemeLabel;

  @NonNull
  public final TextView tvProfileBranchInfo;

  @NonNull
  public final TextView tvProfileEmail;

  @NonNull
  public final TextView tvProfileJobFunction;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvProfileRoleBadge;

  @NonNull
  public final TextView tvProfileServerUrl;

  @NonNull
  public final TextView tvThemeToggleAction;

  /**
   * Private, so bind is the only way to create an instance; the constructor only stores its
   * arguments and depends on bind having checked each one for null.
   */
  private BottomSheetProfileSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnCloseProfile, @NonNull MaterialButton btnLogoutProfile,
      @NonNull LinearLayout btnRowCheckUpdate, @NonNull LinearLayout btnRowLanguage,
      @NonNull LinearLayout btnRowSecuritySettings, @NonNull LinearLayout btnRowToggleTheme,
      @NonNull LinearLayout btnRowWebPortal, @NonNull ImageView ivThemeIcon,
      @NonNull TextView tvAppVersionCode, @NonNull TextView tvAvatarInitials,
      @NonNull TextView tvCurrentLanguage, @NonNull TextView tvCurrentThemeLabel,
      @NonNull TextView tvProfileBranchInfo, @NonNull TextView tvProfileEmail,
      @NonNull TextView tvProfileJobFunction, @NonNull TextView tvProfileName,
      @NonNull TextView tvProfileRoleBadge, @NonNull TextView tvProfileServerUrl,
      @NonNull TextView tvThemeToggleAction) {
    this.rootView = rootView;
    this.btnCloseProfile = btnCloseProfile;
    this.btnLogoutProfile = btnLogoutProfile;
    this.btnRowCheckUpdate = btnRowCheckUpdate;
    this.btnRowLanguage = btnRowLanguage;
    this.btnRowSecuritySettings = btnRowSecuritySettings;
    this.btnRowToggleTheme = btnRowToggleTheme;
    this.btnRowWebPortal = btnRowWebPortal;
    this.ivThemeIcon = ivThemeIcon;
    this.tvAppVersionCode = tvAppVersionCode;
    this.tvAvatarInitials = tvAvatarInitials;
    this.tvCurrentLanguage = tvCurrentLanguage;
    this.tvCurrentThemeLabel = tvCurrentThemeLabel;
    this.tvProfileBranchInfo = tvProfileBranchInfo;
    this.tvProfileEmail = tvProfileEmail;
    this.tvProfileJobFunction = tvProfileJobFunction;
    this.tvProfileName = tvProfileName;
    this.tvProfileRoleBadge = tvProfileRoleBadge;
    this.tvProfileServerUrl = tvProfileServerUrl;
    this.tvThemeToggleAction = tvThemeToggleAction;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // This is the same view that was passed to bind, so callers add this object to a window or
    // container rather than one of the child fields.
    return rootView;
  }

  @NonNull
  public static BottomSheetProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes that need a parent cannot become
    // LayoutParams, and the view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // the parent while still returning the inflated root; with true it would return parent, which
    // bind could not use as the root.
    View root = inflater.inflate(R.layout.bottom_sheet_profile_settings, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProfileSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup below either gives a non-null view or breaks out of this block, so execution
    // reaches the return only when all nineteen views were found.
    missingId: {
      // id is assigned before every lookup so that after a break it still holds the id that
      // failed; the message built below depends on this.
      id = R.id.btnCloseProfile;
      // findChildViewById searches below rootView and returns null when no view there has the id;
      // if the matching view is not an ImageButton, this assignment throws ClassCastException
      // instead.
      ImageButton btnCloseProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseProfile == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first gap, so when several views are
      // missing only the earliest one is reported; for example, with btnLogoutProfile and
      // tvProfileName both absent, id is left at R.id.btnLogoutProfile.
      id = R.id.btnLogoutProfile;
      MaterialButton btnLogoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoutProfile == null) {
        break missingId;
      }

      id = R.id.btnRowCheckUpdate;
      LinearLayout btnRowCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnRowCheckUpdate == null) {
        break missingId;
      }

      id = R.id.btnRowLanguage;
      LinearLayout btnRowLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnRowLanguage == null) {
        break missingId;
      }

      id = R.id.btnRowSecuritySettings;
      LinearLayout btnRowSecuritySettings = ViewBindings.findChildViewById(rootView, id);
      if (btnRowSecuritySettings == null) {
        break missingId;
      }

      id = R.id.btnRowToggleTheme;
      LinearLayout btnRowToggleTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnRowToggleTheme == null) {
        break missingId;
      }

      id = R.id.btnRowWebPortal;
      LinearLayout btnRowWebPortal = ViewBindings.findChildViewById(rootView, id);
      if (btnRowWebPortal == null) {
        break missingId;
      }

      id = R.id.ivThemeIcon;
      ImageView ivThemeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivThemeIcon == null) {
        break missingId;
      }

      id = R.id.tvAppVersionCode;
      TextView tvAppVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionCode == null) {
        break missingId;
      }

      id = R.id.tvAvatarInitials;
      TextView tvAvatarInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarInitials == null) {
        break missingId;
      }

      id = R.id.tvCurrentLanguage;
      TextView tvCurrentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLanguage == null) {
        break missingId;
      }

      id = R.id.tvCurrentThemeLabel;
      TextView tvCurrentThemeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentThemeLabel == null) {
        break missingId;
      }

      id = R.id.tvProfileBranchInfo;
      TextView tvProfileBranchInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileBranchInfo == null) {
        break missingId;
      }

      id = R.id.tvProfileEmail;
      TextView tvProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileEmail == null) {
        break missingId;
      }

      id = R.id.tvProfileJobFunction;
      TextView tvProfileJobFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileJobFunction == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tvProfileRoleBadge;
      TextView tvProfileRoleBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileRoleBadge == null) {
        break missingId;
      }

      id = R.id.tvProfileServerUrl;
      TextView tvProfileServerUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileServerUrl == null) {
        break missingId;
      }

      id = R.id.tvThemeToggleAction;
      TextView tvThemeToggleAction = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeToggleAction == null) {
        break missingId;
      }

      // Every child was found, but rootView still has to be a NestedScrollView; a root of any
      // other type makes this cast throw ClassCastException.
      return new BottomSheetProfileSettingsBinding((NestedScrollView) rootView, btnCloseProfile,
          btnLogoutProfile, btnRowCheckUpdate, btnRowLanguage, btnRowSecuritySettings,
          btnRowToggleTheme, btnRowWebPortal, ivThemeIcon, tvAppVersionCode, tvAvatarInitials,
          tvCurrentLanguage, tvCurrentThemeLabel, tvProfileBranchInfo, tvProfileEmail,
          tvProfileJobFunction, tvProfileName, tvProfileRoleBadge, tvProfileServerUrl,
          tvThemeToggleAction);
    }
    // Turns the integer id into its package-qualified resource name, for example
    // com.calvatra.client:id/tvProfileName, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches this exception, so it passes through both inflate overloads to
    // their caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
