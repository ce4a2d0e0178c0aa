/*
 * Builds typed, final references to the views of the provisioning screen's layout, so the screen's
 * code can reach its widgets without doing its own lookups. inflate turns the
 * activity_provision_ont layout into a view tree, can add that tree to a parent, and passes the
 * root to bind. bind looks up each required child by id in one fixed order. The first lookup that
 * returns null ends the search and throws NullPointerException naming that id, so no instance ever
 * exists with a missing view. When every lookup succeeds, bind passes the views to the private
 * constructor, which stores them in public final fields, and getRoot returns the LinearLayout root
 * for placing on screen.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, or from inflate, which ends in bind, because the constructor is
 * private. Every field is final, so one instance keeps the same view objects for its whole life.
 * Inflating again builds a new tree with new views and needs a new binding; an old binding keeps
 * pointing at the old tree.
 */
public final class ActivityProvisionOntBinding implements ViewBinding {
  /**
   * rootView is the view passed to bind, cast to LinearLayout. It is the top of the tree in which
   * every other field was found, and getRoot is the only way it leaves the class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnEditStep1, btnEditStep2, btnEditStep3 and btnEditStep5 are declared as TextView, not as
   * buttons. Callers can set click listeners and text on them, but MaterialButton methods are not
   * available without a cast. No field exists for a step 4 edit control, so bind looks up no such
   * id.
   */
  @NonNull
  public final TextView btnEditStep1;

  @NonNull
  public final TextView btnEditStep2;

  @NonNull
  public final TextView btnEditStep3;

  @NonNull
  public final TextView btnEditStep5;

  /**
   * The MaterialButton fields are plain references found by id. The binding attaches no listeners,
   * enabled state or text to them, so every click handler has to be set by the code that holds the
   * binding.
   */
  @NonNull
  public final MaterialButton btnFinalActivate;

  @NonNull
  public final MaterialButton btnFinishWizard;

  /**
   * btnHeaderBack is an ImageView despite its prefix. The lookup in bind assigns the result to an
   * ImageView, so a view with this id that is not an ImageView makes bind fail with
   * ClassCastException, not with the missing-view NullPointerException.
   */
  @NonNull
  public final ImageView btnHeaderBack;

  @NonNull
  public final MaterialButton btnNextStep;

  @NonNull
  public final MaterialButton btnOpenDiagnostic;

  @NonNull
  public final MaterialButton btnOpenOdpPicker;

  @NonNull
  public final MaterialButton btnPasteSn;

  @NonNull
  public final MaterialButton btnPrevStep;

  @NonNull
  public final MaterialButton btnRetryProfiles;

  @NonNull
  public final MaterialButton btnRetryProvisioning;

  @NonNull
  public final MaterialButton btnScanBarcode;

  @NonNull
  public final MaterialButton btnSearchExistingCustomer;

  @NonNull
  public final MaterialButton btnSelectAssignedWo;

  @NonNull
  public final MaterialButton btnStep4DetectOlt;

  @NonNull
  public final MaterialButton btnStep4ScanBarcode;

  /**
   * The MaterialCardView fields, such as cardErrorResult and cardStep1Spk, start with the
   * visibility and content the layout gives them. The binding changes none of them, so showing or
   * hiding a card is left to the caller.
   */
  @NonNull
  public final MaterialCardView cardErrorResult;

  @NonNull
  public final MaterialCardView cardStep1Spk;

  @NonNull
  public final MaterialCardView cardStep2Main;

  @NonNull
  public final MaterialCardView cardStep2Pppoe;

  @NonNull
  public final MaterialCardView cardStep4DetectedSn;

  @NonNull
  public final MaterialCardView cardStepperFloating;

  @NonNull
  public final MaterialCardView cardWifiOpenInfo;

  /**
   * chipStep1 through chipStep7 are seven separate TextView fields, and no array or list groups
   * them. Code that picks one by step number has to index them itself, for example by putting them
   * in an array where chipStep1 sits at index 0 and chipStep7 at index 6.
   */
  @NonNull
  public final TextView chipStep1;

  @NonNull
  public final TextView chipStep2;

  @NonNull
  public final TextView chipStep3;

  @NonNull
  public final TextView chipStep4;

  @NonNull
  public final TextView chipStep5;

  @NonNull
  public final TextView chipStep6;

  @NonNull
  public final TextView chipStep7;

  /**
   * The TextInputEditText fields are the editable inputs. The caller reads their getText()
   * directly; nothing in this class validates, trims, parses or clears what the user types.
   */
  @NonNull
  public final TextInputEditText etDropcoreMeters;

  @NonNull
  public final TextInputEditText etFastConnectorQty;

  @NonNull
  public final TextInputEditText etMac;

  @NonNull
  public final TextInputEditText etModel;

  @NonNull
  public final TextInputEditText etOpticalPower;

  /**
   * etPppoePassword and etPppoeUsername are looked up by ids that differ from those of
   * etStep2PppoePassword and etStep2PppoeUsername, so they are four distinct views. Text entered
   * in one pair does not appear in the other unless the caller copies it across.
   */
  @NonNull
  public final TextInputEditText etPppoePassword;

  @NonNull
  public final TextInputEditText etPppoeUsername;

  /**
   * etSn is an editable input, while tvStep4SelectedSn and tvResultSn are separate text views with
   * their own ids. Setting any one of them leaves the other two unchanged.
   */
  @NonNull
  public final TextInputEditText etSn;

  @NonNull
  public final TextInputEditText etSsid;

  @NonNull
  public final TextInputEditText etStep1CustomerAddress;

  @NonNull
  public final TextInputEditText etStep1CustomerName;

  @NonNull
  public final TextInputEditText etStep1CustomerPhone;

  @NonNull
  public final TextInputEditText etStep2PppoePassword;

  @NonNull
  public final TextInputEditText etStep2PppoeUsername;

  /**
   * etStep3OdpPort and etStep4PonPort hand their values over as text. No numeric conversion
   * happens here, so empty or non-numeric input must be handled wherever the text is parsed.
   */
  @NonNull
  public final TextInputEditText etStep3OdpPort;

  @NonNull
  public final TextInputEditText etStep4PonPort;

