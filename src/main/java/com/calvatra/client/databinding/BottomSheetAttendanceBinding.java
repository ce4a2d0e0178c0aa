/*
 * Inflates the attendance bottom sheet layout and keeps typed references to its 17 named views
 * under a LinearLayout root. The path is inflate, then bind, then the private constructor, with
 * bind also usable on an already inflated view. bind resolves every id in order and either returns
 * a binding whose fields are all non-null or throws for the first missing one.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The final fields are set once by a private constructor that only bind reaches, so every view a
 * caller reads was found during binding.
 */
public final class BottomSheetAttendanceBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that type; getRoot is the only way out.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCheckIn;

  @NonNull
  public final MaterialButton btnCheckOut;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnOpenFullMap;

  @NonNull
  public final MaterialButton btnRefreshGps;

  @NonNull
  public final TextInputEditText etNotes;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as AppCompat SwitchCompat, so the view with this id in the layout must be a SwitchCompat
   * or a subclass, or bind fails with ClassCastException at its lookup.
   */
  @NonNull
  public final SwitchCompat switchFieldAssignment;

  @NonNull
  public final TextView tvAttendanceSubtitle;

  @NonNull
  public final TextView tvCheckInTime;

  @NonNull
  public final TextView tvCheckOutTime;

  @NonNull
  public final TextView tvCompletedInfo;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvGpsCoordinates;

  @NonNull
  public final TextView tvGpsStatus;

  @NonNull
  public final TextView tvShiftBadge;

  @NonNull
  public final TextView tvShiftDate;

  /**
   * Nine TextView parameters come in a row, so bind must pass them in exactly this order; a swap
   * would still compile and wire the wrong text views.
   */
  private BottomSheetAttendanceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCheckIn, @NonNull MaterialButton btnCheckOut,
      @NonNull ImageButton btnClose, @NonNull MaterialButton btnOpenFullMap,
      @NonNull MaterialButton btnRefreshGps, @NonNull TextInputEditText etNotes,
      @NonNull ProgressBar progressBar, @NonNull SwitchCompat switchFieldAssignment,
      @NonNull TextView tvAttendanceSubtitle, @NonNull TextView tvCheckInTime,
      @NonNull TextView tvCheckOutTime, @NonNull TextView tvCompletedInfo,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvGpsCoordinates,
      @NonNull TextView tvGpsStatus, @NonNull TextView tvShiftBadge,
      @NonNull TextView tvShiftDate) {
    this.rootView = rootView;
    this.btnCheckIn = btnCheckIn;
    this.btnCheckOut = btnCheckOut;
    this.btnClose = btnClose;
    this.btnOpenFullMap = btnOpenFullMap;
    this.btnRefreshGps = btnRefreshGps;
    this.etNotes = etNotes;
    this.progressBar = progressBar;
    this.switchFieldAssignment = switchFieldAssignment;
    this.tvAttendanceSubtitle = tvAttendanceSubtitle;
    this.tvCheckInTime = tvCheckInTime;
    this.tvCheckOutTime = tvCheckOutTime;
    this.tvCompletedInfo = tvCompletedInfo;
    this.tvErrorMessage = tvErrorMessage;
    this.tvGpsCoordinates = tvGpsCoordinates;
    this.tvGpsStatus = tvGpsStatus;
    this.tvShiftBadge = tvShiftBadge;
    this.tvShiftDate = tvShiftDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and the caller must attach it.
   */
  @NonNull
  public static BottomSheetAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving parent to LayoutInflater.inflate with attach false lets it supply layout params, and
   * addView attaches only on request. attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static BottomSheetAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go in alphabetical id order and stop at the first null, leaving id set to that view.
   * Example: with btnRefreshGps and tvShiftDate both absent, the message names btnRefreshGps only.
   */
  @NonNull
  public static BottomSheetAttendanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only a break reaches the throw after this block; success returns from inside it.
    missingId: {
      id = R.id.btnCheckIn;
      MaterialButton btnCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckIn == null) {
        break missingId;
      }

      id = R.id.btnCheckOut;
      MaterialButton btnCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckOut == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnOpenFullMap;
      MaterialButton btnOpenFullMap = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenFullMap == null) {
        break missingId;
      }

      id = R.id.btnRefreshGps;
      MaterialButton btnRefreshGps = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshGps == null) {
        break missingId;
      }

      id = R.id.etNotes;
      TextInputEditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.switchFieldAssignment;
      SwitchCompat switchFieldAssignment = ViewBindings.findChildViewById(rootView, id);
      if (switchFieldAssignment == null) {
        break missingId;
      }

      id = R.id.tvAttendanceSubtitle;
      TextView tvAttendanceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceSubtitle == null) {
        break missingId;
      }

      id = R.id.tvCheckInTime;
      TextView tvCheckInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInTime == null) {
        break missingId;
      }

      id = R.id.tvCheckOutTime;
      TextView tvCheckOutTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckOutTime == null) {
        break missingId;
      }

      id = R.id.tvCompletedInfo;
      TextView tvCompletedInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedInfo == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvGpsCoordinates;
      TextView tvGpsCoordinates = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsCoordinates == null) {
        break missingId;
      }

      id = R.id.tvGpsStatus;
      TextView tvGpsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsStatus == null) {
        break missingId;
      }

      id = R.id.tvShiftBadge;
      TextView tvShiftBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftBadge == null) {
        break missingId;
      }

      id = R.id.tvShiftDate;
      TextView tvShiftDate = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftDate == null) {
        break missingId;
      }

      // Requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException even when every id resolved.
      return new BottomSheetAttendanceBinding((LinearLayout) rootView, btnCheckIn, btnCheckOut,
          btnClose, btnOpenFullMap, btnRefreshGps, etNotes, progressBar, switchFieldAssignment,
          tvAttendanceSubtitle, tvCheckInTime, tvCheckOutTime, tvCompletedInfo, tvErrorMessage,
          tvGpsCoordinates, tvGpsStatus, tvShiftBadge, tvShiftDate);
    }
    // The resource name has the form "com.calvatra.client:id/btnCheckIn", naming the package and
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it passes through inflate without being declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
