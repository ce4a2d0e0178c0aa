/*
 * Binds the bottom_sheet_offline_sync layout: it keeps the root and six child views, made up of
 * two MaterialButtons, an ImageButton, a ProgressBar and two TextViews, as final typed fields.
 * inflate creates the tree, optionally adds it to a parent, and passes the root to bind. bind
 * resolves the ids one after another and builds the object only when all of them resolve;
 * otherwise it throws, naming the missing id. The fields are assigned once, in the private
 * constructor.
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
import com.google.android.material.button.MaterialButton;

public final class BottomSheetOfflineSyncBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot and typed LinearLayout by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDownloadOfflineData;

  @NonNull
  public final ImageButton btnSyncClose;

  @NonNull
  public final MaterialButton btnUploadPendingQueue;

  /**
   * Exposed as a plain ProgressBar; this class never sets its progress or visibility.
   */
  @NonNull
  public final ProgressBar pbSyncProgress;

  @NonNull
  public final TextView tvLastBootstrapTime;

  @NonNull
  public final TextView tvPendingQueueBadge;

  private BottomSheetOfflineSyncBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDownloadOfflineData, @NonNull ImageButton btnSyncClose,
      @NonNull MaterialButton btnUploadPendingQueue, @NonNull ProgressBar pbSyncProgress,
      @NonNull TextView tvLastBootstrapTime, @NonNull TextView tvPendingQueueBadge) {
    this.rootView = rootView;
    this.btnDownloadOfflineData = btnDownloadOfflineData;
    this.btnSyncClose = btnSyncClose;
    this.btnUploadPendingQueue = btnUploadPendingQueue;
    this.pbSyncProgress = pbSyncProgress;
    this.tvLastBootstrapTime = tvLastBootstrapTime;
    this.tvPendingQueueBadge = tvPendingQueueBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOfflineSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOfflineSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. The addView below then
    // attaches it only on request, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_offline_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOfflineSyncBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when more than one view is absent.
      id = R.id.btnDownloadOfflineData;
      MaterialButton btnDownloadOfflineData = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadOfflineData == null) {
        break missingId;
      }

      id = R.id.btnSyncClose;
      ImageButton btnSyncClose = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncClose == null) {
        break missingId;
      }

      id = R.id.btnUploadPendingQueue;
      MaterialButton btnUploadPendingQueue = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadPendingQueue == null) {
        break missingId;
      }

      id = R.id.pbSyncProgress;
      ProgressBar pbSyncProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbSyncProgress == null) {
        break missingId;
      }

      id = R.id.tvLastBootstrapTime;
      TextView tvLastBootstrapTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastBootstrapTime == null) {
        break missingId;
      }

      id = R.id.tvPendingQueueBadge;
      TextView tvPendingQueueBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingQueueBadge == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new BottomSheetOfflineSyncBinding((LinearLayout) rootView, btnDownloadOfflineData,
          btnSyncClose, btnUploadPendingQueue, pbSyncProgress, tvLastBootstrapTime,
          tvPendingQueueBadge);
    }
    // For example, if pbSyncProgress is the first absent view, id equals R.id.pbSyncProgress here
    // and the message ends in ":id/pbSyncProgress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