  /**
   * The etTr069 inputs are bound whether or not they are visible. A view with visibility GONE
   * stays in the tree, so the lookup still finds it and the field is never null. Hiding these
   * inputs through their container does not clear their text.
   */
  @NonNull
  public final TextInputEditText etTr069Gateway;

  @NonNull
  public final TextInputEditText etTr069Netmask;

  @NonNull
  public final TextInputEditText etTr069StaticIp;

  @NonNull
  public final TextInputEditText etTr069Vlan;

  @NonNull
  public final TextInputEditText etWifiPassword;

  /**
   * ivDsBillingBrandLogo and ivResultIcon show whatever drawable the layout gives them until the
   * caller sets another one.
   */
  @NonNull
  public final ImageView ivDsBillingBrandLogo;

  @NonNull
  public final ImageView ivResultIcon;

  /**
   * The container fields let the caller show or hide a whole group of child views with a single
   * setVisibility call on the container, without touching each child.
   */
  @NonNull
  public final LinearLayout layoutBottomNav;

  @NonNull
  public final LinearLayout layoutEmptyProfiles;

  /**
   * layoutHeaderHero is the only container typed as FrameLayout. Every other container field, like
   * the root, is a LinearLayout, so FrameLayout-specific layout params apply only to this one.
   */
  @NonNull
  public final FrameLayout layoutHeaderHero;

  /**
   * layoutStep1 through layoutStep7 are seven independent fields, like the chips. The binding does
   * not keep any one of them visible or the others hidden; the caller decides which step panel is
   * shown.
   */
  @NonNull
  public final LinearLayout layoutStep1;

  @NonNull
  public final LinearLayout layoutStep2;

  @NonNull
  public final LinearLayout layoutStep3;

  @NonNull
  public final LinearLayout layoutStep4;

  @NonNull
  public final LinearLayout layoutStep5;

  @NonNull
  public final LinearLayout layoutStep6;

  @NonNull
  public final LinearLayout layoutStep7;

  @NonNull
  public final LinearLayout layoutStepperHeader;

  /**
   * layoutTr069Fields and layoutTr069StaticInputs are separate containers with their own ids, so
   * each can be shown or hidden independently of the other.
   */
  @NonNull
  public final LinearLayout layoutTr069Fields;

  @NonNull
  public final LinearLayout layoutTr069StaticInputs;

  /**
   * progressBar and progressServiceProfiles are both plain ProgressBar views with distinct ids.
   * Showing one leaves the other in its current state.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressServiceProfiles;

  /**
   * rbTr069Dhcp and rbTr069Static are separate fields for the two radio buttons. Because a
   * RadioGroup's check method takes a child's view id, the same ids used in bind for these buttons
   * can be passed to rgTr069Mode to select one.
   */
  @NonNull
  public final RadioButton rbTr069Dhcp;

  @NonNull
  public final RadioButton rbTr069Static;

  /**
   * rgTr069Mode reports the checked button through getCheckedRadioButtonId, which returns -1 when
   * nothing is checked. Code reading the mode has to handle that case alongside the two button
   * ids.
   */
  @NonNull
  public final RadioGroup rgTr069Mode;

  /**
   * rvServiceProfiles is bound with no adapter or LayoutManager set by this class. It stays empty
   * until the caller supplies both.
   */
  @NonNull
  public final RecyclerView rvServiceProfiles;

  /**
   * scrollContainer can be scrolled programmatically, for example with scrollTo or smoothScrollTo,
   * to bring a step's views into sight.
   */
  @NonNull
  public final ScrollView scrollContainer;

  /**
   * spinnerStep4Olt and spinnerWifiSecurityMode receive no adapter here. Until the caller sets one
   * with items, getSelectedItem returns null and getSelectedItemPosition returns -1.
   */
  @NonNull
  public final Spinner spinnerStep4Olt;

  @NonNull
  public final Spinner spinnerWifiSecurityMode;

  /**
   * stepProgressBar is a Material LinearProgressIndicator, unlike the two ProgressBar fields. Its
   * progress is set with setProgress or setProgressCompat against its max value.
   */
  @NonNull
  public final LinearProgressIndicator stepProgressBar;

  /**
   * switchTr069AutoConfig starts in whatever checked state the layout gives it, and no change
   * listener is attached here.
   */
  @NonNull
  public final SwitchMaterial switchTr069AutoConfig;

  /**
   * The TextInputLayout fields are looked up on their own ids, separate from the edit texts. Error
   * text, helper text and end icons are set on these layouts, not on the TextInputEditText fields.
   */
  @NonNull
  public final TextInputLayout tilCustomerAddress;

  @NonNull
  public final TextInputLayout tilCustomerName;

  @NonNull
  public final TextInputLayout tilCustomerPhone;

  @NonNull
  public final TextInputLayout tilPppoePassword;

  @NonNull
  public final TextInputLayout tilPppoeUsername;

  @NonNull
  public final TextInputLayout tilSn;

  @NonNull
  public final TextInputLayout tilStep2PppoePassword;

  @NonNull
  public final TextInputLayout tilStep2PppoeUsername;

  @NonNull
  public final TextInputLayout tilWifiPassword;

  /**
   * The tv fields carry display text only. This class writes none of them, so each one shows its
   * layout text until the caller sets another.
   */
  @NonNull
  public final TextView tvCustomerTypeBadge;

  @NonNull
  public final TextView tvEmptyProfilesMessage;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvHeaderSubtitle;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvResultCustomer;

  @NonNull
  public final TextView tvResultSn;

  @NonNull
  public final TextView tvResultSubtitle;

  @NonNull
  public final TextView tvResultTitle;

  @NonNull
  public final TextView tvResultWorkOrder;

  @NonNull
  public final TextView tvReviewCustomer;

  @NonNull
  public final TextView tvReviewMaterial;

  @NonNull
  public final TextView tvReviewOdpOlt;

  @NonNull
  public final TextView tvReviewOnt;

  @NonNull
  public final TextView tvReviewPackage;

  /**
   * tvStatusCalvaTra, tvStatusOlt and tvStatusTr069 are three separate text views. Updating one
   * status leaves the other two as they were.
   */
  @NonNull
  public final TextView tvStatusCalvaTra;

  @NonNull
  public final TextView tvStatusOlt;

  @NonNull
  public final TextView tvStatusTr069;

