/*
 * Gives typed access to the views of the activity_diagnostic layout so callers do not look each
 * view up by id themselves. Either inflate method builds the view tree from the layout resource
 * and hands its root to bind. bind finds 48 views by id below that root, in a fixed order. If all
 * 48 are found, it passes them to the private constructor, which stores each in a final field. If
 * one is missing, bind throws a NullPointerException that names the first missing id. bind casts
 * the root to LinearLayout, so the layout must have a LinearLayout at its top.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

/**
 * An instance only holds references to views that already exist in one inflated tree; it keeps no
 * other state. Instances can only be created through bind, either directly or by way of inflate.
 */
public final class ActivityDiagnosticBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that was passed to bind,
   * after being cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and non-null once construction is done. The references cannot
   * be reassigned, but they point at the live views in the tree, so changing a view here changes
   * what the layout shows.
   */
  @NonNull
  public final MaterialButton btnActionRebootOnt;

  @NonNull
  public final MaterialButton btnActionRefreshSignal;

  @NonNull
  public final MaterialButton btnActionSpeedtest;

  @NonNull
  public final MaterialButton btnActionSwapOnt;

  @NonNull
  public final MaterialButton btnActionWifiConfig;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnCallCustomer;

  @NonNull
  public final ImageButton btnHeaderRefresh;

  @NonNull
  public final MaterialButton btnQuickChangeWifi;

  /**
   * Declared as a TextView even though the name starts with btn. Code that uses it must treat it
   * as a TextView; casting it to a Button type would fail unless the layout actually declares a
   * Button there.
   */
  @NonNull
  public final TextView btnResetTarget;

  @NonNull
  public final ImageButton btnScanBarcode;

  @NonNull
  public final MaterialButton btnSyncOlt;

  @NonNull
  public final MaterialCardView cardConnectedClients;

  @NonNull
  public final MaterialCardView cardCustomerContact;

  @NonNull
  public final MaterialCardView cardOpticalGauge;

  @NonNull
  public final ChipGroup chipGroupNewlySynced;

  @NonNull
  public final TextInputEditText etSearchOnt;

  @NonNull
  public final ImageView ivHeroIcon;

  @NonNull
  public final LinearLayout layoutConnectedClientsContainer;

  @NonNull
  public final LinearLayout layoutNewlySynced;

  @NonNull
  public final LinearLayout layoutSearchInput;

  @NonNull
  public final LinearLayout layoutSelectedOntDetail;

  @NonNull
  public final LinearLayout layoutUptimeRow;

  @NonNull
  public final ProgressBar progressSearch;

  @NonNull
  public final ProgressBar progressSyncOlt;

  @NonNull
  public final RecyclerView rvSearchResults;

  @NonNull
  public final Spinner spinnerOlt;

  /**
   * This field is a child found below the root, not the root itself. The root is always the
   * LinearLayout held in rootView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvConnectedDevicesBadge;

  @NonNull
  public final TextView tvCustomerDetailAddress;

  @NonNull
  public final TextView tvCustomerDetailPhone;

  @NonNull
  public final TextView tvDetailLastInform;

  @NonNull
  public final TextView tvDetailOdp;

  @NonNull
  public final TextView tvDetailOlt;

  @NonNull
  public final TextView tvDetailPonPort;

  @NonNull
  public final TextView tvDetailUptime;

  @NonNull
  public final TextView tvDetailWifiSsid;

  @NonNull
  public final TextView tvGaugeRxPower;

  @NonNull
  public final TextView tvGaugeTxPower;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvMainWifiSsid;

  @NonNull
  public final TextView tvNoClientsDetected;

  @NonNull
  public final TextView tvOpticalQualityChip;

  @NonNull
  public final TextView tvSearchEmpty;

  @NonNull
  public final TextView tvTargetCustomerName;

  @NonNull
  public final TextView tvTargetPppoe;

  @NonNull
  public final TextView tvTargetSnModel;

  @NonNull
  public final TextView tvTargetStatusBadge;

  /**
   * Private, so bind is the only caller. Many parameters share a type, for example the twenty
   * TextView parameters from tvConnectedDevicesBadge onward. If two of them were swapped here or
   * in the call inside bind, the code would still compile but the fields would point at the wrong
   * views.
   */
  private ActivityDiagnosticBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnActionRebootOnt, @NonNull MaterialButton btnActionRefreshSignal,
      @NonNull MaterialButton btnActionSpeedtest, @NonNull MaterialButton btnActionSwapOnt,
      @NonNull MaterialButton btnActionWifiConfig, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnCallCustomer, @NonNull ImageButton btnHeaderRefresh,
      @NonNull MaterialButton btnQuickChangeWifi, @NonNull TextView btnResetTarget,
      @NonNull ImageButton btnScanBarcode, @NonNull MaterialButton btnSyncOlt,
      @NonNull MaterialCardView cardConnectedClients,
      @NonNull MaterialCardView cardCustomerContact, @NonNull MaterialCardView cardOpticalGauge,
      @NonNull ChipGroup chipGroupNewlySynced, @NonNull TextInputEditText etSearchOnt,
      @NonNull ImageView ivHeroIcon, @NonNull LinearLayout layoutConnectedClientsContainer,
      @NonNull LinearLayout layoutNewlySynced, @NonNull LinearLayout layoutSearchInput,
      @NonNull LinearLayout layoutSelectedOntDetail, @NonNull LinearLayout layoutUptimeRow,
      @NonNull ProgressBar progressSearch, @NonNull ProgressBar progressSyncOlt,
      @NonNull RecyclerView rvSearchResults, @NonNull Spinner spinnerOlt,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvConnectedDevicesBadge,
      @NonNull TextView tvCustomerDetailAddress, @NonNull TextView tvCustomerDetailPhone,
      @NonNull TextView tvDetailLastInform, @NonNull TextView tvDetailOdp,
      @NonNull TextView tvDetailOlt, @NonNull TextView tvDetailPonPort,
      @NonNull TextView tvDetailUptime, @NonNull TextView tvDetailWifiSsid,
      @NonNull TextView tvGaugeRxPower, @NonNull TextView tvGaugeTxPower,
      @NonNull TextView tvHeaderTitle, @NonNull TextView tvMainWifiSsid,
      @NonNull TextView tvNoClientsDetected, @NonNull TextView tvOpticalQualityChip,
      @NonNull TextView tvSearchEmpty, @NonNull TextView tvTargetCustomerName,
      @NonNull TextView tvTargetPppoe, @NonNull TextView tvTargetSnModel,
      @NonNull TextView tvTargetStatusBadge) {
    // The root is stored as the LinearLayout that bind produced by casting; the constructor does
    // no checks of its own.
    this.rootView = rootView;
    // Each remaining assignment copies one parameter into the field of the same name. The order
    // has no effect here, because the fields are independent and none of them is read during
    // construction.
    this.btnActionRebootOnt = btnActionRebootOnt;
    this.btnActionRefreshSignal = btnActionRefreshSignal;
    this.btnActionSpeedtest = btnActionSpeedtest;
    this.btnActionSwapOnt = btnActionSwapOnt;
    this.btnActionWifiConfig = btnActionWifiConfig;
    this.btnBack = btnBack;
    this.btnCallCustomer = btnCallCustomer;
    this.btnHeaderRefresh = btnHeaderRefresh;
    this.btnQuickChangeWifi = btnQuickChangeWifi;
    this.btnResetTarget = btnResetTarget;
    this.btnScanBarcode = btnScanBarcode;
    this.btnSyncOlt = btnSyncOlt;
    this.cardConnectedClients = cardConnectedClients;
    this.cardCustomerContact = cardCustomerContact;
    this.cardOpticalGauge = cardOpticalGauge;
    this.chipGroupNewlySynced = chipGroupNewlySynced;
    this.etSearchOnt = etSearchOnt;
    this.ivHeroIcon = ivHeroIcon;
    this.layoutConnectedClientsContainer = layoutConnectedClientsContainer;
    this.layoutNewlySynced = layoutNewlySynced;
    this.layoutSearchInput = layoutSearchInput;
    this.layoutSelectedOntDetail = layoutSelectedOntDetail;
    this.layoutUptimeRow = layoutUptimeRow;
    this.progressSearch = progressSearch;
    this.progressSyncOlt = progressSyncOlt;
    this.rvSearchResults = rvSearchResults;
    this.spinnerOlt = spinnerOlt;
    this.swipeRefresh = swipeRefresh;
    this.tvConnectedDevicesBadge = tvConnectedDevicesBadge;
    this.tvCustomerDetailAddress = tvCustomerDetailAddress;
    this.tvCustomerDetailPhone = tvCustomerDetailPhone;
    this.tvDetailLastInform = tvDetailLastInform;
    this.tvDetailOdp = tvDetailOdp;
    this.tvDetailOlt = tvDetailOlt;
    this.tvDetailPonPort = tvDetailPonPort;
    this.tvDetailUptime = tvDetailUptime;
    this.tvDetailWifiSsid = tvDetailWifiSsid;
    this.tvGaugeRxPower = tvGaugeRxPower;
    this.tvGaugeTxPower = tvGaugeTxPower;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvMainWifiSsid = tvMainWifiSsid;
    this.tvNoClientsDetected = tvNoClientsDetected;
    this.tvOpticalQualityChip = tvOpticalQualityChip;
    this.tvSearchEmpty = tvSearchEmpty;
    this.tvTargetCustomerName = tvTargetCustomerName;
    this.tvTargetPppoe = tvTargetPppoe;
    this.tvTargetSnModel = tvTargetSnModel;
    this.tvTargetStatusBadge = tvTargetStatusBadge;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot, which is declared as View, to LinearLayout.
   * Callers can therefore use LinearLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling inflate(inflater, null, false). With no parent, the inflated tree is not
   * attached anywhere, and the caller decides where the root goes.
   */
  @NonNull
  public static ActivityDiagnosticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds its root to parent, then binds the views. attachToParent
   * set to true needs a non-null parent; with a null parent the addView call throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityDiagnosticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to LayoutInflater is always false. With true, LayoutInflater.inflate
    // would return the parent instead of the layout's own root, and bind would then look for the
    // views and cast the wrong object. Passing parent still lets the root's layout parameters be
    // built for that parent type.
    View root = inflater.inflate(R.layout.activity_diagnostic, parent, false);
    // Attachment happens by hand, so root stays the layout's own top view whichever way the flag
    // is set.
    if (attachToParent) {
      // This runs before bind. If bind then throws for a missing view, the root has already been
      // added to parent and stays there.
      parent.addView(root);
    }
    // The result, or the exception, comes entirely from bind; inflate adds no checks of its own.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids, so it also works on a view inflated
   * elsewhere. The lookups search below rootView. rootView must be a LinearLayout; if it is not,
   * the cast in the return statement throws a ClassCastException, but only after all 48 lookups
   * have succeeded.
   */
  @NonNull
  public static ActivityDiagnosticBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends the lookup.
    int id;
    // A labeled block is used in place of 48 separate throw statements. The success path returns
    // from inside the block, so the code after the block runs only when some break was taken. The
    // label and the later local variable missingId share a name, which Java allows because labels
    // and variables are kept apart.
    missingId: {
      // id is set before each lookup, so after a break it still names the view that was not found.
      // For example, if the first five buttons are found but btnBack is not, the break leaves id
      // equal to R.id.btnBack. Only the first missing view is reported, even when several are
      // absent.
      id = R.id.btnActionRebootOnt;
      // findChildViewById is generic, and the target type comes from the declared variable. If the
      // view with this id has some other class, the assignment throws a ClassCastException rather
      // than returning null.
      MaterialButton btnActionRebootOnt = ViewBindings.findChildViewById(rootView, id);
      if (btnActionRebootOnt == null) {
        break missingId;
      }

      id = R.id.btnActionRefreshSignal;
      MaterialButton btnActionRefreshSignal = ViewBindings.findChildViewById(rootView, id);
      if (btnActionRefreshSignal == null) {
        break missingId;
      }

      id = R.id.btnActionSpeedtest;
      MaterialButton btnActionSpeedtest = ViewBindings.findChildViewById(rootView, id);
      if (btnActionSpeedtest == null) {
        break missingId;
      }

      id = R.id.btnActionSwapOnt;
      MaterialButton btnActionSwapOnt = ViewBindings.findChildViewById(rootView, id);
      if (btnActionSwapOnt == null) {
        break missingId;
      }

      id = R.id.btnActionWifiConfig;
      MaterialButton btnActionWifiConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnActionWifiConfig == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCallCustomer;
      MaterialButton btnCallCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnCallCustomer == null) {
        break missingId;
      }

      id = R.id.btnHeaderRefresh;
      ImageButton btnHeaderRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderRefresh == null) {
        break missingId;
      }

      id = R.id.btnQuickChangeWifi;
      MaterialButton btnQuickChangeWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickChangeWifi == null) {
        break missingId;
      }

      id = R.id.btnResetTarget;
      // The view is looked up as a TextView. Any view class that extends TextView passes,
      // including Button subclasses, because the check is an ordinary cast.
      TextView btnResetTarget = ViewBindings.findChildViewById(rootView, id);
      if (btnResetTarget == null) {
        break missingId;
      }

      id = R.id.btnScanBarcode;
      ImageButton btnScanBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnScanBarcode == null) {
        break missingId;
      }

      id = R.id.btnSyncOlt;
      MaterialButton btnSyncOlt = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncOlt == null) {
        break missingId;
      }

      id = R.id.cardConnectedClients;
      MaterialCardView cardConnectedClients = ViewBindings.findChildViewById(rootView, id);
      if (cardConnectedClients == null) {
        break missingId;
      }

      id = R.id.cardCustomerContact;
      MaterialCardView cardCustomerContact = ViewBindings.findChildViewById(rootView, id);
      if (cardCustomerContact == null) {
        break missingId;
      }

      id = R.id.cardOpticalGauge;
      MaterialCardView cardOpticalGauge = ViewBindings.findChildViewById(rootView, id);
      if (cardOpticalGauge == null) {
        break missingId;
      }

      id = R.id.chipGroupNewlySynced;
      ChipGroup chipGroupNewlySynced = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupNewlySynced == null) {
        break missingId;
      }

      id = R.id.etSearchOnt;
      TextInputEditText etSearchOnt = ViewBindings.findChildViewById(rootView, id);
      if (etSearchOnt == null) {
        break missingId;
      }

      id = R.id.ivHeroIcon;
      ImageView ivHeroIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroIcon == null) {
        break missingId;
      }

      id = R.id.layoutConnectedClientsContainer;
      LinearLayout layoutConnectedClientsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectedClientsContainer == null) {
        break missingId;
      }

      id = R.id.layoutNewlySynced;
      LinearLayout layoutNewlySynced = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewlySynced == null) {
        break missingId;
      }

      id = R.id.layoutSearchInput;
      LinearLayout layoutSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchInput == null) {
        break missingId;
      }

      id = R.id.layoutSelectedOntDetail;
      LinearLayout layoutSelectedOntDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectedOntDetail == null) {
        break missingId;
      }

      id = R.id.layoutUptimeRow;
      LinearLayout layoutUptimeRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutUptimeRow == null) {
        break missingId;
      }

      id = R.id.progressSearch;
      ProgressBar progressSearch = ViewBindings.findChildViewById(rootView, id);
      if (progressSearch == null) {
        break missingId;
      }

      id = R.id.progressSyncOlt;
      ProgressBar progressSyncOlt = ViewBindings.findChildViewById(rootView, id);
      if (progressSyncOlt == null) {
        break missingId;
      }

      id = R.id.rvSearchResults;
      RecyclerView rvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResults == null) {
        break missingId;
      }

      id = R.id.spinnerOlt;
      Spinner spinnerOlt = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOlt == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvConnectedDevicesBadge;
      TextView tvConnectedDevicesBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedDevicesBadge == null) {
        break missingId;
      }

      id = R.id.tvCustomerDetailAddress;
      TextView tvCustomerDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerDetailAddress == null) {
        break missingId;
      }

      id = R.id.tvCustomerDetailPhone;
      TextView tvCustomerDetailPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerDetailPhone == null) {
        break missingId;
      }

      id = R.id.tvDetailLastInform;
      TextView tvDetailLastInform = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailLastInform == null) {
        break missingId;
      }

      id = R.id.tvDetailOdp;
      TextView tvDetailOdp = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailOdp == null) {
        break missingId;
      }

      id = R.id.tvDetailOlt;
      TextView tvDetailOlt = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailOlt == null) {
        break missingId;
      }

      id = R.id.tvDetailPonPort;
      TextView tvDetailPonPort = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPonPort == null) {
        break missingId;
      }

      id = R.id.tvDetailUptime;
      TextView tvDetailUptime = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailUptime == null) {
        break missingId;
      }

      id = R.id.tvDetailWifiSsid;
      TextView tvDetailWifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailWifiSsid == null) {
        break missingId;
      }

      id = R.id.tvGaugeRxPower;
      TextView tvGaugeRxPower = ViewBindings.findChildViewById(rootView, id);
      if (tvGaugeRxPower == null) {
        break missingId;
      }

      id = R.id.tvGaugeTxPower;
      TextView tvGaugeTxPower = ViewBindings.findChildViewById(rootView, id);
      if (tvGaugeTxPower == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvMainWifiSsid;
      TextView tvMainWifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvMainWifiSsid == null) {
        break missingId;
      }

      id = R.id.tvNoClientsDetected;
      TextView tvNoClientsDetected = ViewBindings.findChildViewById(rootView, id);
      if (tvNoClientsDetected == null) {
        break missingId;
      }

      id = R.id.tvOpticalQualityChip;
      TextView tvOpticalQualityChip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpticalQualityChip == null) {
        break missingId;
      }

      id = R.id.tvSearchEmpty;
      TextView tvSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEmpty == null) {
        break missingId;
      }

      id = R.id.tvTargetCustomerName;
      TextView tvTargetCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetCustomerName == null) {
        break missingId;
      }

      id = R.id.tvTargetPppoe;
      TextView tvTargetPppoe = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetPppoe == null) {
        break missingId;
      }

      id = R.id.tvTargetSnModel;
      TextView tvTargetSnModel = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetSnModel == null) {
        break missingId;
      }

      // This is the last of the 48 lookups. Reaching the return below means every required id was
      // found below rootView.
      id = R.id.tvTargetStatusBadge;
      TextView tvTargetStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetStatusBadge == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order one for one. The cast of
      // rootView is the only place where the LinearLayout requirement on the root is enforced.
      return new ActivityDiagnosticBinding((LinearLayout) rootView, btnActionRebootOnt,
          btnActionRefreshSignal, btnActionSpeedtest, btnActionSwapOnt, btnActionWifiConfig,
          btnBack, btnCallCustomer, btnHeaderRefresh, btnQuickChangeWifi, btnResetTarget,
          btnScanBarcode, btnSyncOlt, cardConnectedClients, cardCustomerContact, cardOpticalGauge,
          chipGroupNewlySynced, etSearchOnt, ivHeroIcon, layoutConnectedClientsContainer,
          layoutNewlySynced, layoutSearchInput, layoutSelectedOntDetail, layoutUptimeRow,
          progressSearch, progressSyncOlt, rvSearchResults, spinnerOlt, swipeRefresh,
          tvConnectedDevicesBadge, tvCustomerDetailAddress, tvCustomerDetailPhone,
          tvDetailLastInform, tvDetailOdp, tvDetailOlt, tvDetailPonPort, tvDetailUptime,
          tvDetailWifiSsid, tvGaugeRxPower, tvGaugeTxPower, tvHeaderTitle, tvMainWifiSsid,
          tvNoClientsDetected, tvOpticalQualityChip, tvSearchEmpty, tvTargetCustomerName,
          tvTargetPppoe, tvTargetSnModel, tvTargetStatusBadge);
    }
    // id still holds the last value assigned before the break, which is the id that was not found.
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.calvatra.client:id/btnBack". It throws Resources.NotFoundException if the id itself is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resolved resource name. A
    // NullPointerException is thrown, not a checked exception, so callers of inflate and bind are
    // not forced to handle a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
