/*
 * Collects the views of the bottom_sheet_operational_reports layout into a single object. That
 * object holds a close button, four Chips, a RecyclerView and nine TextViews, plus the
 * LinearLayout root. inflate builds the tree and then calls bind, which looks up all fifteen ids
 * beneath the root in field order. If every lookup succeeds, bind passes the views to the private
 * constructor; otherwise it throws a NullPointerException carrying the resource name of the first
 * id that was not found. Every field is final and is assigned only by that constructor, so the
 * views a binding refers to are fixed once bind returns.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.chip.Chip;

public final class BottomSheetOperationalReportsBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; the LinearLayout type comes from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnReportsClose;

  /**
   * Each chip is a separate field, and nothing in this class groups them or links their checked
   * states.
   */
  @NonNull
  public final Chip chipPeriodAllTime;

  @NonNull
  public final Chip chipPeriodMonth;

  @NonNull
  public final Chip chipPeriodToday;

  @NonNull
  public final Chip chipPeriodWeek;

  /**
   * Only the RecyclerView itself is bound here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvActivityLogs;

  @NonNull
  public final TextView tvKpiAvgDuration;

  @NonNull
  public final TextView tvKpiBreakdown;

  @NonNull
  public final TextView tvKpiRatePercent;

  @NonNull
  public final TextView tvKpiScoreBadge;

  @NonNull
  public final TextView tvKpiTotalCompleted;

  @NonNull
  public final TextView tvMatDropcoreMeters;

  @NonNull
  public final TextView tvMatOntInstalled;

  @NonNull
  public final TextView tvMatTopSummary;

  @NonNull
  public final TextView tvReportSubtitle;

  /**
   * Parameters follow field order, and the call at the end of bind must match it exactly. Nine
   * consecutive TextView parameters share a type, so a swapped pair would still compile but would
   * bind the wrong widgets.
   */
  private BottomSheetOperationalReportsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnReportsClose, @NonNull Chip chipPeriodAllTime,
      @NonNull Chip chipPeriodMonth, @NonNull Chip chipPeriodToday, @NonNull Chip chipPeriodWeek,
      @NonNull RecyclerView rvActivityLogs, @NonNull TextView tvKpiAvgDuration,
      @NonNull TextView tvKpiBreakdown, @NonNull TextView tvKpiRatePercent,
      @NonNull TextView tvKpiScoreBadge, @NonNull TextView tvKpiTotalCompleted,
      @NonNull TextView tvMatDropcoreMeters, @NonNull TextView tvMatOntInstalled,
      @NonNull TextView tvMatTopSummary, @NonNull TextView tvReportSubtitle) {
    this.rootView = rootView;
    this.btnReportsClose = btnReportsClose;
    this.chipPeriodAllTime = chipPeriodAllTime;
    this.chipPeriodMonth = chipPeriodMonth;
    this.chipPeriodToday = chipPeriodToday;
    this.chipPeriodWeek = chipPeriodWeek;
    this.rvActivityLogs = rvActivityLogs;
    this.tvKpiAvgDuration = tvKpiAvgDuration;
    this.tvKpiBreakdown = tvKpiBreakdown;
    this.tvKpiRatePercent = tvKpiRatePercent;
    this.tvKpiScoreBadge = tvKpiScoreBadge;
    this.tvKpiTotalCompleted = tvKpiTotalCompleted;
    this.tvMatDropcoreMeters = tvMatDropcoreMeters;
    this.tvMatOntInstalled = tvMatOntInstalled;
    this.tvMatTopSummary = tvMatTopSummary;
    this.tvReportSubtitle = tvReportSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOperationalReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached, and its own layout parameters are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOperationalReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value equal to the layout root. Attaching happens
    // on the next lines instead, and only with a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_operational_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOperationalReportsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The fifteen lookups run in field order, from btnReportsClose down to tvReportSubtitle, and
      // the loop stops at the first one that fails. A new view added to this binding needs its own
      // field, parameter, assignment and lookup step.
      id = R.id.btnReportsClose;
      ImageButton btnReportsClose = ViewBindings.findChildViewById(rootView, id);
      if (btnReportsClose == null) {
        break missingId;
      }

      id = R.id.chipPeriodAllTime;
      Chip chipPeriodAllTime = ViewBindings.findChildViewById(rootView, id);
      if (chipPeriodAllTime == null) {
        break missingId;
      }

      id = R.id.chipPeriodMonth;
      Chip chipPeriodMonth = ViewBindings.findChildViewById(rootView, id);
      if (chipPeriodMonth == null) {
        break missingId;
      }

      id = R.id.chipPeriodToday;
      Chip chipPeriodToday = ViewBindings.findChildViewById(rootView, id);
      if (chipPeriodToday == null) {
        break missingId;
      }

      id = R.id.chipPeriodWeek;
      Chip chipPeriodWeek = ViewBindings.findChildViewById(rootView, id);
      if (chipPeriodWeek == null) {
        break missingId;
      }

      id = R.id.rvActivityLogs;
      RecyclerView rvActivityLogs = ViewBindings.findChildViewById(rootView, id);
      if (rvActivityLogs == null) {
        break missingId;
      }

      id = R.id.tvKpiAvgDuration;
      TextView tvKpiAvgDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvKpiAvgDuration == null) {
        break missingId;
      }

      id = R.id.tvKpiBreakdown;
      TextView tvKpiBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (tvKpiBreakdown == null) {
        break missingId;
      }

      id = R.id.tvKpiRatePercent;
      TextView tvKpiRatePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvKpiRatePercent == null) {
        break missingId;
      }

      id = R.id.tvKpiScoreBadge;
      TextView tvKpiScoreBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvKpiScoreBadge == null) {
        break missingId;
      }

      id = R.id.tvKpiTotalCompleted;
      TextView tvKpiTotalCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvKpiTotalCompleted == null) {
        break missingId;
      }

      id = R.id.tvMatDropcoreMeters;
      TextView tvMatDropcoreMeters = ViewBindings.findChildViewById(rootView, id);
      if (tvMatDropcoreMeters == null) {
        break missingId;
      }

      id = R.id.tvMatOntInstalled;
      TextView tvMatOntInstalled = ViewBindings.findChildViewById(rootView, id);
      if (tvMatOntInstalled == null) {
        break missingId;
      }

      id = R.id.tvMatTopSummary;
      TextView tvMatTopSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvMatTopSummary == null) {
        break missingId;
      }

      // This is the last check, so reaching the constructor call below means all fifteen views
      // were found.
      id = R.id.tvReportSubtitle;
      TextView tvReportSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSubtitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root is of any other
      // type.
      return new BottomSheetOperationalReportsBinding((LinearLayout) rootView, btnReportsClose,
          chipPeriodAllTime, chipPeriodMonth, chipPeriodToday, chipPeriodWeek, rvActivityLogs,
          tvKpiAvgDuration, tvKpiBreakdown, tvKpiRatePercent, tvKpiScoreBadge, tvKpiTotalCompleted,
          tvMatDropcoreMeters, tvMatOntInstalled, tvMatTopSummary, tvReportSubtitle);
    }
    // id holds the last value assigned before the break. For example, if only tvKpiScoreBadge is
    // absent, the lookups up to it succeed, and the message ends in ":id/tvKpiScoreBadge".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