  @NonNull
  public final TextView tvStep1StatusBadge;

  @NonNull
  public final TextView tvStep1WoNumber;

  @NonNull
  public final TextView tvStep2CredentialSubtitle;

  @NonNull
  public final TextView tvStep2CredentialTitle;

  @NonNull
  public final TextView tvStep3OdpDetails;

  @NonNull
  public final TextView tvStep3SelectedOdp;

  @NonNull
  public final TextView tvStep4SelectedSn;

  @NonNull
  public final TextView tvStep5CredentialTitle;

  @NonNull
  public final TextView tvStep5HotspotHint;

  private ActivityProvisionOntBinding(@NonNull LinearLayout rootView, @NonNull TextView btnEditStep1,
      @NonNull TextView btnEditStep2, @NonNull TextView btnEditStep3, @NonNull TextView btnEditStep5,
      @NonNull MaterialButton btnFinalActivate, @NonNull MaterialButton btnFinishWizard,
      @NonNull ImageView btnHeaderBack, @NonNull MaterialButton btnNextStep,
      @NonNull MaterialButton btnOpenDiagnostic, @NonNull MaterialButton btnOpenOdpPicker,
      @NonNull MaterialButton btnPasteSn, @NonNull MaterialButton btnPrevStep,
      @NonNull MaterialButton btnRetryProfiles, @NonNull MaterialButton btnRetryProvisioning,
      @NonNull MaterialButton btnScanBarcode, @NonNull MaterialButton btnSearchExistingCustomer,
      @NonNull MaterialButton btnSelectAssignedWo, @NonNull MaterialButton btnStep4DetectOlt,
      @NonNull MaterialButton btnStep4ScanBarcode, @NonNull MaterialCardView cardErrorResult,
      @NonNull MaterialCardView cardStep1Spk, @NonNull MaterialCardView cardStep2Main,
      @NonNull MaterialCardView cardStep2Pppoe, @NonNull MaterialCardView cardStep4DetectedSn,
      @NonNull MaterialCardView cardStepperFloating, @NonNull MaterialCardView cardWifiOpenInfo,
      @NonNull TextView chipStep1, @NonNull TextView chipStep2, @NonNull TextView chipStep3,
      @NonNull TextView chipStep4, @NonNull TextView chipStep5, @NonNull TextView chipStep6,
      @NonNull TextView chipStep7, @NonNull TextInputEditText etDropcoreMeters,
      @NonNull TextInputEditText etFastConnectorQty, @NonNull TextInputEditText etMac,
      @NonNull TextInputEditText etModel, @NonNull TextInputEditText etOpticalPower,
      @NonNull TextInputEditText etPppoePassword, @NonNull TextInputEditText etPppoeUsername,
      @NonNull TextInputEditText etSn, @NonNull TextInputEditText etSsid,
      @NonNull TextInputEditText etStep1CustomerAddress,
      @NonNull TextInputEditText etStep1CustomerName,
      @NonNull TextInputEditText etStep1CustomerPhone,
      @NonNull TextInputEditText etStep2PppoePassword,
      @NonNull TextInputEditText etStep2PppoeUsername, @NonNull TextInputEditText etStep3OdpPort,
      @NonNull TextInputEditText etStep4PonPort, @NonNull TextInputEditText etTr069Gateway,
      @NonNull TextInputEditText etTr069Netmask, @NonNull TextInputEditText etTr069StaticIp,
      @NonNull TextInputEditText etTr069Vlan, @NonNull TextInputEditText etWifiPassword,
      @NonNull ImageView ivDsBillingBrandLogo, @NonNull ImageView ivResultIcon,
      @NonNull LinearLayout layoutBottomNav, @NonNull LinearLayout layoutEmptyProfiles,
      @NonNull FrameLayout layoutHeaderHero, @NonNull LinearLayout layoutStep1,
      @NonNull LinearLayout layoutStep2, @NonNull LinearLayout layoutStep3,
      @NonNull LinearLayout layoutStep4, @NonNull LinearLayout layoutStep5,
      @NonNull LinearLayout layoutStep6, @NonNull LinearLayout layoutStep7,
      @NonNull LinearLayout layoutStepperHeader, @NonNull LinearLayout layoutTr069Fields,
      @NonNull LinearLayout layoutTr069StaticInputs, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressServiceProfiles, @NonNull RadioButton rbTr069Dhcp,
      @NonNull RadioButton rbTr069Static, @NonNull RadioGroup rgTr069Mode,
      @NonNull RecyclerView rvServiceProfiles, @NonNull ScrollView scrollContainer,
      @NonNull Spinner spinnerStep4Olt, @NonNull Spinner spinnerWifiSecurityMode,
      @NonNull LinearProgressIndicator stepProgressBar,
      @NonNull SwitchMaterial switchTr069AutoConfig, @NonNull TextInputLayout tilCustomerAddress,
      @NonNull TextInputLayout tilCustomerName, @NonNull TextInputLayout tilCustomerPhone,
      @NonNull TextInputLayout tilPppoePassword, @NonNull TextInputLayout tilPppoeUsername,
      @NonNull TextInputLayout tilSn, @NonNull TextInputLayout tilStep2PppoePassword,
      @NonNull TextInputLayout tilStep2PppoeUsername, @NonNull TextInputLayout tilWifiPassword,
      @NonNull TextView tvCustomerTypeBadge, @NonNull TextView tvEmptyProfilesMessage,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvHeaderSubtitle,
      @NonNull TextView tvHeaderTitle, @NonNull TextView tvResultCustomer,
      @NonNull TextView tvResultSn, @NonNull TextView tvResultSubtitle,
      @NonNull TextView tvResultTitle, @NonNull TextView tvResultWorkOrder,
      @NonNull TextView tvReviewCustomer, @NonNull TextView tvReviewMaterial,
      @NonNull TextView tvReviewOdpOlt, @NonNull TextView tvReviewOnt,
      @NonNull TextView tvReviewPackage, @NonNull TextView tvStatusCalvaTra,
      @NonNull TextView tvStatusOlt, @NonNull TextView tvStatusTr069,
      @NonNull TextView tvStep1StatusBadge, @NonNull TextView tvStep1WoNumber,
      @NonNull TextView tvStep2CredentialSubtitle, @NonNull TextView tvStep2CredentialTitle,
      @NonNull TextView tvStep3OdpDetails, @NonNull TextView tvStep3SelectedOdp,
      @NonNull TextView tvStep4SelectedSn, @NonNull TextView tvStep5CredentialTitle,
      @NonNull TextView tvStep5HotspotHint) {
    // Assignments follow the parameter order, which matches the field order. A new view needs a
    // field, a parameter here, an assignment, a lookup in bind and an argument in bind's
    // constructor call, all in matching positions. Otherwise two arguments of the same type, such
    // as two TextViews, could be swapped without any compile error.
    this.rootView = rootView;
    this.btnEditStep1 = btnEditStep1;
    this.btnEditStep2 = btnEditStep2;
    this.btnEditStep3 = btnEditStep3;
    this.btnEditStep5 = btnEditStep5;
    this.btnFinalActivate = btnFinalActivate;
    this.btnFinishWizard = btnFinishWizard;
    this.btnHeaderBack = btnHeaderBack;
    this.btnNextStep = btnNextStep;
    this.btnOpenDiagnostic = btnOpenDiagnostic;
    this.btnOpenOdpPicker = btnOpenOdpPicker;
    this.btnPasteSn = btnPasteSn;
    this.btnPrevStep = btnPrevStep;
    this.btnRetryProfiles = btnRetryProfiles;
    this.btnRetryProvisioning = btnRetryProvisioning;
    this.btnScanBarcode = btnScanBarcode;
    this.btnSearchExistingCustomer = btnSearchExistingCustomer;
    this.btnSelectAssignedWo = btnSelectAssignedWo;
    this.btnStep4DetectOlt = btnStep4DetectOlt;
    this.btnStep4ScanBarcode = btnStep4ScanBarcode;
    this.cardErrorResult = cardErrorResult;
    this.cardStep1Spk = cardStep1Spk;
    this.cardStep2Main = cardStep2Main;
    this.cardStep2Pppoe = cardStep2Pppoe;
    this.cardStep4DetectedSn = cardStep4DetectedSn;
    this.cardStepperFloating = cardStepperFloating;
    this.cardWifiOpenInfo = cardWifiOpenInfo;
    this.chipStep1 = chipStep1;
    this.chipStep2 = chipStep2;
    this.chipStep3 = chipStep3;
    this.chipStep4 = chipStep4;
    this.chipStep5 = chipStep5;
    this.chipStep6 = chipStep6;
    this.chipStep7 = chipStep7;
    this.etDropcoreMeters = etDropcoreMeters;
    this.etFastConnectorQty = etFastConnectorQty;
    this.etMac = etMac;
    this.etModel = etModel;
    this.etOpticalPower = etOpticalPower;
    this.etPppoePassword = etPppoePassword;
    this.etPppoeUsername = etPppoeUsername;
    this.etSn = etSn;
    this.etSsid = etSsid;
    this.etStep1CustomerAddress = etStep1CustomerAddress;
    this.etStep1CustomerName = etStep1CustomerName;
    this.etStep1CustomerPhone = etStep1CustomerPhone;
    this.etStep2PppoePassword = etStep2PppoePassword;
    this.etStep2PppoeUsername = etStep2PppoeUsername;
    this.etStep3OdpPort = etStep3OdpPort;
    this.etStep4PonPort = etStep4PonPort;
    this.etTr069Gateway = etTr069Gateway;
    this.etTr069Netmask = etTr069Netmask;
    this.etTr069StaticIp = etTr069StaticIp;
    this.etTr069Vlan = etTr069Vlan;
    this.etWifiPassword = etWifiPassword;
    this.ivDsBillingBrandLogo = ivDsBillingBrandLogo;
    this.ivResultIcon = ivResultIcon;
    this.layoutBottomNav = layoutBottomNav;
    this.layoutEmptyProfiles = layoutEmptyProfiles;
    this.layoutHeaderHero = layoutHeaderHero;
    this.layoutStep1 = layoutStep1;
    this.layoutStep2 = layoutStep2;
    this.layoutStep3 = layoutStep3;
    this.layoutStep4 = layoutStep4;
    this.layoutStep5 = layoutStep5;
    this.layoutStep6 = layoutStep6;
    this.layoutStep7 = layoutStep7;
    this.layoutStepperHeader = layoutStepperHeader;
    this.layoutTr069Fields = layoutTr069Fields;
    this.layoutTr069StaticInputs = layoutTr069StaticInputs;
    this.progressBar = progressBar;
    this.progressServiceProfiles = progressServiceProfiles;
    this.rbTr069Dhcp = rbTr069Dhcp;
    this.rbTr069Static = rbTr069Static;
    this.rgTr069Mode = rgTr069Mode;
    this.rvServiceProfiles = rvServiceProfiles;
    this.scrollContainer = scrollContainer;
    this.spinnerStep4Olt = spinnerStep4Olt;
    this.spinnerWifiSecurityMode = spinnerWifiSecurityMode;
    this.stepProgressBar = stepProgressBar;
    this.switchTr069AutoConfig = switchTr069AutoConfig;
    this.tilCustomerAddress = tilCustomerAddress;
    this.tilCustomerName = tilCustomerName;
    this.tilCustomerPhone = tilCustomerPhone;
    this.tilPppoePassword = tilPppoePassword;
    this.tilPppoeUsername = tilPppoeUsername;
    this.tilSn = tilSn;
    this.tilStep2PppoePassword = tilStep2PppoePassword;
    this.tilStep2PppoeUsername = tilStep2PppoeUsername;
    this.tilWifiPassword = tilWifiPassword;
    this.tvCustomerTypeBadge = tvCustomerTypeBadge;
    this.tvEmptyProfilesMessage = tvEmptyProfilesMessage;
    this.tvErrorMessage = tvErrorMessage;
    this.tvHeaderSubtitle = tvHeaderSubtitle;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvResultCustomer = tvResultCustomer;
    this.tvResultSn = tvResultSn;
    this.tvResultSubtitle = tvResultSubtitle;
    this.tvResultTitle = tvResultTitle;
    this.tvResultWorkOrder = tvResultWorkOrder;
    this.tvReviewCustomer = tvReviewCustomer;
    this.tvReviewMaterial = tvReviewMaterial;
    this.tvReviewOdpOlt = tvReviewOdpOlt;
    this.tvReviewOnt = tvReviewOnt;
    this.tvReviewPackage = tvReviewPackage;
    this.tvStatusCalvaTra = tvStatusCalvaTra;
    this.tvStatusOlt = tvStatusOlt;
    this.tvStatusTr069 = tvStatusTr069;
    this.tvStep1StatusBadge = tvStep1StatusBadge;
    this.tvStep1WoNumber = tvStep1WoNumber;
    this.tvStep2CredentialSubtitle = tvStep2CredentialSubtitle;
    this.tvStep2CredentialTitle = tvStep2CredentialTitle;
    this.tvStep3OdpDetails = tvStep3OdpDetails;
    this.tvStep3SelectedOdp = tvStep3SelectedOdp;
    this.tvStep4SelectedSn = tvStep4SelectedSn;
    this.tvStep5CredentialTitle = tvStep5CredentialTitle;
    this.tvStep5HotspotHint = tvStep5HotspotHint;
  }

