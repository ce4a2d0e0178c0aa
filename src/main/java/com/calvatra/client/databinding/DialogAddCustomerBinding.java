/*
 * Gives typed, non-null references to the views of the dialog_add_customer layout, so dialog code
 * can reach its buttons, text fields and drop-down fields without looking each one up by id. Both
 * inflate methods create the layout and pass its root to bind. bind finds the 33 required child
 * views by id and calls the private constructor only when every one is present. bind can also be
 * called directly on a view already inflated from the same layout. The references never change
 * once built, and getRoot returns the layout's top-level LinearLayout.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogAddCustomerBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the view it receives to LinearLayout only after all
   * child lookups succeed, so a root of another type throws ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding attaches no listeners to any of its buttons; click handling must be set by the
   * code that holds the binding.
   */
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final ImageButton btnCloseDialog;

  @NonNull
  public final MaterialButton btnPickGpsLocation;

  @NonNull
  public final MaterialButton btnSubmitCustomer;

  @NonNull
  public final MaterialButton btnTypeHotspot;

  @NonNull
  public final MaterialButton btnTypePppoe;

  @NonNull
  public final TextInputEditText etActivationDate;

  @NonNull
  public final TextInputEditText etCoordinates;

  @NonNull
  public final TextInputEditText etCustomerAddress;

  @NonNull
  public final TextInputEditText etCustomerEmail;

  @NonNull
  public final TextInputEditText etCustomerName;

  @NonNull
  public final TextInputEditText etCustomerNotes;

  @NonNull
  public final TextInputEditText etCustomerPhone;

  @NonNull
  public final TextInputEditText etMacAddress;

  @NonNull
  public final TextInputEditText etOntSerialNumber;

  @NonNull
  public final TextInputEditText etPppoePassword;

  @NonNull
  public final TextInputEditText etPppoeUsername;

  @NonNull
  public final TextInputEditText etSetupFee;

  @NonNull
  public final TextInputEditText etStaticIp;

  /**
   * The spinner-named fields are AutoCompleteTextView instances, not Spinner, so choices are set
   * and read through the text-view API (setAdapter, setText, getText) rather than through
   * selection positions.
   */
  @NonNull
  public final AutoCompleteTextView spinnerBillingCycle;

  @NonNull
  public final AutoCompleteTextView spinnerCustomerStatus;

  @NonNull
  public final AutoCompleteTextView spinnerLoginMethod;

  @NonNull
  public final AutoCompleteTextView spinnerOdp;

  @NonNull
  public final AutoCompleteTextView spinnerOdpPort;

  @NonNull
  public final AutoCompleteTextView spinnerOlt;

  @NonNull
  public final AutoCompleteTextView spinnerRouterNas;

  @NonNull
  public final AutoCompleteTextView spinnerServicePackage;

  /**
   * Both the TextInputLayout containers and their edit fields (etPppoePassword, etPppoeUsername)
   * are held, so callers can change a container's hint, error text or visibility separately from
   * the text typed into it.
   */
  @NonNull
  public final TextInputLayout tilPppoePassword;

  @NonNull
  public final TextInputLayout tilPppoeUsername;

  @NonNull
  public final TextView tvDialogSubtitle;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvSection2Header;

  @NonNull
  public final TextView tvStepBadge;

  private DialogAddCustomerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCancel,
      @NonNull ImageButton btnCloseDialog, @NonNull MaterialButton btnPickGpsLocation,
      @NonNull MaterialButton btnSubmitCustomer, @NonNull MaterialButton btnTypeHotspot,
      @NonNull MaterialButton btnTypePppoe, @NonNull TextInputEditText etActivationDate,
      @NonNull TextInputEditText etCoordinates, @NonNull TextInputEditText etCustomerAddress,
      @NonNull TextInputEditText etCustomerEmail, @NonNull TextInputEditText etCustomerName,
      @NonNull TextInputEditText etCustomerNotes, @NonNull TextInputEditText etCustomerPhone,
      @NonNull TextInputEditText etMacAddress, @NonNull TextInputEditText etOntSerialNumber,
      @NonNull TextInputEditText etPppoePassword, @NonNull TextInputEditText etPppoeUsername,
      @NonNull TextInputEditText etSetupFee, @NonNull TextInputEditText etStaticIp,
      @NonNull AutoCompleteTextView spinnerBillingCycle,
      @NonNull AutoCompleteTextView spinnerCustomerStatus,
      @NonNull AutoCompleteTextView spinnerLoginMethod, @NonNull AutoCompleteTextView spinnerOdp,
      @NonNull AutoCompleteTextView spinnerOdpPort, @NonNull AutoCompleteTextView spinnerOlt,
      @NonNull AutoCompleteTextView spinnerRouterNas,
      @NonNull AutoCompleteTextView spinnerServicePackage,
      @NonNull TextInputLayout tilPppoePassword, @NonNull TextInputLayout tilPppoeUsername,
      @NonNull TextView tvDialogSubtitle, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvSection2Header, @NonNull TextView tvStepBadge) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCloseDialog = btnCloseDialog;
    this.btnPickGpsLocation = btnPickGpsLocation;
    this.btnSubmitCustomer = btnSubmitCustomer;
    this.btnTypeHotspot = btnTypeHotspot;
    this.btnTypePppoe = btnTypePppoe;
    this.etActivationDate = etActivationDate;
    this.etCoordinates = etCoordinates;
    this.etCustomerAddress = etCustomerAddress;
    this.etCustomerEmail = etCustomerEmail;
    this.etCustomerName = etCustomerName;
    this.etCustomerNotes = etCustomerNotes;
    this.etCustomerPhone = etCustomerPhone;
    this.etMacAddress = etMacAddress;
    this.etOntSerialNumber = etOntSerialNumber;
    this.etPppoePassword = etPppoePassword;
    this.etPppoeUsername = etPppoeUsername;
    this.etSetupFee = etSetupFee;
    this.etStaticIp = etStaticIp;
    this.spinnerBillingCycle = spinnerBillingCycle;
    this.spinnerCustomerStatus = spinnerCustomerStatus;
    this.spinnerLoginMethod = spinnerLoginMethod;
    this.spinnerOdp = spinnerOdp;
    this.spinnerOdpPort = spinnerOdpPort;
    this.spinnerOlt = spinnerOlt;
    this.spinnerRouterNas = spinnerRouterNas;
    this.spinnerServicePackage = spinnerServicePackage;
    this.tilPppoePassword = tilPppoePassword;
    this.tilPppoeUsername = tilPppoeUsername;
    this.tvDialogSubtitle = tvDialogSubtitle;
    this.tvDialogTitle = tvDialogTitle;
    this.tvSection2Header = tvSection2Header;
    this.tvStepBadge = tvStepBadge;
  }

  /**
   * Returns the same LinearLayout on every call; this is the view to use as a dialog's content or
   * to add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not turned into LayoutParams
   * for any container; use the three-argument overload when a parent should shape them.
   */
  @NonNull
  public static DialogAddCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes yield matching LayoutParams, but
    // attachToRoot is always false so inflate returns the layout root itself rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_add_customer, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true the parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from dialog_add_customer, however it was created, and either returns
   * a fully filled binding or throws; it never returns a partial one.
   */
  @NonNull
  public static DialogAddCustomerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it; id is
    // assigned before every lookup so that, after a break, it still holds the id of the view that
    // was not found.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches below rootView, and its generic result is cast to the declared
      // local type, so a view with this id but of another class throws ClassCastException instead
      // of being reported as missing.
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCloseDialog;
      ImageButton btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.btnPickGpsLocation;
      MaterialButton btnPickGpsLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnPickGpsLocation == null) {
        break missingId;
      }

      id = R.id.btnSubmitCustomer;
      MaterialButton btnSubmitCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitCustomer == null) {
        break missingId;
      }

      id = R.id.btnTypeHotspot;
      MaterialButton btnTypeHotspot = ViewBindings.findChildViewById(rootView, id);
      if (btnTypeHotspot == null) {
        break missingId;
      }

      id = R.id.btnTypePppoe;
      MaterialButton btnTypePppoe = ViewBindings.findChildViewById(rootView, id);
      if (btnTypePppoe == null) {
        break missingId;
      }

      id = R.id.etActivationDate;
      TextInputEditText etActivationDate = ViewBindings.findChildViewById(rootView, id);
      if (etActivationDate == null) {
        break missingId;
      }

      id = R.id.etCoordinates;
      TextInputEditText etCoordinates = ViewBindings.findChildViewById(rootView, id);
      if (etCoordinates == null) {
        break missingId;
      }

      id = R.id.etCustomerAddress;
      TextInputEditText etCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerAddress == null) {
        break missingId;
      }

      id = R.id.etCustomerEmail;
      TextInputEditText etCustomerEmail = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerEmail == null) {
        break missingId;
      }

      id = R.id.etCustomerName;
      TextInputEditText etCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerName == null) {
        break missingId;
      }

      id = R.id.etCustomerNotes;
      TextInputEditText etCustomerNotes = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerNotes == null) {
        break missingId;
      }

      id = R.id.etCustomerPhone;
      TextInputEditText etCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerPhone == null) {
        break missingId;
      }

      id = R.id.etMacAddress;
      TextInputEditText etMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (etMacAddress == null) {
        break missingId;
      }

      id = R.id.etOntSerialNumber;
      TextInputEditText etOntSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (etOntSerialNumber == null) {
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

      id = R.id.etSetupFee;
      TextInputEditText etSetupFee = ViewBindings.findChildViewById(rootView, id);
      if (etSetupFee == null) {
        break missingId;
      }

      id = R.id.etStaticIp;
      TextInputEditText etStaticIp = ViewBindings.findChildViewById(rootView, id);
      if (etStaticIp == null) {
        break missingId;
      }

      id = R.id.spinnerBillingCycle;
      AutoCompleteTextView spinnerBillingCycle = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBillingCycle == null) {
        break missingId;
      }

      id = R.id.spinnerCustomerStatus;
      AutoCompleteTextView spinnerCustomerStatus = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCustomerStatus == null) {
        break missingId;
      }

      id = R.id.spinnerLoginMethod;
      AutoCompleteTextView spinnerLoginMethod = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLoginMethod == null) {
        break missingId;
      }

      id = R.id.spinnerOdp;
      AutoCompleteTextView spinnerOdp = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOdp == null) {
        break missingId;
      }

      id = R.id.spinnerOdpPort;
      AutoCompleteTextView spinnerOdpPort = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOdpPort == null) {
        break missingId;
      }

      id = R.id.spinnerOlt;
      AutoCompleteTextView spinnerOlt = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOlt == null) {
        break missingId;
      }

      id = R.id.spinnerRouterNas;
      AutoCompleteTextView spinnerRouterNas = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRouterNas == null) {
        break missingId;
      }

      id = R.id.spinnerServicePackage;
      AutoCompleteTextView spinnerServicePackage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerServicePackage == null) {
        break missingId;
      }

      // The container and its edit field are found by separate ids, so the layout must give each
      // its own id; a missing container alone is enough to make bind throw.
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

      id = R.id.tvDialogSubtitle;
      TextView tvDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvSection2Header;
      TextView tvSection2Header = ViewBindings.findChildViewById(rootView, id);
      if (tvSection2Header == null) {
        break missingId;
      }

      // Last lookup. The order of lookups only decides which id is reported when several views are
      // missing; it does not change the result when all exist.
      id = R.id.tvStepBadge;
      TextView tvStepBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvStepBadge == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned non-null; the arguments follow the order of the
      // constructor's parameters.
      return new DialogAddCustomerBinding((LinearLayout) rootView, btnCancel, btnCloseDialog,
          btnPickGpsLocation, btnSubmitCustomer, btnTypeHotspot, btnTypePppoe, etActivationDate,
          etCoordinates, etCustomerAddress, etCustomerEmail, etCustomerName, etCustomerNotes,
          etCustomerPhone, etMacAddress, etOntSerialNumber, etPppoePassword, etPppoeUsername,
          etSetupFee, etStaticIp, spinnerBillingCycle, spinnerCustomerStatus, spinnerLoginMethod,
          spinnerOdp, spinnerOdpPort, spinnerOlt, spinnerRouterNas, spinnerServicePackage,
          tilPppoePassword, tilPppoeUsername, tvDialogSubtitle, tvDialogTitle, tvSection2Header,
          tvStepBadge);
    }
    // Reached only through a break. Example: if btnCancel is found but btnCloseDialog is not, id
    // still equals R.id.btnCloseDialog, and getResourceName turns it into the full
    // package-qualified resource name that the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding that has
    // absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
