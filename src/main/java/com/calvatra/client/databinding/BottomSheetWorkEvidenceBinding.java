/*
 * Holds typed references to the views of the bottom_sheet_work_evidence layout. These cover a GPS
 * panel with a warning row and three readouts, a checklist container with an entry field and add
 * button, five upload stages, two optical entry fields with a save button and status label, and a
 * signature area. inflate builds the tree and passes its root to bind. bind looks up 38 required
 * children one at a time and either throws on the first absent ID or hands them all, with the
 * root, to the private constructor. Every field is final and set once, so an instance mirrors one
 * inflated tree.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;

/**
 * Callers that accept any ViewBinding can reach this sheet's root through getRoot without knowing
 * the 38 child fields.
 */
public final class BottomSheetWorkEvidenceBinding implements androidx.viewbinding.ViewBinding {
    
    /**
     * The inflated root itself, kept private; getRoot returns it with the narrower LinearLayout
     * type.
     */
    @NonNull
    private final LinearLayout rootView;

    // ── GPS ──
    @NonNull
    public final LinearLayout layoutGpsWarning;
    /**
     * Found by its own ID rather than through layoutGpsWarning, so callers can change the warning
     * text and the row itself through separate fields.
     */
    @NonNull
    public final TextView tvGpsWarningText;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnRefreshGps;
    @NonNull
    public final TextView tvEvidenceGpsCoords;
    @NonNull
    public final TextView tvEvidenceGpsAccuracy;
    @NonNull
    public final TextView tvEvidenceGpsDistance;

    // ── Header & Checklist ──
    @NonNull
    public final ImageButton btnEvidenceClose;
    @NonNull
    public final TextView tvEvidenceHeaderTitle;
    @NonNull
    public final TextView tvEvidenceHeaderSubtitle;
    /**
     * A plain LinearLayout located by ID. bind checks only that it exists and is a LinearLayout,
     * not what children it holds, so its contents are whatever the layout file or calling code
     * places there.
     */
    @NonNull
    public final LinearLayout llChecklistContainer;
    /**
     * Declared as plain EditText. Since TextInputEditText extends EditText, the layout may use
     * either class under this ID without breaking bind.
     */
    @NonNull
    public final android.widget.EditText etNewChecklistItem;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnAddChecklistItem;
    @NonNull
    public final TextView tvChecklistSummary;

    // ── Photo sections UI ──
    @NonNull
    public final TextView tvPhotoSectionTitle;
    @NonNull
    public final TextView tvPhotoSectionSubtitle;

    // ── Stage Buttons ──
    @NonNull
    public final LinearLayout btnUploadBefore;
    /**
     * Each upload stage is a LinearLayout named like a button, paired with a title TextView and a
     * status TextView. The same three-field pattern repeats for Modem, Odp, Stage2 and After.
     */
    @NonNull
    public final TextView tvTitleBefore;
    @NonNull
    public final TextView tvStatusBefore;

    /**
     * Declaration order here follows the stages, but the constructor and bind list these fields
     * alphabetically, so After comes before Before there.
     */
    @NonNull
    public final LinearLayout btnUploadModem;
    @NonNull
    public final TextView tvTitleModem;
    @NonNull
    public final TextView tvStatusModem;

    @NonNull
    public final LinearLayout btnUploadOdp;
    @NonNull
    public final TextView tvTitleOdp;
    @NonNull
    public final TextView tvStatusOdp;

    @NonNull
    public final LinearLayout btnUploadStage2;
    @NonNull
    public final TextView tvTitleStage2;
    @NonNull
    public final TextView tvStatusStage2;

    @NonNull
    public final LinearLayout btnUploadAfter;
    @NonNull
    public final TextView tvTitleAfter;
    @NonNull
    public final TextView tvStatusAfter;