  /**
   * Returns the LinearLayout root so the caller can pass it to setContentView or add it to a
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Every call returns the same object that was given to bind; no new view is created here.
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent: the tree is built standalone and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityProvisionOntBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root, so the layout_
    // attributes on the root element are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. A non-null parent also lets
   * LayoutInflater build the root's layout params, even when the root is not attached.
   */
  @NonNull
  public static ActivityProvisionOntBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot, so inflate returns the layout's own root rather than
    // the parent. bind needs that root to search for the children and to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.activity_provision_ont, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    // The root is added before bind runs, so it is already in the parent when bind's lookups
    // start, and it stays there if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the inflated root to bind, so both inflate overloads end in the same lookups and the
    // same missing-view failure.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all the required ids and whose root is a LinearLayout, not
   * only a view from inflate. Views are found once, here, so if a child is later removed or
   * replaced, the field keeps pointing at the original object.
   */
  @NonNull
  public static ActivityProvisionOntBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one
    // leaves the block and is reported by its resource name.
    int id;
    // The labeled block gives every failed check one shared exit. break missingId skips the
    // remaining lookups and the return, and lands on the error code after the block. The label and
    // the later local String missingId live in separate namespaces, so the shared name does not
    // clash.
    missingId: {
      // id is set before each lookup, not after, so at any break it still holds the id that was
      // just not found.
      id = R.id.btnEditStep1;
      // findChildViewById searches the views below rootView for the id. Its generic result is cast
      // to the declared type on assignment, so a view that has the right id but the wrong class
      // throws ClassCastException here.
      TextView btnEditStep1 = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view below rootView has this id.
      if (btnEditStep1 == null) {
        break missingId;
      }

      id = R.id.btnEditStep2;
      TextView btnEditStep2 = ViewBindings.findChildViewById(rootView, id);
      if (btnEditStep2 == null) {
        break missingId;
      }

      id = R.id.btnEditStep3;
      TextView btnEditStep3 = ViewBindings.findChildViewById(rootView, id);
      if (btnEditStep3 == null) {
        break missingId;
      }

      // Example: if the tree contains btnEditStep1, btnEditStep2 and btnEditStep3 but not
      // btnEditStep5, the first three lookups succeed, id becomes R.id.btnEditStep5, this check
      // breaks, and the exception names btnEditStep5. No later lookup runs, so any other absent
      // ids are reported one at a time as each one is added.
      id = R.id.btnEditStep5;
      TextView btnEditStep5 = ViewBindings.findChildViewById(rootView, id);
      if (btnEditStep5 == null) {
        break missingId;
      }

      id = R.id.btnFinalActivate;
      MaterialButton btnFinalActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnFinalActivate == null) {
        break missingId;
      }

