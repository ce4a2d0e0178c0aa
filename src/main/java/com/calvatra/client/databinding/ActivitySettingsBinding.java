/*
 * Binds the settings screen layout to typed view references so callers can reach each widget
 * without repeated id lookups. The inflate methods build the view tree from the layout resource
 * and pass its root to bind. bind looks up all twenty required children by id in a fixed order,
 * and it builds a binding only once every lookup has succeeded. A lookup that returns null stops
 * binding and throws an exception naming that id, so a binding object never holds a null field.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Every field is final and set only in the private constructor, so instances come from bind alone
 * and their references never change afterwards.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * This is the layout's top-level view itself rather than a child; bind casts it to LinearLayout,
   * so a layout whose root is another type fails with ClassCastException instead of the
   * missing-view message.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnLogout;

  /**
   * The settings rows are typed as LinearLayout containers rather than buttons, so click listeners
   * attach to the whole row.
   */
  @NonNull
  public final LinearLayout btnSettingAbout;

  @NonNull
  public final LinearLayout btnSettingAppInfo;

  @NonNull
  public final LinearLayout btnSettingBackup;

  @NonNull
  public final LinearLayout btnSettingHelp;

  @NonNull
  public final LinearLayout btnSettingLanguage;

  @NonNull
  public final LinearLayout btnSettingNotifications;

  @NonNull
  public final LinearLayout btnSettingSecurity;

  @NonNull
  public final LinearLayout btnSettingThemeMode;

  @NonNull
  public final ImageButton btnSettingsAction;

  @NonNull
  public final MaterialCardView cardUserProfile;

  @NonNull
  public final LinearLayout layoutSettingsTopBar;

  /**
   * The switch is looked up independently of the btnSettingNotifications row, and both ids must be
   * present for bind to succeed.
   */
  @NonNull
  public final SwitchMaterial switchNotifications;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCurrentThemeLabel;

  @NonNull
  public final TextView tvSettingsAvatarInitials;

  @NonNull
  public final TextView tvSettingsUserName;

  @NonNull
  public final TextView tvSettingsUserRole;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnLogout, @NonNull LinearLayout btnSettingAbout,
      @NonNull LinearLayout btnSettingAppInfo, @NonNull LinearLayout btnSettingBackup,
      @NonNull LinearLayout btnSettingHelp, @NonNull LinearLayout btnSettingLanguage,
      @NonNull LinearLayout btnSettingNotifications, @NonNull LinearLayout btnSettingSecurity,
      @NonNull LinearLayout btnSettingThemeMode, @NonNull ImageButton btnSettingsAction,
      @NonNull MaterialCardView cardUserProfile, @NonNull LinearLayout layoutSettingsTopBar,
      @NonNull SwitchMaterial switchNotifications, @NonNull TextView tvAppVersion,
      @NonNull TextView tvCurrentThemeLabel, @NonNull TextView tvSettingsAvatarInitials,
      @NonNull TextView tvSettingsUserName, @NonNull TextView tvSettingsUserRole) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.btnBack = btnBack;
    this.btnLogout = btnLogout;
    this.btnSettingAbout = btnSettingAbout;
    this.btnSettingAppInfo = btnSettingAppInfo;
    this.btnSettingBackup = btnSettingBackup;
    this.btnSettingHelp = btnSettingHelp;
    this.btnSettingLanguage = btnSettingLanguage;
    this.btnSettingNotifications = btnSettingNotifications;
    this.btnSettingSecurity = btnSettingSecurity;
    this.btnSettingThemeMode = btnSettingThemeMode;
    this.btnSettingsAction = btnSettingsAction;
    this.cardUserProfile = cardUserProfile;
    this.layoutSettingsTopBar = layoutSettingsTopBar;
    this.switchNotifications = switchNotifications;
    this.tvAppVersion = tvAppVersion;
    this.tvCurrentThemeLabel = tvCurrentThemeLabel;
    this.tvSettingsAvatarInitials = tvSettingsAvatarInitials;
    this.tvSettingsUserName = tvSettingsUserName;
    this.tvSettingsUserRole = tvSettingsUserRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received, narrowed to LinearLayout, so it is the view a host
    // displays or adds to its own hierarchy.
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is returned detached, and its layout_ attributes get no
    // parent-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToRoot false, so it returns the layout's own root
    // rather than parent; bind depends on that to search the right tree and to cast it to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // Passing true requires a non-null parent, because addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so the lookups search the same subtree whether or not it
    // has been added to parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, for example one set as activity content
   * elsewhere, because it only searches beneath rootView.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor. The success
    // path returns from inside the block, so reaching the code after it always means a view was
    // missing.
    missingId: {
      // The check order decides only which id gets reported: if btnBack and tvAppVersion are both
      // absent, the message names bottomNavigation's successor btnBack, since it is checked first
      // of the two.
      id = R.id.bottomNavigation;
      // The generic return type is inferred from the variable, so a view that has this id but a
      // different class fails with ClassCastException at the assignment, not with the missing-view
      // message.
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnSettingAbout;
      LinearLayout btnSettingAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingAbout == null) {
        break missingId;
      }

      id = R.id.btnSettingAppInfo;
      LinearLayout btnSettingAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingAppInfo == null) {
        break missingId;
      }

      id = R.id.btnSettingBackup;
      LinearLayout btnSettingBackup = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingBackup == null) {
        break missingId;
      }

      id = R.id.btnSettingHelp;
      LinearLayout btnSettingHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingHelp == null) {
        break missingId;
      }

      id = R.id.btnSettingLanguage;
      LinearLayout btnSettingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingLanguage == null) {
        break missingId;
      }

      id = R.id.btnSettingNotifications;
      LinearLayout btnSettingNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingNotifications == null) {
        break missingId;
      }

      id = R.id.btnSettingSecurity;
      LinearLayout btnSettingSecurity = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingSecurity == null) {
        break missingId;
      }

      id = R.id.btnSettingThemeMode;
      LinearLayout btnSettingThemeMode = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingThemeMode == null) {
        break missingId;
      }

      id = R.id.btnSettingsAction;
      ImageButton btnSettingsAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsAction == null) {
        break missingId;
      }

      id = R.id.cardUserProfile;
      MaterialCardView cardUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (cardUserProfile == null) {
        break missingId;
      }

      id = R.id.layoutSettingsTopBar;
      LinearLayout layoutSettingsTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsTopBar == null) {
        break missingId;
      }

      id = R.id.switchNotifications;
      SwitchMaterial switchNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchNotifications == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvCurrentThemeLabel;
      TextView tvCurrentThemeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentThemeLabel == null) {
        break missingId;
      }

      id = R.id.tvSettingsAvatarInitials;
      TextView tvSettingsAvatarInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsAvatarInitials == null) {
        break missingId;
      }

      id = R.id.tvSettingsUserName;
      TextView tvSettingsUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsUserName == null) {
        break missingId;
      }

      id = R.id.tvSettingsUserRole;
      TextView tvSettingsUserRole = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsUserRole == null) {
        break missingId;
      }

      // All twenty lookups succeeded by this point, so every argument is non-null; the cast of
      // rootView can still fail if the layout's root is not a LinearLayout.
      return new ActivitySettingsBinding((LinearLayout) rootView, bottomNavigation, btnBack,
          btnLogout, btnSettingAbout, btnSettingAppInfo, btnSettingBackup, btnSettingHelp,
          btnSettingLanguage, btnSettingNotifications, btnSettingSecurity, btnSettingThemeMode,
          btnSettingsAction, cardUserProfile, layoutSettingsTopBar, switchNotifications,
          tvAppVersion, tvCurrentThemeLabel, tvSettingsAvatarInitials, tvSettingsUserName,
          tvSettingsUserRole);
    }
    // The resource name has the form package:type/entry, for example
    // "com.calvatra.client:id/btnBack" when btnBack is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never gets a partly filled binding, so layout mismatches
    // surface during inflate or bind rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