    // ── Pengukuran Optik (Optical Measurement) ──
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etOpticalRx;
    /**
     * Both optical fields are TextInputEditText, and their text is read from these fields.
     * btnSaveMeasurements is a separate field with no link to them in this class.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etOpticalTx;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnSaveMeasurements;
    @NonNull
    public final TextView tvOpticalQualityStatus;

    // ── Digital Signature ──
    @NonNull
    public final com.calvatra.client.ui.view.SignatureView signatureView;
    /**
     * signatureView above is typed as the project's ui.view.SignatureView. bind therefore requires
     * the view under that ID to be that class or a subclass, or the typed assignment throws
     * ClassCastException.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton btnClearSignature;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnSaveSignature;
    @NonNull
    public final TextView tvSignatureStatus;

    /**
     * Private, so instances come only from bind, which never passes null. Parameters are in
     * alphabetical order of name, unlike the field declarations, and 21 of them are TextViews. Two
     * swapped positions here or in bind's call still compile, but would wire, say, tvTitleOdp into
     * tvStatusOdp.
     */
    private BottomSheetWorkEvidenceBinding(
            @NonNull LinearLayout rootView,
            @NonNull com.google.android.material.button.MaterialButton btnAddChecklistItem,
            @NonNull com.google.android.material.button.MaterialButton btnClearSignature,
            @NonNull ImageButton btnEvidenceClose,
            @NonNull com.google.android.material.button.MaterialButton btnRefreshGps,
            @NonNull com.google.android.material.button.MaterialButton btnSaveMeasurements,
            @NonNull com.google.android.material.button.MaterialButton btnSaveSignature,
            @NonNull LinearLayout btnUploadAfter,
            @NonNull LinearLayout btnUploadBefore,
            @NonNull LinearLayout btnUploadModem,
            @NonNull LinearLayout btnUploadOdp,
            @NonNull LinearLayout btnUploadStage2,
            @NonNull android.widget.EditText etNewChecklistItem,
            @NonNull com.google.android.material.textfield.TextInputEditText etOpticalRx,
            @NonNull com.google.android.material.textfield.TextInputEditText etOpticalTx,
            @NonNull LinearLayout layoutGpsWarning,
            @NonNull LinearLayout llChecklistContainer,
            @NonNull com.calvatra.client.ui.view.SignatureView signatureView,
            @NonNull TextView tvChecklistSummary,
            @NonNull TextView tvEvidenceGpsAccuracy,
            @NonNull TextView tvEvidenceGpsCoords,
            @NonNull TextView tvEvidenceGpsDistance,
            @NonNull TextView tvEvidenceHeaderSubtitle,
            @NonNull TextView tvEvidenceHeaderTitle,
            @NonNull TextView tvGpsWarningText,
            @NonNull TextView tvOpticalQualityStatus,
            @NonNull TextView tvPhotoSectionSubtitle,
            @NonNull TextView tvPhotoSectionTitle,
            @NonNull TextView tvSignatureStatus,
            @NonNull TextView tvStatusAfter,
            @NonNull TextView tvStatusBefore,
            @NonNull TextView tvStatusModem,
            @NonNull TextView tvStatusOdp,
            @NonNull TextView tvStatusStage2,
            @NonNull TextView tvTitleAfter,
            @NonNull TextView tvTitleBefore,
            @NonNull TextView tvTitleModem,
            @NonNull TextView tvTitleOdp,
            @NonNull TextView tvTitleStage2) {
        // Every field is final, so leaving out one of these assignments fails compilation.
        // Assigning the wrong parameter of the same type would still compile.
        this.rootView = rootView;
        this.btnAddChecklistItem = btnAddChecklistItem;
        this.btnClearSignature = btnClearSignature;
        this.btnEvidenceClose = btnEvidenceClose;
        this.btnRefreshGps = btnRefreshGps;
        this.btnSaveMeasurements = btnSaveMeasurements;
        this.btnSaveSignature = btnSaveSignature;
        this.btnUploadAfter = btnUploadAfter;
        this.btnUploadBefore = btnUploadBefore;
        this.btnUploadModem = btnUploadModem;
        this.btnUploadOdp = btnUploadOdp;
        this.btnUploadStage2 = btnUploadStage2;
        this.etNewChecklistItem = etNewChecklistItem;
        this.etOpticalRx = etOpticalRx;
        this.etOpticalTx = etOpticalTx;
        this.layoutGpsWarning = layoutGpsWarning;
        this.llChecklistContainer = llChecklistContainer;
        this.signatureView = signatureView;
        this.tvChecklistSummary = tvChecklistSummary;
        this.tvEvidenceGpsAccuracy = tvEvidenceGpsAccuracy;
        this.tvEvidenceGpsCoords = tvEvidenceGpsCoords;
        this.tvEvidenceGpsDistance = tvEvidenceGpsDistance;
        this.tvEvidenceHeaderSubtitle = tvEvidenceHeaderSubtitle;
        this.tvEvidenceHeaderTitle = tvEvidenceHeaderTitle;
        this.tvGpsWarningText = tvGpsWarningText;
        this.tvOpticalQualityStatus = tvOpticalQualityStatus;
        this.tvPhotoSectionSubtitle = tvPhotoSectionSubtitle;
        this.tvPhotoSectionTitle = tvPhotoSectionTitle;
        this.tvSignatureStatus = tvSignatureStatus;
        this.tvStatusAfter = tvStatusAfter;
        this.tvStatusBefore = tvStatusBefore;
        this.tvStatusModem = tvStatusModem;
        this.tvStatusOdp = tvStatusOdp;
        this.tvStatusStage2 = tvStatusStage2;
        this.tvTitleAfter = tvTitleAfter;
        this.tvTitleBefore = tvTitleBefore;
        this.tvTitleModem = tvTitleModem;
        this.tvTitleOdp = tvTitleOdp;
        this.tvTitleStage2 = tvTitleStage2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Always the same root that bind received, cast to LinearLayout.
        return rootView;
    }

