/*
 * Holds typed references to the dialog_login_success layout, whose root is a MaterialCardView, and
 * to its one button and three text views. Inflation passes the root to bind, which finds the four
 * children by ID in order, then builds the binding. If a child is missing, bind throws a
 * NullPointerException naming the first missing one.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class DialogLoginSuccessBinding implements ViewBinding {
  /**
   * Unlike a LinearLayout root, this root is a MaterialCardView; bind's cast requires it, and
   * getRoot returns that type directly.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnContinueToDashboard;

  @NonNull
  public final TextView tvSuccessBrand;

  @NonNull
  public final TextView tvSuccessUserName;

  @NonNull
  public final TextView tvSuccessUserRole;

  /**
   * Private, so each instance comes from bind after all four lookups succeed; the three TextView
   * arguments must stay in the same order as in bind's call.
   */
  private DialogLoginSuccessBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnContinueToDashboard, @NonNull TextView tvSuccessBrand,
      @NonNull TextView tvSuccessUserName, @NonNull TextView tvSuccessUserRole) {
    this.rootView = rootView;
    this.btnContinueToDashboard = btnContinueToDashboard;
    this.tvSuccessBrand = tvSuccessBrand;
    this.tvSuccessUserName = tvSuccessUserName;
    this.tvSuccessUserRole = tvSuccessUserRole;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Narrows the interface's View return type to MaterialCardView, so callers get card methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static DialogLoginSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in the inflater call and done below only on request. A true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_login_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID being searched, so after a break it names the first view not found.
    missingId: {
      id = R.id.btnContinueToDashboard;
      MaterialButton btnContinueToDashboard = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueToDashboard == null) {
        break missingId;
      }

      id = R.id.tvSuccessBrand;
      TextView tvSuccessBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessBrand == null) {
        break missingId;
      }

      id = R.id.tvSuccessUserName;
      TextView tvSuccessUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessUserName == null) {
        break missingId;
      }

      id = R.id.tvSuccessUserRole;
      TextView tvSuccessUserRole = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessUserRole == null) {
        break missingId;
      }

      return new DialogLoginSuccessBinding((MaterialCardView) rootView, btnContinueToDashboard,
          tvSuccessBrand, tvSuccessUserName, tvSuccessUserRole);
    }
    // Converts that ID into its resource name for the message. For example, a layout lacking
    // tvSuccessUserRole fails on the fourth lookup and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
