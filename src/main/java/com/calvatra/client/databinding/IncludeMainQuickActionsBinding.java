/*
 * Binds the include_main_quick_actions layout, whose root is a LinearLayout, to typed references
 * for its seven cards and four text views. inflate creates the tree and hands it to bind; bind can
 * also be called on an existing tree. bind resolves the child ids in a fixed order and builds the
 * object only when all of them are present. Unlike the other children, layoutTechnicianHome is not
 * searched for: it is the root itself, so the binding holds that one view under two names.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.card.MaterialCardView;

/**
 * A successful bind guarantees that every public field is non-null, since each child lookup is
 * checked and layoutTechnicianHome is the root itself.
 */
public final class IncludeMainQuickActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardTechDailySummary;

  @NonNull
  public final MaterialCardView cardTechMenuInstalasi;

  @NonNull
  public final MaterialCardView cardTechMenuInventory;

  @NonNull
  public final MaterialCardView cardTechMenuLaporan;

  @NonNull
  public final MaterialCardView cardTechMenuPerangkat;

  @NonNull
  public final MaterialCardView cardTechMenuPerawatan;

  @NonNull
  public final MaterialCardView cardTechMenuWo;

  /**
   * Always the same object as rootView, so getRoot() and this field can be used interchangeably.
   * Changing one field's view changes the other's.
   */
  @NonNull
  public final LinearLayout layoutTechnicianHome;

  @NonNull
  public final TextView tvBadgeWoCount;

  @NonNull
  public final TextView tvSummaryActiveWo;

  @NonNull
  public final TextView tvSummaryCompletedWo;

  @NonNull
  public final TextView tvSummaryTotalWo;

  private IncludeMainQuickActionsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardTechDailySummary,
      @NonNull MaterialCardView cardTechMenuInstalasi,
      @NonNull MaterialCardView cardTechMenuInventory,
      @NonNull MaterialCardView cardTechMenuLaporan,
      @NonNull MaterialCardView cardTechMenuPerangkat,
      @NonNull MaterialCardView cardTechMenuPerawatan,
      @NonNull MaterialCardView cardTechMenuWo, @NonNull LinearLayout layoutTechnicianHome,
      @NonNull TextView tvBadgeWoCount, @NonNull TextView tvSummaryActiveWo,
      @NonNull TextView tvSummaryCompletedWo, @NonNull TextView tvSummaryTotalWo) {
    this.rootView = rootView;
    this.cardTechDailySummary = cardTechDailySummary;
    this.cardTechMenuInstalasi = cardTechMenuInstalasi;
    this.cardTechMenuInventory = cardTechMenuInventory;
    this.cardTechMenuLaporan = cardTechMenuLaporan;
    this.cardTechMenuPerangkat = cardTechMenuPerangkat;
    this.cardTechMenuPerawatan = cardTechMenuPerawatan;
    this.cardTechMenuWo = cardTechMenuWo;
    this.layoutTechnicianHome = layoutTechnicianHome;
    this.tvBadgeWoCount = tvBadgeWoCount;
    this.tvSummaryActiveWo = tvSummaryActiveWo;
    this.tvSummaryCompletedWo = tvSummaryCompletedWo;
    this.tvSummaryTotalWo = tvSummaryTotalWo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMainQuickActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout parameters
    // until the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMainQuickActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but is not attached to here; attaching is done below,
    // and only when asked for.
    View root = inflater.inflate(R.layout.include_main_quick_actions, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMainQuickActionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any missing child, control leaves the block with id set to the failing id. The lookup
    // order therefore decides which id the exception names.
    missingId: {
      id = R.id.cardTechDailySummary;
      MaterialCardView cardTechDailySummary = ViewBindings.findChildViewById(rootView, id);
      if (cardTechDailySummary == null) {
        break missingId;
      }

      id = R.id.cardTechMenuInstalasi;
      MaterialCardView cardTechMenuInstalasi = ViewBindings.findChildViewById(rootView, id);
      if (cardTechMenuInstalasi == null) {
        break missingId;
      }

      id = R.id.cardTechMenuInventory;
      MaterialCardView cardTechMenuInventory = ViewBindings.findChildViewById(rootView, id);
      if (cardTechMenuInventory == null) {
        break missingId;
      }

      id = R.id.cardTechMenuLaporan;
      MaterialCardView cardTechMenuLaporan = ViewBindings.findChildViewById(rootView, id);
      if (cardTechMenuLaporan == null) {
        break missingId;
      }

      id = R.id.cardTechMenuPerangkat;
      MaterialCardView cardTechMenuPerangkat = ViewBindings.findChildViewById(rootView, id);
      if (cardTechMenuPerangkat == null) {
        break missingId;
      }

      id = R.id.cardTechMenuPerawatan;
      MaterialCardView cardTechMenuPerawatan = ViewBindings.findChildViewById(rootView, id);
      if (cardTechMenuPerawatan == null) {
        break missingId;
      }

      id = R.id.cardTechMenuWo;
      MaterialCardView cardTechMenuWo = ViewBindings.findChildViewById(rootView, id);
      if (cardTechMenuWo == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById searches only beneath rootView and could never
      // return the root. The cast also requires the root to be a LinearLayout, and it throws
      // ClassCastException before the four text lookups if it is not.
      LinearLayout layoutTechnicianHome = (LinearLayout) rootView;

      id = R.id.tvBadgeWoCount;
      TextView tvBadgeWoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeWoCount == null) {
        break missingId;
      }

      id = R.id.tvSummaryActiveWo;
      TextView tvSummaryActiveWo = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryActiveWo == null) {
        break missingId;
      }

      id = R.id.tvSummaryCompletedWo;
      TextView tvSummaryCompletedWo = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryCompletedWo == null) {
        break missingId;
      }

      id = R.id.tvSummaryTotalWo;
      TextView tvSummaryTotalWo = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTotalWo == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as layoutTechnicianHome, and the
      // second cast is to the same type as the first.
      return new IncludeMainQuickActionsBinding((LinearLayout) rootView, cardTechDailySummary,
          cardTechMenuInstalasi, cardTechMenuInventory, cardTechMenuLaporan, cardTechMenuPerangkat,
          cardTechMenuPerawatan, cardTechMenuWo, layoutTechnicianHome, tvBadgeWoCount,
          tvSummaryActiveWo, tvSummaryCompletedWo, tvSummaryTotalWo);
    }
    // Reached only through a break. For example, if the seven cards exist but tvBadgeWoCount does
    // not, id holds R.id.tvBadgeWoCount and the message ends with its resource name, ending in
    // id/tvBadgeWoCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
