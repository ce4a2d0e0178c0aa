/*
 * Binds the views of R.layout.bottom_sheet_bulk_admin to typed final fields so callers reach each
 * child without looking it up themselves. Either inflate builds the tree from that layout and
 * passes it to bind, or a caller hands bind a tree it already holds. bind looks up each required
 * child by id in a fixed order and builds an instance only when every lookup succeeds. Otherwise
 * it throws, naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Instances come only from bind, so every public field is non-null once a caller receives an
 * object.
 */
public final class BottomSheetBulkAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnApplyBulk;

  @NonNull
  public final ImageButton btnBulkClose;

  @NonNull
  public final MaterialButton btnToggleSelectAll;

  @NonNull
  public final TextInputEditText etBulkAdminPassword;

  @NonNull
  public final TextInputEditText etBulkAdminUser;

  @NonNull
  public final TextInputEditText etBulkSearch;

  @NonNull
  public final LinearLayout layoutBulkProgress;

  @NonNull
  public final ProgressBar pbBulkProgress;

  @NonNull
  public final RecyclerView rvBulkDevices;

  @NonNull
  public final TextView tvBulkProgressText;

  @NonNull
  public final TextView tvBulkSelectionCount;

  /**
   * Private, so the null checks in bind cannot be bypassed; each reference is stored exactly as
   * bind found it.
   */
  private BottomSheetBulkAdminBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnApplyBulk, @NonNull ImageButton btnBulkClose,
      @NonNull MaterialButton btnToggleSelectAll, @NonNull TextInputEditText etBulkAdminPassword,
      @NonNull TextInputEditText etBulkAdminUser, @NonNull TextInputEditText etBulkSearch,
      @NonNull LinearLayout layoutBulkProgress, @NonNull ProgressBar pbBulkProgress,
      @NonNull RecyclerView rvBulkDevices, @NonNull TextView tvBulkProgressText,
      @NonNull TextView tvBulkSelectionCount) {
    this.rootView = rootView;
    this.btnApplyBulk = btnApplyBulk;
    this.btnBulkClose = btnBulkClose;
    this.btnToggleSelectAll = btnToggleSelectAll;
    this.etBulkAdminPassword = etBulkAdminPassword;
    this.etBulkAdminUser = etBulkAdminUser;
    this.etBulkSearch = etBulkSearch;
    this.layoutBulkProgress = layoutBulkProgress;
    this.pbBulkProgress = pbBulkProgress;
    this.rvBulkDevices = rvBulkDevices;
    this.tvBulkProgressText = tvBulkProgressText;
    this.tvBulkSelectionCount = tvBulkSelectionCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBulkAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBulkAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater resolve the XML layout parameters against it, while the
    // false argument keeps attaching as a separate step below.
    View root = inflater.inflate(R.layout.bottom_sheet_bulk_admin, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBulkAdminBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed. For
    // example, if btnBulkClose and rvBulkDevices were both absent, the message names btnBulkClose
    // because it is checked first.
    missingId: {
      id = R.id.btnApplyBulk;
      // findChildViewById searches the views below rootView and returns null when none carries
      // this id.
      MaterialButton btnApplyBulk = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyBulk == null) {
        break missingId;
      }

      id = R.id.btnBulkClose;
      ImageButton btnBulkClose = ViewBindings.findChildViewById(rootView, id);
      if (btnBulkClose == null) {
        break missingId;
      }

      id = R.id.btnToggleSelectAll;
      MaterialButton btnToggleSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleSelectAll == null) {
        break missingId;
      }

      id = R.id.etBulkAdminPassword;
      TextInputEditText etBulkAdminPassword = ViewBindings.findChildViewById(rootView, id);
      if (etBulkAdminPassword == null) {
        break missingId;
      }

      id = R.id.etBulkAdminUser;
      TextInputEditText etBulkAdminUser = ViewBindings.findChildViewById(rootView, id);
      if (etBulkAdminUser == null) {
        break missingId;
      }

      id = R.id.etBulkSearch;
      TextInputEditText etBulkSearch = ViewBindings.findChildViewById(rootView, id);
      if (etBulkSearch == null) {
        break missingId;
      }

      id = R.id.layoutBulkProgress;
      LinearLayout layoutBulkProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutBulkProgress == null) {
        break missingId;
      }

      id = R.id.pbBulkProgress;
      ProgressBar pbBulkProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbBulkProgress == null) {
        break missingId;
      }

      id = R.id.rvBulkDevices;
      RecyclerView rvBulkDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvBulkDevices == null) {
        break missingId;
      }

      id = R.id.tvBulkProgressText;
      TextView tvBulkProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvBulkProgressText == null) {
        break missingId;
      }

      id = R.id.tvBulkSelectionCount;
      TextView tvBulkSelectionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBulkSelectionCount == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views.
      return new BottomSheetBulkAdminBinding((LinearLayout) rootView, btnApplyBulk, btnBulkClose,
          btnToggleSelectAll, etBulkAdminPassword, etBulkAdminUser, etBulkSearch,
          layoutBulkProgress, pbBulkProgress, rvBulkDevices, tvBulkProgressText,
          tvBulkSelectionCount);
    }
    // Turns the numeric id into its resource name so the message shows a readable name instead of
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