    @NonNull
    public static BottomSheetWorkEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the XML root's layout_ attributes are not turned into
        // layout params here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetWorkEvidenceBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false. Passing parent still lets the inflater build layout params
        // for the root, and attaching separately on the next line keeps the return value as the
        // inflated root rather than parent.
        android.view.View root = inflater.inflate(R.layout.bottom_sheet_work_evidence, parent, false);
        // parent must be non-null whenever attachToParent is true, or this throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        // Runs after attaching, so if a required view is absent, the exception comes after root
        // has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static BottomSheetWorkEvidenceBinding bind(@NonNull android.view.View rootView) {
        // Written before each lookup, so after any break it holds the ID that was not found, which
        // the error message then uses.
        int id;
        // Each break leaves the labelled block and skips the return, so control reaches the
        // resource-name lookup and the throw after it.
        missingId: {
        id = R.id.btnAddChecklistItem;
        // findChildViewById searches the root's descendants, not the root itself, and returns null
        // when no view has the ID. The generic result is cast on assignment, so a view of the
        // wrong class fails with ClassCastException.
        com.google.android.material.button.MaterialButton btnAddChecklistItem = ViewBindings.findChildViewById(rootView, id);
        if (btnAddChecklistItem == null) break missingId;

        id = R.id.btnClearSignature;
        com.google.android.material.button.MaterialButton btnClearSignature = ViewBindings.findChildViewById(rootView, id);
        if (btnClearSignature == null) break missingId;

        id = R.id.btnEvidenceClose;
        ImageButton btnEvidenceClose = ViewBindings.findChildViewById(rootView, id);
        if (btnEvidenceClose == null) break missingId;

        id = R.id.btnRefreshGps;
        com.google.android.material.button.MaterialButton btnRefreshGps = ViewBindings.findChildViewById(rootView, id);
        if (btnRefreshGps == null) break missingId;

        id = R.id.btnSaveMeasurements;
        com.google.android.material.button.MaterialButton btnSaveMeasurements = ViewBindings.findChildViewById(rootView, id);
        if (btnSaveMeasurements == null) break missingId;

        id = R.id.btnSaveSignature;
        com.google.android.material.button.MaterialButton btnSaveSignature = ViewBindings.findChildViewById(rootView, id);
        if (btnSaveSignature == null) break missingId;

        id = R.id.btnUploadAfter;
        LinearLayout btnUploadAfter = ViewBindings.findChildViewById(rootView, id);
        // The five upload stages are looked up as LinearLayout, so the layout may use any
        // LinearLayout subclass for them but not another container type.
        if (btnUploadAfter == null) break missingId;

        id = R.id.btnUploadBefore;
        LinearLayout btnUploadBefore = ViewBindings.findChildViewById(rootView, id);
        if (btnUploadBefore == null) break missingId;

        id = R.id.btnUploadModem;
        LinearLayout btnUploadModem = ViewBindings.findChildViewById(rootView, id);
        if (btnUploadModem == null) break missingId;

        id = R.id.btnUploadOdp;
        LinearLayout btnUploadOdp = ViewBindings.findChildViewById(rootView, id);
        if (btnUploadOdp == null) break missingId;

        id = R.id.btnUploadStage2;
        LinearLayout btnUploadStage2 = ViewBindings.findChildViewById(rootView, id);
        if (btnUploadStage2 == null) break missingId;

        id = R.id.etNewChecklistItem;
        android.widget.EditText etNewChecklistItem = ViewBindings.findChildViewById(rootView, id);
        if (etNewChecklistItem == null) break missingId;

        id = R.id.etOpticalRx;
        com.google.android.material.textfield.TextInputEditText etOpticalRx = ViewBindings.findChildViewById(rootView, id);
        if (etOpticalRx == null) break missingId;

        id = R.id.etOpticalTx;
        com.google.android.material.textfield.TextInputEditText etOpticalTx = ViewBindings.findChildViewById(rootView, id);
        if (etOpticalTx == null) break missingId;

        id = R.id.layoutGpsWarning;
        LinearLayout layoutGpsWarning = ViewBindings.findChildViewById(rootView, id);
        if (layoutGpsWarning == null) break missingId;

        id = R.id.llChecklistContainer;
        LinearLayout llChecklistContainer = ViewBindings.findChildViewById(rootView, id);
        if (llChecklistContainer == null) break missingId;

        id = R.id.signatureView;
        com.calvatra.client.ui.view.SignatureView signatureView = ViewBindings.findChildViewById(rootView, id);
        if (signatureView == null) break missingId;

        id = R.id.tvChecklistSummary;
        TextView tvChecklistSummary = ViewBindings.findChildViewById(rootView, id);
        if (tvChecklistSummary == null) break missingId;

        // GPS readouts are checked as Accuracy, Coords, Distance, which is alphabetical rather
        // than their declaration order, because the whole lookup sequence is sorted by ID name.
        id = R.id.tvEvidenceGpsAccuracy;
        TextView tvEvidenceGpsAccuracy = ViewBindings.findChildViewById(rootView, id);
        if (tvEvidenceGpsAccuracy == null) break missingId;

        id = R.id.tvEvidenceGpsCoords;
        TextView tvEvidenceGpsCoords = ViewBindings.findChildViewById(rootView, id);
        if (tvEvidenceGpsCoords == null) break missingId;

        id = R.id.tvEvidenceGpsDistance;
        TextView tvEvidenceGpsDistance = ViewBindings.findChildViewById(rootView, id);
        if (tvEvidenceGpsDistance == null) break missingId;

        id = R.id.tvEvidenceHeaderSubtitle;
        TextView tvEvidenceHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (tvEvidenceHeaderSubtitle == null) break missingId;

        id = R.id.tvEvidenceHeaderTitle;
        TextView tvEvidenceHeaderTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvEvidenceHeaderTitle == null) break missingId;

