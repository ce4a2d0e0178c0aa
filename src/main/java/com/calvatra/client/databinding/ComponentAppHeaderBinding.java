/*
 * Binds the reusable app header layout: a back button, two action buttons, title and subtitle
 * texts, the nested layouts that group them and a divider view. inflate creates the header and
 * hands it to bind, which finds nine views by id and takes the tenth, layoutAppHeaderRoot, to be
 * the root itself, then builds the binding through the private constructor. A missing view makes
 * bind throw with the name of the first missing id, so every field of a returned binding is
 * non-null.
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

public final class ComponentAppHeaderBinding implements ViewBinding {
  /**
   * Same object as layoutAppHeaderRoot; both are set from the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnHeaderAction1;

  @NonNull
  public final ImageButton btnHeaderAction2;

  @NonNull
  public final ImageButton btnHeaderBack;

  /**
   * Not looked up by id: bind assigns the root itself to this field, because its child search
   * covers only the root's descendants.
   */
  @NonNull
  public final LinearLayout layoutAppHeaderRoot;

  @NonNull
  public final LinearLayout layoutHeaderActions;

  @NonNull
  public final LinearLayout layoutHeaderContent;

  @NonNull
  public final LinearLayout layoutHeaderTitles;

  @NonNull
  public final TextView tvHeaderSubtitle;

  @NonNull
  public final TextView tvHeaderTitle;

  /**
   * Typed as plain View, so whatever view class carries this id is accepted.
   */
  @NonNull
  public final View viewHeaderDivider;

  private ComponentAppHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnHeaderAction1, @NonNull ImageButton btnHeaderAction2,
      @NonNull ImageButton btnHeaderBack, @NonNull LinearLayout layoutAppHeaderRoot,
      @NonNull LinearLayout layoutHeaderActions, @NonNull LinearLayout layoutHeaderContent,
      @NonNull LinearLayout layoutHeaderTitles, @NonNull TextView tvHeaderSubtitle,
      @NonNull TextView tvHeaderTitle, @NonNull View viewHeaderDivider) {
    this.rootView = rootView;
    this.btnHeaderAction1 = btnHeaderAction1;
    this.btnHeaderAction2 = btnHeaderAction2;
    this.btnHeaderBack = btnHeaderBack;
    this.layoutAppHeaderRoot = layoutAppHeaderRoot;
    this.layoutHeaderActions = layoutHeaderActions;
    this.layoutHeaderContent = layoutHeaderContent;
    this.layoutHeaderTitles = layoutHeaderTitles;
    this.tvHeaderSubtitle = tvHeaderSubtitle;
    this.tvHeaderTitle = tvHeaderTitle;
    this.viewHeaderDivider = viewHeaderDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentAppHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentAppHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the header root itself. Attaching afterwards
    // requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.component_app_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentAppHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.btnHeaderAction1;
      ImageButton btnHeaderAction1 = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderAction1 == null) {
        break missingId;
      }

      id = R.id.btnHeaderAction2;
      ImageButton btnHeaderAction2 = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderAction2 == null) {
        break missingId;
      }

      id = R.id.btnHeaderBack;
      ImageButton btnHeaderBack = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderBack == null) {
        break missingId;
      }

      // Taking the root by cast means no id check for it; a root that is not a LinearLayout throws
      // a ClassCastException here, before any later lookup runs.
      LinearLayout layoutAppHeaderRoot = (LinearLayout) rootView;

      id = R.id.layoutHeaderActions;
      LinearLayout layoutHeaderActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderActions == null) {
        break missingId;
      }

      id = R.id.layoutHeaderContent;
      LinearLayout layoutHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderContent == null) {
        break missingId;
      }

      id = R.id.layoutHeaderTitles;
      LinearLayout layoutHeaderTitles = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderTitles == null) {
        break missingId;
      }

      id = R.id.tvHeaderSubtitle;
      TextView tvHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.viewHeaderDivider;
      View viewHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderDivider == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and layoutAppHeaderRoot
      // refer to the same view.
      return new ComponentAppHeaderBinding((LinearLayout) rootView, btnHeaderAction1,
          btnHeaderAction2, btnHeaderBack, layoutAppHeaderRoot, layoutHeaderActions,
          layoutHeaderContent, layoutHeaderTitles, tvHeaderSubtitle, tvHeaderTitle,
          viewHeaderDivider);
    }
    // Example: with every view present except tvHeaderTitle, the lookups stop right after
    // tvHeaderSubtitle, id holds R.id.tvHeaderTitle, and the message ends with that view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
