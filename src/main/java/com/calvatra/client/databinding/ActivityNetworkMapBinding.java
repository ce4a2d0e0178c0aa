/*
 * Collects the views of the activity_network_map layout, whose root must be a LinearLayout, into
 * typed final fields. Inflating goes through bind, which searches for each required child in a
 * fixed order. If a child is not found, bind throws and names the first one; otherwise it passes
 * all of them to the private constructor. Three fields are typed only as View, so code using them
 * has only plain View methods unless it casts.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityNetworkMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final FloatingActionButton btnFabAddNode;

  @NonNull
  public final ImageButton btnRefreshMap;

  /**
   * Typed as plain View, so using a method of a more specific widget needs a cast by the caller.
   * The same holds for btnZoomOut and cardMapOltInfo.
   */
  @NonNull
  public final View btnZoomIn;

  @NonNull
  public final View btnZoomOut;

  @NonNull
  public final View cardMapOltInfo;

  @NonNull
  public final LinearLayout layoutMapTopBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvMapFloatingDetails;

  @NonNull
  public final TextView tvMapOltName;

  @NonNull
  public final TextView tvMapOltStatus;

  @NonNull
  public final TextView tvMapStatus;

  @NonNull
  public final WebView webViewMap;

  /**
   * Stores every reference as given. It is reached only from bind after each lookup succeeded, so
   * no field is null.
   */
  private ActivityNetworkMapBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ImageButton btnBack,
      @NonNull FloatingActionButton btnFabAddNode, @NonNull ImageButton btnRefreshMap,
      @NonNull View btnZoomIn, @NonNull View btnZoomOut, @NonNull View cardMapOltInfo,
      @NonNull LinearLayout layoutMapTopBar, @NonNull ProgressBar progressBar,
      @NonNull TextView tvMapFloatingDetails, @NonNull TextView tvMapOltName,
      @NonNull TextView tvMapOltStatus, @NonNull TextView tvMapStatus, @NonNull WebView webViewMap) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.btnBack = btnBack;
    this.btnFabAddNode = btnFabAddNode;
    this.btnRefreshMap = btnRefreshMap;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.cardMapOltInfo = cardMapOltInfo;
    this.layoutMapTopBar = layoutMapTopBar;
    this.progressBar = progressBar;
    this.tvMapFloatingDetails = tvMapFloatingDetails;
    this.tvMapOltName = tvMapOltName;
    this.tvMapOltStatus = tvMapOltStatus;
    this.tvMapStatus = tvMapStatus;
    this.webViewMap = webViewMap;
  }

  /**
   * Returns the LinearLayout root itself, the same object bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root stays detached and gets no
   * container layout parameters.
   */
  @NonNull
  public static ActivityNetworkMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root afterwards. Inflating with attach true would
    // return the parent, and bind must receive the layout's own root. Passing attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_network_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Any failed lookup leaves this block with id set to that view's id, and only the complete
    // path returns, so falling out of the block always means a view is missing. For a layout
    // without progressBar, the first eight lookups pass and id ends as R.id.progressBar.
    missingId: {
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFabAddNode;
      FloatingActionButton btnFabAddNode = ViewBindings.findChildViewById(rootView, id);
      if (btnFabAddNode == null) {
        break missingId;
      }

      id = R.id.btnRefreshMap;
      ImageButton btnRefreshMap = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshMap == null) {
        break missingId;
      }

      id = R.id.btnZoomIn;
      // Assigned as a View, so a widget of any type with this id passes. Lookups typed as a
      // subclass throw ClassCastException on assignment when the found view has another type.
      View btnZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomIn == null) {
        break missingId;
      }

      id = R.id.btnZoomOut;
      View btnZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomOut == null) {
        break missingId;
      }

      id = R.id.cardMapOltInfo;
      View cardMapOltInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardMapOltInfo == null) {
        break missingId;
      }

      id = R.id.layoutMapTopBar;
      LinearLayout layoutMapTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapTopBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvMapFloatingDetails;
      TextView tvMapFloatingDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvMapFloatingDetails == null) {
        break missingId;
      }

      id = R.id.tvMapOltName;
      TextView tvMapOltName = ViewBindings.findChildViewById(rootView, id);
      if (tvMapOltName == null) {
        break missingId;
      }

      id = R.id.tvMapOltStatus;
      TextView tvMapOltStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMapOltStatus == null) {
        break missingId;
      }

      id = R.id.tvMapStatus;
      TextView tvMapStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMapStatus == null) {
        break missingId;
      }

      id = R.id.webViewMap;
      WebView webViewMap = ViewBindings.findChildViewById(rootView, id);
      if (webViewMap == null) {
        break missingId;
      }

      // The root cast comes last, so a layout whose root is not a LinearLayout passes all fourteen
      // lookups before failing with ClassCastException.
      return new ActivityNetworkMapBinding((LinearLayout) rootView, bottomNavigation, btnBack,
          btnFabAddNode, btnRefreshMap, btnZoomIn, btnZoomOut, cardMapOltInfo, layoutMapTopBar,
          progressBar, tvMapFloatingDetails, tvMapOltName, tvMapOltStatus, tvMapStatus, webViewMap);
    }
    // getResourceName gives the package-qualified name, such as com.calvatra.client:id/webViewMap,
    // so the message names the layout entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
