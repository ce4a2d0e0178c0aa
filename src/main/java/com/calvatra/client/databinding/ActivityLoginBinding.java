/*
 * Holds typed references to the views of the activity_login layout, whose root is a ScrollView.
 * inflate inflates that layout and passes the root to bind, and callers with an existing root may
 * call bind directly. bind looks up nineteen child views by ID and takes the root itself as
 * scrollViewLogin, so that reference and the one getRoot returns are the same object. If any
 * lookup fails, bind throws a NullPointerException naming the ID. Otherwise it returns a binding
 * whose fields are all final and non-null.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. bind fills it with the same cast ScrollView that it stores
   * in scrollViewLogin.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is final and is non-null for the life of the binding, because bind
   * constructs the binding only after every lookup has returned a view.
   */
  @NonNull
  public final TextView btnForgotPassword;

  @NonNull
  public final MaterialButton btnLoginConnect;

  @NonNull
  public final LinearLayout btnPartnerIspCard;

  @NonNull
  public final ImageButton btnTogglePasswordVisibility;

  @NonNull
  public final MaterialCardView cardLogin;

  @NonNull
  public final MaterialCheckBox cbRememberMe;

  @NonNull
  public final EditText etLoginPassword;

  @NonNull
  public final EditText etLoginUsername;

  @NonNull
  public final ImageView ivBottomWaves;

  @NonNull
  public final ImageView ivHeaderBg;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final ImageView ivPartnerIcon;

  @NonNull
  public final ProgressBar progressLogin;

  /**
   * Not found by an ID lookup. bind assigns the root view here, so this field and rootView always
   * refer to one object.
   */
  @NonNull
  public final ScrollView scrollViewLogin;

  @NonNull
  public final TextView tvAppSlogan;

  @NonNull
  public final TextView tvLoginError;

  @NonNull
  public final TextView tvPartnerBadge;

  @NonNull
  public final TextView tvPartnerCardSubtitle;

  @NonNull
  public final TextView tvPartnerCardTitle;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Private, so instances come only from bind. The first and fifteenth arguments receive the same
   * ScrollView.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull TextView btnForgotPassword,
      @NonNull MaterialButton btnLoginConnect, @NonNull LinearLayout btnPartnerIspCard,
      @NonNull ImageButton btnTogglePasswordVisibility, @NonNull MaterialCardView cardLogin,
      @NonNull MaterialCheckBox cbRememberMe, @NonNull EditText etLoginPassword,
      @NonNull EditText etLoginUsername, @NonNull ImageView ivBottomWaves,
      @NonNull ImageView ivHeaderBg, @NonNull ImageView ivLoginLogo, @NonNull ImageView ivPartnerIcon,
      @NonNull ProgressBar progressLogin, @NonNull ScrollView scrollViewLogin,
      @NonNull TextView tvAppSlogan, @NonNull TextView tvLoginError,
      @NonNull TextView tvPartnerBadge, @NonNull TextView tvPartnerCardSubtitle,
      @NonNull TextView tvPartnerCardTitle, @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.btnLoginConnect = btnLoginConnect;
    this.btnPartnerIspCard = btnPartnerIspCard;
    this.btnTogglePasswordVisibility = btnTogglePasswordVisibility;
    this.cardLogin = cardLogin;
    this.cbRememberMe = cbRememberMe;
    this.etLoginPassword = etLoginPassword;
    this.etLoginUsername = etLoginUsername;
    this.ivBottomWaves = ivBottomWaves;
    this.ivHeaderBg = ivHeaderBg;
    this.ivLoginLogo = ivLoginLogo;
    this.ivPartnerIcon = ivPartnerIcon;
    this.progressLogin = progressLogin;
    this.scrollViewLogin = scrollViewLogin;
    this.tvAppSlogan = tvAppSlogan;
    this.tvLoginError = tvLoginError;
    this.tvPartnerBadge = tvPartnerBadge;
    this.tvPartnerCardSubtitle = tvPartnerCardSubtitle;
    this.tvPartnerCardTitle = tvPartnerCardTitle;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  /**
   * Returns the root ScrollView that bind received, the same instance on every call.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root stays detached and gets no layout parameters from a container
   * until a caller adds it somewhere.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A caller passing attachToParent true must also pass a parent, since addView is invoked on it
   * without a check.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own ScrollView. A
    // non-null parent still lets it create matching layout parameters.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Adding the view manually keeps root as the layout root, which bind needs. Letting the
    // inflater attach it would have returned the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ScrollView root holding all nineteen looked-up IDs. The lookups run in field order,
   * and the first one that fails stops the scan.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A break from any check skips the return and falls through to the exception. id is set before
    // each lookup, so after a break it holds the ID of the view that was absent.
    missingId: {
      // When several views are missing, only the earliest in this sequence is named. For example,
      // if both btnForgotPassword and tvPrivacyPolicy are absent, the message names
      // btnForgotPassword only.
      id = R.id.btnForgotPassword;
      TextView btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btnLoginConnect;
      MaterialButton btnLoginConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginConnect == null) {
        break missingId;
      }

      id = R.id.btnPartnerIspCard;
      LinearLayout btnPartnerIspCard = ViewBindings.findChildViewById(rootView, id);
      if (btnPartnerIspCard == null) {
        break missingId;
      }

      id = R.id.btnTogglePasswordVisibility;
      ImageButton btnTogglePasswordVisibility = ViewBindings.findChildViewById(rootView, id);
      if (btnTogglePasswordVisibility == null) {
        break missingId;
      }

      id = R.id.cardLogin;
      MaterialCardView cardLogin = ViewBindings.findChildViewById(rootView, id);
      if (cardLogin == null) {
        break missingId;
      }

      id = R.id.cbRememberMe;
      MaterialCheckBox cbRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (cbRememberMe == null) {
        break missingId;
      }

      id = R.id.etLoginPassword;
      EditText etLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.etLoginUsername;
      EditText etLoginUsername = ViewBindings.findChildViewById(rootView, id);
      if (etLoginUsername == null) {
        break missingId;
      }

      id = R.id.ivBottomWaves;
      ImageView ivBottomWaves = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomWaves == null) {
        break missingId;
      }

      id = R.id.ivHeaderBg;
      ImageView ivHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.ivLoginLogo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.ivPartnerIcon;
      ImageView ivPartnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPartnerIcon == null) {
        break missingId;
      }

      id = R.id.progressLogin;
      ProgressBar progressLogin = ViewBindings.findChildViewById(rootView, id);
      if (progressLogin == null) {
        break missingId;
      }

      // The root is cast partway through the sequence, after thirteen lookups. If the root is not
      // a ScrollView, a ClassCastException is thrown here before tvAppSlogan and the later IDs are
      // checked, so their absence is not reported.
      ScrollView scrollViewLogin = (ScrollView) rootView;

      id = R.id.tvAppSlogan;
      TextView tvAppSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSlogan == null) {
        break missingId;
      }

      id = R.id.tvLoginError;
      TextView tvLoginError = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginError == null) {
        break missingId;
      }

      id = R.id.tvPartnerBadge;
      TextView tvPartnerBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerBadge == null) {
        break missingId;
      }

      id = R.id.tvPartnerCardSubtitle;
      TextView tvPartnerCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerCardSubtitle == null) {
        break missingId;
      }

      id = R.id.tvPartnerCardTitle;
      TextView tvPartnerCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerCardTitle == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView argument
      // and yields the same object as scrollViewLogin.
      return new ActivityLoginBinding((ScrollView) rootView, btnForgotPassword, btnLoginConnect,
          btnPartnerIspCard, btnTogglePasswordVisibility, cardLogin, cbRememberMe, etLoginPassword,
          etLoginUsername, ivBottomWaves, ivHeaderBg, ivLoginLogo, ivPartnerIcon, progressLogin,
          scrollViewLogin, tvAppSlogan, tvLoginError, tvPartnerBadge, tvPartnerCardSubtitle,
          tvPartnerCardTitle, tvPrivacyPolicy);
    }
    // Produces a package:type/entry name such as com.calvatra.client:id/cardLogin for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only after a break, carrying the resource name of the single missing view that
    // stopped the scan.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
