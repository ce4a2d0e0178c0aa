/*
 * Holds typed references to the views of the bottom_sheet_wifi_config layout, so callers use
 * fields instead of ID lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child in turn and throws on the first one it does not find;
 * otherwise it hands every view to the private constructor. All fields are final and set once, so
 * one instance mirrors one inflated tree.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;

public final class BottomSheetWifiConfigBinding implements ViewBinding {
    
    /**
     * Exposed only through getRoot, which narrows ViewBinding's return type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    // ── Header ──
    @NonNull
    public final ImageButton btnCloseWifiSheet;

    // ── Info ── 
    @NonNull
    public final TextView tvWifiOntSn;

    // ── WLAN Index ──
    @NonNull
    public final com.google.android.material.chip.ChipGroup chipGroupWlanIndex;
    /**
     * Each chip is located by its own ID, so it can be reached directly and not only as a child of
     * chipGroupWlanIndex.
     */
    @NonNull
    public final com.google.android.material.chip.Chip chipSsid1;
    @NonNull
    public final com.google.android.material.chip.Chip chipSsid2;
    @NonNull
    public final com.google.android.material.chip.Chip chipSsid3;
    @NonNull
    public final com.google.android.material.chip.Chip chipSsid4;

    // ── Form ──
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilWifiSsid;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etWifiSsid;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilWifiPass;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etWifiPass;

    @NonNull
    public final android.widget.Spinner spinnerSecurityMode;

    // ── Buttons ──
    @NonNull
    public final com.google.android.material.button.MaterialButton btnSaveWifiConfig;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnCancelWifiConfig;

    /**
     * Private, so instances come only from bind, which never passes null. Several parameters share
     * a type, such as four Chips and two TextInputEditTexts. Swapping two of them here or in
     * bind's call still compiles, but binds the wrong views.
     */
    private BottomSheetWifiConfigBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageButton btnCloseWifiSheet,
            @NonNull TextView tvWifiOntSn,
            @NonNull com.google.android.material.chip.ChipGroup chipGroupWlanIndex,
            @NonNull com.google.android.material.chip.Chip chipSsid1,
            @NonNull com.google.android.material.chip.Chip chipSsid2,
            @NonNull com.google.android.material.chip.Chip chipSsid3,
            @NonNull com.google.android.material.chip.Chip chipSsid4,
            @NonNull com.google.android.material.textfield.TextInputLayout tilWifiSsid,
            @NonNull com.google.android.material.textfield.TextInputEditText etWifiSsid,
            @NonNull com.google.android.material.textfield.TextInputLayout tilWifiPass,
            @NonNull com.google.android.material.textfield.TextInputEditText etWifiPass,
            @NonNull android.widget.Spinner spinnerSecurityMode,
            @NonNull com.google.android.material.button.MaterialButton btnSaveWifiConfig,
            @NonNull com.google.android.material.button.MaterialButton btnCancelWifiConfig) {
        this.rootView = rootView;
        this.btnCloseWifiSheet = btnCloseWifiSheet;
        this.tvWifiOntSn = tvWifiOntSn;
        this.chipGroupWlanIndex = chipGroupWlanIndex;
        this.chipSsid1 = chipSsid1;
        this.chipSsid2 = chipSsid2;
        this.chipSsid3 = chipSsid3;
        this.chipSsid4 = chipSsid4;
        this.tilWifiSsid = tilWifiSsid;
        this.etWifiSsid = etWifiSsid;
        this.tilWifiPass = tilWifiPass;
        this.etWifiPass = etWifiPass;
        this.spinnerSecurityMode = spinnerSecurityMode;
        this.btnSaveWifiConfig = btnSaveWifiConfig;
        this.btnCancelWifiConfig = btnCancelWifiConfig;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetWifiConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout_ attributes on the XML root are not turned into
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetWifiConfigBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup parent,
            boolean attachToParent) {
        // Always passes attachToRoot false. Supplying parent still lets the inflater build layout
        // params for the root. Attaching on the next line keeps the return value as the inflated
        // root rather than parent, which is what bind needs.
        android.view.View root = inflater.inflate(R.layout.bottom_sheet_wifi_config, parent, false);
        // With attachToParent true, parent must be non-null or this throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static BottomSheetWifiConfigBinding bind(@NonNull android.view.View rootView) {
        // Assigned just before each lookup, so after an early break it holds the ID of the first
        // view not found.
        int id;
        // Any break skips the return and lands on the error code after the block. Lookups run in
        // alphabetical order of ID name, so if both etWifiPass and etWifiSsid are absent, the
        // exception names only etWifiPass.
        missingId: {
        id = R.id.btnCancelWifiConfig;
        // findChildViewById searches below the root, not the root itself, and returns null when no
        // view has this ID. A view of another class under the ID fails the typed assignment with
        // ClassCastException.
        com.google.android.material.button.MaterialButton btnCancelWifiConfig = ViewBindings.findChildViewById(rootView, id);
        if (btnCancelWifiConfig == null) break missingId;

        id = R.id.btnCloseWifiSheet;
        ImageButton btnCloseWifiSheet = ViewBindings.findChildViewById(rootView, id);
        if (btnCloseWifiSheet == null) break missingId;

        id = R.id.btnSaveWifiConfig;
        com.google.android.material.button.MaterialButton btnSaveWifiConfig = ViewBindings.findChildViewById(rootView, id);
        if (btnSaveWifiConfig == null) break missingId;

        id = R.id.chipGroupWlanIndex;
        com.google.android.material.chip.ChipGroup chipGroupWlanIndex = ViewBindings.findChildViewById(rootView, id);
        if (chipGroupWlanIndex == null) break missingId;

        id = R.id.chipSsid1;
        com.google.android.material.chip.Chip chipSsid1 = ViewBindings.findChildViewById(rootView, id);
        if (chipSsid1 == null) break missingId;

        id = R.id.chipSsid2;
        com.google.android.material.chip.Chip chipSsid2 = ViewBindings.findChildViewById(rootView, id);
        if (chipSsid2 == null) break missingId;

        id = R.id.chipSsid3;
        com.google.android.material.chip.Chip chipSsid3 = ViewBindings.findChildViewById(rootView, id);
        if (chipSsid3 == null) break missingId;

        id = R.id.chipSsid4;
        com.google.android.material.chip.Chip chipSsid4 = ViewBindings.findChildViewById(rootView, id);
        if (chipSsid4 == null) break missingId;

        id = R.id.etWifiPass;
        com.google.android.material.textfield.TextInputEditText etWifiPass = ViewBindings.findChildViewById(rootView, id);
        if (etWifiPass == null) break missingId;

        id = R.id.etWifiSsid;
        com.google.android.material.textfield.TextInputEditText etWifiSsid = ViewBindings.findChildViewById(rootView, id);
        if (etWifiSsid == null) break missingId;

        id = R.id.spinnerSecurityMode;
        android.widget.Spinner spinnerSecurityMode = ViewBindings.findChildViewById(rootView, id);
        if (spinnerSecurityMode == null) break missingId;

        id = R.id.tilWifiPass;
        com.google.android.material.textfield.TextInputLayout tilWifiPass = ViewBindings.findChildViewById(rootView, id);
        if (tilWifiPass == null) break missingId;

        id = R.id.tilWifiSsid;
        com.google.android.material.textfield.TextInputLayout tilWifiSsid = ViewBindings.findChildViewById(rootView, id);
        if (tilWifiSsid == null) break missingId;

        id = R.id.tvWifiOntSn;
        TextView tvWifiOntSn = ViewBindings.findChildViewById(rootView, id);
        if (tvWifiOntSn == null) break missingId;

        // Requires the layout's top element to be a LinearLayout. Arguments follow the
        // constructor's parameter order, not the lookup order above.
        return new BottomSheetWifiConfigBinding(
                (LinearLayout) rootView,
                btnCloseWifiSheet,
                tvWifiOntSn,
                chipGroupWlanIndex,
                chipSsid1,
                chipSsid2,
                chipSsid3,
                chipSsid4,
                tilWifiSsid,
                etWifiSsid,
                tilWifiPass,
                etWifiPass,
                spinnerSecurityMode,
                btnSaveWifiConfig,
                btnCancelWifiConfig);
        }

        // Turns the numeric ID into its full package:type/entry resource name, so the message says
        // which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
