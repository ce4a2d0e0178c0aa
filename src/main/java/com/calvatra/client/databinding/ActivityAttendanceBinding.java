/*
 * Holds typed references to the views of the attendance layout so callers do not repeat ID
 * lookups. Objects are built in one direction only: either inflate overload creates the view tree
 * and hands its root to bind. Bind finds twenty-three child views by ID and passes them, with the
 * root, to the private constructor. Each field is final and non-null once an instance exists,
 * because bind either finds every view or throws before it constructs anything.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing which
 * concrete layout it holds.
 */
public final class ActivityAttendanceBinding implements ViewBinding {
  /**
   * The top-level view of the layout is private and exposed only through getRoot. Bind casts it to
   * LinearLayout, so a layout with a different root type fails with a ClassCastException at that
   * point.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are assigned once in the constructor and never reassigned, so a binding
   * always refers to the views of the single tree it was built from.
   */
  @NonNull
  public final MaterialButton btnAbsenMasuk;

  @NonNull
  public final MaterialButton btnAbsenPulang;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final FloatingActionButton btnRecenterMap;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final TextInputEditText etAttendanceNotes;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final ImageView ivTimelineInIcon;

  @NonNull
  public final ImageView ivTimelineOutIcon;

  @NonNull
  public final LinearLayout layoutMapFallback;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwitchCompat switchFieldAssignment;

  @NonNull
  public final TextView tvFallbackCoordinates;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvMapGpsBadge;

  @NonNull
  public final TextView tvStatusAccuracy;

  @NonNull
  public final TextView tvStatusTime;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvTimelineInNote;

  @NonNull
  public final TextView tvTimelineInTime;

  @NonNull
  public final TextView tvTimelineOutNote;

  @NonNull
  public final TextView tvTimelineOutTime;