        id = R.id.tvGpsWarningText;
        TextView tvGpsWarningText = ViewBindings.findChildViewById(rootView, id);
        if (tvGpsWarningText == null) break missingId;

        id = R.id.tvOpticalQualityStatus;
        TextView tvOpticalQualityStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvOpticalQualityStatus == null) break missingId;

        id = R.id.tvPhotoSectionSubtitle;
        TextView tvPhotoSectionSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (tvPhotoSectionSubtitle == null) break missingId;

        id = R.id.tvPhotoSectionTitle;
        TextView tvPhotoSectionTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvPhotoSectionTitle == null) break missingId;

        id = R.id.tvSignatureStatus;
        TextView tvSignatureStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvSignatureStatus == null) break missingId;

        id = R.id.tvStatusAfter;
        TextView tvStatusAfter = ViewBindings.findChildViewById(rootView, id);
        if (tvStatusAfter == null) break missingId;

        // tvStatusBefore is checked after tvStatusAfter, so if both are missing, the exception
        // names only tvStatusAfter, the first absent ID in alphabetical order.
        id = R.id.tvStatusBefore;
        TextView tvStatusBefore = ViewBindings.findChildViewById(rootView, id);
        if (tvStatusBefore == null) break missingId;

        id = R.id.tvStatusModem;
        TextView tvStatusModem = ViewBindings.findChildViewById(rootView, id);
        if (tvStatusModem == null) break missingId;

        id = R.id.tvStatusOdp;
        TextView tvStatusOdp = ViewBindings.findChildViewById(rootView, id);
        if (tvStatusOdp == null) break missingId;

        id = R.id.tvStatusStage2;
        TextView tvStatusStage2 = ViewBindings.findChildViewById(rootView, id);
        if (tvStatusStage2 == null) break missingId;

        id = R.id.tvTitleAfter;
        TextView tvTitleAfter = ViewBindings.findChildViewById(rootView, id);
        if (tvTitleAfter == null) break missingId;

        id = R.id.tvTitleBefore;
        TextView tvTitleBefore = ViewBindings.findChildViewById(rootView, id);
        if (tvTitleBefore == null) break missingId;

        id = R.id.tvTitleModem;
        TextView tvTitleModem = ViewBindings.findChildViewById(rootView, id);
        if (tvTitleModem == null) break missingId;

        id = R.id.tvTitleOdp;
        TextView tvTitleOdp = ViewBindings.findChildViewById(rootView, id);
        if (tvTitleOdp == null) break missingId;

        id = R.id.tvTitleStage2;
        TextView tvTitleStage2 = ViewBindings.findChildViewById(rootView, id);
        // Passing this last check means all 38 required views were found.
        if (tvTitleStage2 == null) break missingId;

        // The cast requires the layout's top element to be a LinearLayout. Arguments must stay in
        // the constructor's alphabetical parameter order, which here matches the lookup order.
        return new BottomSheetWorkEvidenceBinding(
                (LinearLayout) rootView,
                btnAddChecklistItem,
                btnClearSignature,
                btnEvidenceClose,
                btnRefreshGps,
                btnSaveMeasurements,
                btnSaveSignature,
                btnUploadAfter,
                btnUploadBefore,
                btnUploadModem,
                btnUploadOdp,
                btnUploadStage2,
                etNewChecklistItem,
                etOpticalRx,
                etOpticalTx,
                layoutGpsWarning,
                llChecklistContainer,
                signatureView,
                tvChecklistSummary,
                tvEvidenceGpsAccuracy,
                tvEvidenceGpsCoords,
                tvEvidenceGpsDistance,
                tvEvidenceHeaderSubtitle,
                tvEvidenceHeaderTitle,
                tvGpsWarningText,
                tvOpticalQualityStatus,
                tvPhotoSectionSubtitle,
                tvPhotoSectionTitle,
                tvSignatureStatus,
                tvStatusAfter,
                tvStatusBefore,
                tvStatusModem,
                tvStatusOdp,
                tvStatusStage2,
                tvTitleAfter,
                tvTitleBefore,
                tvTitleModem,
                tvTitleOdp,
                tvTitleStage2);
        }

        // getResourceName gives the full package:type/entry name, so the message names the view,
        // for example ending in id/tvTitleStage2.
        String missingId = rootView.getResources().getResourceName(id);
        // Because NullPointerException is thrown here, callers see a missing layout view as a
        // crash at bind time rather than as a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