      id = R.id.btnFinishWizard;
      MaterialButton btnFinishWizard = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishWizard == null) {
        break missingId;
      }

      id = R.id.btnHeaderBack;
      ImageView btnHeaderBack = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderBack == null) {
        break missingId;
      }

      id = R.id.btnNextStep;
      MaterialButton btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.btnOpenDiagnostic;
      MaterialButton btnOpenDiagnostic = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenDiagnostic == null) {
        break missingId;
      }

      id = R.id.btnOpenOdpPicker;
      MaterialButton btnOpenOdpPicker = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenOdpPicker == null) {
        break missingId;
      }

      id = R.id.btnPasteSn;
      MaterialButton btnPasteSn = ViewBindings.findChildViewById(rootView, id);
      if (btnPasteSn == null) {
        break missingId;
      }

      id = R.id.btnPrevStep;
      MaterialButton btnPrevStep = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevStep == null) {
        break missingId;
      }

      id = R.id.btnRetryProfiles;
      MaterialButton btnRetryProfiles = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryProfiles == null) {
        break missingId;
      }

      id = R.id.btnRetryProvisioning;
      MaterialButton btnRetryProvisioning = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryProvisioning == null) {
        break missingId;
      }

      id = R.id.btnScanBarcode;
      MaterialButton btnScanBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnScanBarcode == null) {
        break missingId;
      }

      id = R.id.btnSearchExistingCustomer;
      MaterialButton btnSearchExistingCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchExistingCustomer == null) {
        break missingId;
      }

      id = R.id.btnSelectAssignedWo;
      MaterialButton btnSelectAssignedWo = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAssignedWo == null) {
        break missingId;
      }

      id = R.id.btnStep4DetectOlt;
      MaterialButton btnStep4DetectOlt = ViewBindings.findChildViewById(rootView, id);
      if (btnStep4DetectOlt == null) {
        break missingId;
      }

      id = R.id.btnStep4ScanBarcode;
      MaterialButton btnStep4ScanBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnStep4ScanBarcode == null) {
        break missingId;
      }

      id = R.id.cardErrorResult;
      MaterialCardView cardErrorResult = ViewBindings.findChildViewById(rootView, id);
      if (cardErrorResult == null) {
        break missingId;
      }

      id = R.id.cardStep1Spk;
      MaterialCardView cardStep1Spk = ViewBindings.findChildViewById(rootView, id);
      if (cardStep1Spk == null) {
        break missingId;
      }

      id = R.id.cardStep2Main;
      MaterialCardView cardStep2Main = ViewBindings.findChildViewById(rootView, id);
      if (cardStep2Main == null) {
        break missingId;
      }

      id = R.id.cardStep2Pppoe;
      MaterialCardView cardStep2Pppoe = ViewBindings.findChildViewById(rootView, id);
      if (cardStep2Pppoe == null) {
        break missingId;
      }

      id = R.id.cardStep4DetectedSn;
      MaterialCardView cardStep4DetectedSn = ViewBindings.findChildViewById(rootView, id);
      if (cardStep4DetectedSn == null) {
        break missingId;
      }

      id = R.id.cardStepperFloating;
      MaterialCardView cardStepperFloating = ViewBindings.findChildViewById(rootView, id);
      if (cardStepperFloating == null) {
        break missingId;
      }

      id = R.id.cardWifiOpenInfo;
      MaterialCardView cardWifiOpenInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardWifiOpenInfo == null) {
        break missingId;
      }

      // The seven chip lookups run in order from chipStep1 to chipStep7. If several chips are
      // absent, the lowest-numbered one is reported.
      id = R.id.chipStep1;
      TextView chipStep1 = ViewBindings.findChildViewById(rootView, id);
      if (chipStep1 == null) {
        break missingId;
      }

      id = R.id.chipStep2;
      TextView chipStep2 = ViewBindings.findChildViewById(rootView, id);
      if (chipStep2 == null) {
        break missingId;
      }

      id = R.id.chipStep3;
      TextView chipStep3 = ViewBindings.findChildViewById(rootView, id);
      if (chipStep3 == null) {
        break missingId;
      }

      id = R.id.chipStep4;
      TextView chipStep4 = ViewBindings.findChildViewById(rootView, id);
      if (chipStep4 == null) {
        break missingId;
      }

      id = R.id.chipStep5;
      TextView chipStep5 = ViewBindings.findChildViewById(rootView, id);
      if (chipStep5 == null) {
        break missingId;
      }

      id = R.id.chipStep6;
      TextView chipStep6 = ViewBindings.findChildViewById(rootView, id);
      if (chipStep6 == null) {
        break missingId;
      }

      id = R.id.chipStep7;
      TextView chipStep7 = ViewBindings.findChildViewById(rootView, id);
      if (chipStep7 == null) {
        break missingId;
      }

      id = R.id.etDropcoreMeters;
      TextInputEditText etDropcoreMeters = ViewBindings.findChildViewById(rootView, id);
      if (etDropcoreMeters == null) {
        break missingId;
      }

      id = R.id.etFastConnectorQty;
      TextInputEditText etFastConnectorQty = ViewBindings.findChildViewById(rootView, id);
      if (etFastConnectorQty == null) {
        break missingId;
      }

      id = R.id.etMac;
      TextInputEditText etMac = ViewBindings.findChildViewById(rootView, id);
      if (etMac == null) {
        break missingId;
      }

      id = R.id.etModel;
      TextInputEditText etModel = ViewBindings.findChildViewById(rootView, id);
      if (etModel == null) {
        break missingId;
      }

      id = R.id.etOpticalPower;
      TextInputEditText etOpticalPower = ViewBindings.findChildViewById(rootView, id);
      if (etOpticalPower == null) {
        break missingId;
      }

      id = R.id.etPppoePassword;
      TextInputEditText etPppoePassword = ViewBindings.findChildViewById(rootView, id);
      if (etPppoePassword == null) {
        break missingId;
      }

      id = R.id.etPppoeUsername;
      TextInputEditText etPppoeUsername = ViewBindings.findChildViewById(rootView, id);
      if (etPppoeUsername == null) {
        break missingId;
      }

      // etSn is looked up here, well before tilSn. If both are absent, the message names etSn,
      // because the lookups follow this block's order, not the tree's structure.
      id = R.id.etSn;
      TextInputEditText etSn = ViewBindings.findChildViewById(rootView, id);
      if (etSn == null) {
        break missingId;
      }

      id = R.id.etSsid;
      TextInputEditText etSsid = ViewBindings.findChildViewById(rootView, id);
      if (etSsid == null) {
        break missingId;
      }

      id = R.id.etStep1CustomerAddress;
      TextInputEditText etStep1CustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (etStep1CustomerAddress == null) {
        break missingId;
      }

      id = R.id.etStep1CustomerName;
      TextInputEditText etStep1CustomerName = ViewBindings.findChildViewById(rootView, id);
      if (etStep1CustomerName == null) {
        break missingId;
      }

      id = R.id.etStep1CustomerPhone;
      TextInputEditText etStep1CustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (etStep1CustomerPhone == null) {
        break missingId;
      }

      id = R.id.etStep2PppoePassword;
      TextInputEditText etStep2PppoePassword = ViewBindings.findChildViewById(rootView, id);
      if (etStep2PppoePassword == null) {
        break missingId;
      }

      id = R.id.etStep2PppoeUsername;
      TextInputEditText etStep2PppoeUsername = ViewBindings.findChildViewById(rootView, id);
      if (etStep2PppoeUsername == null) {
        break missingId;
      }

      id = R.id.etStep3OdpPort;
      TextInputEditText etStep3OdpPort = ViewBindings.findChildViewById(rootView, id);
      if (etStep3OdpPort == null) {
        break missingId;
      }

      id = R.id.etStep4PonPort;
      TextInputEditText etStep4PonPort = ViewBindings.findChildViewById(rootView, id);
      if (etStep4PonPort == null) {
        break missingId;
      }

      id = R.id.etTr069Gateway;
      TextInputEditText etTr069Gateway = ViewBindings.findChildViewById(rootView, id);
      if (etTr069Gateway == null) {
        break missingId;
      }

      id = R.id.etTr069Netmask;
      TextInputEditText etTr069Netmask = ViewBindings.findChildViewById(rootView, id);
      if (etTr069Netmask == null) {
        break missingId;
      }

      id = R.id.etTr069StaticIp;
      TextInputEditText etTr069StaticIp = ViewBindings.findChildViewById(rootView, id);
      if (etTr069StaticIp == null) {
        break missingId;
      }

      id = R.id.etTr069Vlan;
      TextInputEditText etTr069Vlan = ViewBindings.findChildViewById(rootView, id);
      if (etTr069Vlan == null) {
        break missingId;
      }

      id = R.id.etWifiPassword;
      TextInputEditText etWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPassword == null) {
        break missingId;
      }

      id = R.id.ivDsBillingBrandLogo;
      ImageView ivDsBillingBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDsBillingBrandLogo == null) {
        break missingId;
      }

      id = R.id.ivResultIcon;
      ImageView ivResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivResultIcon == null) {
        break missingId;
      }

      id = R.id.layoutBottomNav;
      LinearLayout layoutBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomNav == null) {
        break missingId;
      }

      id = R.id.layoutEmptyProfiles;
      LinearLayout layoutEmptyProfiles = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyProfiles == null) {
        break missingId;
      }

      // This lookup assigns to FrameLayout. If layoutHeaderHero's view is a LinearLayout or any
      // other non-FrameLayout class, bind throws ClassCastException.
      id = R.id.layoutHeaderHero;
      FrameLayout layoutHeaderHero = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderHero == null) {
        break missingId;
      }

      id = R.id.layoutStep1;
      LinearLayout layoutStep1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep1 == null) {
        break missingId;
      }

      id = R.id.layoutStep2;
      LinearLayout layoutStep2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep2 == null) {
        break missingId;
      }

      id = R.id.layoutStep3;
      LinearLayout layoutStep3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep3 == null) {
        break missingId;
      }

      id = R.id.layoutStep4;
      LinearLayout layoutStep4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep4 == null) {
        break missingId;
      }

      id = R.id.layoutStep5;
      LinearLayout layoutStep5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep5 == null) {
        break missingId;
      }

      id = R.id.layoutStep6;
      LinearLayout layoutStep6 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep6 == null) {
        break missingId;
      }

      id = R.id.layoutStep7;
      LinearLayout layoutStep7 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep7 == null) {
        break missingId;
      }

      id = R.id.layoutStepperHeader;
      LinearLayout layoutStepperHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutStepperHeader == null) {
        break missingId;
      }

      id = R.id.layoutTr069Fields;
      LinearLayout layoutTr069Fields = ViewBindings.findChildViewById(rootView, id);
      if (layoutTr069Fields == null) {
        break missingId;
      }

      id = R.id.layoutTr069StaticInputs;
      LinearLayout layoutTr069StaticInputs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTr069StaticInputs == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressServiceProfiles;
      ProgressBar progressServiceProfiles = ViewBindings.findChildViewById(rootView, id);
      if (progressServiceProfiles == null) {
        break missingId;
      }

      // The radio buttons are fetched before their group and independently of it. The lookup
      // checks only that each id exists under rootView, not that the button sits inside
      // rgTr069Mode.
      id = R.id.rbTr069Dhcp;
      RadioButton rbTr069Dhcp = ViewBindings.findChildViewById(rootView, id);
      if (rbTr069Dhcp == null) {
        break missingId;
      }

      id = R.id.rbTr069Static;
      RadioButton rbTr069Static = ViewBindings.findChildViewById(rootView, id);
      if (rbTr069Static == null) {
        break missingId;
      }

      id = R.id.rgTr069Mode;
      RadioGroup rgTr069Mode = ViewBindings.findChildViewById(rootView, id);
      if (rgTr069Mode == null) {
        break missingId;
      }

      // RecyclerView is assigned like any other view. It needs no special handling at lookup time,
      // since its adapter is set after binding.
      id = R.id.rvServiceProfiles;
      RecyclerView rvServiceProfiles = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceProfiles == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.spinnerStep4Olt;
      Spinner spinnerStep4Olt = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStep4Olt == null) {
        break missingId;
      }

      id = R.id.spinnerWifiSecurityMode;
      Spinner spinnerWifiSecurityMode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerWifiSecurityMode == null) {
        break missingId;
      }

      // The lookup requires the Material LinearProgressIndicator class. A plain ProgressBar with
      // this id would fail the assignment with ClassCastException.
      id = R.id.stepProgressBar;
      LinearProgressIndicator stepProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (stepProgressBar == null) {
        break missingId;
      }

      id = R.id.switchTr069AutoConfig;
      SwitchMaterial switchTr069AutoConfig = ViewBindings.findChildViewById(rootView, id);
      if (switchTr069AutoConfig == null) {
        break missingId;
      }

      id = R.id.tilCustomerAddress;
      TextInputLayout tilCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilCustomerAddress == null) {
        break missingId;
      }

      id = R.id.tilCustomerName;
      TextInputLayout tilCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tilCustomerName == null) {
        break missingId;
      }

      id = R.id.tilCustomerPhone;
      TextInputLayout tilCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilCustomerPhone == null) {
        break missingId;
      }

      id = R.id.tilPppoePassword;
      TextInputLayout tilPppoePassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPppoePassword == null) {
        break missingId;
      }

      id = R.id.tilPppoeUsername;
      TextInputLayout tilPppoeUsername = ViewBindings.findChildViewById(rootView, id);
      if (tilPppoeUsername == null) {
        break missingId;
      }

      id = R.id.tilSn;
      TextInputLayout tilSn = ViewBindings.findChildViewById(rootView, id);
      if (tilSn == null) {
        break missingId;
      }

      id = R.id.tilStep2PppoePassword;
      TextInputLayout tilStep2PppoePassword = ViewBindings.findChildViewById(rootView, id);
      if (tilStep2PppoePassword == null) {
        break missingId;
      }

      id = R.id.tilStep2PppoeUsername;
      TextInputLayout tilStep2PppoeUsername = ViewBindings.findChildViewById(rootView, id);
      if (tilStep2PppoeUsername == null) {
        break missingId;
      }

      id = R.id.tilWifiPassword;
      TextInputLayout tilWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilWifiPassword == null) {
        break missingId;
      }

      id = R.id.tvCustomerTypeBadge;
      TextView tvCustomerTypeBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerTypeBadge == null) {
        break missingId;
      }

      id = R.id.tvEmptyProfilesMessage;
      TextView tvEmptyProfilesMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyProfilesMessage == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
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

      id = R.id.tvResultCustomer;
      TextView tvResultCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCustomer == null) {
        break missingId;
      }

      id = R.id.tvResultSn;
      TextView tvResultSn = ViewBindings.findChildViewById(rootView, id);
      if (tvResultSn == null) {
        break missingId;
      }

      id = R.id.tvResultSubtitle;
      TextView tvResultSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultSubtitle == null) {
        break missingId;
      }

      id = R.id.tvResultTitle;
      TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      id = R.id.tvResultWorkOrder;
      TextView tvResultWorkOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvResultWorkOrder == null) {
        break missingId;
      }

      id = R.id.tvReviewCustomer;
      TextView tvReviewCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCustomer == null) {
        break missingId;
      }

      id = R.id.tvReviewMaterial;
      TextView tvReviewMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewMaterial == null) {
        break missingId;
      }

      id = R.id.tvReviewOdpOlt;
      TextView tvReviewOdpOlt = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewOdpOlt == null) {
        break missingId;
      }

      id = R.id.tvReviewOnt;
      TextView tvReviewOnt = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewOnt == null) {
        break missingId;
      }

      id = R.id.tvReviewPackage;
      TextView tvReviewPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewPackage == null) {
        break missingId;
      }

      id = R.id.tvStatusCalvaTra;
      TextView tvStatusCalvaTra = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusCalvaTra == null) {
        break missingId;
      }

      id = R.id.tvStatusOlt;
      TextView tvStatusOlt = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusOlt == null) {
        break missingId;
      }

      id = R.id.tvStatusTr069;
      TextView tvStatusTr069 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTr069 == null) {
        break missingId;
      }

      id = R.id.tvStep1StatusBadge;
      TextView tvStep1StatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1StatusBadge == null) {
        break missingId;
      }

      id = R.id.tvStep1WoNumber;
      TextView tvStep1WoNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1WoNumber == null) {
        break missingId;
      }

      id = R.id.tvStep2CredentialSubtitle;
      TextView tvStep2CredentialSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2CredentialSubtitle == null) {
        break missingId;
      }

      id = R.id.tvStep2CredentialTitle;
      TextView tvStep2CredentialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2CredentialTitle == null) {
        break missingId;
      }

      id = R.id.tvStep3OdpDetails;
      TextView tvStep3OdpDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3OdpDetails == null) {
        break missingId;
      }

      id = R.id.tvStep3SelectedOdp;
      TextView tvStep3SelectedOdp = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3SelectedOdp == null) {
        break missingId;
      }

      id = R.id.tvStep4SelectedSn;
      TextView tvStep4SelectedSn = ViewBindings.findChildViewById(rootView, id);
      if (tvStep4SelectedSn == null) {
        break missingId;
      }

      id = R.id.tvStep5CredentialTitle;
      TextView tvStep5CredentialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStep5CredentialTitle == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means every lookup in the block found a
      // non-null view.
      id = R.id.tvStep5HotspotHint;
      TextView tvStep5HotspotHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStep5HotspotHint == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all lookups pass, so a root of another type
      // throws ClassCastException here rather than NullPointerException. Arguments are positional
      // and must follow the constructor's parameter order exactly.
      return new ActivityProvisionOntBinding((LinearLayout) rootView, btnEditStep1, btnEditStep2,
          btnEditStep3, btnEditStep5, btnFinalActivate, btnFinishWizard, btnHeaderBack,
          btnNextStep, btnOpenDiagnostic, btnOpenOdpPicker, btnPasteSn, btnPrevStep,
          btnRetryProfiles, btnRetryProvisioning, btnScanBarcode, btnSearchExistingCustomer,
          btnSelectAssignedWo, btnStep4DetectOlt, btnStep4ScanBarcode, cardErrorResult,
          cardStep1Spk, cardStep2Main, cardStep2Pppoe, cardStep4DetectedSn, cardStepperFloating,
          cardWifiOpenInfo, chipStep1, chipStep2, chipStep3, chipStep4, chipStep5, chipStep6,
          chipStep7, etDropcoreMeters, etFastConnectorQty, etMac, etModel, etOpticalPower,
          etPppoePassword, etPppoeUsername, etSn, etSsid, etStep1CustomerAddress,
          etStep1CustomerName, etStep1CustomerPhone, etStep2PppoePassword, etStep2PppoeUsername,
          etStep3OdpPort, etStep4PonPort, etTr069Gateway, etTr069Netmask, etTr069StaticIp,
          etTr069Vlan, etWifiPassword, ivDsBillingBrandLogo, ivResultIcon, layoutBottomNav,
          layoutEmptyProfiles, layoutHeaderHero, layoutStep1, layoutStep2, layoutStep3,
          layoutStep4, layoutStep5, layoutStep6, layoutStep7, layoutStepperHeader,
          layoutTr069Fields, layoutTr069StaticInputs, progressBar, progressServiceProfiles,
          rbTr069Dhcp, rbTr069Static, rgTr069Mode, rvServiceProfiles, scrollContainer,
          spinnerStep4Olt, spinnerWifiSecurityMode, stepProgressBar, switchTr069AutoConfig,
          tilCustomerAddress, tilCustomerName, tilCustomerPhone, tilPppoePassword,
          tilPppoeUsername, tilSn, tilStep2PppoePassword, tilStep2PppoeUsername, tilWifiPassword,
          tvCustomerTypeBadge, tvEmptyProfilesMessage, tvErrorMessage, tvHeaderSubtitle,
          tvHeaderTitle, tvResultCustomer, tvResultSn, tvResultSubtitle, tvResultTitle,
          tvResultWorkOrder, tvReviewCustomer, tvReviewMaterial, tvReviewOdpOlt, tvReviewOnt,
          tvReviewPackage, tvStatusCalvaTra, tvStatusOlt, tvStatusTr069, tvStep1StatusBadge,
          tvStep1WoNumber, tvStep2CredentialSubtitle, tvStep2CredentialTitle, tvStep3OdpDetails,
          tvStep3SelectedOdp, tvStep4SelectedSn, tvStep5CredentialTitle, tvStep5HotspotHint);
    }
    // Reached only through a break, so id holds the resource id of the first child that was not
    // found. getResourceName turns it into the "package:type/entry" form. For example, if the very
    // first lookup fails, the result is "com.calvatra.client:id/btnEditStep1".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName on the previous line throws Resources.NotFoundException if the id has no
    // entry, and that exception would replace this one. Otherwise the message is the fixed prefix
    // joined with the name, and bind never returns normally on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
