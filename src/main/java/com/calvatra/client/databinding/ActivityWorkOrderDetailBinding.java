/*
 * Gives typed, non-null access to the thirty-eight child views of
 * R.layout.activity_work_order_detail and to its LinearLayout root. Either inflate overload
 * inflates the layout, optionally adds it to a parent, and passes the root to bind. bind finds
 * each child by id in alphabetical field order. It stops at the first miss and throws an exception
 * naming that id; otherwise it hands all references to the private constructor in that same order.
 * The binding sets no text, listeners or visibility. So every view, even one hidden at runtime,
 * must exist in the layout for bind to succeed.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityWorkOrderDetailBinding implements ViewBinding {
  /**
   * The object bind was called with, narrowed to LinearLayout. getRoot returns it, so it is the
   * view to pass to setContentView or the one added to the parent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field here, it is set once in the constructor and cannot be null. bind
   * throws before construction when any lookup fails.
   */
  @NonNull
  public final ImageButton btnBack;

  /**
   * Typed as LinearLayout, not as a button. The cast in bind requires exactly this class (or a
   * subclass) at runtime. Changing the layout element to another widget means changing this
   * field's type, the constructor parameter and the lookup together. The same holds for
   * btnNavigateCustomer and btnWhatsappCustomer.
   */
  @NonNull
  public final LinearLayout btnCallCustomer;

  /**
   * Declared as MaterialButton from the Material Components library. The view inflated for this id
   * must therefore be a MaterialButton or a subclass, as must the views for btnManageEvidence,
   * btnPrimaryAction and btnSecondaryWizard.
   */
  @NonNull
  public final MaterialButton btnLaunchWizard;

  @NonNull
  public final MaterialButton btnManageEvidence;

  @NonNull
  public final LinearLayout btnNavigateCustomer;

  @NonNull
  public final MaterialButton btnPrimaryAction;

  @NonNull
  public final MaterialButton btnSecondaryWizard;

  @NonNull
  public final LinearLayout btnWhatsappCustomer;

  @NonNull
  public final MaterialCardView cardPhotos;

  @NonNull
  public final MaterialCardView cardWizardAction;

  @NonNull
  public final ImageView ivWizardCardIcon;

  @NonNull
  public final LinearLayout layoutBottomAction;

  /**
   * Only the container itself is bound. Views added to it or to layoutPhotosContainer at runtime
   * get no fields in this class, so code that fills them must keep its own references to those
   * children.
   */
  @NonNull
  public final LinearLayout layoutChecklistContainer;

  @NonNull
  public final LinearLayout layoutCoordinates;

  @NonNull
  public final LinearLayout layoutEmptyPhotos;

  @NonNull
  public final LinearLayout layoutPhotosContainer;

  @NonNull
  public final LinearLayout layoutReseller;

  @NonNull
  public final LinearLayout rowDetailObjekJaringan;

  @NonNull
  public final LinearLayout rowDetailSubjek;

  /**
   * Bound separately from the containers and cards around it. The binding records only each view's
   * own reference, not how the views are nested in the layout.
   */
  @NonNull
  public final HorizontalScrollView scrollPhotos;

  @NonNull
  public final TextView tvBadgeWoNumber;

  @NonNull
  public final TextView tvBadgeWoPriority;

  @NonNull
  public final TextView tvBadgeWoType;

  @NonNull
  public final TextView tvChecklistTitle;

  @NonNull
  public final TextView tvCoordinatesText;

  @NonNull
  public final TextView tvCustomerId;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvCustomerPhone;

  @NonNull
  public final TextView tvDetailAlamat;

  @NonNull
  public final TextView tvDetailJadwal;

  @NonNull
  public final TextView tvDetailJenis;

  @NonNull
  public final TextView tvDetailObjekJaringan;

  @NonNull
  public final TextView tvDetailPaket;

  @NonNull
  public final TextView tvDetailSubjek;

  @NonNull
  public final TextView tvPhotosTitle;

  @NonNull
  public final TextView tvResellerName;

  @NonNull
  public final TextView tvWizardCardDesc;

  @NonNull
  public final TextView tvWizardCardTitle;

  /**
   * Private, so instances come only from bind. Parameters follow field order, and eighteen of them
   * are TextView in a row. Swapping two arguments in bind still compiles but wires those fields to
   * the wrong views, so the call and this list must change together.
   */
  private ActivityWorkOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull LinearLayout btnCallCustomer,
      @NonNull MaterialButton btnLaunchWizard, @NonNull MaterialButton btnManageEvidence,
      @NonNull LinearLayout btnNavigateCustomer, @NonNull MaterialButton btnPrimaryAction,
      @NonNull MaterialButton btnSecondaryWizard, @NonNull LinearLayout btnWhatsappCustomer,
      @NonNull MaterialCardView cardPhotos, @NonNull MaterialCardView cardWizardAction,
      @NonNull ImageView ivWizardCardIcon, @NonNull LinearLayout layoutBottomAction,
      @NonNull LinearLayout layoutChecklistContainer, @NonNull LinearLayout layoutCoordinates,
      @NonNull LinearLayout layoutEmptyPhotos, @NonNull LinearLayout layoutPhotosContainer,
      @NonNull LinearLayout layoutReseller, @NonNull LinearLayout rowDetailObjekJaringan,
      @NonNull LinearLayout rowDetailSubjek, @NonNull HorizontalScrollView scrollPhotos,
      @NonNull TextView tvBadgeWoNumber, @NonNull TextView tvBadgeWoPriority,
      @NonNull TextView tvBadgeWoType, @NonNull TextView tvChecklistTitle,
      @NonNull TextView tvCoordinatesText, @NonNull TextView tvCustomerId,
      @NonNull TextView tvCustomerName, @NonNull TextView tvCustomerPhone,
      @NonNull TextView tvDetailAlamat, @NonNull TextView tvDetailJadwal,
      @NonNull TextView tvDetailJenis, @NonNull TextView tvDetailObjekJaringan,
      @NonNull TextView tvDetailPaket, @NonNull TextView tvDetailSubjek,
      @NonNull TextView tvPhotosTitle, @NonNull TextView tvResellerName,
      @NonNull TextView tvWizardCardDesc, @NonNull TextView tvWizardCardTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCallCustomer = btnCallCustomer;
    this.btnLaunchWizard = btnLaunchWizard;
    this.btnManageEvidence = btnManageEvidence;
    this.btnNavigateCustomer = btnNavigateCustomer;
    this.btnPrimaryAction = btnPrimaryAction;
    this.btnSecondaryWizard = btnSecondaryWizard;
    this.btnWhatsappCustomer = btnWhatsappCustomer;
    this.cardPhotos = cardPhotos;
    this.cardWizardAction = cardWizardAction;
    this.ivWizardCardIcon = ivWizardCardIcon;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutChecklistContainer = layoutChecklistContainer;
    this.layoutCoordinates = layoutCoordinates;
    this.layoutEmptyPhotos = layoutEmptyPhotos;
    this.layoutPhotosContainer = layoutPhotosContainer;
    this.layoutReseller = layoutReseller;
    this.rowDetailObjekJaringan = rowDetailObjekJaringan;
    this.rowDetailSubjek = rowDetailSubjek;
    this.scrollPhotos = scrollPhotos;
    this.tvBadgeWoNumber = tvBadgeWoNumber;
    this.tvBadgeWoPriority = tvBadgeWoPriority;
    this.tvBadgeWoType = tvBadgeWoType;
    this.tvChecklistTitle = tvChecklistTitle;
    this.tvCoordinatesText = tvCoordinatesText;
    this.tvCustomerId = tvCustomerId;
    this.tvCustomerName = tvCustomerName;
    this.tvCustomerPhone = tvCustomerPhone;
    this.tvDetailAlamat = tvDetailAlamat;
    this.tvDetailJadwal = tvDetailJadwal;
    this.tvDetailJenis = tvDetailJenis;
    this.tvDetailObjekJaringan = tvDetailObjekJaringan;
    this.tvDetailPaket = tvDetailPaket;
    this.tvDetailSubjek = tvDetailSubjek;
    this.tvPhotosTitle = tvPhotosTitle;
    this.tvResellerName = tvResellerName;
    this.tvWizardCardDesc = tvWizardCardDesc;
    this.tvWizardCardTitle = tvWizardCardTitle;
  }

  /**
   * Returns the stored root without another lookup. The covariant return type lets callers use it
   * as a LinearLayout directly.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so no parent layout params are generated for the root, and nothing is
   * attached. The caller decides where getRoot() goes.
   */
  @NonNull
  public static ActivityWorkOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false; otherwise parent.addView below
   * throws NullPointerException.
   */
  @NonNull
  public static ActivityWorkOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent only supplies layout params for the root, and the
    // inflater returns the root rather than the parent. Attaching, if asked for, happens by hand
    // before bind.
    View root = inflater.inflate(R.layout.activity_work_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If a view is missing, the root has already been added
    // to the parent by the time bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityWorkOrderDetailBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Every lookup breaks out of this labeled block on failure, skipping the constructor call.
    // Code after the block therefore runs only when some view was not found, with id still naming
    // it. The checks stop at the first miss, so the lookups after it are never attempted.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches beneath rootView by id and returns null when nothing matches.
      // Its generic result is cast to the declared type here, so a wrong type fails at this line
      // with ClassCastException, not with the missing-view message.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCallCustomer;
      // The local's type must match the field's type. Otherwise the compiler rejects the
      // constructor call, or, if both are changed but the layout is not, the cast fails at
      // runtime.
      LinearLayout btnCallCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnCallCustomer == null) {
        break missingId;
      }

      id = R.id.btnLaunchWizard;
      MaterialButton btnLaunchWizard = ViewBindings.findChildViewById(rootView, id);
      if (btnLaunchWizard == null) {
        break missingId;
      }

      id = R.id.btnManageEvidence;
      MaterialButton btnManageEvidence = ViewBindings.findChildViewById(rootView, id);
      if (btnManageEvidence == null) {
        break missingId;
      }

      id = R.id.btnNavigateCustomer;
      LinearLayout btnNavigateCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigateCustomer == null) {
        break missingId;
      }

      id = R.id.btnPrimaryAction;
      MaterialButton btnPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryAction == null) {
        break missingId;
      }

      id = R.id.btnSecondaryWizard;
      MaterialButton btnSecondaryWizard = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondaryWizard == null) {
        break missingId;
      }

      id = R.id.btnWhatsappCustomer;
      LinearLayout btnWhatsappCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsappCustomer == null) {
        break missingId;
      }

      id = R.id.cardPhotos;
      MaterialCardView cardPhotos = ViewBindings.findChildViewById(rootView, id);
      if (cardPhotos == null) {
        break missingId;
      }

      id = R.id.cardWizardAction;
      MaterialCardView cardWizardAction = ViewBindings.findChildViewById(rootView, id);
      if (cardWizardAction == null) {
        break missingId;
      }

      id = R.id.ivWizardCardIcon;
      ImageView ivWizardCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWizardCardIcon == null) {
        break missingId;
      }

      id = R.id.layoutBottomAction;
      LinearLayout layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }

      id = R.id.layoutChecklistContainer;
      LinearLayout layoutChecklistContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutChecklistContainer == null) {
        break missingId;
      }

      id = R.id.layoutCoordinates;
      LinearLayout layoutCoordinates = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoordinates == null) {
        break missingId;
      }

      id = R.id.layoutEmptyPhotos;
      LinearLayout layoutEmptyPhotos = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyPhotos == null) {
        break missingId;
      }

      id = R.id.layoutPhotosContainer;
      LinearLayout layoutPhotosContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhotosContainer == null) {
        break missingId;
      }

      id = R.id.layoutReseller;
      LinearLayout layoutReseller = ViewBindings.findChildViewById(rootView, id);
      if (layoutReseller == null) {
        break missingId;
      }

      id = R.id.rowDetailObjekJaringan;
      LinearLayout rowDetailObjekJaringan = ViewBindings.findChildViewById(rootView, id);
      if (rowDetailObjekJaringan == null) {
        break missingId;
      }

      id = R.id.rowDetailSubjek;
      LinearLayout rowDetailSubjek = ViewBindings.findChildViewById(rootView, id);
      if (rowDetailSubjek == null) {
        break missingId;
      }

      id = R.id.scrollPhotos;
      // Declared as HorizontalScrollView, so the view with this id must inflate to that class or a
      // subclass for bind to get past this line.
      HorizontalScrollView scrollPhotos = ViewBindings.findChildViewById(rootView, id);
      if (scrollPhotos == null) {
        break missingId;
      }

      id = R.id.tvBadgeWoNumber;
      TextView tvBadgeWoNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeWoNumber == null) {
        break missingId;
      }

      id = R.id.tvBadgeWoPriority;
      TextView tvBadgeWoPriority = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeWoPriority == null) {
        break missingId;
      }

      id = R.id.tvBadgeWoType;
      TextView tvBadgeWoType = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeWoType == null) {
        break missingId;
      }

      id = R.id.tvChecklistTitle;
      TextView tvChecklistTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChecklistTitle == null) {
        break missingId;
      }

      id = R.id.tvCoordinatesText;
      TextView tvCoordinatesText = ViewBindings.findChildViewById(rootView, id);
      if (tvCoordinatesText == null) {
        break missingId;
      }

      id = R.id.tvCustomerId;
      TextView tvCustomerId = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerId == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvCustomerPhone;
      TextView tvCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerPhone == null) {
        break missingId;
      }

      id = R.id.tvDetailAlamat;
      TextView tvDetailAlamat = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAlamat == null) {
        break missingId;
      }

      id = R.id.tvDetailJadwal;
      TextView tvDetailJadwal = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailJadwal == null) {
        break missingId;
      }

      id = R.id.tvDetailJenis;
      TextView tvDetailJenis = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailJenis == null) {
        break missingId;
      }

      id = R.id.tvDetailObjekJaringan;
      TextView tvDetailObjekJaringan = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailObjekJaringan == null) {
        break missingId;
      }

      id = R.id.tvDetailPaket;
      TextView tvDetailPaket = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPaket == null) {
        break missingId;
      }

      id = R.id.tvDetailSubjek;
      TextView tvDetailSubjek = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSubjek == null) {
        break missingId;
      }

      id = R.id.tvPhotosTitle;
      TextView tvPhotosTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotosTitle == null) {
        break missingId;
      }

      id = R.id.tvResellerName;
      TextView tvResellerName = ViewBindings.findChildViewById(rootView, id);
      if (tvResellerName == null) {
        break missingId;
      }

      id = R.id.tvWizardCardDesc;
      TextView tvWizardCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWizardCardDesc == null) {
        break missingId;
      }

      id = R.id.tvWizardCardTitle;
      TextView tvWizardCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWizardCardTitle == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout is the last check: a root of any other class throws
      // ClassCastException after all thirty-eight children were found. The argument order mirrors
      // the constructor parameters one by one.
      return new ActivityWorkOrderDetailBinding((LinearLayout) rootView, btnBack, btnCallCustomer,
          btnLaunchWizard, btnManageEvidence, btnNavigateCustomer, btnPrimaryAction,
          btnSecondaryWizard, btnWhatsappCustomer, cardPhotos, cardWizardAction, ivWizardCardIcon,
          layoutBottomAction, layoutChecklistContainer, layoutCoordinates, layoutEmptyPhotos,
          layoutPhotosContainer, layoutReseller, rowDetailObjekJaringan, rowDetailSubjek,
          scrollPhotos, tvBadgeWoNumber, tvBadgeWoPriority, tvBadgeWoType, tvChecklistTitle,
          tvCoordinatesText, tvCustomerId, tvCustomerName, tvCustomerPhone, tvDetailAlamat,
          tvDetailJadwal, tvDetailJenis, tvDetailObjekJaringan, tvDetailPaket, tvDetailSubjek,
          tvPhotosTitle, tvResellerName, tvWizardCardDesc, tvWizardCardTitle);
    }
    // Example: if every lookup through tvCustomerName succeeds but tvCustomerPhone is absent, id
    // holds R.id.tvCustomerPhone. The message then ends with a name of the form
    // package:id/tvCustomerPhone. Lookups from tvDetailAlamat on never ran, so a second missing
    // view is reported only after this one is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
