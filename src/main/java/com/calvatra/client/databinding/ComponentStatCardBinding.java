/*
 * Binds the stat card layout, whose root is a MaterialCardView, to typed fields for its icon, icon
 * wrapper and three text views. inflate creates the tree from R.layout.component_stat_card,
 * attaches it if asked, and then calls bind. bind can also be called on a view that is already
 * inflated. It checks five child ids in a fixed order and throws an exception naming the first one
 * that is absent.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.card.MaterialCardView;

public final class ComponentStatCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView, exposed as a public field under its layout id while rootView
   * stays private behind getRoot.
   */
  @NonNull
  public final MaterialCardView cardStatRoot;

  @NonNull
  public final ImageView ivStatIcon;

  @NonNull
  public final FrameLayout layoutStatIconWrapper;

  @NonNull
  public final TextView tvStatLabel;

  @NonNull
  public final TextView tvStatSubtitle;

  @NonNull
  public final TextView tvStatValue;

  private ComponentStatCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardStatRoot, @NonNull ImageView ivStatIcon,
      @NonNull FrameLayout layoutStatIconWrapper, @NonNull TextView tvStatLabel,
      @NonNull TextView tvStatSubtitle, @NonNull TextView tvStatValue) {
    this.rootView = rootView;
    this.cardStatRoot = cardStatRoot;
    this.ivStatIcon = ivStatIcon;
    this.layoutStatIconWrapper = layoutStatIconWrapper;
    this.tvStatLabel = tvStatLabel;
    this.tvStatSubtitle = tvStatSubtitle;
    this.tvStatValue = tvStatValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentStatCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is inflated detached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentStatCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated card itself comes back; when attachment is
    // requested, addView performs it afterwards.
    View root = inflater.inflate(R.layout.component_stat_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentStatCardBinding bind(@NonNull View rootView) {
    // The cast comes before the lookups, so a root of another class throws ClassCastException
    // rather than the missing-view exception.
    MaterialCardView cardStatRoot = (MaterialCardView) rootView;
    int id;
    // Five lookups follow, each setting id first; the first null breaks out of the block with id
    // still naming that view, and the remaining lookups are skipped.
    missingId: {
      id = R.id.ivStatIcon;
      ImageView ivStatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatIcon == null) {
        break missingId;
      }

      id = R.id.layoutStatIconWrapper;
      // Like every lookup here, this one searches from the root rather than from inside an earlier
      // view, so the check does not require the icon to be nested in the wrapper.
      FrameLayout layoutStatIconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatIconWrapper == null) {
        break missingId;
      }

      id = R.id.tvStatLabel;
      TextView tvStatLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatLabel == null) {
        break missingId;
      }

      id = R.id.tvStatSubtitle;
      TextView tvStatSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatSubtitle == null) {
        break missingId;
      }

      id = R.id.tvStatValue;
      TextView tvStatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatValue == null) {
        break missingId;
      }

      return new ComponentStatCardBinding((MaterialCardView) rootView, cardStatRoot, ivStatIcon,
          layoutStatIconWrapper, tvStatLabel, tvStatSubtitle, tvStatValue);
    }
    // Turns the id into its package:type/entry name; for example, a layout without the subtitle
    // reports the tvStatSubtitle entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
