/*
 * Gives typed access to the views of the device screen layout, built from a view tree that is
 * either inflated here or supplied by the caller. The inflate methods build the tree from
 * R.layout.activity_device and pass its root to bind. bind looks up each required child by id in a
 * fixed order and stops at the first one that is absent, throwing with that id's resource name. On
 * success, bind casts the root to LinearLayout and hands every found view to the private
 * constructor, so each public field is assigned exactly once from a non-null lookup.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances come only from bind, either directly or through inflate, because the constructor is
 * private; every field is final, so a binding always points at the same views for its whole life.
 */
public final class ActivityDeviceBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind. bind casts it, so a root that is not a
   * LinearLayout fails there with ClassCastException before any binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Typed as TextView even though the id names a button. The field type, the constructor parameter
   * and the local in bind must all match the widget declared in the layout, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView btnClearOltFilter;

  @NonNull
  public final ImageButton btnFilterDevices;

  @NonNull
  public final TextView btnOltDetail;

  @NonNull
  public final TextView btnSeeAllOlts;

  /**
   * Unlike the other sync controls, this one is a MaterialButton, so changing its layout widget
   * type means changing all three declarations together.
   */
  @NonNull
  public final MaterialButton btnSyncAllOnus;

  @NonNull
  public final TextView btnSyncFilteredOlt;

  @NonNull
  public final ImageButton btnTopSyncAll;

  @NonNull
  public final MaterialCardView cardOltStatus;

  @NonNull
  public final EditText etOnuSearch;

  @NonNull
  public final ImageView ivOltCheck;

  @NonNull
  public final LinearLayout layoutDeviceTopBar;

  @NonNull
  public final LinearLayout layoutEmptyOlt;

  @NonNull
  public final LinearLayout layoutEmptyOnu;

  @NonNull
  public final LinearLayout layoutOltFilterBadge;

  @NonNull
  public final LinearLayout layoutOltView;

  @NonNull
  public final LinearLayout layoutOnuView;

  @NonNull
  public final RecyclerView rvOlts;

  @NonNull
  public final RecyclerView rvOnus;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshOlt;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshOnu;

  @NonNull
  public final TextView tabDiagnosa;

  @NonNull
  public final TextView tabOlt;

  @NonNull
  public final TextView tabOnu;

  @NonNull
  public final TextView tabOnuOlt;

  @NonNull
  public final TextView tvActiveOltFilter;

  @NonNull
  public final TextView tvOltOnlineRatio;

  /**
   * Stores its arguments without checking them; bind has already rejected nulls. Many parameters
   * share the type TextView or LinearLayout, so swapping two of them in the call in bind would
   * still compile but would wire views to the wrong fields.
   */
  private ActivityDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ImageButton btnBack,
      @NonNull TextView btnClearOltFilter, @NonNull ImageButton btnFilterDevices,
      @NonNull TextView btnOltDetail, @NonNull TextView btnSeeAllOlts,
      @NonNull MaterialButton btnSyncAllOnus, @NonNull TextView btnSyncFilteredOlt,
      @NonNull ImageButton btnTopSyncAll, @NonNull MaterialCardView cardOltStatus,
      @NonNull EditText etOnuSearch, @NonNull ImageView ivOltCheck,
      @NonNull LinearLayout layoutDeviceTopBar, @NonNull LinearLayout layoutEmptyOlt,
      @NonNull LinearLayout layoutEmptyOnu, @NonNull LinearLayout layoutOltFilterBadge,
      @NonNull LinearLayout layoutOltView, @NonNull LinearLayout layoutOnuView,
      @NonNull RecyclerView rvOlts, @NonNull RecyclerView rvOnus,
      @NonNull SwipeRefreshLayout swipeRefreshOlt, @NonNull SwipeRefreshLayout swipeRefreshOnu,
      @NonNull TextView tabDiagnosa, @NonNull TextView tabOlt, @NonNull TextView tabOnu,
      @NonNull TextView tabOnuOlt, @NonNull TextView tvActiveOltFilter,
      @NonNull TextView tvOltOnlineRatio) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.btnBack = btnBack;
    this.btnClearOltFilter = btnClearOltFilter;
    this.btnFilterDevices = btnFilterDevices;
    this.btnOltDetail = btnOltDetail;
    this.btnSeeAllOlts = btnSeeAllOlts;
    this.btnSyncAllOnus = btnSyncAllOnus;
    this.btnSyncFilteredOlt = btnSyncFilteredOlt;
    this.btnTopSyncAll = btnTopSyncAll;
    this.cardOltStatus = cardOltStatus;
    this.etOnuSearch = etOnuSearch;
    this.ivOltCheck = ivOltCheck;
    this.layoutDeviceTopBar = layoutDeviceTopBar;
    this.layoutEmptyOlt = layoutEmptyOlt;
    this.layoutEmptyOnu = layoutEmptyOnu;
    this.layoutOltFilterBadge = layoutOltFilterBadge;
    this.layoutOltView = layoutOltView;
    this.layoutOnuView = layoutOnuView;
    this.rvOlts = rvOlts;
    this.rvOnus = rvOnus;
    this.swipeRefreshOlt = swipeRefreshOlt;
    this.swipeRefreshOnu = swipeRefreshOnu;
    this.tabDiagnosa = tabDiagnosa;
    this.tabOlt = tabOlt;
    this.tabOnu = tabOnu;
    this.tabOnuOlt = tabOnuOlt;
    this.tvActiveOltFilter = tvActiveOltFilter;
    this.tvOltOnlineRatio = tvOltOnlineRatio;
  }

  /**
   * Returns the root that was given to bind, which is what callers attach to a window or to a
   * parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root is detached and its XML layout params are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, so the inflated root is returned rather than
    // the parent; bind needs that root. The parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_device, parent, false);
    // Attaching happens by hand after inflation. With attachToParent true, parent must be
    // non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout and must contain all 28 ids below, each with the
   * widget type its local expects. A wrong type raises ClassCastException at the assignment rather
   * than the missing-view error.
   */
  @NonNull
  public static ActivityDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The labeled block gives every failed lookup one exit path: break skips the return and lands
    // on the error code with id still holding the lookup that failed. For example, if btnBack is
    // absent, id is R.id.btnBack when the break at 194 runs.
    missingId: {
      id = R.id.bottomNavigation;
      // Searches the descendants of rootView and returns null when no view has the id. The generic
      // result is cast to the declared local type.
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClearOltFilter;
      TextView btnClearOltFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnClearOltFilter == null) {
        break missingId;
      }

      id = R.id.btnFilterDevices;
      ImageButton btnFilterDevices = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterDevices == null) {
        break missingId;
      }

      id = R.id.btnOltDetail;
      TextView btnOltDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnOltDetail == null) {
        break missingId;
      }

      id = R.id.btnSeeAllOlts;
      TextView btnSeeAllOlts = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAllOlts == null) {
        break missingId;
      }

      id = R.id.btnSyncAllOnus;
      MaterialButton btnSyncAllOnus = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncAllOnus == null) {
        break missingId;
      }

      id = R.id.btnSyncFilteredOlt;
      TextView btnSyncFilteredOlt = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncFilteredOlt == null) {
        break missingId;
      }

      id = R.id.btnTopSyncAll;
      ImageButton btnTopSyncAll = ViewBindings.findChildViewById(rootView, id);
      if (btnTopSyncAll == null) {
        break missingId;
      }

      id = R.id.cardOltStatus;
      MaterialCardView cardOltStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardOltStatus == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the ids, so when several views are missing, only the
      // first of them in this order is reported.
      id = R.id.etOnuSearch;
      EditText etOnuSearch = ViewBindings.findChildViewById(rootView, id);
      if (etOnuSearch == null) {
        break missingId;
      }

      id = R.id.ivOltCheck;
      ImageView ivOltCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivOltCheck == null) {
        break missingId;
      }

      id = R.id.layoutDeviceTopBar;
      LinearLayout layoutDeviceTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceTopBar == null) {
        break missingId;
      }

      id = R.id.layoutEmptyOlt;
      LinearLayout layoutEmptyOlt = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyOlt == null) {
        break missingId;
      }

      id = R.id.layoutEmptyOnu;
      LinearLayout layoutEmptyOnu = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyOnu == null) {
        break missingId;
      }

      id = R.id.layoutOltFilterBadge;
      LinearLayout layoutOltFilterBadge = ViewBindings.findChildViewById(rootView, id);
      if (layoutOltFilterBadge == null) {
        break missingId;
      }

      id = R.id.layoutOltView;
      LinearLayout layoutOltView = ViewBindings.findChildViewById(rootView, id);
      if (layoutOltView == null) {
        break missingId;
      }

      id = R.id.layoutOnuView;
      LinearLayout layoutOnuView = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnuView == null) {
        break missingId;
      }

      id = R.id.rvOlts;
      RecyclerView rvOlts = ViewBindings.findChildViewById(rootView, id);
      if (rvOlts == null) {
        break missingId;
      }

      id = R.id.rvOnus;
      RecyclerView rvOnus = ViewBindings.findChildViewById(rootView, id);
      if (rvOnus == null) {
        break missingId;
      }

      id = R.id.swipeRefreshOlt;
      SwipeRefreshLayout swipeRefreshOlt = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshOlt == null) {
        break missingId;
      }

      id = R.id.swipeRefreshOnu;
      SwipeRefreshLayout swipeRefreshOnu = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshOnu == null) {
        break missingId;
      }

      // A failure here means every earlier lookup succeeded; the views found so far are discarded
      // and no partial binding is returned.
      id = R.id.tabDiagnosa;
      TextView tabDiagnosa = ViewBindings.findChildViewById(rootView, id);
      if (tabDiagnosa == null) {
        break missingId;
      }

      id = R.id.tabOlt;
      TextView tabOlt = ViewBindings.findChildViewById(rootView, id);
      if (tabOlt == null) {
        break missingId;
      }

      id = R.id.tabOnu;
      TextView tabOnu = ViewBindings.findChildViewById(rootView, id);
      if (tabOnu == null) {
        break missingId;
      }

      id = R.id.tabOnuOlt;
      TextView tabOnuOlt = ViewBindings.findChildViewById(rootView, id);
      if (tabOnuOlt == null) {
        break missingId;
      }

      id = R.id.tvActiveOltFilter;
      TextView tvActiveOltFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveOltFilter == null) {
        break missingId;
      }

      // This is the last required view. Passing this check is the only way to reach the
      // constructor.
      id = R.id.tvOltOnlineRatio;
      TextView tvOltOnlineRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvOltOnlineRatio == null) {
        break missingId;
      }

      // The cast of rootView happens only after all 28 lookups succeed. The argument order must
      // match the constructor exactly.
      return new ActivityDeviceBinding((LinearLayout) rootView, bottomNavigation, btnBack,
          btnClearOltFilter, btnFilterDevices, btnOltDetail, btnSeeAllOlts, btnSyncAllOnus,
          btnSyncFilteredOlt, btnTopSyncAll, cardOltStatus, etOnuSearch, ivOltCheck,
          layoutDeviceTopBar, layoutEmptyOlt, layoutEmptyOnu, layoutOltFilterBadge, layoutOltView,
          layoutOnuView, rvOlts, rvOnus, swipeRefreshOlt, swipeRefreshOnu, tabDiagnosa, tabOlt,
          tabOnu, tabOnuOlt, tvActiveOltFilter, tvOltOnlineRatio);
    }
    // Converts the numeric id into its package:type/entry resource name so the message identifies
    // the view. It would throw Resources.NotFoundException if the id were unknown to rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate or bind need no try block. The message pairs
    // the fixed prefix with the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
