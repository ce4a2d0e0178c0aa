/*
 * Holds typed references to the children of the activity_customer_detail layout so callers can
 * reach each view without repeated ID lookups. The one-argument inflate delegates to the
 * three-argument inflate. That method inflates the layout, attaches it to the parent only when
 * asked, and hands the root to bind. bind resolves every required child by ID in a fixed sequence
 * and passes them all to the private constructor, so a binding exists only when every view was
 * found. When a child is absent, bind throws a NullPointerException naming that view's resource ID
 * instead of returning a partial binding.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

public final class ActivityCustomerDetailBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to CoordinatorLayout. It stays private and is reached only
   * through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field is final and set once by the constructor. Because bind refuses to build
   * a binding with any missing child, none of these is null on a returned instance.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialCardView btnActionChangePackage;

  @NonNull
  public final MaterialCardView btnActionEdit;

  @NonNull
  public final MaterialCardView btnActionIsolate;

  @NonNull
  public final MaterialCardView btnActionMore;

  @NonNull
  public final MaterialCardView btnActionPayment;

  @NonNull
  public final MaterialCardView btnActionViewInvoices;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnTopMore;

  /**
   * The tab indicators are typed as plain View, so any view class carrying these IDs satisfies the
   * lookup, with no narrower cast.
   */
  @NonNull
  public final View indicatorTabActivity;

  @NonNull
  public final View indicatorTabInfo;

  @NonNull
  public final View indicatorTabInvoices;

  @NonNull
  public final View indicatorTabService;

  @NonNull
  public final ImageView ivDetailAvatar;

  @NonNull
  public final ImageView ivIsolateIcon;

  @NonNull
  public final LinearLayout layoutInfoPhone;

  @NonNull
  public final LinearLayout layoutTabBar;

  @NonNull
  public final LinearLayout tabActivity;

  @NonNull
  public final LinearLayout tabInfo;

  @NonNull
  public final LinearLayout tabInvoices;

  @NonNull
  public final LinearLayout tabService;

  /**
   * This is the androidx Toolbar. A layout element with this ID of another Toolbar class fails the
   * cast in bind rather than taking the missing-view path.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDetailCustomerCode;

  @NonNull
  public final TextView tvDetailCustomerName;

  @NonNull
  public final TextView tvDetailCustomerStatus;

  @NonNull
  public final TextView tvInfoAddress;

  @NonNull
  public final TextView tvInfoName;

  @NonNull
  public final TextView tvInfoPhone;

  @NonNull
  public final TextView tvIsolateLabel;

  @NonNull
  public final TextView tvServiceIp;

  @NonNull
  public final TextView tvServiceOltOnu;

  @NonNull
  public final TextView tvServicePackage;

  @NonNull
  public final TextView tvServiceUsername;

  @NonNull
  public final TextView tvStatusConnection;

  @NonNull
  public final TextView tvStatusRegisteredDate;

  @NonNull
  public final TextView tvTabActivity;

  @NonNull
  public final TextView tvTabInfo;

  @NonNull
  public final TextView tvTabInvoices;

  @NonNull
  public final TextView tvTabService;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every argument
   * came from a successful lookup under the same root.
   */
  private ActivityCustomerDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialCardView btnActionChangePackage,
      @NonNull MaterialCardView btnActionEdit, @NonNull MaterialCardView btnActionIsolate,
      @NonNull MaterialCardView btnActionMore, @NonNull MaterialCardView btnActionPayment,
      @NonNull MaterialCardView btnActionViewInvoices, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnTopMore, @NonNull View indicatorTabActivity,
      @NonNull View indicatorTabInfo, @NonNull View indicatorTabInvoices,
      @NonNull View indicatorTabService, @NonNull ImageView ivDetailAvatar,
      @NonNull ImageView ivIsolateIcon, @NonNull LinearLayout layoutInfoPhone,
      @NonNull LinearLayout layoutTabBar, @NonNull LinearLayout tabActivity,
      @NonNull LinearLayout tabInfo, @NonNull LinearLayout tabInvoices,
      @NonNull LinearLayout tabService, @NonNull Toolbar toolbar,
      @NonNull TextView tvDetailCustomerCode, @NonNull TextView tvDetailCustomerName,
      @NonNull TextView tvDetailCustomerStatus, @NonNull TextView tvInfoAddress,
      @NonNull TextView tvInfoName, @NonNull TextView tvInfoPhone,
      @NonNull TextView tvIsolateLabel, @NonNull TextView tvServiceIp,
      @NonNull TextView tvServiceOltOnu, @NonNull TextView tvServicePackage,
      @NonNull TextView tvServiceUsername, @NonNull TextView tvStatusConnection,
      @NonNull TextView tvStatusRegisteredDate, @NonNull TextView tvTabActivity,
      @NonNull TextView tvTabInfo, @NonNull TextView tvTabInvoices,
      @NonNull TextView tvTabService) {
    // Plain field copies with no checks. The assignment order has no effect because the arguments
    // were already validated in bind.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnActionChangePackage = btnActionChangePackage;
    this.btnActionEdit = btnActionEdit;
    this.btnActionIsolate = btnActionIsolate;
    this.btnActionMore = btnActionMore;
    this.btnActionPayment = btnActionPayment;
    this.btnActionViewInvoices = btnActionViewInvoices;
    this.btnBack = btnBack;
    this.btnTopMore = btnTopMore;
    this.indicatorTabActivity = indicatorTabActivity;
    this.indicatorTabInfo = indicatorTabInfo;
    this.indicatorTabInvoices = indicatorTabInvoices;
    this.indicatorTabService = indicatorTabService;
    this.ivDetailAvatar = ivDetailAvatar;
    this.ivIsolateIcon = ivIsolateIcon;
    this.layoutInfoPhone = layoutInfoPhone;
    this.layoutTabBar = layoutTabBar;
    this.tabActivity = tabActivity;
    this.tabInfo = tabInfo;
    this.tabInvoices = tabInvoices;
    this.tabService = tabService;
    this.toolbar = toolbar;
    this.tvDetailCustomerCode = tvDetailCustomerCode;
    this.tvDetailCustomerName = tvDetailCustomerName;
    this.tvDetailCustomerStatus = tvDetailCustomerStatus;
    this.tvInfoAddress = tvInfoAddress;
    this.tvInfoName = tvInfoName;
    this.tvInfoPhone = tvInfoPhone;
    this.tvIsolateLabel = tvIsolateLabel;
    this.tvServiceIp = tvServiceIp;
    this.tvServiceOltOnu = tvServiceOltOnu;
    this.tvServicePackage = tvServicePackage;
    this.tvServiceUsername = tvServiceUsername;
    this.tvStatusConnection = tvStatusConnection;
    this.tvStatusRegisteredDate = tvStatusRegisteredDate;
    this.tvTabActivity = tvTabActivity;
    this.tvTabInfo = tvTabInfo;
    this.tvTabInvoices = tvTabInvoices;
    this.tvTabService = tvTabService;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the exact view passed to bind, the top of the inflated hierarchy, and the same
    // object on every call.
    return rootView;
  }

  @NonNull
  public static ActivityCustomerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach. With a null parent,
    // the inflater does not resolve the root element's layout parameters against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make inflate return the
    // parent instead of the inflated view. Attachment is done by hand below so that root is always
    // the layout's own top view.
    View root = inflater.inflate(R.layout.activity_customer_detail, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent with true fails at
    // addView with a NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same validation as an externally supplied view,
    // so both paths share one failure mode.
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerDetailBinding bind(@NonNull View rootView) {
    // Generated lookup: each required child is resolved in turn; the first missing one aborts.
    int id;
    // The labeled block carries the failure path. The success path returns from inside it, so the
    // code after the block runs only after a break, with id still holding the ID whose lookup
    // failed.
    missingId: {
      // id is overwritten before each lookup so that at any break it names the view just searched
      // for. For example, a failure on btnBack leaves id equal to R.id.btnBack.
      id = R.id.appBarLayout;
      // findChildViewById returns null when no view with this ID is found under rootView, which
      // triggers the break. A view that exists but has another class instead fails the generic
      // assignment with a ClassCastException.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss. If btnActionEdit and toolbar were
      // both absent, only btnActionEdit would be reported.
      id = R.id.btnActionChangePackage;
      MaterialCardView btnActionChangePackage = ViewBindings.findChildViewById(rootView, id);
      if (btnActionChangePackage == null) {
        break missingId;
      }

      id = R.id.btnActionEdit;
      MaterialCardView btnActionEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnActionEdit == null) {
        break missingId;
      }

      id = R.id.btnActionIsolate;
      MaterialCardView btnActionIsolate = ViewBindings.findChildViewById(rootView, id);
      if (btnActionIsolate == null) {
        break missingId;
      }

      id = R.id.btnActionMore;
      MaterialCardView btnActionMore = ViewBindings.findChildViewById(rootView, id);
      if (btnActionMore == null) {
        break missingId;
      }

      id = R.id.btnActionPayment;
      MaterialCardView btnActionPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPayment == null) {
        break missingId;
      }

      id = R.id.btnActionViewInvoices;
      MaterialCardView btnActionViewInvoices = ViewBindings.findChildViewById(rootView, id);
      if (btnActionViewInvoices == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnTopMore;
      ImageButton btnTopMore = ViewBindings.findChildViewById(rootView, id);
      if (btnTopMore == null) {
        break missingId;
      }

      // These four lookups accept any View subclass, so for them only a missing ID, never a wrong
      // type, can stop the binding.
      id = R.id.indicatorTabActivity;
      View indicatorTabActivity = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTabActivity == null) {
        break missingId;
      }

      id = R.id.indicatorTabInfo;
      View indicatorTabInfo = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTabInfo == null) {
        break missingId;
      }

      id = R.id.indicatorTabInvoices;
      View indicatorTabInvoices = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTabInvoices == null) {
        break missingId;
      }

      id = R.id.indicatorTabService;
      View indicatorTabService = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTabService == null) {
        break missingId;
      }

      id = R.id.ivDetailAvatar;
      ImageView ivDetailAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailAvatar == null) {
        break missingId;
      }

      id = R.id.ivIsolateIcon;
      ImageView ivIsolateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIsolateIcon == null) {
        break missingId;
      }

      id = R.id.layoutInfoPhone;
      LinearLayout layoutInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoPhone == null) {
        break missingId;
      }

      id = R.id.layoutTabBar;
      LinearLayout layoutTabBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabBar == null) {
        break missingId;
      }

      id = R.id.tabActivity;
      LinearLayout tabActivity = ViewBindings.findChildViewById(rootView, id);
      if (tabActivity == null) {
        break missingId;
      }

      id = R.id.tabInfo;
      LinearLayout tabInfo = ViewBindings.findChildViewById(rootView, id);
      if (tabInfo == null) {
        break missingId;
      }

      id = R.id.tabInvoices;
      LinearLayout tabInvoices = ViewBindings.findChildViewById(rootView, id);
      if (tabInvoices == null) {
        break missingId;
      }

      id = R.id.tabService;
      LinearLayout tabService = ViewBindings.findChildViewById(rootView, id);
      if (tabService == null) {
        break missingId;
      }

      // A view with this ID that is not an androidx Toolbar throws ClassCastException here, not
      // the missing-view exception.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDetailCustomerCode;
      TextView tvDetailCustomerCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailCustomerCode == null) {
        break missingId;
      }

      id = R.id.tvDetailCustomerName;
      TextView tvDetailCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailCustomerName == null) {
        break missingId;
      }

      id = R.id.tvDetailCustomerStatus;
      TextView tvDetailCustomerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailCustomerStatus == null) {
        break missingId;
      }

      id = R.id.tvInfoAddress;
      TextView tvInfoAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoAddress == null) {
        break missingId;
      }

      id = R.id.tvInfoName;
      TextView tvInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoName == null) {
        break missingId;
      }

      id = R.id.tvInfoPhone;
      TextView tvInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPhone == null) {
        break missingId;
      }

      id = R.id.tvIsolateLabel;
      TextView tvIsolateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIsolateLabel == null) {
        break missingId;
      }

      id = R.id.tvServiceIp;
      TextView tvServiceIp = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceIp == null) {
        break missingId;
      }

      id = R.id.tvServiceOltOnu;
      TextView tvServiceOltOnu = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceOltOnu == null) {
        break missingId;
      }

      id = R.id.tvServicePackage;
      TextView tvServicePackage = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePackage == null) {
        break missingId;
      }

      id = R.id.tvServiceUsername;
      TextView tvServiceUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceUsername == null) {
        break missingId;
      }

      id = R.id.tvStatusConnection;
      TextView tvStatusConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusConnection == null) {
        break missingId;
      }

      id = R.id.tvStatusRegisteredDate;
      TextView tvStatusRegisteredDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusRegisteredDate == null) {
        break missingId;
      }

      id = R.id.tvTabActivity;
      TextView tvTabActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvTabActivity == null) {
        break missingId;
      }

      id = R.id.tvTabInfo;
      TextView tvTabInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTabInfo == null) {
        break missingId;
      }

      id = R.id.tvTabInvoices;
      TextView tvTabInvoices = ViewBindings.findChildViewById(rootView, id);
      if (tvTabInvoices == null) {
        break missingId;
      }

      // This is the last check. Reaching the line after it means every required child was found
      // under rootView.
      id = R.id.tvTabService;
      TextView tvTabService = ViewBindings.findChildViewById(rootView, id);
      if (tvTabService == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A layout whose top element is not a
      // CoordinatorLayout therefore throws ClassCastException here even though every child exists.
      return new ActivityCustomerDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          btnActionChangePackage, btnActionEdit, btnActionIsolate, btnActionMore, btnActionPayment,
          btnActionViewInvoices, btnBack, btnTopMore, indicatorTabActivity, indicatorTabInfo,
          indicatorTabInvoices, indicatorTabService, ivDetailAvatar, ivIsolateIcon,
          layoutInfoPhone, layoutTabBar, tabActivity, tabInfo, tabInvoices, tabService, toolbar,
          tvDetailCustomerCode, tvDetailCustomerName, tvDetailCustomerStatus, tvInfoAddress,
          tvInfoName, tvInfoPhone, tvIsolateLabel, tvServiceIp, tvServiceOltOnu, tvServicePackage,
          tvServiceUsername, tvStatusConnection, tvStatusRegisteredDate, tvTabActivity, tvTabInfo,
          tvTabInvoices, tvTabService);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. A missing
    // appBarLayout would yield a name such as com.calvatra.client:id/appBarLayout, which is
    // readable in the crash message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so the @NonNull contract of bind holds. Callers get an
    // immediate failure that names the first absent view instead of a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