  /**
   * The constructor is private so that bind is the only way to create an instance. It stores its
   * arguments without checking them and relies on bind having already rejected every null.
   */
  private ActivityAttendanceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAbsenMasuk, @NonNull MaterialButton btnAbsenPulang,
      @NonNull ImageButton btnBack, @NonNull FloatingActionButton btnRecenterMap,
      @NonNull ImageButton btnRefresh, @NonNull TextInputEditText etAttendanceNotes,
      @NonNull ImageView ivStatusIcon, @NonNull ImageView ivTimelineInIcon,
      @NonNull ImageView ivTimelineOutIcon, @NonNull LinearLayout layoutMapFallback,
      @NonNull FrameLayout mapContainer, @NonNull ProgressBar progressBar,
      @NonNull SwitchCompat switchFieldAssignment, @NonNull TextView tvFallbackCoordinates,
      @NonNull TextView tvHeaderTitle, @NonNull TextView tvMapGpsBadge,
      @NonNull TextView tvStatusAccuracy, @NonNull TextView tvStatusTime,
      @NonNull TextView tvStatusTitle, @NonNull TextView tvTimelineInNote,
      @NonNull TextView tvTimelineInTime, @NonNull TextView tvTimelineOutNote,
      @NonNull TextView tvTimelineOutTime) {
    this.rootView = rootView;
    this.btnAbsenMasuk = btnAbsenMasuk;
    this.btnAbsenPulang = btnAbsenPulang;
    this.btnBack = btnBack;
    this.btnRecenterMap = btnRecenterMap;
    this.btnRefresh = btnRefresh;
    this.etAttendanceNotes = etAttendanceNotes;
    this.ivStatusIcon = ivStatusIcon;
    this.ivTimelineInIcon = ivTimelineInIcon;
    this.ivTimelineOutIcon = ivTimelineOutIcon;
    this.layoutMapFallback = layoutMapFallback;
    this.mapContainer = mapContainer;
    this.progressBar = progressBar;
    this.switchFieldAssignment = switchFieldAssignment;
    this.tvFallbackCoordinates = tvFallbackCoordinates;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvMapGpsBadge = tvMapGpsBadge;
    this.tvStatusAccuracy = tvStatusAccuracy;
    this.tvStatusTime = tvStatusTime;
    this.tvStatusTitle = tvStatusTitle;
    this.tvTimelineInNote = tvTimelineInNote;
    this.tvTimelineInTime = tvTimelineInTime;
    this.tvTimelineOutNote = tvTimelineOutNote;
    this.tvTimelineOutTime = tvTimelineOutTime;
  }

  /**
   * Returns the exact view object passed to bind, not a copy, so its parent and state are whatever
   * the caller gave it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This form inflates with no parent, so the root gets no layout params from a container and is
   * returned detached.
   */
  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's own root rather than the
    // parent, while the parent still provides the layout params. When attaching is requested, it
    // is done by hand just below.
    View root = inflater.inflate(R.layout.activity_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a view is missing, the root has already been
    // added to parent by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view that is already inflated, not only one produced by inflate. It throws rather
   * than return a partial binding.
   */
  @NonNull
  public static ActivityAttendanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup leave through break, which skips the constructor
    // call and falls through to the error below. The label has the same name as a later local
    // variable, which Java allows because labels have their own namespace.
    missingId: {
      // id is written before each lookup, so after a break it still holds the ID that was not
      // found. Lookups run in field order, so if btnAbsenMasuk and tvTimelineOutTime are both
      // absent, only btnAbsenMasuk is reported.
      id = R.id.btnAbsenMasuk;
      MaterialButton btnAbsenMasuk = ViewBindings.findChildViewById(rootView, id);
      if (btnAbsenMasuk == null) {
        break missingId;
      }

      id = R.id.btnAbsenPulang;
      MaterialButton btnAbsenPulang = ViewBindings.findChildViewById(rootView, id);
      if (btnAbsenPulang == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnRecenterMap;
      FloatingActionButton btnRecenterMap = ViewBindings.findChildViewById(rootView, id);
      if (btnRecenterMap == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.etAttendanceNotes;
      TextInputEditText etAttendanceNotes = ViewBindings.findChildViewById(rootView, id);
      if (etAttendanceNotes == null) {
        break missingId;
      }

      id = R.id.ivStatusIcon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.ivTimelineInIcon;
      ImageView ivTimelineInIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTimelineInIcon == null) {
        break missingId;
      }

      id = R.id.ivTimelineOutIcon;
      ImageView ivTimelineOutIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTimelineOutIcon == null) {
        break missingId;
      }

      id = R.id.layoutMapFallback;
      LinearLayout layoutMapFallback = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapFallback == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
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

      id = R.id.tvFallbackCoordinates;
      TextView tvFallbackCoordinates = ViewBindings.findChildViewById(rootView, id);
      if (tvFallbackCoordinates == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvMapGpsBadge;
      TextView tvMapGpsBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvMapGpsBadge == null) {
        break missingId;
      }

      id = R.id.tvStatusAccuracy;
      TextView tvStatusAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusAccuracy == null) {
        break missingId;
      }

      id = R.id.tvStatusTime;
      TextView tvStatusTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTime == null) {
        break missingId;
      }

      id = R.id.tvStatusTitle;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvTimelineInNote;
      TextView tvTimelineInNote = ViewBindings.findChildViewById(rootView, id);
      if (tvTimelineInNote == null) {
        break missingId;
      }

      id = R.id.tvTimelineInTime;
      TextView tvTimelineInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTimelineInTime == null) {
        break missingId;
      }

      id = R.id.tvTimelineOutNote;
      TextView tvTimelineOutNote = ViewBindings.findChildViewById(rootView, id);
      if (tvTimelineOutNote == null) {
        break missingId;
      }

      id = R.id.tvTimelineOutTime;
      TextView tvTimelineOutTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTimelineOutTime == null) {
        break missingId;
      }

      // This is reached only when all twenty-three lookups have succeeded, and the cast requires
      // the top view of the layout to be a LinearLayout.
      return new ActivityAttendanceBinding((LinearLayout) rootView, btnAbsenMasuk, btnAbsenPulang,
          btnBack, btnRecenterMap, btnRefresh, etAttendanceNotes, ivStatusIcon, ivTimelineInIcon,
          ivTimelineOutIcon, layoutMapFallback, mapContainer, progressBar, switchFieldAssignment,
          tvFallbackCoordinates, tvHeaderTitle, tvMapGpsBadge, tvStatusAccuracy, tvStatusTime,
          tvStatusTitle, tvTimelineInNote, tvTimelineInTime, tvTimelineOutNote, tvTimelineOutTime);
    }
    // Turns the failing numeric ID into its resource name, of the form package:id/entry, so the
    // message names the view rather than showing an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception surfaces a layout mismatch at bind time, rather than leaving a null field to
    // fail later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
