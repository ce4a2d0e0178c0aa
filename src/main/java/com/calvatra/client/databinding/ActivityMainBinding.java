/*
 * Resolves the views of the activity_main layout into one object of final, typed fields, so screen
 * code can reach them without its own lookups. Control enters through inflate, which builds the
 * view tree and passes its root to bind, or through bind directly with a tree that already exists.
 * bind looks up each id in a fixed sequence inside a labeled block and calls the private
 * constructor only after every lookup has succeeded, so no field filled from a lookup is ever
 * null. The first id that is not found ends the block and is reported by name in a
 * NullPointerException. The two included sub-layouts are wrapped in their own binding classes
 * instead of being stored as plain views.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

/**
 * ViewBinding asks only for getRoot, which this class answers with the root it was bound to. The
 * class is final and its constructor private, so bind is the only way to get an instance, and each
 * instance reflects exactly one view tree. Holding a binding keeps that whole tree reachable, so a
 * binding stored somewhere that outlives the screen also keeps all of these views in memory.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its type is CoordinatorLayout because bind casts the
   * view it was given to that class just before construction, so a root of any other class fails
   * there with a ClassCastException rather than producing a binding.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Declared as plain View, so bind accepts a view of any class under this id, and callers that
   * need a subclass method must cast it themselves. The same applies to the other btnAction
   * fields, the four cardStat fields and both divider fields.
   */
  @NonNull
  public final View btnActionAttendance;

  @NonNull
  public final View btnActionCustomers;

  @NonNull
  public final View btnActionDismantle;

  @NonNull
  public final View btnActionInventory;

  @NonNull
  public final View btnActionMap;

  @NonNull
  public final View btnActionNotifications;

  @NonNull
  public final View btnActionPayroll;

  @NonNull
  public final View btnActionProvision;

  @NonNull
  public final View btnActionReports;

  @NonNull
  public final View btnActionSwap;

  @NonNull
  public final View btnActionSync;

  @NonNull
  public final View btnActionWorkOrders;

  /**
   * This field and btnConnectNow are the only ones typed as MaterialButton. If the layout ever put
   * either id on a different class, the lookup's implicit cast would throw a ClassCastException
   * instead of returning null, so the "Missing required view" message would not appear for a type
   * mismatch.
   */
  @NonNull
  public final MaterialButton btnAddNewCustomerTop;

  @NonNull
  public final MaterialButton btnConnectNow;

  /**
   * Typed as TextView despite its btn prefix, so whatever click handling callers attach goes
   * through the plain View listener API. Changing the layout element to a Button would still pass
   * the lookup, because Button extends TextView.
   */
  @NonNull
  public final TextView btnFilterOutage;

  /**
   * The container, the icon below it and tvNotificationBadge are three independent fields found by
   * three separate ids. bind records no parent-child relation between them, so moving one out of
   * the container in the layout would not be detected here.
   */
  @NonNull
  public final FrameLayout btnNotificationContainer;

  @NonNull
  public final ImageView btnNotifications;

  /**
   * Each numbered quick-action container has an icon field (ivQuickActionN) and a label field
   * (tvQuickActionN) that are matched to it only by the number in their names. bind does not check
   * that ivQuickAction1 actually sits inside btnQuickAction1, so the numbering must be kept in
   * step by hand in the layout.
   */
  @NonNull
  public final LinearLayout btnQuickAction1;

  @NonNull
  public final LinearLayout btnQuickAction2;

  @NonNull
  public final LinearLayout btnQuickAction3;

  @NonNull
  public final LinearLayout btnQuickAction4;

  @NonNull
  public final LinearLayout btnQuickAction5;

  @NonNull
  public final LinearLayout btnQuickAction6;

  @NonNull
  public final LinearLayout btnQuickAction7;

  @NonNull
  public final LinearLayout btnQuickAction8;

  /**
   * The named quick-action containers follow the same three-part pattern as the numbered ones: a
   * LinearLayout here, an ImageView under the iv prefix and a TextView under the tv prefix, each
   * resolved on its own.
   */
  @NonNull
  public final LinearLayout btnQuickActionDismantleOnt;

  @NonNull
  public final LinearLayout btnQuickActionCalvaTra;

  @NonNull
  public final LinearLayout btnQuickActionMap;

  @NonNull
  public final LinearLayout btnQuickActionOdp;

  @NonNull
  public final LinearLayout btnQuickActionPsb;

  @NonNull
  public final LinearLayout btnQuickActionSpeedtest;

  @NonNull
  public final LinearLayout btnQuickActionSwapOnt;

  @NonNull
  public final LinearLayout btnQuickActionUserOnline;

  @NonNull
  public final LinearLayout btnQuickActionWeb;

  /**
   * Clickable targets here use a mix of FrameLayout, ImageButton and LinearLayout. Because every
   * field is typed to the exact class bind expects, changing the element type in the layout also
   * requires changing the field, the constructor parameter and the local variable in bind.
   */
  @NonNull
  public final FrameLayout btnServerConfig;

  @NonNull
  public final ImageButton btnSortFilter;

  @NonNull
  public final ImageButton btnThemeToggle;

  /**
   * The three activity cards pair with the tvActivityNBadge, tvActivityNSubtitle and
   * tvActivityNTitle fields by number. Adding a fourth card means editing five places that must
   * stay in order: the field, the constructor parameter, the assignment, the lookup in bind and
   * the constructor argument at the end of bind.
   */
  @NonNull
  public final LinearLayout cardActivity1;

  @NonNull
  public final LinearLayout cardActivity2;

  @NonNull
  public final LinearLayout cardActivity3;

  @NonNull
  public final LinearLayout cardBadRx;

  /**
   * The four KPI cards are not uniform. The first, third and fourth have a Growth text while the
   * second does not, and only the second has a badge image. Code that loops over the four cards
   * therefore cannot reach the same set of child fields on each one.
   */
  @NonNull
  public final MaterialCardView cardKpi1;

  @NonNull
  public final MaterialCardView cardKpi2;

  @NonNull
  public final MaterialCardView cardKpi3;

  @NonNull
  public final MaterialCardView cardKpi4;

  /**
   * Read together with tvOutageTitle, tvOutageDesc and btnFilterOutage. All four are bound whether
   * or not the alert card is visible, since an id lookup also finds views whose visibility is
   * GONE.
   */
  @NonNull
  public final MaterialCardView cardOdpOutageAlert;

  /**
   * cardOffline, cardOnline and cardTotal each pair by name with a count text (tvOfflineCount,
   * tvOnlineCount, tvTotalCount). The binding only holds the references; filling in the numbers is
   * up to the caller.
   */
  @NonNull
  public final LinearLayout cardOffline;

  @NonNull
  public final LinearLayout cardOnline;

  @NonNull
  public final MaterialCardView cardPromoBanner;

  /**
   * Like the btnAction fields, the four cardStat containers are plain Views. Their count texts
   * (tvStatCustodyCount and the other tvStat fields) are separate TextView fields rather than
   * children reached through these containers.
   */
  @NonNull
  public final View cardStatCustody;

  @NonNull
  public final View cardStatCustomers;

  @NonNull
  public final View cardStatOnts;

  @NonNull
  public final View cardStatWorkOrders;

  @NonNull
  public final LinearLayout cardTotal;

  /**
   * Held as ChipGroup, so chip selection APIs are available without a cast. The binding holds no
   * chips; any chips added at run time are reached through this group, not through fields.
   */
  @NonNull
  public final ChipGroup chipGroupTags;

  /**
   * The only FrameLayout field apart from the notification container and the server-config target.
   * Any view a caller places into it at run time is not reflected in this binding.
   */
  @NonNull
  public final FrameLayout containerMain;

  @NonNull
  public final View dividerActivity1;

  @NonNull
  public final View dividerActivity2;

  /**
   * Two separate search inputs exist, one for customers and one unqualified. Listeners attached to
   * one do not affect the other, and both are bound even when their screen section is hidden.
   */
  @NonNull
  public final EditText etCustomerSearch;

  @NonNull
  public final EditText etSearch;

  /**
   * Holds the nested binding built by IncludeMainHeaderBinding.bind from the included view, not
   * the view itself. Views inside that include are reached through this object rather than as
   * fields of this class.
   */
  @NonNull
  public final IncludeMainHeaderBinding includeHeader;

  /**
   * A nested binding for the quick-actions include. The many quick-action fields of this class are
   * resolved separately by their own ids from the same tree, so the two sets are found
   * independently and this class does not check whether they overlap.
   */
  @NonNull
  public final IncludeMainQuickActionsBinding includeQuickActions;

  /**
   * Image fields are typed ImageView, so setting a drawable or tint needs no cast. Their content
   * comes from the layout or from the caller; this class sets nothing on them.
   */
  @NonNull
  public final ImageView ivDsBillingBrandLogo;

  @NonNull
  public final ImageView ivGenieLogo;

  @NonNull
  public final ImageView ivHeaderProfileAvatar;

  @NonNull
  public final ImageView ivKpi1Icon;

  @NonNull
  public final ImageView ivKpi2Badge;

  @NonNull
  public final ImageView ivKpi2Icon;

  @NonNull
  public final ImageView ivKpi3Icon;

  @NonNull
  public final ImageView ivKpi4Icon;

  @NonNull
  public final ImageView ivQuickAction1;

  @NonNull
  public final ImageView ivQuickAction2;

  @NonNull
  public final ImageView ivQuickAction3;

  @NonNull
  public final ImageView ivQuickAction4;

  @NonNull
  public final ImageView ivQuickAction5;

  @NonNull
  public final ImageView ivQuickAction6;

  @NonNull
  public final ImageView ivQuickAction7;

  @NonNull
  public final ImageView ivQuickAction8;

  @NonNull
  public final ImageView ivQuickActionDismantleOnt;

  @NonNull
  public final ImageView ivQuickActionCalvaTra;

  @NonNull
  public final ImageView ivQuickActionMap;

  @NonNull
  public final ImageView ivQuickActionOdp;

  @NonNull
  public final ImageView ivQuickActionPsb;

  @NonNull
  public final ImageView ivQuickActionSpeedtest;

  @NonNull
  public final ImageView ivQuickActionSwapOnt;

  @NonNull
  public final ImageView ivQuickActionUserOnline;

  @NonNull
  public final ImageView ivQuickActionWeb;

  @NonNull
  public final LinearLayout layoutBrandHeader;

  @NonNull
  public final LinearLayout layoutBrandText;

  @NonNull
  public final LinearLayout layoutCustomers;

  /**
   * Each top-level section (dashboard, customers, devices) is bound at once. Switching sections by
   * visibility leaves these references valid, because bind resolved every one of them up front
   * regardless of what was visible.
   */
  @NonNull
  public final NestedScrollView layoutDashboard;

  @NonNull
  public final LinearLayout layoutDeviceSourceTabs;

  @NonNull
  public final LinearLayout layoutDevices;

  /**
   * The two empty-state containers are distinct fields, so showing the empty state for one list
   * does not touch the other. tvEmptyMessage is a separate field found by its own id.
   */
  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutEmptyCustomers;

  /**
   * Only rows 3 and 4 of the quick actions have fields. Rows without an id in the layout are not
   * reachable through this binding at all.
   */
  @NonNull
  public final LinearLayout layoutQuickActionsRow3;

  @NonNull
  public final LinearLayout layoutQuickActionsRow4;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The binding attaches no adapter or layout manager to either RecyclerView. Callers must
   * configure both before items can appear.
   */
  @NonNull
  public final RecyclerView rvCustomersList;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final HorizontalScrollView scrollTagsFilter;

  /**
   * Two refresh layouts exist. A refresh listener and the spinner state of one are independent of
   * the other, so each list's refresh must be ended on its own field.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshCustomers;

  /**
   * The two source tabs are plain TextViews with no selection state of their own. Which tab
   * appears active is whatever the caller applies to them.
   */
  @NonNull
  public final TextView tabSourceCalvaTra;

  @NonNull
  public final TextView tabSourceOltOnu;

  /**
   * This is the androidx appcompat Toolbar, not android.widget.Toolbar. A layout using the
   * framework class under this id would fail the implicit cast in bind with a ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvActivity1Badge;

  @NonNull
  public final TextView tvActivity1Subtitle;

  @NonNull
  public final TextView tvActivity1Title;

  @NonNull
  public final TextView tvActivity2Badge;

  @NonNull
  public final TextView tvActivity2Subtitle;

  @NonNull
  public final TextView tvActivity2Title;

  @NonNull
  public final TextView tvActivity3Badge;

  @NonNull
  public final TextView tvActivity3Subtitle;

  @NonNull
  public final TextView tvActivity3Title;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvBadRxCount;

  @NonNull
  public final TextView tvBtnSeeAllActivities;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvHeaderBrandName;

  @NonNull
  public final TextView tvHeaderBrandSubtitle;

  @NonNull
  public final TextView tvKpi1Count;

  @NonNull
  public final TextView tvKpi1Growth;

  @NonNull
  public final TextView tvKpi1Label;

  @NonNull
  public final TextView tvKpi1Sub;

  @NonNull
  public final TextView tvKpi2Count;

  @NonNull
  public final TextView tvKpi2Label;

  @NonNull
  public final TextView tvKpi2Sub;

  @NonNull
  public final TextView tvKpi3Count;

  @NonNull
  public final TextView tvKpi3Growth;

  @NonNull
  public final TextView tvKpi3Label;

  @NonNull
  public final TextView tvKpi3Sub;

  @NonNull
  public final TextView tvKpi4Count;

  @NonNull
  public final TextView tvKpi4Growth;

  @NonNull
  public final TextView tvKpi4Label;

  @NonNull
  public final TextView tvKpi4Sub;

  /**
   * The badge text is its own field, separate from the notification icon and its container. Hiding
   * or showing it is independent of those two.
   */
  @NonNull
  public final TextView tvNotificationBadge;

  @NonNull
  public final TextView tvOfflineCount;

  @NonNull
  public final TextView tvOnlineCount;

  @NonNull
  public final TextView tvOperationalSummaryTitle;

  @NonNull
  public final TextView tvOutageDesc;

  @NonNull
  public final TextView tvOutageTitle;

  @NonNull
  public final TextView tvQuickAction1;

  @NonNull
  public final TextView tvQuickAction2;

  @NonNull
  public final TextView tvQuickAction3;

  @NonNull
  public final TextView tvQuickAction4;

  @NonNull
  public final TextView tvQuickAction5;

  @NonNull
  public final TextView tvQuickAction6;

  @NonNull
  public final TextView tvQuickAction7;

  @NonNull
  public final TextView tvQuickAction8;

  @NonNull
  public final TextView tvQuickActionDismantleOnt;

  @NonNull
  public final TextView tvQuickActionCalvaTra;

  @NonNull
  public final TextView tvQuickActionMap;

  @NonNull
  public final TextView tvQuickActionOdp;

  @NonNull
  public final TextView tvQuickActionPsb;

  @NonNull
  public final TextView tvQuickActionSpeedtest;

  @NonNull
  public final TextView tvQuickActionSwapOnt;

  @NonNull
  public final TextView tvQuickActionUserOnline;

  @NonNull
  public final TextView tvQuickActionWeb;

  @NonNull
  public final TextView tvServerStatus;

  @NonNull
  public final TextView tvStatCustodyCount;

  @NonNull
  public final TextView tvStatCustomersCount;

  @NonNull
  public final TextView tvStatOntsCount;

  @NonNull
  public final TextView tvStatWorkOrdersCount;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Private and reached only from bind. Every argument is positional and many share a type, for
   * example the long runs of TextView, so swapping two same-typed arguments in the call from bind
   * would compile and silently wire a field to the wrong view. The parameter order must match the
   * argument order at the end of bind exactly.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull BottomNavigationView bottomNavigation, @NonNull View btnActionAttendance,
      @NonNull View btnActionCustomers, @NonNull View btnActionDismantle,
      @NonNull View btnActionInventory, @NonNull View btnActionMap,
      @NonNull View btnActionNotifications, @NonNull View btnActionPayroll,
      @NonNull View btnActionProvision, @NonNull View btnActionReports,
      @NonNull View btnActionSwap, @NonNull View btnActionSync, @NonNull View btnActionWorkOrders,
      @NonNull MaterialButton btnAddNewCustomerTop, @NonNull MaterialButton btnConnectNow,
      @NonNull TextView btnFilterOutage, @NonNull FrameLayout btnNotificationContainer,
      @NonNull ImageView btnNotifications, @NonNull LinearLayout btnQuickAction1,
      @NonNull LinearLayout btnQuickAction2, @NonNull LinearLayout btnQuickAction3,
      @NonNull LinearLayout btnQuickAction4, @NonNull LinearLayout btnQuickAction5,
      @NonNull LinearLayout btnQuickAction6, @NonNull LinearLayout btnQuickAction7,
      @NonNull LinearLayout btnQuickAction8, @NonNull LinearLayout btnQuickActionDismantleOnt,
      @NonNull LinearLayout btnQuickActionCalvaTra, @NonNull LinearLayout btnQuickActionMap,
      @NonNull LinearLayout btnQuickActionOdp, @NonNull LinearLayout btnQuickActionPsb,
      @NonNull LinearLayout btnQuickActionSpeedtest, @NonNull LinearLayout btnQuickActionSwapOnt,
      @NonNull LinearLayout btnQuickActionUserOnline, @NonNull LinearLayout btnQuickActionWeb,
      @NonNull FrameLayout btnServerConfig, @NonNull ImageButton btnSortFilter,
      @NonNull ImageButton btnThemeToggle, @NonNull LinearLayout cardActivity1,
      @NonNull LinearLayout cardActivity2, @NonNull LinearLayout cardActivity3,
      @NonNull LinearLayout cardBadRx, @NonNull MaterialCardView cardKpi1,
      @NonNull MaterialCardView cardKpi2, @NonNull MaterialCardView cardKpi3,
      @NonNull MaterialCardView cardKpi4, @NonNull MaterialCardView cardOdpOutageAlert,
      @NonNull LinearLayout cardOffline, @NonNull LinearLayout cardOnline,
      @NonNull MaterialCardView cardPromoBanner, @NonNull View cardStatCustody,
      @NonNull View cardStatCustomers, @NonNull View cardStatOnts, @NonNull View cardStatWorkOrders,
      @NonNull LinearLayout cardTotal, @NonNull ChipGroup chipGroupTags,
      @NonNull FrameLayout containerMain, @NonNull View dividerActivity1,
      @NonNull View dividerActivity2, @NonNull EditText etCustomerSearch,
      @NonNull EditText etSearch, @NonNull IncludeMainHeaderBinding includeHeader,
      @NonNull IncludeMainQuickActionsBinding includeQuickActions,
      @NonNull ImageView ivDsBillingBrandLogo, @NonNull ImageView ivGenieLogo,
      @NonNull ImageView ivHeaderProfileAvatar, @NonNull ImageView ivKpi1Icon,
      @NonNull ImageView ivKpi2Badge, @NonNull ImageView ivKpi2Icon,
      @NonNull ImageView ivKpi3Icon, @NonNull ImageView ivKpi4Icon,
      @NonNull ImageView ivQuickAction1, @NonNull ImageView ivQuickAction2,
      @NonNull ImageView ivQuickAction3, @NonNull ImageView ivQuickAction4,
      @NonNull ImageView ivQuickAction5, @NonNull ImageView ivQuickAction6,
      @NonNull ImageView ivQuickAction7, @NonNull ImageView ivQuickAction8,
      @NonNull ImageView ivQuickActionDismantleOnt, @NonNull ImageView ivQuickActionCalvaTra,
      @NonNull ImageView ivQuickActionMap, @NonNull ImageView ivQuickActionOdp,
      @NonNull ImageView ivQuickActionPsb, @NonNull ImageView ivQuickActionSpeedtest,
      @NonNull ImageView ivQuickActionSwapOnt, @NonNull ImageView ivQuickActionUserOnline,
      @NonNull ImageView ivQuickActionWeb, @NonNull LinearLayout layoutBrandHeader,
      @NonNull LinearLayout layoutBrandText, @NonNull LinearLayout layoutCustomers,
      @NonNull NestedScrollView layoutDashboard, @NonNull LinearLayout layoutDeviceSourceTabs,
      @NonNull LinearLayout layoutDevices, @NonNull LinearLayout layoutEmpty,
      @NonNull LinearLayout layoutEmptyCustomers, @NonNull LinearLayout layoutQuickActionsRow3,
      @NonNull LinearLayout layoutQuickActionsRow4, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvCustomersList, @NonNull RecyclerView rvDevices,
      @NonNull HorizontalScrollView scrollTagsFilter, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull SwipeRefreshLayout swipeRefreshCustomers, @NonNull TextView tabSourceCalvaTra,
      @NonNull TextView tabSourceOltOnu, @NonNull Toolbar toolbar, @NonNull TextView tvActivity1Badge,
      @NonNull TextView tvActivity1Subtitle, @NonNull TextView tvActivity1Title,
      @NonNull TextView tvActivity2Badge, @NonNull TextView tvActivity2Subtitle,
      @NonNull TextView tvActivity2Title, @NonNull TextView tvActivity3Badge,
      @NonNull TextView tvActivity3Subtitle, @NonNull TextView tvActivity3Title,
      @NonNull TextView tvAppTitle, @NonNull TextView tvBadRxCount,
      @NonNull TextView tvBtnSeeAllActivities, @NonNull TextView tvEmptyMessage,
      @NonNull TextView tvHeaderBrandName, @NonNull TextView tvHeaderBrandSubtitle,
      @NonNull TextView tvKpi1Count, @NonNull TextView tvKpi1Growth, @NonNull TextView tvKpi1Label,
      @NonNull TextView tvKpi1Sub, @NonNull TextView tvKpi2Count, @NonNull TextView tvKpi2Label,
      @NonNull TextView tvKpi2Sub, @NonNull TextView tvKpi3Count, @NonNull TextView tvKpi3Growth,
      @NonNull TextView tvKpi3Label, @NonNull TextView tvKpi3Sub, @NonNull TextView tvKpi4Count,
      @NonNull TextView tvKpi4Growth, @NonNull TextView tvKpi4Label, @NonNull TextView tvKpi4Sub,
      @NonNull TextView tvNotificationBadge, @NonNull TextView tvOfflineCount,
      @NonNull TextView tvOnlineCount, @NonNull TextView tvOperationalSummaryTitle,
      @NonNull TextView tvOutageDesc, @NonNull TextView tvOutageTitle,
      @NonNull TextView tvQuickAction1, @NonNull TextView tvQuickAction2,
      @NonNull TextView tvQuickAction3, @NonNull TextView tvQuickAction4,
      @NonNull TextView tvQuickAction5, @NonNull TextView tvQuickAction6,
      @NonNull TextView tvQuickAction7, @NonNull TextView tvQuickAction8,
      @NonNull TextView tvQuickActionDismantleOnt, @NonNull TextView tvQuickActionCalvaTra,
      @NonNull TextView tvQuickActionMap, @NonNull TextView tvQuickActionOdp,
      @NonNull TextView tvQuickActionPsb, @NonNull TextView tvQuickActionSpeedtest,
      @NonNull TextView tvQuickActionSwapOnt, @NonNull TextView tvQuickActionUserOnline,
      @NonNull TextView tvQuickActionWeb, @NonNull TextView tvServerStatus,
      @NonNull TextView tvStatCustodyCount, @NonNull TextView tvStatCustomersCount,
      @NonNull TextView tvStatOntsCount, @NonNull TextView tvStatWorkOrdersCount,
      @NonNull TextView tvTotalCount) {
    // Only assigns; no view is read or changed here, so constructing a binding has no visible
    // effect on the screen.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomNavigation = bottomNavigation;
    this.btnActionAttendance = btnActionAttendance;
    this.btnActionCustomers = btnActionCustomers;
    this.btnActionDismantle = btnActionDismantle;
    this.btnActionInventory = btnActionInventory;
    this.btnActionMap = btnActionMap;
    this.btnActionNotifications = btnActionNotifications;
    this.btnActionPayroll = btnActionPayroll;
    this.btnActionProvision = btnActionProvision;
    this.btnActionReports = btnActionReports;
    this.btnActionSwap = btnActionSwap;
    this.btnActionSync = btnActionSync;
    this.btnActionWorkOrders = btnActionWorkOrders;
    this.btnAddNewCustomerTop = btnAddNewCustomerTop;
    this.btnConnectNow = btnConnectNow;
    this.btnFilterOutage = btnFilterOutage;
    this.btnNotificationContainer = btnNotificationContainer;
    this.btnNotifications = btnNotifications;
    this.btnQuickAction1 = btnQuickAction1;
    this.btnQuickAction2 = btnQuickAction2;
    this.btnQuickAction3 = btnQuickAction3;
    this.btnQuickAction4 = btnQuickAction4;
    this.btnQuickAction5 = btnQuickAction5;
    this.btnQuickAction6 = btnQuickAction6;
    this.btnQuickAction7 = btnQuickAction7;
    this.btnQuickAction8 = btnQuickAction8;
    this.btnQuickActionDismantleOnt = btnQuickActionDismantleOnt;
    this.btnQuickActionCalvaTra = btnQuickActionCalvaTra;
    this.btnQuickActionMap = btnQuickActionMap;
    this.btnQuickActionOdp = btnQuickActionOdp;
    this.btnQuickActionPsb = btnQuickActionPsb;
    this.btnQuickActionSpeedtest = btnQuickActionSpeedtest;
    this.btnQuickActionSwapOnt = btnQuickActionSwapOnt;
    this.btnQuickActionUserOnline = btnQuickActionUserOnline;
    this.btnQuickActionWeb = btnQuickActionWeb;
    this.btnServerConfig = btnServerConfig;
    this.btnSortFilter = btnSortFilter;
    this.btnThemeToggle = btnThemeToggle;
    this.cardActivity1 = cardActivity1;
    this.cardActivity2 = cardActivity2;
    this.cardActivity3 = cardActivity3;
    this.cardBadRx = cardBadRx;
    this.cardKpi1 = cardKpi1;
    this.cardKpi2 = cardKpi2;
    this.cardKpi3 = cardKpi3;
    this.cardKpi4 = cardKpi4;
    this.cardOdpOutageAlert = cardOdpOutageAlert;
    this.cardOffline = cardOffline;
    this.cardOnline = cardOnline;
    this.cardPromoBanner = cardPromoBanner;
    this.cardStatCustody = cardStatCustody;
    this.cardStatCustomers = cardStatCustomers;
    this.cardStatOnts = cardStatOnts;
    this.cardStatWorkOrders = cardStatWorkOrders;
    this.cardTotal = cardTotal;
    this.chipGroupTags = chipGroupTags;
    this.containerMain = containerMain;
    this.dividerActivity1 = dividerActivity1;
    this.dividerActivity2 = dividerActivity2;
    this.etCustomerSearch = etCustomerSearch;
    this.etSearch = etSearch;
    // Stores the nested binding object that bind built from the included view.
    this.includeHeader = includeHeader;
    this.includeQuickActions = includeQuickActions;
    this.ivDsBillingBrandLogo = ivDsBillingBrandLogo;
    this.ivGenieLogo = ivGenieLogo;
    this.ivHeaderProfileAvatar = ivHeaderProfileAvatar;
    this.ivKpi1Icon = ivKpi1Icon;
    this.ivKpi2Badge = ivKpi2Badge;
    this.ivKpi2Icon = ivKpi2Icon;
    this.ivKpi3Icon = ivKpi3Icon;
    this.ivKpi4Icon = ivKpi4Icon;
    this.ivQuickAction1 = ivQuickAction1;
    this.ivQuickAction2 = ivQuickAction2;
    this.ivQuickAction3 = ivQuickAction3;
    this.ivQuickAction4 = ivQuickAction4;
    this.ivQuickAction5 = ivQuickAction5;
    this.ivQuickAction6 = ivQuickAction6;
    this.ivQuickAction7 = ivQuickAction7;
    this.ivQuickAction8 = ivQuickAction8;
    this.ivQuickActionDismantleOnt = ivQuickActionDismantleOnt;
    this.ivQuickActionCalvaTra = ivQuickActionCalvaTra;
    this.ivQuickActionMap = ivQuickActionMap;
    this.ivQuickActionOdp = ivQuickActionOdp;
    this.ivQuickActionPsb = ivQuickActionPsb;
    this.ivQuickActionSpeedtest = ivQuickActionSpeedtest;
    this.ivQuickActionSwapOnt = ivQuickActionSwapOnt;
    this.ivQuickActionUserOnline = ivQuickActionUserOnline;
    this.ivQuickActionWeb = ivQuickActionWeb;
    this.layoutBrandHeader = layoutBrandHeader;
    this.layoutBrandText = layoutBrandText;
    this.layoutCustomers = layoutCustomers;
    this.layoutDashboard = layoutDashboard;
    this.layoutDeviceSourceTabs = layoutDeviceSourceTabs;
    this.layoutDevices = layoutDevices;
    this.layoutEmpty = layoutEmpty;
    this.layoutEmptyCustomers = layoutEmptyCustomers;
    this.layoutQuickActionsRow3 = layoutQuickActionsRow3;
    this.layoutQuickActionsRow4 = layoutQuickActionsRow4;
    this.progressBar = progressBar;
    this.rvCustomersList = rvCustomersList;
    this.rvDevices = rvDevices;
    this.scrollTagsFilter = scrollTagsFilter;
    this.swipeRefresh = swipeRefresh;
    this.swipeRefreshCustomers = swipeRefreshCustomers;
    this.tabSourceCalvaTra = tabSourceCalvaTra;
    this.tabSourceOltOnu = tabSourceOltOnu;
    this.toolbar = toolbar;
    this.tvActivity1Badge = tvActivity1Badge;
    this.tvActivity1Subtitle = tvActivity1Subtitle;
    this.tvActivity1Title = tvActivity1Title;
    this.tvActivity2Badge = tvActivity2Badge;
    this.tvActivity2Subtitle = tvActivity2Subtitle;
    this.tvActivity2Title = tvActivity2Title;
    this.tvActivity3Badge = tvActivity3Badge;
    this.tvActivity3Subtitle = tvActivity3Subtitle;
    this.tvActivity3Title = tvActivity3Title;
    this.tvAppTitle = tvAppTitle;
    this.tvBadRxCount = tvBadRxCount;
    this.tvBtnSeeAllActivities = tvBtnSeeAllActivities;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvHeaderBrandName = tvHeaderBrandName;
    this.tvHeaderBrandSubtitle = tvHeaderBrandSubtitle;
    this.tvKpi1Count = tvKpi1Count;
    this.tvKpi1Growth = tvKpi1Growth;
    this.tvKpi1Label = tvKpi1Label;
    this.tvKpi1Sub = tvKpi1Sub;
    this.tvKpi2Count = tvKpi2Count;
    this.tvKpi2Label = tvKpi2Label;
    this.tvKpi2Sub = tvKpi2Sub;
    this.tvKpi3Count = tvKpi3Count;
    this.tvKpi3Growth = tvKpi3Growth;
    this.tvKpi3Label = tvKpi3Label;
    this.tvKpi3Sub = tvKpi3Sub;
    this.tvKpi4Count = tvKpi4Count;
    this.tvKpi4Growth = tvKpi4Growth;
    this.tvKpi4Label = tvKpi4Label;
    this.tvKpi4Sub = tvKpi4Sub;
    this.tvNotificationBadge = tvNotificationBadge;
    this.tvOfflineCount = tvOfflineCount;
    this.tvOnlineCount = tvOnlineCount;
    this.tvOperationalSummaryTitle = tvOperationalSummaryTitle;
    this.tvOutageDesc = tvOutageDesc;
    this.tvOutageTitle = tvOutageTitle;
    this.tvQuickAction1 = tvQuickAction1;
    this.tvQuickAction2 = tvQuickAction2;
    this.tvQuickAction3 = tvQuickAction3;
    this.tvQuickAction4 = tvQuickAction4;
    this.tvQuickAction5 = tvQuickAction5;
    this.tvQuickAction6 = tvQuickAction6;
    this.tvQuickAction7 = tvQuickAction7;
    this.tvQuickAction8 = tvQuickAction8;
    this.tvQuickActionDismantleOnt = tvQuickActionDismantleOnt;
    this.tvQuickActionCalvaTra = tvQuickActionCalvaTra;
    this.tvQuickActionMap = tvQuickActionMap;
    this.tvQuickActionOdp = tvQuickActionOdp;
    this.tvQuickActionPsb = tvQuickActionPsb;
    this.tvQuickActionSpeedtest = tvQuickActionSpeedtest;
    this.tvQuickActionSwapOnt = tvQuickActionSwapOnt;
    this.tvQuickActionUserOnline = tvQuickActionUserOnline;
    this.tvQuickActionWeb = tvQuickActionWeb;
    this.tvServerStatus = tvServerStatus;
    this.tvStatCustodyCount = tvStatCustodyCount;
    this.tvStatCustomersCount = tvStatCustomersCount;
    this.tvStatOntsCount = tvStatOntsCount;
    this.tvStatWorkOrdersCount = tvStatWorkOrdersCount;
    this.tvTotalCount = tvTotalCount;
  }

  /**
   * Returns the same CoordinatorLayout for the whole life of the binding. An activity would
   * typically pass it to setContentView after inflate.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the new root gets no layout params from a
   * parent. This suits a root that becomes the whole content view.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly and a null parent there throws a NullPointerException.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false, even when attachToParent is true. Passing the parent
    // still lets the inflater create layout params for the root from that parent, while attaching
    // is deferred to addView below. This way root stays the inflated layout's own root rather than
    // the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Runs before bind, so the root is already in the parent's hierarchy if bind then throws for
      // a missing view, and the caller must remove it if that matters.
      parent.addView(root);
    }
    // Binding the detached root from an inflate call, rather than searching the parent, keeps the
    // lookups limited to this layout's own views even when the parent contains other views with
    // the same ids.
    return bind(root);
  }

  /**
   * Accepts an already built tree, for example one inflated elsewhere. It throws a
   * NullPointerException naming the first id it cannot find, or a ClassCastException if a found
   * view, or the root itself, is not of the expected class.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below names the first missing view.
    int id;
    // Any break leaves the block, and the code after it rebuilds the error message from id.
    // Because id is assigned before every lookup, the compiler accepts that id is definitely
    // assigned after the block. The label and the String variable declared after the block share a
    // name without clashing, since Java keeps labels and variables in separate namespaces.
    missingId: {
      id = R.id.appBarLayout;
      // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup. Otherwise it
      // asks each direct child in index order to find the id in its subtree and returns the first
      // match, so the root view itself is never matched, and with duplicate ids the match under
      // the earliest child wins.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      // Worked example of the order: if the layout lacked btnQuickAction3, every lookup from
      // appBarLayout through btnQuickAction2 would succeed, id would then be set to the
      // btnQuickAction3 id, the break would end the block, and the later lookups would never run.
      // A second missing view would therefore only be reported after the first one is restored.
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btnActionAttendance;
      View btnActionAttendance = ViewBindings.findChildViewById(rootView, id);
      if (btnActionAttendance == null) {
        break missingId;
      }

      id = R.id.btnActionCustomers;
      View btnActionCustomers = ViewBindings.findChildViewById(rootView, id);
      if (btnActionCustomers == null) {
        break missingId;
      }

      id = R.id.btnActionDismantle;
      View btnActionDismantle = ViewBindings.findChildViewById(rootView, id);
      if (btnActionDismantle == null) {
        break missingId;
      }

      id = R.id.btnActionInventory;
      View btnActionInventory = ViewBindings.findChildViewById(rootView, id);
      if (btnActionInventory == null) {
        break missingId;
      }

      id = R.id.btnActionMap;
      View btnActionMap = ViewBindings.findChildViewById(rootView, id);
      if (btnActionMap == null) {
        break missingId;
      }

      id = R.id.btnActionNotifications;
      View btnActionNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnActionNotifications == null) {
        break missingId;
      }

      id = R.id.btnActionPayroll;
      View btnActionPayroll = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPayroll == null) {
        break missingId;
      }

      id = R.id.btnActionProvision;
      View btnActionProvision = ViewBindings.findChildViewById(rootView, id);
      if (btnActionProvision == null) {
        break missingId;
      }

      id = R.id.btnActionReports;
      View btnActionReports = ViewBindings.findChildViewById(rootView, id);
      if (btnActionReports == null) {
        break missingId;
      }

      id = R.id.btnActionSwap;
      View btnActionSwap = ViewBindings.findChildViewById(rootView, id);
      if (btnActionSwap == null) {
        break missingId;
      }

      id = R.id.btnActionSync;
      View btnActionSync = ViewBindings.findChildViewById(rootView, id);
      if (btnActionSync == null) {
        break missingId;
      }

      id = R.id.btnActionWorkOrders;
      View btnActionWorkOrders = ViewBindings.findChildViewById(rootView, id);
      if (btnActionWorkOrders == null) {
        break missingId;
      }

      id = R.id.btnAddNewCustomerTop;
      // The generic lookup infers MaterialButton from this declaration, so a view with this id of
      // any other class causes a ClassCastException on this line, and the labeled block's error
      // path is never reached for it.
      MaterialButton btnAddNewCustomerTop = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewCustomerTop == null) {
        break missingId;
      }

      id = R.id.btnConnectNow;
      MaterialButton btnConnectNow = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectNow == null) {
        break missingId;
      }

      id = R.id.btnFilterOutage;
      // Inferred as TextView, so any TextView subclass under this id, including a Button, passes
      // this lookup.
      TextView btnFilterOutage = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterOutage == null) {
        break missingId;
      }

      id = R.id.btnNotificationContainer;
      FrameLayout btnNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationContainer == null) {
        break missingId;
      }

      id = R.id.btnNotifications;
      ImageView btnNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifications == null) {
        break missingId;
      }

      id = R.id.btnQuickAction1;
      LinearLayout btnQuickAction1 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickAction1 == null) {
        break missingId;
      }

      id = R.id.btnQuickAction2;
      LinearLayout btnQuickAction2 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickAction2 == null) {
        break missingId;
      }

      id = R.id.btnQuickAction3;
      LinearLayout btnQuickAction3 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickAction3 == null) {
        break missingId;
      }

      id = R.id.btnQuickAction4;
      LinearLayout btnQuickAction4 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickAction4 == null) {
        break missingId;
      }

      id = R.id.btnQuickAction5;
      LinearLayout btnQuickAction5 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickAction5 == null) {
        break missingId;
      }

      id = R.id.btnQuickAction6;
      LinearLayout btnQuickAction6 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickAction6 == null) {
        break missingId;
      }

      id = R.id.btnQuickAction7;
      LinearLayout btnQuickAction7 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickAction7 == null) {
        break missingId;
      }

      id = R.id.btnQuickAction8;
      LinearLayout btnQuickAction8 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickAction8 == null) {
        break missingId;
      }

      id = R.id.btnQuickActionDismantleOnt;
      LinearLayout btnQuickActionDismantleOnt = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickActionDismantleOnt == null) {
        break missingId;
      }

      id = R.id.btnQuickActionCalvaTra;
      LinearLayout btnQuickActionCalvaTra = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickActionCalvaTra == null) {
        break missingId;
      }

      id = R.id.btnQuickActionMap;
      LinearLayout btnQuickActionMap = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickActionMap == null) {
        break missingId;
      }

      id = R.id.btnQuickActionOdp;
      LinearLayout btnQuickActionOdp = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickActionOdp == null) {
        break missingId;
      }

      id = R.id.btnQuickActionPsb;
      LinearLayout btnQuickActionPsb = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickActionPsb == null) {
        break missingId;
      }

      id = R.id.btnQuickActionSpeedtest;
      LinearLayout btnQuickActionSpeedtest = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickActionSpeedtest == null) {
        break missingId;
      }

      id = R.id.btnQuickActionSwapOnt;
      LinearLayout btnQuickActionSwapOnt = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickActionSwapOnt == null) {
        break missingId;
      }

      id = R.id.btnQuickActionUserOnline;
      LinearLayout btnQuickActionUserOnline = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickActionUserOnline == null) {
        break missingId;
      }

      id = R.id.btnQuickActionWeb;
      LinearLayout btnQuickActionWeb = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickActionWeb == null) {
        break missingId;
      }

      id = R.id.btnServerConfig;
      // FrameLayout here, so a layout that wraps this target in another kind of container under
      // the same id would fail the cast on this line.
      FrameLayout btnServerConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnServerConfig == null) {
        break missingId;
      }

      id = R.id.btnSortFilter;
      ImageButton btnSortFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnSortFilter == null) {
        break missingId;
      }

      id = R.id.btnThemeToggle;
      ImageButton btnThemeToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnThemeToggle == null) {
        break missingId;
      }

      id = R.id.cardActivity1;
      LinearLayout cardActivity1 = ViewBindings.findChildViewById(rootView, id);
      if (cardActivity1 == null) {
        break missingId;
      }

      id = R.id.cardActivity2;
      LinearLayout cardActivity2 = ViewBindings.findChildViewById(rootView, id);
      if (cardActivity2 == null) {
        break missingId;
      }

      id = R.id.cardActivity3;
      LinearLayout cardActivity3 = ViewBindings.findChildViewById(rootView, id);
      if (cardActivity3 == null) {
        break missingId;
      }

      id = R.id.cardBadRx;
      LinearLayout cardBadRx = ViewBindings.findChildViewById(rootView, id);
      if (cardBadRx == null) {
        break missingId;
      }

      id = R.id.cardKpi1;
      MaterialCardView cardKpi1 = ViewBindings.findChildViewById(rootView, id);
      if (cardKpi1 == null) {
        break missingId;
      }

      id = R.id.cardKpi2;
      MaterialCardView cardKpi2 = ViewBindings.findChildViewById(rootView, id);
      if (cardKpi2 == null) {
        break missingId;
      }

      id = R.id.cardKpi3;
      MaterialCardView cardKpi3 = ViewBindings.findChildViewById(rootView, id);
      if (cardKpi3 == null) {
        break missingId;
      }

      id = R.id.cardKpi4;
      MaterialCardView cardKpi4 = ViewBindings.findChildViewById(rootView, id);
      if (cardKpi4 == null) {
        break missingId;
      }

      id = R.id.cardOdpOutageAlert;
      MaterialCardView cardOdpOutageAlert = ViewBindings.findChildViewById(rootView, id);
      if (cardOdpOutageAlert == null) {
        break missingId;
      }

      id = R.id.cardOffline;
      LinearLayout cardOffline = ViewBindings.findChildViewById(rootView, id);
      if (cardOffline == null) {
        break missingId;
      }

      id = R.id.cardOnline;
      LinearLayout cardOnline = ViewBindings.findChildViewById(rootView, id);
      if (cardOnline == null) {
        break missingId;
      }

      id = R.id.cardPromoBanner;
      MaterialCardView cardPromoBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardPromoBanner == null) {
        break missingId;
      }

      id = R.id.cardStatCustody;
      // Inferred as plain View, so this lookup fails only when the id is entirely absent, never
      // because of the view's class.
      View cardStatCustody = ViewBindings.findChildViewById(rootView, id);
      if (cardStatCustody == null) {
        break missingId;
      }

      id = R.id.cardStatCustomers;
      View cardStatCustomers = ViewBindings.findChildViewById(rootView, id);
      if (cardStatCustomers == null) {
        break missingId;
      }

      id = R.id.cardStatOnts;
      View cardStatOnts = ViewBindings.findChildViewById(rootView, id);
      if (cardStatOnts == null) {
        break missingId;
      }

      id = R.id.cardStatWorkOrders;
      View cardStatWorkOrders = ViewBindings.findChildViewById(rootView, id);
      if (cardStatWorkOrders == null) {
        break missingId;
      }

      id = R.id.cardTotal;
      LinearLayout cardTotal = ViewBindings.findChildViewById(rootView, id);
      if (cardTotal == null) {
        break missingId;
      }

      id = R.id.chipGroupTags;
      // Nothing is done with the chip group beyond finding it; chips already in the layout stay as
      // they are.
      ChipGroup chipGroupTags = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupTags == null) {
        break missingId;
      }

      id = R.id.containerMain;
      FrameLayout containerMain = ViewBindings.findChildViewById(rootView, id);
      if (containerMain == null) {
        break missingId;
      }

      id = R.id.dividerActivity1;
      View dividerActivity1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerActivity1 == null) {
        break missingId;
      }

      id = R.id.dividerActivity2;
      View dividerActivity2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerActivity2 == null) {
        break missingId;
      }

      id = R.id.etCustomerSearch;
      EditText etCustomerSearch = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.includeHeader;
      // The include is first found as a plain View, so a missing include is reported through this
      // block's error path like any other id.
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // Delegates to the nested class's own bind on the included view. Nothing here catches
      // exceptions, so anything that call throws propagates out of this bind unchanged, and the
      // message then reflects the nested class's lookups, not this block.
      IncludeMainHeaderBinding binding_includeHeader = IncludeMainHeaderBinding.bind(includeHeader);

      id = R.id.includeQuickActions;
      // Same two-step handling as the header include: find the view, check it for null, then wrap
      // it in its own binding.
      View includeQuickActions = ViewBindings.findChildViewById(rootView, id);
      if (includeQuickActions == null) {
        break missingId;
      }
      // Runs only after every lookup above it has succeeded, so a failure raised inside this
      // nested bind means this layout's earlier views were all present.
      IncludeMainQuickActionsBinding binding_includeQuickActions = IncludeMainQuickActionsBinding.bind(includeQuickActions);

      id = R.id.ivDsBillingBrandLogo;
      ImageView ivDsBillingBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDsBillingBrandLogo == null) {
        break missingId;
      }

      id = R.id.ivGenieLogo;
      ImageView ivGenieLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGenieLogo == null) {
        break missingId;
      }

      id = R.id.ivHeaderProfileAvatar;
      ImageView ivHeaderProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderProfileAvatar == null) {
        break missingId;
      }

      id = R.id.ivKpi1Icon;
      ImageView ivKpi1Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivKpi1Icon == null) {
        break missingId;
      }

      id = R.id.ivKpi2Badge;
      ImageView ivKpi2Badge = ViewBindings.findChildViewById(rootView, id);
      if (ivKpi2Badge == null) {
        break missingId;
      }

      id = R.id.ivKpi2Icon;
      ImageView ivKpi2Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivKpi2Icon == null) {
        break missingId;
      }

      id = R.id.ivKpi3Icon;
      ImageView ivKpi3Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivKpi3Icon == null) {
        break missingId;
      }

      id = R.id.ivKpi4Icon;
      ImageView ivKpi4Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivKpi4Icon == null) {
        break missingId;
      }

      id = R.id.ivQuickAction1;
      ImageView ivQuickAction1 = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickAction1 == null) {
        break missingId;
      }

      id = R.id.ivQuickAction2;
      ImageView ivQuickAction2 = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickAction2 == null) {
        break missingId;
      }

      id = R.id.ivQuickAction3;
      ImageView ivQuickAction3 = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickAction3 == null) {
        break missingId;
      }

      id = R.id.ivQuickAction4;
      ImageView ivQuickAction4 = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickAction4 == null) {
        break missingId;
      }

      id = R.id.ivQuickAction5;
      ImageView ivQuickAction5 = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickAction5 == null) {
        break missingId;
      }

      id = R.id.ivQuickAction6;
      ImageView ivQuickAction6 = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickAction6 == null) {
        break missingId;
      }

      id = R.id.ivQuickAction7;
      ImageView ivQuickAction7 = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickAction7 == null) {
        break missingId;
      }

      id = R.id.ivQuickAction8;
      ImageView ivQuickAction8 = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickAction8 == null) {
        break missingId;
      }

      id = R.id.ivQuickActionDismantleOnt;
      ImageView ivQuickActionDismantleOnt = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickActionDismantleOnt == null) {
        break missingId;
      }

      id = R.id.ivQuickActionCalvaTra;
      ImageView ivQuickActionCalvaTra = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickActionCalvaTra == null) {
        break missingId;
      }

      id = R.id.ivQuickActionMap;
      ImageView ivQuickActionMap = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickActionMap == null) {
        break missingId;
      }

      id = R.id.ivQuickActionOdp;
      ImageView ivQuickActionOdp = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickActionOdp == null) {
        break missingId;
      }

      id = R.id.ivQuickActionPsb;
      ImageView ivQuickActionPsb = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickActionPsb == null) {
        break missingId;
      }

      id = R.id.ivQuickActionSpeedtest;
      ImageView ivQuickActionSpeedtest = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickActionSpeedtest == null) {
        break missingId;
      }

      id = R.id.ivQuickActionSwapOnt;
      ImageView ivQuickActionSwapOnt = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickActionSwapOnt == null) {
        break missingId;
      }

      id = R.id.ivQuickActionUserOnline;
      ImageView ivQuickActionUserOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickActionUserOnline == null) {
        break missingId;
      }

      id = R.id.ivQuickActionWeb;
      ImageView ivQuickActionWeb = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickActionWeb == null) {
        break missingId;
      }

      id = R.id.layoutBrandHeader;
      LinearLayout layoutBrandHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutBrandHeader == null) {
        break missingId;
      }

      id = R.id.layoutBrandText;
      LinearLayout layoutBrandText = ViewBindings.findChildViewById(rootView, id);
      if (layoutBrandText == null) {
        break missingId;
      }

      id = R.id.layoutCustomers;
      LinearLayout layoutCustomers = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomers == null) {
        break missingId;
      }

      id = R.id.layoutDashboard;
      // NestedScrollView is the androidx class. The framework ScrollView under this id would fail
      // the cast, because the two classes are unrelated apart from both being FrameLayout
      // subclasses.
      NestedScrollView layoutDashboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutDashboard == null) {
        break missingId;
      }

      id = R.id.layoutDeviceSourceTabs;
      LinearLayout layoutDeviceSourceTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceSourceTabs == null) {
        break missingId;
      }

      id = R.id.layoutDevices;
      LinearLayout layoutDevices = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevices == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      // Empty-state containers are found even while hidden, since visibility plays no part in id
      // lookup.
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutEmptyCustomers;
      LinearLayout layoutEmptyCustomers = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyCustomers == null) {
        break missingId;
      }

      id = R.id.layoutQuickActionsRow3;
      LinearLayout layoutQuickActionsRow3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuickActionsRow3 == null) {
        break missingId;
      }

      id = R.id.layoutQuickActionsRow4;
      LinearLayout layoutQuickActionsRow4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuickActionsRow4 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvCustomersList;
      // Both RecyclerView lookups happen before any adapter exists, which is fine, because finding
      // a view does not depend on its content.
      RecyclerView rvCustomersList = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomersList == null) {
        break missingId;
      }

      id = R.id.rvDevices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.scrollTagsFilter;
      HorizontalScrollView scrollTagsFilter = ViewBindings.findChildViewById(rootView, id);
      if (scrollTagsFilter == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      // SwipeRefreshLayout is found like any other view; its refresh listener, if any, is set
      // later by the caller, not here.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.swipeRefreshCustomers;
      SwipeRefreshLayout swipeRefreshCustomers = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshCustomers == null) {
        break missingId;
      }

      id = R.id.tabSourceCalvaTra;
      TextView tabSourceCalvaTra = ViewBindings.findChildViewById(rootView, id);
      if (tabSourceCalvaTra == null) {
        break missingId;
      }

      id = R.id.tabSourceOltOnu;
      TextView tabSourceOltOnu = ViewBindings.findChildViewById(rootView, id);
      if (tabSourceOltOnu == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Inferred as the androidx Toolbar imported at the top of the file, which is what decides
      // the class of the implicit cast on this line.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvActivity1Badge;
      TextView tvActivity1Badge = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity1Badge == null) {
        break missingId;
      }

      id = R.id.tvActivity1Subtitle;
      TextView tvActivity1Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity1Subtitle == null) {
        break missingId;
      }

      id = R.id.tvActivity1Title;
      TextView tvActivity1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity1Title == null) {
        break missingId;
      }

      id = R.id.tvActivity2Badge;
      TextView tvActivity2Badge = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity2Badge == null) {
        break missingId;
      }

      id = R.id.tvActivity2Subtitle;
      TextView tvActivity2Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity2Subtitle == null) {
        break missingId;
      }

      id = R.id.tvActivity2Title;
      TextView tvActivity2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity2Title == null) {
        break missingId;
      }

      id = R.id.tvActivity3Badge;
      TextView tvActivity3Badge = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity3Badge == null) {
        break missingId;
      }

      id = R.id.tvActivity3Subtitle;
      TextView tvActivity3Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity3Subtitle == null) {
        break missingId;
      }

      id = R.id.tvActivity3Title;
      TextView tvActivity3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity3Title == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.tvBadRxCount;
      TextView tvBadRxCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBadRxCount == null) {
        break missingId;
      }

      id = R.id.tvBtnSeeAllActivities;
      TextView tvBtnSeeAllActivities = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSeeAllActivities == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tvHeaderBrandName;
      TextView tvHeaderBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderBrandName == null) {
        break missingId;
      }

      id = R.id.tvHeaderBrandSubtitle;
      TextView tvHeaderBrandSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderBrandSubtitle == null) {
        break missingId;
      }

      id = R.id.tvKpi1Count;
      // The KPI text lookups run card by card, with the second card lacking a Growth lookup,
      // matching the fields declared above.
      TextView tvKpi1Count = ViewBindings.findChildViewById(rootView, id);
      if (tvKpi1Count == null) {
        break missingId;
      }

      id = R.id.tvKpi1Growth;
      TextView tvKpi1Growth = ViewBindings.findChildViewById(rootView, id);
      if (tvKpi1Growth == null) {
        break missingId;
      }

      id = R.id.tvKpi1Label;
      TextView tvKpi1Label = ViewBindings.findChildViewById(rootView, id);
      if (tvKpi1Label == null) {
        break missingId;
      }

      id = R.id.tvKpi1Sub;
      TextView tvKpi1Sub = ViewBindings.findChildViewById(rootView, id);
      if (tvKpi1Sub == null) {
        break missingId;
      }

      id = R.id.tvKpi2Count;
      TextView tvKpi2Count = ViewBindings.findChildViewById(rootView, id);
      if (tvKpi2Count == null) {
        break missingId;
      }

      id = R.id.tvKpi2Label;
      TextView tvKpi2Label = ViewBindings.findChildViewById(rootView, id);
      if (tvKpi2Label == null) {
        break missingId;
      }

      id = R.id.tvKpi2Sub;
      TextView tvKpi2Sub = ViewBindings.findChildViewById(rootView, id);
      if (tvKpi2Sub == null) {
        break missingId;
      }

      id = R.id.tvKpi3Count;
      TextView tvKpi3Count = ViewBindings.findChildViewById(rootView, id);
      if (tvKpi3Count == null) {
        break missingId;
      }

      id = R.id.tvKpi3Growth;
      TextView tvKpi3Growth = ViewBindings.findChildViewById(rootView, id);
      if (tvKpi3Growth == null) {
        break missingId;
      }

      id = R.id.tvKpi3Label;
      TextView tvKpi3Label = ViewBindings.findChildViewById(rootView, id);
      if (tvKpi3Label == null) {
        break missingId;
      }

      id = R.id.tvKpi3Sub;
      TextView tvKpi3Sub = ViewBindings.findChildViewById(rootView, id);
      if (tvKpi3Sub == null) {
        break missingId;
      }

      id = R.id.tvKpi4Count;
      TextView tvKpi4Count = ViewBindings.findChildViewById(rootView, id);
      if (tvKpi4Count == null) {
        break missingId;
      }

      id = R.id.tvKpi4Growth;
      TextView tvKpi4Growth = ViewBindings.findChildViewById(rootView, id);
      if (tvKpi4Growth == null) {
        break missingId;
      }

      id = R.id.tvKpi4Label;
      TextView tvKpi4Label = ViewBindings.findChildViewById(rootView, id);
      if (tvKpi4Label == null) {
        break missingId;
      }

      id = R.id.tvKpi4Sub;
      TextView tvKpi4Sub = ViewBindings.findChildViewById(rootView, id);
      if (tvKpi4Sub == null) {
        break missingId;
      }

      id = R.id.tvNotificationBadge;
      TextView tvNotificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationBadge == null) {
        break missingId;
      }

      id = R.id.tvOfflineCount;
      TextView tvOfflineCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineCount == null) {
        break missingId;
      }

      id = R.id.tvOnlineCount;
      TextView tvOnlineCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineCount == null) {
        break missingId;
      }

      id = R.id.tvOperationalSummaryTitle;
      TextView tvOperationalSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationalSummaryTitle == null) {
        break missingId;
      }

      id = R.id.tvOutageDesc;
      TextView tvOutageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOutageDesc == null) {
        break missingId;
      }

      id = R.id.tvOutageTitle;
      TextView tvOutageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOutageTitle == null) {
        break missingId;
      }

      id = R.id.tvQuickAction1;
      TextView tvQuickAction1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickAction1 == null) {
        break missingId;
      }

      id = R.id.tvQuickAction2;
      TextView tvQuickAction2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickAction2 == null) {
        break missingId;
      }

      id = R.id.tvQuickAction3;
      TextView tvQuickAction3 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickAction3 == null) {
        break missingId;
      }

      id = R.id.tvQuickAction4;
      TextView tvQuickAction4 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickAction4 == null) {
        break missingId;
      }

      id = R.id.tvQuickAction5;
      TextView tvQuickAction5 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickAction5 == null) {
        break missingId;
      }

      id = R.id.tvQuickAction6;
      TextView tvQuickAction6 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickAction6 == null) {
        break missingId;
      }

      id = R.id.tvQuickAction7;
      TextView tvQuickAction7 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickAction7 == null) {
        break missingId;
      }

      id = R.id.tvQuickAction8;
      TextView tvQuickAction8 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickAction8 == null) {
        break missingId;
      }

      id = R.id.tvQuickActionDismantleOnt;
      TextView tvQuickActionDismantleOnt = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickActionDismantleOnt == null) {
        break missingId;
      }

      id = R.id.tvQuickActionCalvaTra;
      TextView tvQuickActionCalvaTra = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickActionCalvaTra == null) {
        break missingId;
      }

      id = R.id.tvQuickActionMap;
      TextView tvQuickActionMap = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickActionMap == null) {
        break missingId;
      }

      id = R.id.tvQuickActionOdp;
      TextView tvQuickActionOdp = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickActionOdp == null) {
        break missingId;
      }

      id = R.id.tvQuickActionPsb;
      TextView tvQuickActionPsb = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickActionPsb == null) {
        break missingId;
      }

      id = R.id.tvQuickActionSpeedtest;
      TextView tvQuickActionSpeedtest = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickActionSpeedtest == null) {
        break missingId;
      }

      id = R.id.tvQuickActionSwapOnt;
      TextView tvQuickActionSwapOnt = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickActionSwapOnt == null) {
        break missingId;
      }

      id = R.id.tvQuickActionUserOnline;
      TextView tvQuickActionUserOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickActionUserOnline == null) {
        break missingId;
      }

      id = R.id.tvQuickActionWeb;
      TextView tvQuickActionWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickActionWeb == null) {
        break missingId;
      }

      id = R.id.tvServerStatus;
      // Like every text field, only the reference is stored. Whatever text the layout gives this
      // view stays until a caller changes it.
      TextView tvServerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvServerStatus == null) {
        break missingId;
      }

      id = R.id.tvStatCustodyCount;
      TextView tvStatCustodyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStatCustodyCount == null) {
        break missingId;
      }

      id = R.id.tvStatCustomersCount;
      TextView tvStatCustomersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStatCustomersCount == null) {
        break missingId;
      }

      id = R.id.tvStatOntsCount;
      TextView tvStatOntsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStatOntsCount == null) {
        break missingId;
      }

      id = R.id.tvStatWorkOrdersCount;
      TextView tvStatWorkOrdersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStatWorkOrdersCount == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      // The last lookup. If it succeeds, execution falls through to the constructor call below,
      // and the error code after the block is skipped because the constructor call returns.
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // Casts the view passed to bind to CoordinatorLayout only here, after every child lookup has
      // succeeded, so a root of the wrong class fails with a ClassCastException rather than with
      // the missing-view message. The arguments must stay in the constructor's parameter order,
      // and the nested include bindings go in where their fields sit alphabetically.
      return new ActivityMainBinding((CoordinatorLayout) rootView, appBarLayout, bottomNavigation,
          btnActionAttendance, btnActionCustomers, btnActionDismantle, btnActionInventory,
          btnActionMap, btnActionNotifications, btnActionPayroll, btnActionProvision,
          btnActionReports, btnActionSwap, btnActionSync, btnActionWorkOrders, btnAddNewCustomerTop,
          btnConnectNow, btnFilterOutage, btnNotificationContainer, btnNotifications,
          btnQuickAction1, btnQuickAction2, btnQuickAction3, btnQuickAction4, btnQuickAction5,
          btnQuickAction6, btnQuickAction7, btnQuickAction8, btnQuickActionDismantleOnt,
          btnQuickActionCalvaTra, btnQuickActionMap, btnQuickActionOdp, btnQuickActionPsb,
          btnQuickActionSpeedtest, btnQuickActionSwapOnt, btnQuickActionUserOnline,
          btnQuickActionWeb, btnServerConfig, btnSortFilter, btnThemeToggle, cardActivity1,
          cardActivity2, cardActivity3, cardBadRx, cardKpi1, cardKpi2, cardKpi3, cardKpi4,
          cardOdpOutageAlert, cardOffline, cardOnline, cardPromoBanner, cardStatCustody,
          cardStatCustomers, cardStatOnts, cardStatWorkOrders, cardTotal, chipGroupTags,
          containerMain, dividerActivity1, dividerActivity2, etCustomerSearch, etSearch,
          binding_includeHeader, binding_includeQuickActions, ivDsBillingBrandLogo, ivGenieLogo,
          ivHeaderProfileAvatar, ivKpi1Icon, ivKpi2Badge, ivKpi2Icon, ivKpi3Icon, ivKpi4Icon,
          ivQuickAction1, ivQuickAction2, ivQuickAction3, ivQuickAction4, ivQuickAction5,
          ivQuickAction6, ivQuickAction7, ivQuickAction8, ivQuickActionDismantleOnt,
          ivQuickActionCalvaTra, ivQuickActionMap, ivQuickActionOdp, ivQuickActionPsb,
          ivQuickActionSpeedtest, ivQuickActionSwapOnt, ivQuickActionUserOnline, ivQuickActionWeb,
          layoutBrandHeader, layoutBrandText, layoutCustomers, layoutDashboard,
          layoutDeviceSourceTabs, layoutDevices, layoutEmpty, layoutEmptyCustomers,
          layoutQuickActionsRow3, layoutQuickActionsRow4, progressBar, rvCustomersList, rvDevices,
          scrollTagsFilter, swipeRefresh, swipeRefreshCustomers, tabSourceCalvaTra, tabSourceOltOnu,
          toolbar, tvActivity1Badge, tvActivity1Subtitle, tvActivity1Title, tvActivity2Badge,
          tvActivity2Subtitle, tvActivity2Title, tvActivity3Badge, tvActivity3Subtitle,
          tvActivity3Title, tvAppTitle, tvBadRxCount, tvBtnSeeAllActivities, tvEmptyMessage,
          tvHeaderBrandName, tvHeaderBrandSubtitle, tvKpi1Count, tvKpi1Growth, tvKpi1Label,
          tvKpi1Sub, tvKpi2Count, tvKpi2Label, tvKpi2Sub, tvKpi3Count, tvKpi3Growth, tvKpi3Label,
          tvKpi3Sub, tvKpi4Count, tvKpi4Growth, tvKpi4Label, tvKpi4Sub, tvNotificationBadge,
          tvOfflineCount, tvOnlineCount, tvOperationalSummaryTitle, tvOutageDesc, tvOutageTitle,
          tvQuickAction1, tvQuickAction2, tvQuickAction3, tvQuickAction4, tvQuickAction5,
          tvQuickAction6, tvQuickAction7, tvQuickAction8, tvQuickActionDismantleOnt,
          tvQuickActionCalvaTra, tvQuickActionMap, tvQuickActionOdp, tvQuickActionPsb,
          tvQuickActionSpeedtest, tvQuickActionSwapOnt, tvQuickActionUserOnline, tvQuickActionWeb,
          tvServerStatus, tvStatCustodyCount, tvStatCustomersCount, tvStatOntsCount,
          tvStatWorkOrdersCount, tvTotalCount);
    }
    // Reached only through a break, so id holds the last value assigned before the failed lookup.
    // getResourceName() returns the full "package:type/entry" form. For example, a missing toolbar
    // is reported as "com.calvatra.client:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException carrying the resource name, so the stack trace points at
    // bind and the message at the exact layout id that was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
