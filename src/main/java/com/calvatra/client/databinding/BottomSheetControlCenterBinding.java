/*
 * Binds the fourteen required views of R.layout.bottom_sheet_control_center, a LinearLayout root,
 * to public final fields. A caller gets an instance by inflating that layout or by binding a tree
 * it already has. Both routes end in bind, which looks up every child by id in a fixed order.
 * Construction happens only after all of the lookups succeed, so a layout that lacks any of these
 * ids fails at bind time rather than when a field is first used. The object keeps these references
 * and nothing else.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;

/**
 * Holds one reference per required view; there are no optional fields, so a caller never has to
 * check a field for null.
 */
public final class BottomSheetControlCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnControlCenterClose;

  @NonNull
  public final ImageButton btnControlCenterRefresh;

  @NonNull
  public final LinearLayout layoutTechsList;

  @NonNull
  public final LinearLayout layoutUrgentJobsList;

  @NonNull
  public final ProgressBar progressBarControlCenter;

  @NonNull
  public final TextView tvControlCenterSubtitle;

  @NonNull
  public final TextView tvCountActiveJobs;

  @NonNull
  public final TextView tvCountComplianceRate;

  @NonNull
  public final TextView tvCountPendingQc;

  @NonNull
  public final TextView tvCountSlaBreached;

  @NonNull
  public final TextView tvCountSlaWarning;

  @NonNull
  public final TextView tvCountTechsOnDuty;

  @NonNull
  public final TextView tvEmptyTechs;

  @NonNull
  public final TextView tvEmptyUrgentJobs;

  /**
   * Every parameter is already checked by bind, which is the only caller.
   */
  private BottomSheetControlCenterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnControlCenterClose, @NonNull ImageButton btnControlCenterRefresh,
      @NonNull LinearLayout layoutTechsList, @NonNull LinearLayout layoutUrgentJobsList,
      @NonNull ProgressBar progressBarControlCenter, @NonNull TextView tvControlCenterSubtitle,
      @NonNull TextView tvCountActiveJobs, @NonNull TextView tvCountComplianceRate,
      @NonNull TextView tvCountPendingQc, @NonNull TextView tvCountSlaBreached,
      @NonNull TextView tvCountSlaWarning, @NonNull TextView tvCountTechsOnDuty,
      @NonNull TextView tvEmptyTechs, @NonNull TextView tvEmptyUrgentJobs) {
    this.rootView = rootView;
    this.btnControlCenterClose = btnControlCenterClose;
    this.btnControlCenterRefresh = btnControlCenterRefresh;
    this.layoutTechsList = layoutTechsList;
    this.layoutUrgentJobsList = layoutUrgentJobsList;
    this.progressBarControlCenter = progressBarControlCenter;
    this.tvControlCenterSubtitle = tvControlCenterSubtitle;
    this.tvCountActiveJobs = tvCountActiveJobs;
    this.tvCountComplianceRate = tvCountComplianceRate;
    this.tvCountPendingQc = tvCountPendingQc;
    this.tvCountSlaBreached = tvCountSlaBreached;
    this.tvCountSlaWarning = tvCountSlaWarning;
    this.tvCountTechsOnDuty = tvCountTechsOnDuty;
    this.tvEmptyTechs = tvEmptyTechs;
    this.tvEmptyUrgentJobs = tvEmptyUrgentJobs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetControlCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetControlCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent but never lets the inflater attach, so the return value is
    // always the layout root itself and not the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_control_center, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child; attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    // Failures in bind pass straight through, so inflate throws the same NullPointerException for
    // a missing child.
    return bind(root);
  }

  @NonNull
  public static BottomSheetControlCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every branch that breaks leaves id naming the first failed lookup. For example, if
    // tvCountPendingQc and tvEmptyTechs were both missing, the message reports tvCountPendingQc,
    // because its check comes earlier.
    missingId: {
      id = R.id.btnControlCenterClose;
      // The lookup searches only the views below rootView, so an id placed on rootView itself
      // would not be found.
      ImageButton btnControlCenterClose = ViewBindings.findChildViewById(rootView, id);
      if (btnControlCenterClose == null) {
        break missingId;
      }

      id = R.id.btnControlCenterRefresh;
      ImageButton btnControlCenterRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnControlCenterRefresh == null) {
        break missingId;
      }

      id = R.id.layoutTechsList;
      LinearLayout layoutTechsList = ViewBindings.findChildViewById(rootView, id);
      if (layoutTechsList == null) {
        break missingId;
      }

      id = R.id.layoutUrgentJobsList;
      LinearLayout layoutUrgentJobsList = ViewBindings.findChildViewById(rootView, id);
      if (layoutUrgentJobsList == null) {
        break missingId;
      }

      id = R.id.progressBarControlCenter;
      ProgressBar progressBarControlCenter = ViewBindings.findChildViewById(rootView, id);
      if (progressBarControlCenter == null) {
        break missingId;
      }

      id = R.id.tvControlCenterSubtitle;
      TextView tvControlCenterSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvControlCenterSubtitle == null) {
        break missingId;
      }

      id = R.id.tvCountActiveJobs;
      TextView tvCountActiveJobs = ViewBindings.findChildViewById(rootView, id);
      if (tvCountActiveJobs == null) {
        break missingId;
      }

      id = R.id.tvCountComplianceRate;
      TextView tvCountComplianceRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCountComplianceRate == null) {
        break missingId;
      }

      id = R.id.tvCountPendingQc;
      TextView tvCountPendingQc = ViewBindings.findChildViewById(rootView, id);
      if (tvCountPendingQc == null) {
        break missingId;
      }

      id = R.id.tvCountSlaBreached;
      TextView tvCountSlaBreached = ViewBindings.findChildViewById(rootView, id);
      if (tvCountSlaBreached == null) {
        break missingId;
      }

      id = R.id.tvCountSlaWarning;
      TextView tvCountSlaWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvCountSlaWarning == null) {
        break missingId;
      }

      id = R.id.tvCountTechsOnDuty;
      TextView tvCountTechsOnDuty = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTechsOnDuty == null) {
        break missingId;
      }

      id = R.id.tvEmptyTechs;
      TextView tvEmptyTechs = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTechs == null) {
        break missingId;
      }

      id = R.id.tvEmptyUrgentJobs;
      TextView tvEmptyUrgentJobs = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyUrgentJobs == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even after every
      // child was found.
      return new BottomSheetControlCenterBinding((LinearLayout) rootView, btnControlCenterClose,
          btnControlCenterRefresh, layoutTechsList, layoutUrgentJobsList, progressBarControlCenter,
          tvControlCenterSubtitle, tvCountActiveJobs, tvCountComplianceRate, tvCountPendingQc,
          tvCountSlaBreached, tvCountSlaWarning, tvCountTechsOnDuty, tvEmptyTechs, tvEmptyUrgentJobs);
    }
    // getResourceName gives the resource entry name for id, which makes the failing view
    // identifiable in the error.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with NullPointerException and the message built from that name; no
    // partially bound object is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
