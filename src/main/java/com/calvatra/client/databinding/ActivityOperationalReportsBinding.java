/*
 * Binds the activity_operational_reports layout to typed final fields, so code can reach the
 * period chips, the activity list and the text fields without searching by id. inflate builds the
 * tree detached, optionally adds it to a parent, and then calls bind. bind searches for all
 * fifteen children in a fixed order. It constructs the binding only when each child exists and the
 * root is a LinearLayout; otherwise it throws and names the first view that was not found.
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

public final class ActivityOperationalReportsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Each period option is its own Chip field; bind adds no listener, so selection handling is left
   * to the caller.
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
   * Typed as RecyclerView so a caller can configure it directly. bind attaches no adapter, so
   * items appear only once a caller sets one.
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
   * Private and reached only from bind once all lookups passed, so rootView and each of the
   * fifteen view fields are non-null.
   */
  private ActivityOperationalReportsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Chip chipPeriodAllTime, @NonNull Chip chipPeriodMonth,
      @NonNull Chip chipPeriodToday, @NonNull Chip chipPeriodWeek,
      @NonNull RecyclerView rvActivityLogs, @NonNull TextView tvKpiAvgDuration,
      @NonNull TextView tvKpiBreakdown, @NonNull TextView tvKpiRatePercent,
      @NonNull TextView tvKpiScoreBadge, @NonNull TextView tvKpiTotalCompleted,
      @NonNull TextView tvMatDropcoreMeters, @NonNull TextView tvMatOntInstalled,
      @NonNull TextView tvMatTopSummary, @NonNull TextView tvReportSubtitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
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

  /**
   * Covariant override that returns the root typed as LinearLayout rather than View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is returned unattached and
   * gets no container-specific layout parameters.
   */
  @NonNull
  public static ActivityOperationalReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperationalReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true. Inflating with attach true would
    // return the parent, not the layout root that bind must inspect. The parent still shapes the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.activity_operational_reports, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOperationalReportsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The success path returns, so breaking out with id set is the only way past this block. For
    // example, a layout lacking chipPeriodWeek fails the fifth lookup, and the message names
    // chipPeriodWeek even if later views are missing too.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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
      // The assignment casts the found view to RecyclerView; a view with this id but another type
      // raises ClassCastException here instead of the missing-view exception.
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

      id = R.id.tvReportSubtitle;
      TextView tvReportSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSubtitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every child was found, so a wrong root type
      // shows up as ClassCastException, not as a missing view.
      return new ActivityOperationalReportsBinding((LinearLayout) rootView, btnBack,
          chipPeriodAllTime, chipPeriodMonth, chipPeriodToday, chipPeriodWeek, rvActivityLogs,
          tvKpiAvgDuration, tvKpiBreakdown, tvKpiRatePercent, tvKpiScoreBadge, tvKpiTotalCompleted,
          tvMatDropcoreMeters, tvMatOntInstalled, tvMatTopSummary, tvReportSubtitle);
    }
    // Converts the id to its full resource name, such as com.calvatra.client:id/rvActivityLogs,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Always reached after the block exits, so bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
