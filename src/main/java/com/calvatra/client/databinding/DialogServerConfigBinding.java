/*
 * Binds the dialog_server_config layout to typed fields: text inputs for the server URL, username,
 * password and etGeminiApiKey, test and save buttons with a result text, and two
 * MaterialButtonToggleGroups alongside the btnLang and btnTheme buttons. The root here is a
 * LinearLayout. Both inflate overloads pass the new root to bind, which looks up all fourteen
 * child views in alphabetical field order. The binding is constructed only when every one of them
 * is present. Otherwise bind throws a NullPointerException naming the first missing id.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogServerConfigBinding implements ViewBinding {
  /**
   * Typed LinearLayout, matching both the cast in bind and the return type of getRoot, so callers
   * get LinearLayout methods without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnLangEn;

  @NonNull
  public final MaterialButton btnLangId;

  @NonNull
  public final MaterialButton btnLangSystem;

  @NonNull
  public final MaterialButton btnSaveConnection;

  @NonNull
  public final MaterialButton btnTestConnection;

  @NonNull
  public final MaterialButton btnThemeDark;

  @NonNull
  public final MaterialButton btnThemeLight;

  @NonNull
  public final TextInputEditText etGeminiApiKey;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etServerUrl;

  @NonNull
  public final TextInputEditText etUsername;

  @NonNull
  public final MaterialButtonToggleGroup toggleLangGroup;

  @NonNull
  public final MaterialButtonToggleGroup toggleThemeGroup;

  @NonNull
  public final TextView tvTestResult;

  /**
   * Takes fifteen views, seven of them MaterialButtons and four TextInputEditTexts, so argument
   * order cannot be checked by type; bind passes them in this same order.
   */
  private DialogServerConfigBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnLangEn, @NonNull MaterialButton btnLangId,
      @NonNull MaterialButton btnLangSystem, @NonNull MaterialButton btnSaveConnection,
      @NonNull MaterialButton btnTestConnection, @NonNull MaterialButton btnThemeDark,
      @NonNull MaterialButton btnThemeLight, @NonNull TextInputEditText etGeminiApiKey,
      @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etServerUrl,
      @NonNull TextInputEditText etUsername, @NonNull MaterialButtonToggleGroup toggleLangGroup,
      @NonNull MaterialButtonToggleGroup toggleThemeGroup, @NonNull TextView tvTestResult) {
    this.rootView = rootView;
    this.btnLangEn = btnLangEn;
    this.btnLangId = btnLangId;
    this.btnLangSystem = btnLangSystem;
    this.btnSaveConnection = btnSaveConnection;
    this.btnTestConnection = btnTestConnection;
    this.btnThemeDark = btnThemeDark;
    this.btnThemeLight = btnThemeLight;
    this.etGeminiApiKey = etGeminiApiKey;
    this.etPassword = etPassword;
    this.etServerUrl = etServerUrl;
    this.etUsername = etUsername;
    this.toggleLangGroup = toggleLangGroup;
    this.toggleThemeGroup = toggleThemeGroup;
    this.tvTestResult = tvTestResult;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout; the object is the one passed to
   * bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServerConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater ignores the root tag's layout_ attributes, so layout params
    // come only from whoever adds the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServerConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over only to derive layout params for the root; attaching stays with
    // the explicit addView that follows.
    View root = inflater.inflate(R.layout.dialog_server_config, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a tree inflated elsewhere; the fourteen lookups only search beneath rootView, and a
   * root that is not a LinearLayout fails at the cast after they all pass.
   */
  @NonNull
  public static DialogServerConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Each check breaks to the shared exit below, so the first null wins and later views are never
    // looked up.
    missingId: {
      id = R.id.btnLangEn;
      MaterialButton btnLangEn = ViewBindings.findChildViewById(rootView, id);
      if (btnLangEn == null) {
        break missingId;
      }

      id = R.id.btnLangId;
      MaterialButton btnLangId = ViewBindings.findChildViewById(rootView, id);
      if (btnLangId == null) {
        break missingId;
      }

      id = R.id.btnLangSystem;
      MaterialButton btnLangSystem = ViewBindings.findChildViewById(rootView, id);
      if (btnLangSystem == null) {
        break missingId;
      }

      id = R.id.btnSaveConnection;
      MaterialButton btnSaveConnection = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveConnection == null) {
        break missingId;
      }

      id = R.id.btnTestConnection;
      MaterialButton btnTestConnection = ViewBindings.findChildViewById(rootView, id);
      if (btnTestConnection == null) {
        break missingId;
      }

      id = R.id.btnThemeDark;
      MaterialButton btnThemeDark = ViewBindings.findChildViewById(rootView, id);
      if (btnThemeDark == null) {
        break missingId;
      }

      id = R.id.btnThemeLight;
      MaterialButton btnThemeLight = ViewBindings.findChildViewById(rootView, id);
      if (btnThemeLight == null) {
        break missingId;
      }

      // If etGeminiApiKey and etUsername are both missing, the seven buttons pass, the block
      // breaks here, and only etGeminiApiKey is named.
      id = R.id.etGeminiApiKey;
      TextInputEditText etGeminiApiKey = ViewBindings.findChildViewById(rootView, id);
      if (etGeminiApiKey == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etServerUrl;
      TextInputEditText etServerUrl = ViewBindings.findChildViewById(rootView, id);
      if (etServerUrl == null) {
        break missingId;
      }

      id = R.id.etUsername;
      TextInputEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.toggleLangGroup;
      MaterialButtonToggleGroup toggleLangGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleLangGroup == null) {
        break missingId;
      }

      id = R.id.toggleThemeGroup;
      MaterialButtonToggleGroup toggleThemeGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleThemeGroup == null) {
        break missingId;
      }

      // Final check; reaching the return below means all fourteen fields are non-null.
      id = R.id.tvTestResult;
      TextView tvTestResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTestResult == null) {
        break missingId;
      }

      return new DialogServerConfigBinding((LinearLayout) rootView, btnLangEn, btnLangId,
          btnLangSystem, btnSaveConnection, btnTestConnection, btnThemeDark, btnThemeLight,
          etGeminiApiKey, etPassword, etServerUrl, etUsername, toggleLangGroup, toggleThemeGroup,
          tvTestResult);
    }
    // Converts the int id to its package:id/name resource name before building the message with
    // concat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
