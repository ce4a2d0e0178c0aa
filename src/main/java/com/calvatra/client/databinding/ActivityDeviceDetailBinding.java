/*
 * Turns the inflated activity_device_detail layout into one immutable object of typed view
 * references, so callers reach each view through a field rather than through their own
 * findViewById calls and casts. Control runs from either inflate overload, which builds the view
 * tree and may add it to a parent, into bind. bind looks up every required ID in a fixed order and
 * then passes the results to the private constructor. bind either returns a binding in which every
 * field is set or throws an exception naming the first ID it could not find. Instances hold only
 * these references and the root, and no method changes them after construction.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View Binding for activity_device_detail.xml
 */
@SuppressWarnings("unused")
public final class ActivityDeviceDetailBinding implements ViewBinding {
    /**
     * The root of the bound tree, kept private and exposed only through getRoot. bind casts the
     * view it receives to CoordinatorLayout only after every child lookup has succeeded. A root of
     * any other class therefore passes all the lookups and then makes bind throw
     * ClassCastException instead of returning a binding.
     */
    @NonNull private final CoordinatorLayout rootView;

    @NonNull public final AutoCompleteTextView actvSecurityMode;
    @NonNull public final AppBarLayout appBarLayout;
    @NonNull public final BottomNavigationView bottomNavigation;
    /**
     * Most btn fields are MaterialButton, and bind casts the view under each of these IDs to that
     * class. The layout must therefore use MaterialButton or a subclass for them; a plain platform
     * Button under one of these IDs would throw ClassCastException during bind.
     */
    @NonNull public final MaterialButton btnAddTag;
    @NonNull public final MaterialButton btnClearAllTasks;
    @NonNull public final MaterialButton btnCopyAdminPassword;
    /**
     * Typed as ImageView although most btn fields are MaterialButton. bind casts the view found
     * under this ID to ImageView, so the layout may use ImageView or any subclass of it here, such
     * as ImageButton. A view of an unrelated class makes bind throw ClassCastException.
     */
    @NonNull public final ImageView btnCopySerial;
    @NonNull public final MaterialButton btnDeleteFromAcs;
    @NonNull public final MaterialButton btnDetailChangeOdp;
    @NonNull public final MaterialButton btnDetailOpenGmaps;
    @NonNull public final MaterialButton btnDetailPickMap;
    @NonNull public final MaterialButton btnDetailSummon;
    @NonNull public final MaterialButton btnEditCustomerName;
    @NonNull public final MaterialButton btnOpenAddWan;
    @NonNull public final MaterialButton btnOpenAddWanCard1;
    @NonNull public final MaterialButton btnReboot;
    /**
     * ImageButton rather than MaterialButton, as is btnThemeToggle. Changing this view's class in
     * the layout means changing this field's type, the matching constructor parameter and the cast
     * in bind together; otherwise bind fails with ClassCastException at this lookup.
     */
    @NonNull public final ImageButton btnRefreshDevice;
    @NonNull public final MaterialButton btnRefreshParams;
    @NonNull public final MaterialButton btnRunPing;
    @NonNull public final MaterialButton btnSaveAdminAccount;
    @NonNull public final MaterialButton btnSaveMapLocation;
    @NonNull public final MaterialButton btnSavePassword;
    @NonNull public final MaterialButton btnSaveSsid;
    @NonNull public final MaterialButton btnSwapDevice;
    @NonNull public final ImageButton btnThemeToggle;
    @NonNull public final MaterialButton btnViewOnMap;
    /**
     * Both ChipGroup fields, and the three Chip fields after them, come from the Material
     * components library. bind casts each found view to these exact classes, so the layout must
     * declare those classes or subclasses under these IDs.
     */
    @NonNull public final ChipGroup chipGroupDeviceTags;
    @NonNull public final ChipGroup chipGroupWlan;
    @NonNull public final Chip chipPing1111;
    @NonNull public final Chip chipPing8888;
    @NonNull public final Chip chipPingGateway;
    /**
     * The five edit fields are typed as the Material TextInputEditText rather than plain EditText,
     * and bind's cast demands that class. A plain EditText under one of these IDs makes bind throw
     * ClassCastException even though the ID itself is present.
     */
    @NonNull public final TextInputEditText etDetailAdminPassword;
    @NonNull public final TextInputEditText etDetailAdminUser;
    @NonNull public final TextInputEditText etPassword;
    @NonNull public final TextInputEditText etPingHost;
    @NonNull public final TextInputEditText etSsid;
    /**
     * Seven LinearLayout headers, seven ImageView chevrons and seven layoutExpandable containers
     * share the suffixes Admin, Clients, Diagnostic, History, Map, Wan and Wifi. This class keeps
     * them as separate fields; nothing here pairs a header with its chevron or container beyond
     * the shared names.
     */
    @NonNull public final LinearLayout headerAdmin;
    @NonNull public final LinearLayout headerClients;
    @NonNull public final LinearLayout headerDiagnostic;
    @NonNull public final LinearLayout headerHistory;
    @NonNull public final LinearLayout headerMap;
    @NonNull public final LinearLayout headerWan;
    @NonNull public final LinearLayout headerWifi;
    /**
     * Like btnCopySerial, these are cast to ImageView in bind, so an ImageButton or other
     * ImageView subclass placed under one of these IDs is accepted without changing this class.
     */
    @NonNull public final ImageView ivChevronAdmin;
    @NonNull public final ImageView ivChevronClients;
    @NonNull public final ImageView ivChevronDiagnostic;
    @NonNull public final ImageView ivChevronHistory;
    @NonNull public final ImageView ivChevronMap;
    @NonNull public final ImageView ivChevronWan;
    @NonNull public final ImageView ivChevronWifi;
    /**
     * layoutConnectedClients, layoutPingResult, layoutTaskQueue and layoutWanListContainer are
     * LinearLayout references like the layoutExpandable ones. As with every field, the binding
     * stores the container itself and keeps no record of children added to it later.
     */
    @NonNull public final LinearLayout layoutConnectedClients;
    @NonNull public final LinearLayout layoutExpandableAdmin;
    @NonNull public final LinearLayout layoutExpandableClients;
    @NonNull public final LinearLayout layoutExpandableDiagnostic;
    @NonNull public final LinearLayout layoutExpandableHistory;
    @NonNull public final LinearLayout layoutExpandableMap;
    @NonNull public final LinearLayout layoutExpandableWan;
    @NonNull public final LinearLayout layoutExpandableWifi;
    @NonNull public final LinearLayout layoutPingResult;
    /**
     * One of the two TextInputLayout fields, the other being layoutWlanPassword. Unlike the other
     * layout-prefixed fields these are not LinearLayout, so the cast in bind requires the Material
     * TextInputLayout class or a subclass under these IDs.
     */
    @NonNull public final TextInputLayout layoutSecurityMode;
    @NonNull public final LinearLayout layoutTaskQueue;
    @NonNull public final LinearLayout layoutWanListContainer;
    @NonNull public final TextInputLayout layoutWlanPassword;
    /**
     * A single ProgressBar reference. The binding sets neither its visibility nor its progress, so
     * it keeps whatever state inflation gave it until other code changes it.
     */
    @NonNull public final ProgressBar progressBarDetail;
    /**
     * The binding stores a flat reference to this NestedScrollView, as it does for every other
     * view, and records nothing about which bound view sits inside which.
     */
    @NonNull public final NestedScrollView scrollDeviceDetail;
    /**
     * The only field typed as plain View: bind does no cast for this ID, so the layout may place a
     * view of any class under it without causing ClassCastException. Callers get only View methods
     * here unless they cast themselves.
     */
    @NonNull public final View snackbarAnchor;
    /**
     * Both switches are the androidx.appcompat SwitchCompat, not the platform Switch; the two
     * classes are unrelated, so a platform Switch under either ID makes the cast in bind throw
     * ClassCastException.
     */
    @NonNull public final SwitchCompat switchWlanEnable;
    @NonNull public final SwitchCompat switchWlanHide;
    /**
     * This is androidx.appcompat.widget.Toolbar, as imported, not android.widget.Toolbar. They are
     * different classes, so the layout must declare the androidx one under this ID or the cast in
     * bind fails.
     */
    @NonNull public final Toolbar toolbar;
    /**
     * Every field from here to the end of the list is a TextView. The casts in bind accept any
     * TextView subclass under these IDs, so the layout may use an AppCompat or Material text view
     * without any change to this class.
     */
    @NonNull public final TextView tvAdminBadge;
    @NonNull public final TextView tvClientBadge;
    @NonNull public final TextView tvConnectedBadge;
    @NonNull public final TextView tvConnectedTitle;
    @NonNull public final TextView tvDetailCoords;
    @NonNull public final TextView tvDetailCustomerName;
    @NonNull public final TextView tvDetailIp;
    @NonNull public final TextView tvDetailIpTr069;
    @NonNull public final TextView tvDetailLastInform;
    @NonNull public final TextView tvDetailLat;
    @NonNull public final TextView tvDetailLng;
    @NonNull public final TextView tvDetailMac;
    @NonNull public final TextView tvDetailMapStatus;
    @NonNull public final TextView tvDetailModel;
    @NonNull public final TextView tvDetailModelTag;
    @NonNull public final TextView tvDetailOdp;
    @NonNull public final TextView tvDetailPppoe;
    @NonNull public final TextView tvDetailRxPower;
    @NonNull public final TextView tvDetailSerial;
    @NonNull public final TextView tvDetailStatusBadge;
    @NonNull public final TextView tvDetailSubtitle;
    @NonNull public final TextView tvDetailTags;
    @NonNull public final TextView tvDetailTechBadge;
    @NonNull public final TextView tvDetailTitle;
    @NonNull public final TextView tvDetailTxPower;
    @NonNull public final TextView tvHeaderCustomerName;
    @NonNull public final TextView tvModemCpu;
    @NonNull public final TextView tvModemDividerRam;
    @NonNull public final TextView tvModemDividerTemp;
    @NonNull public final TextView tvModemRam;
    @NonNull public final TextView tvModemTemp;
    @NonNull public final TextView tvNoClients;
    @NonNull public final TextView tvNoTasks;
    @NonNull public final TextView tvOdpBadge;
    @NonNull public final TextView tvOpenSystemNote;
    @NonNull public final TextView tvPingHostStatus;
    @NonNull public final TextView tvPingLatency;
    @NonNull public final TextView tvPingPackets;
    @NonNull public final TextView tvPingStateBadge;
    @NonNull public final TextView tvTaskQueueTitle;
    @NonNull public final TextView tvWanBadge;
    @NonNull public final TextView tvWifiBadge;
    @NonNull public final TextView tvWlanStatusDesc;
    @NonNull public final TextView tvWlanStatusTitle;

    /**
     * Private, so bind is the only way to get an instance, and bind calls it only after every
     * lookup succeeded. Parameters appear in the same order as the fields and as the arguments
     * bind passes. Because most share a type, swapping two same-typed arguments would still
     * compile and wire a field to the wrong view.
     */
    private ActivityDeviceDetailBinding(
        @NonNull CoordinatorLayout rootView,
        @NonNull AutoCompleteTextView actvSecurityMode,
        @NonNull AppBarLayout appBarLayout,
        @NonNull BottomNavigationView bottomNavigation,
        @NonNull MaterialButton btnAddTag,
        @NonNull MaterialButton btnClearAllTasks,
        @NonNull MaterialButton btnCopyAdminPassword,
        @NonNull ImageView btnCopySerial,
        @NonNull MaterialButton btnDeleteFromAcs,
        @NonNull MaterialButton btnDetailChangeOdp,
        @NonNull MaterialButton btnDetailOpenGmaps,
        @NonNull MaterialButton btnDetailPickMap,
        @NonNull MaterialButton btnDetailSummon,
        @NonNull MaterialButton btnEditCustomerName,
        @NonNull MaterialButton btnOpenAddWan,
        @NonNull MaterialButton btnOpenAddWanCard1,
        @NonNull MaterialButton btnReboot,
        @NonNull ImageButton btnRefreshDevice,
        @NonNull MaterialButton btnRefreshParams,
        @NonNull MaterialButton btnRunPing,
        @NonNull MaterialButton btnSaveAdminAccount,
        @NonNull MaterialButton btnSaveMapLocation,
        @NonNull MaterialButton btnSavePassword,
        @NonNull MaterialButton btnSaveSsid,
        @NonNull MaterialButton btnSwapDevice,
        @NonNull ImageButton btnThemeToggle,
        @NonNull MaterialButton btnViewOnMap,
        @NonNull ChipGroup chipGroupDeviceTags,
        @NonNull ChipGroup chipGroupWlan,
        @NonNull Chip chipPing1111,
        @NonNull Chip chipPing8888,
        @NonNull Chip chipPingGateway,
        @NonNull TextInputEditText etDetailAdminPassword,
        @NonNull TextInputEditText etDetailAdminUser,
        @NonNull TextInputEditText etPassword,
        @NonNull TextInputEditText etPingHost,
        @NonNull TextInputEditText etSsid,
        @NonNull LinearLayout headerAdmin,
        @NonNull LinearLayout headerClients,
        @NonNull LinearLayout headerDiagnostic,
        @NonNull LinearLayout headerHistory,
        @NonNull LinearLayout headerMap,
        @NonNull LinearLayout headerWan,
        @NonNull LinearLayout headerWifi,
        @NonNull ImageView ivChevronAdmin,
        @NonNull ImageView ivChevronClients,
        @NonNull ImageView ivChevronDiagnostic,
        @NonNull ImageView ivChevronHistory,
        @NonNull ImageView ivChevronMap,
        @NonNull ImageView ivChevronWan,
        @NonNull ImageView ivChevronWifi,
        @NonNull LinearLayout layoutConnectedClients,
        @NonNull LinearLayout layoutExpandableAdmin,
        @NonNull LinearLayout layoutExpandableClients,
        @NonNull LinearLayout layoutExpandableDiagnostic,
        @NonNull LinearLayout layoutExpandableHistory,
        @NonNull LinearLayout layoutExpandableMap,
        @NonNull LinearLayout layoutExpandableWan,
        @NonNull LinearLayout layoutExpandableWifi,
        @NonNull LinearLayout layoutPingResult,
        @NonNull TextInputLayout layoutSecurityMode,
        @NonNull LinearLayout layoutTaskQueue,
        @NonNull LinearLayout layoutWanListContainer,
        @NonNull TextInputLayout layoutWlanPassword,
        @NonNull ProgressBar progressBarDetail,
        @NonNull NestedScrollView scrollDeviceDetail,
        @NonNull View snackbarAnchor,
        @NonNull SwitchCompat switchWlanEnable,
        @NonNull SwitchCompat switchWlanHide,
        @NonNull Toolbar toolbar,
        @NonNull TextView tvAdminBadge,
        @NonNull TextView tvClientBadge,
        @NonNull TextView tvConnectedBadge,
        @NonNull TextView tvConnectedTitle,
        @NonNull TextView tvDetailCoords,
        @NonNull TextView tvDetailCustomerName,
        @NonNull TextView tvDetailIp,
        @NonNull TextView tvDetailIpTr069,
        @NonNull TextView tvDetailLastInform,
        @NonNull TextView tvDetailLat,
        @NonNull TextView tvDetailLng,
        @NonNull TextView tvDetailMac,
        @NonNull TextView tvDetailMapStatus,
        @NonNull TextView tvDetailModel,
        @NonNull TextView tvDetailModelTag,
        @NonNull TextView tvDetailOdp,
        @NonNull TextView tvDetailPppoe,
        @NonNull TextView tvDetailRxPower,
        @NonNull TextView tvDetailSerial,
        @NonNull TextView tvDetailStatusBadge,
        @NonNull TextView tvDetailSubtitle,
        @NonNull TextView tvDetailTags,
        @NonNull TextView tvDetailTechBadge,
        @NonNull TextView tvDetailTitle,
        @NonNull TextView tvDetailTxPower,
        @NonNull TextView tvHeaderCustomerName,
        @NonNull TextView tvModemCpu,
        @NonNull TextView tvModemDividerRam,
        @NonNull TextView tvModemDividerTemp,
        @NonNull TextView tvModemRam,
        @NonNull TextView tvModemTemp,
        @NonNull TextView tvNoClients,
        @NonNull TextView tvNoTasks,
        @NonNull TextView tvOdpBadge,
        @NonNull TextView tvOpenSystemNote,
        @NonNull TextView tvPingHostStatus,
        @NonNull TextView tvPingLatency,
        @NonNull TextView tvPingPackets,
        @NonNull TextView tvPingStateBadge,
        @NonNull TextView tvTaskQueueTitle,
        @NonNull TextView tvWanBadge,
        @NonNull TextView tvWifiBadge,
        @NonNull TextView tvWlanStatusDesc,
        @NonNull TextView tvWlanStatusTitle
    ) {
        // Plain reference copies with no checks: the constructor relies on bind's non-null lookups
        // and does not re-verify them, and the @NonNull annotations are not enforced at run time.
        this.rootView = rootView;
        // Assignment order follows declaration order and has no effect on behavior. Each line
        // copies one parameter into the field of the same name, so renaming a field or parameter
        // on one side only is where a field would pick up the wrong view.
        this.actvSecurityMode = actvSecurityMode;
        this.appBarLayout = appBarLayout;
        this.bottomNavigation = bottomNavigation;
        this.btnAddTag = btnAddTag;
        this.btnClearAllTasks = btnClearAllTasks;
        this.btnCopyAdminPassword = btnCopyAdminPassword;
        this.btnCopySerial = btnCopySerial;
        this.btnDeleteFromAcs = btnDeleteFromAcs;
        this.btnDetailChangeOdp = btnDetailChangeOdp;
        this.btnDetailOpenGmaps = btnDetailOpenGmaps;
        this.btnDetailPickMap = btnDetailPickMap;
        this.btnDetailSummon = btnDetailSummon;
        this.btnEditCustomerName = btnEditCustomerName;
        this.btnOpenAddWan = btnOpenAddWan;
        this.btnOpenAddWanCard1 = btnOpenAddWanCard1;
        this.btnReboot = btnReboot;
        this.btnRefreshDevice = btnRefreshDevice;
        this.btnRefreshParams = btnRefreshParams;
        this.btnRunPing = btnRunPing;
        this.btnSaveAdminAccount = btnSaveAdminAccount;
        this.btnSaveMapLocation = btnSaveMapLocation;
        this.btnSavePassword = btnSavePassword;
        this.btnSaveSsid = btnSaveSsid;
        this.btnSwapDevice = btnSwapDevice;
        this.btnThemeToggle = btnThemeToggle;
        this.btnViewOnMap = btnViewOnMap;
        this.chipGroupDeviceTags = chipGroupDeviceTags;
        this.chipGroupWlan = chipGroupWlan;
        this.chipPing1111 = chipPing1111;
        this.chipPing8888 = chipPing8888;
        this.chipPingGateway = chipPingGateway;
        this.etDetailAdminPassword = etDetailAdminPassword;
        this.etDetailAdminUser = etDetailAdminUser;
        this.etPassword = etPassword;
        this.etPingHost = etPingHost;
        this.etSsid = etSsid;
        this.headerAdmin = headerAdmin;
        this.headerClients = headerClients;
        this.headerDiagnostic = headerDiagnostic;
        this.headerHistory = headerHistory;
        this.headerMap = headerMap;
        this.headerWan = headerWan;
        this.headerWifi = headerWifi;
        this.ivChevronAdmin = ivChevronAdmin;
        this.ivChevronClients = ivChevronClients;
        this.ivChevronDiagnostic = ivChevronDiagnostic;
        this.ivChevronHistory = ivChevronHistory;
        this.ivChevronMap = ivChevronMap;
        this.ivChevronWan = ivChevronWan;
        this.ivChevronWifi = ivChevronWifi;
        this.layoutConnectedClients = layoutConnectedClients;
        this.layoutExpandableAdmin = layoutExpandableAdmin;
        this.layoutExpandableClients = layoutExpandableClients;
        this.layoutExpandableDiagnostic = layoutExpandableDiagnostic;
        this.layoutExpandableHistory = layoutExpandableHistory;
        this.layoutExpandableMap = layoutExpandableMap;
        this.layoutExpandableWan = layoutExpandableWan;
        this.layoutExpandableWifi = layoutExpandableWifi;
        this.layoutPingResult = layoutPingResult;
        this.layoutSecurityMode = layoutSecurityMode;
        this.layoutTaskQueue = layoutTaskQueue;
        this.layoutWanListContainer = layoutWanListContainer;
        this.layoutWlanPassword = layoutWlanPassword;
        this.progressBarDetail = progressBarDetail;
        this.scrollDeviceDetail = scrollDeviceDetail;
        this.snackbarAnchor = snackbarAnchor;
        this.switchWlanEnable = switchWlanEnable;
        this.switchWlanHide = switchWlanHide;
        this.toolbar = toolbar;
        this.tvAdminBadge = tvAdminBadge;
        this.tvClientBadge = tvClientBadge;
        this.tvConnectedBadge = tvConnectedBadge;
        this.tvConnectedTitle = tvConnectedTitle;
        this.tvDetailCoords = tvDetailCoords;
        this.tvDetailCustomerName = tvDetailCustomerName;
        this.tvDetailIp = tvDetailIp;
        this.tvDetailIpTr069 = tvDetailIpTr069;
        this.tvDetailLastInform = tvDetailLastInform;
        this.tvDetailLat = tvDetailLat;
        this.tvDetailLng = tvDetailLng;
        this.tvDetailMac = tvDetailMac;
        this.tvDetailMapStatus = tvDetailMapStatus;
        this.tvDetailModel = tvDetailModel;
        this.tvDetailModelTag = tvDetailModelTag;
        this.tvDetailOdp = tvDetailOdp;
        this.tvDetailPppoe = tvDetailPppoe;
        this.tvDetailRxPower = tvDetailRxPower;
        this.tvDetailSerial = tvDetailSerial;
        this.tvDetailStatusBadge = tvDetailStatusBadge;
        this.tvDetailSubtitle = tvDetailSubtitle;
        this.tvDetailTags = tvDetailTags;
        this.tvDetailTechBadge = tvDetailTechBadge;
        this.tvDetailTitle = tvDetailTitle;
        this.tvDetailTxPower = tvDetailTxPower;
        this.tvHeaderCustomerName = tvHeaderCustomerName;
        this.tvModemCpu = tvModemCpu;
        this.tvModemDividerRam = tvModemDividerRam;
        this.tvModemDividerTemp = tvModemDividerTemp;
        this.tvModemRam = tvModemRam;
        this.tvModemTemp = tvModemTemp;
        this.tvNoClients = tvNoClients;
        this.tvNoTasks = tvNoTasks;
        this.tvOdpBadge = tvOdpBadge;
        this.tvOpenSystemNote = tvOpenSystemNote;
        this.tvPingHostStatus = tvPingHostStatus;
        this.tvPingLatency = tvPingLatency;
        this.tvPingPackets = tvPingPackets;
        this.tvPingStateBadge = tvPingStateBadge;
        this.tvTaskQueueTitle = tvTaskQueueTitle;
        this.tvWanBadge = tvWanBadge;
        this.tvWifiBadge = tvWifiBadge;
        this.tvWlanStatusDesc = tvWlanStatusDesc;
        this.tvWlanStatusTitle = tvWlanStatusTitle;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower CoordinatorLayout return type, so callers
     * get the concrete root class without casting. It returns the same instance on every call: the
     * view that bind received.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() { return rootView; }

    /**
     * Convenience overload for a binding with no parent. It forwards null and false, so the root
     * is inflated without layout parameters from any parent and is not attached anywhere.
     */
    @NonNull
    public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing false here keeps the three-argument overload from reaching parent.addView, which
        // with this null parent would throw NullPointerException.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally attaches it, then binds. Precondition: parent must be
     * non-null whenever attachToParent is true, because the code calls parent.addView without a
     * null check.
     */
    @NonNull
    public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. Passing
        // parent still lets it build layout parameters for the root from the root's layout
        // attributes. With false it also returns the layout's own root rather than parent, and
        // that root is the view bind needs. Example: inflate(inflater, container, true) inflates
        // with container for parameters, then adds the root in the next step.
        View root = inflater.inflate(R.layout.activity_device_detail, parent, false);
        // Attachment happens before bind. If bind then throws because a view is missing or of the
        // wrong class, root has already been added to parent and nothing here removes it.
        if (attachToParent) parent.addView(root);
        // The result of bind is returned as is; bind either yields a complete binding or throws,
        // so this method never returns null.
        return bind(root);
    }

    /**
     * Builds a binding over an already inflated tree. Each ID is looked up with
     * ViewBindings.findChildViewById, which searches the subtrees of rootView's children and never
     * matches rootView itself, and the result is cast to the field's type. The nested ifs mean the
     * constructor is reached only when every lookup returns non-null. A wrong view class under an
     * ID throws ClassCastException at that lookup, before its null check.
     */
    @NonNull
    public static ActivityDeviceDetailBinding bind(@NonNull View rootView) {
        // Holds the ID of the view currently being looked up, for the error message
        int id = R.id.actvSecurityMode;
        // The first lookup in a sequence that follows the field declaration order, and that order
        // decides which ID the error names. Example: if the layout lacks both etSsid and
        // tvNoTasks, the etSsid check fails first and every later lookup is skipped. The message
        // then names etSsid even though tvNoTasks is absent too. If rootView is not a ViewGroup,
        // findChildViewById returns null here, so the error names actvSecurityMode.
        AutoCompleteTextView actvSecurityMode = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
        if (actvSecurityMode != null) {
        // Each step writes id before its lookup. If it were written after, a failed check would
        // leave id holding the previous, already found view's ID, and the message would name the
        // wrong view.
        id = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
        id = R.id.bottomNavigation;
        // The search covers the whole subtree under each child of the root. A view nested at any
        // depth is found, not only direct children of the CoordinatorLayout.
        BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
        if (bottomNavigation != null) {
        id = R.id.btnAddTag;
        MaterialButton btnAddTag = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnAddTag != null) {
        id = R.id.btnClearAllTasks;
        MaterialButton btnClearAllTasks = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnClearAllTasks != null) {
        id = R.id.btnCopyAdminPassword;
        MaterialButton btnCopyAdminPassword = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnCopyAdminPassword != null) {
        id = R.id.btnCopySerial;
        // This lookup casts to ImageView, so the view under btnCopySerial must be an ImageView or
        // a subclass such as ImageButton. A MaterialButton there, like its neighbours, would throw
        // ClassCastException here.
        ImageView btnCopySerial = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (btnCopySerial != null) {
        id = R.id.btnDeleteFromAcs;
        MaterialButton btnDeleteFromAcs = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnDeleteFromAcs != null) {
        id = R.id.btnDetailChangeOdp;
        MaterialButton btnDetailChangeOdp = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnDetailChangeOdp != null) {
        id = R.id.btnDetailOpenGmaps;
        MaterialButton btnDetailOpenGmaps = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnDetailOpenGmaps != null) {
        id = R.id.btnDetailPickMap;
        MaterialButton btnDetailPickMap = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnDetailPickMap != null) {
        id = R.id.btnDetailSummon;
        MaterialButton btnDetailSummon = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnDetailSummon != null) {
        id = R.id.btnEditCustomerName;
        MaterialButton btnEditCustomerName = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnEditCustomerName != null) {
        id = R.id.btnOpenAddWan;
        MaterialButton btnOpenAddWan = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnOpenAddWan != null) {
        id = R.id.btnOpenAddWanCard1;
        MaterialButton btnOpenAddWanCard1 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnOpenAddWanCard1 != null) {
        id = R.id.btnReboot;
        MaterialButton btnReboot = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnReboot != null) {
        id = R.id.btnRefreshDevice;
        // One of two ImageButton casts in this sequence, the other being btnThemeToggle. A view
        // class mismatch shows up here as ClassCastException rather than through the missing-view
        // message at the end of bind.
        ImageButton btnRefreshDevice = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (btnRefreshDevice != null) {
        id = R.id.btnRefreshParams;
        MaterialButton btnRefreshParams = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnRefreshParams != null) {
        id = R.id.btnRunPing;
        MaterialButton btnRunPing = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnRunPing != null) {
        id = R.id.btnSaveAdminAccount;
        MaterialButton btnSaveAdminAccount = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnSaveAdminAccount != null) {
        id = R.id.btnSaveMapLocation;
        MaterialButton btnSaveMapLocation = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnSaveMapLocation != null) {
        id = R.id.btnSavePassword;
        MaterialButton btnSavePassword = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnSavePassword != null) {
        id = R.id.btnSaveSsid;
        MaterialButton btnSaveSsid = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnSaveSsid != null) {
        id = R.id.btnSwapDevice;
        MaterialButton btnSwapDevice = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnSwapDevice != null) {
        id = R.id.btnThemeToggle;
        ImageButton btnThemeToggle = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (btnThemeToggle != null) {
        id = R.id.btnViewOnMap;
        MaterialButton btnViewOnMap = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnViewOnMap != null) {
        id = R.id.chipGroupDeviceTags;
        ChipGroup chipGroupDeviceTags = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
        if (chipGroupDeviceTags != null) {
        id = R.id.chipGroupWlan;
        ChipGroup chipGroupWlan = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
        if (chipGroupWlan != null) {
        id = R.id.chipPing1111;
        // Found by ID alone, regardless of which parent holds it. If the same ID appeared twice in
        // the tree, findChildViewById returns the first match, scanning the root's children in
        // index order and each child's subtree with findViewById, so the other copy stays unbound.
        Chip chipPing1111 = (Chip) ViewBindings.findChildViewById(rootView, id);
        if (chipPing1111 != null) {
        id = R.id.chipPing8888;
        Chip chipPing8888 = (Chip) ViewBindings.findChildViewById(rootView, id);
        if (chipPing8888 != null) {
        id = R.id.chipPingGateway;
        Chip chipPingGateway = (Chip) ViewBindings.findChildViewById(rootView, id);
        if (chipPingGateway != null) {
        id = R.id.etDetailAdminPassword;
        // The binding reads no text or other state from any view. It stores references only, so
        // the contents of fields such as this one at bind time are whatever inflation produced.
        TextInputEditText etDetailAdminPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etDetailAdminPassword != null) {
        id = R.id.etDetailAdminUser;
        TextInputEditText etDetailAdminUser = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etDetailAdminUser != null) {
        id = R.id.etPassword;
        TextInputEditText etPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etPassword != null) {
        id = R.id.etPingHost;
        TextInputEditText etPingHost = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etPingHost != null) {
        id = R.id.etSsid;
        TextInputEditText etSsid = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etSsid != null) {
        id = R.id.headerAdmin;
        // The header, chevron and layoutExpandable lookups run as three separate runs of seven
        // rather than as pairs. A layout lacking an entire section therefore fails at its header
        // ID, the first of the three in this order.
        LinearLayout headerAdmin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerAdmin != null) {
        id = R.id.headerClients;
        LinearLayout headerClients = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerClients != null) {
        id = R.id.headerDiagnostic;
        LinearLayout headerDiagnostic = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerDiagnostic != null) {
        id = R.id.headerHistory;
        LinearLayout headerHistory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerHistory != null) {
        id = R.id.headerMap;
        LinearLayout headerMap = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerMap != null) {
        id = R.id.headerWan;
        LinearLayout headerWan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerWan != null) {
        id = R.id.headerWifi;
        LinearLayout headerWifi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerWifi != null) {
        id = R.id.ivChevronAdmin;
        ImageView ivChevronAdmin = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivChevronAdmin != null) {
        id = R.id.ivChevronClients;
        ImageView ivChevronClients = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivChevronClients != null) {
        id = R.id.ivChevronDiagnostic;
        ImageView ivChevronDiagnostic = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivChevronDiagnostic != null) {
        id = R.id.ivChevronHistory;
        ImageView ivChevronHistory = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivChevronHistory != null) {
        id = R.id.ivChevronMap;
        ImageView ivChevronMap = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivChevronMap != null) {
        id = R.id.ivChevronWan;
        ImageView ivChevronWan = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivChevronWan != null) {
        id = R.id.ivChevronWifi;
        ImageView ivChevronWifi = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivChevronWifi != null) {
        id = R.id.layoutConnectedClients;
        LinearLayout layoutConnectedClients = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutConnectedClients != null) {
        id = R.id.layoutExpandableAdmin;
        LinearLayout layoutExpandableAdmin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutExpandableAdmin != null) {
        id = R.id.layoutExpandableClients;
        LinearLayout layoutExpandableClients = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutExpandableClients != null) {
        id = R.id.layoutExpandableDiagnostic;
        LinearLayout layoutExpandableDiagnostic = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutExpandableDiagnostic != null) {
        id = R.id.layoutExpandableHistory;
        LinearLayout layoutExpandableHistory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutExpandableHistory != null) {
        id = R.id.layoutExpandableMap;
        LinearLayout layoutExpandableMap = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutExpandableMap != null) {
        id = R.id.layoutExpandableWan;
        LinearLayout layoutExpandableWan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutExpandableWan != null) {
        id = R.id.layoutExpandableWifi;
        LinearLayout layoutExpandableWifi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutExpandableWifi != null) {
        id = R.id.layoutPingResult;
        LinearLayout layoutPingResult = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutPingResult != null) {
        id = R.id.layoutSecurityMode;
        // Cast to TextInputLayout, unlike the LinearLayout lookups around it, so a LinearLayout
        // under this ID would throw ClassCastException here rather than reach the null check.
        TextInputLayout layoutSecurityMode = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutSecurityMode != null) {
        id = R.id.layoutTaskQueue;
        LinearLayout layoutTaskQueue = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutTaskQueue != null) {
        id = R.id.layoutWanListContainer;
        LinearLayout layoutWanListContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutWanListContainer != null) {
        id = R.id.layoutWlanPassword;
        TextInputLayout layoutWlanPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutWlanPassword != null) {
        id = R.id.progressBarDetail;
        ProgressBar progressBarDetail = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBarDetail != null) {
        id = R.id.scrollDeviceDetail;
        NestedScrollView scrollDeviceDetail = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
        if (scrollDeviceDetail != null) {
        id = R.id.snackbarAnchor;
        // The only lookup without a cast, so it can fail only by returning null, which leads to
        // the missing-view message and never to ClassCastException.
        View snackbarAnchor = ViewBindings.findChildViewById(rootView, id);
        if (snackbarAnchor != null) {
        id = R.id.switchWlanEnable;
        // Cast to the androidx SwitchCompat imported above; the same applies to switchWlanHide in
        // the next step.
        SwitchCompat switchWlanEnable = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
        if (switchWlanEnable != null) {
        id = R.id.switchWlanHide;
        SwitchCompat switchWlanHide = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
        if (switchWlanHide != null) {
        id = R.id.toolbar;
        // The cast target is the androidx Toolbar from the imports, so a platform Toolbar declared
        // under this ID fails here with ClassCastException.
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
        id = R.id.tvAdminBadge;
        // From here on every lookup casts to TextView. Button and its subclasses extend TextView,
        // so a button placed under one of these IDs would also pass the cast.
        TextView tvAdminBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvAdminBadge != null) {
        id = R.id.tvClientBadge;
        TextView tvClientBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvClientBadge != null) {
        id = R.id.tvConnectedBadge;
        TextView tvConnectedBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvConnectedBadge != null) {
        id = R.id.tvConnectedTitle;
        TextView tvConnectedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvConnectedTitle != null) {
        id = R.id.tvDetailCoords;
        TextView tvDetailCoords = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDetailCoords != null) {
        id = R.id.tvDetailCustomerName;
        TextView tvDetailCustomerName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDetailCustomerName != null) {
        id = R.id.tvDetailIp;
        TextView tvDetailIp = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDetailIp != null) {
        id = R.id.tvDetailIpTr069;
        TextView tvDetailIpTr069 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDetailIpTr069 != null) {
        id = R.id.tvDetailLastInform;
        TextView tvDetailLastInform = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDetailLastInform != null) {
        id = R.id.tvDetailLat;
        TextView tvDetailLat = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDetailLat != null) {
        id = R.id.tvDetailLng;
        TextView tvDetailLng = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDetailLng != null) {
        id = R.id.tvDetailMac;
        TextView tvDetailMac = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDetailMac != null) {
        id = R.id.tvDetailMapStatus;
        TextView tvDetailMapStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDetailMapStatus != null) {
        id = R.id.tvDetailModel;
        TextView tvDetailModel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDetailModel != null) {
        id = R.id.tvDetailModelTag;
        TextView tvDetailModelTag = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDetailModelTag != null) {
        id = R.id.tvDetailOdp;
        TextView tvDetailOdp = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDetailOdp != null) {
        id = R.id.tvDetailPppoe;
        TextView tvDetailPppoe = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDetailPppoe != null) {
        id = R.id.tvDetailRxPower;
        TextView tvDetailRxPower = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDetailRxPower != null) {
        id = R.id.tvDetailSerial;
        TextView tvDetailSerial = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDetailSerial != null) {
        id = R.id.tvDetailStatusBadge;
        TextView tvDetailStatusBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDetailStatusBadge != null) {
        id = R.id.tvDetailSubtitle;
        TextView tvDetailSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDetailSubtitle != null) {
        id = R.id.tvDetailTags;
        TextView tvDetailTags = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDetailTags != null) {
        id = R.id.tvDetailTechBadge;
        TextView tvDetailTechBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDetailTechBadge != null) {
        id = R.id.tvDetailTitle;
        TextView tvDetailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDetailTitle != null) {
        id = R.id.tvDetailTxPower;
        TextView tvDetailTxPower = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDetailTxPower != null) {
        id = R.id.tvHeaderCustomerName;
        TextView tvHeaderCustomerName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvHeaderCustomerName != null) {
        id = R.id.tvModemCpu;
        TextView tvModemCpu = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvModemCpu != null) {
        id = R.id.tvModemDividerRam;
        TextView tvModemDividerRam = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvModemDividerRam != null) {
        id = R.id.tvModemDividerTemp;
        TextView tvModemDividerTemp = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvModemDividerTemp != null) {
        id = R.id.tvModemRam;
        TextView tvModemRam = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvModemRam != null) {
        id = R.id.tvModemTemp;
        TextView tvModemTemp = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvModemTemp != null) {
        id = R.id.tvNoClients;
        TextView tvNoClients = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvNoClients != null) {
        id = R.id.tvNoTasks;
        TextView tvNoTasks = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvNoTasks != null) {
        id = R.id.tvOdpBadge;
        TextView tvOdpBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvOdpBadge != null) {
        id = R.id.tvOpenSystemNote;
        TextView tvOpenSystemNote = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvOpenSystemNote != null) {
        id = R.id.tvPingHostStatus;
        TextView tvPingHostStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvPingHostStatus != null) {
        id = R.id.tvPingLatency;
        TextView tvPingLatency = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvPingLatency != null) {
        id = R.id.tvPingPackets;
        TextView tvPingPackets = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvPingPackets != null) {
        id = R.id.tvPingStateBadge;
        TextView tvPingStateBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvPingStateBadge != null) {
        id = R.id.tvTaskQueueTitle;
        TextView tvTaskQueueTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvTaskQueueTitle != null) {
        id = R.id.tvWanBadge;
        TextView tvWanBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvWanBadge != null) {
        id = R.id.tvWifiBadge;
        TextView tvWifiBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvWifiBadge != null) {
        id = R.id.tvWlanStatusDesc;
        TextView tvWlanStatusDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvWlanStatusDesc != null) {
        id = R.id.tvWlanStatusTitle;
        TextView tvWlanStatusTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        // The innermost check. Only when it succeeds do all the earlier locals hold non-null
        // views, which is what makes the constructor's @NonNull parameters hold.
        if (tvWlanStatusTitle != null) {
            // rootView is cast to CoordinatorLayout only here, after every lookup, so a root of
            // another class goes through all the lookups before this cast throws. Arguments must
            // follow the constructor's parameter order exactly; many share a type, so a misordered
            // pair would compile and bind the wrong views.
            return new ActivityDeviceDetailBinding((CoordinatorLayout) rootView,
                actvSecurityMode, appBarLayout, bottomNavigation, btnAddTag, btnClearAllTasks,
                btnCopyAdminPassword, btnCopySerial, btnDeleteFromAcs, btnDetailChangeOdp,
                btnDetailOpenGmaps, btnDetailPickMap, btnDetailSummon, btnEditCustomerName,
                btnOpenAddWan, btnOpenAddWanCard1, btnReboot, btnRefreshDevice, btnRefreshParams,
                btnRunPing, btnSaveAdminAccount, btnSaveMapLocation, btnSavePassword, btnSaveSsid,
                btnSwapDevice, btnThemeToggle, btnViewOnMap, chipGroupDeviceTags, chipGroupWlan,
                chipPing1111, chipPing8888, chipPingGateway, etDetailAdminPassword,
                etDetailAdminUser, etPassword, etPingHost, etSsid, headerAdmin, headerClients,
                headerDiagnostic, headerHistory, headerMap, headerWan, headerWifi,
                ivChevronAdmin, ivChevronClients, ivChevronDiagnostic, ivChevronHistory,
                ivChevronMap, ivChevronWan, ivChevronWifi, layoutConnectedClients,
                layoutExpandableAdmin, layoutExpandableClients, layoutExpandableDiagnostic,
                layoutExpandableHistory, layoutExpandableMap, layoutExpandableWan,
                layoutExpandableWifi, layoutPingResult, layoutSecurityMode, layoutTaskQueue,
                layoutWanListContainer, layoutWlanPassword, progressBarDetail, scrollDeviceDetail,
                snackbarAnchor, switchWlanEnable, switchWlanHide, toolbar, tvAdminBadge,
                tvClientBadge, tvConnectedBadge, tvConnectedTitle, tvDetailCoords,
                tvDetailCustomerName, tvDetailIp, tvDetailIpTr069, tvDetailLastInform,
                tvDetailLat, tvDetailLng, tvDetailMac, tvDetailMapStatus, tvDetailModel,
                tvDetailModelTag, tvDetailOdp, tvDetailPppoe, tvDetailRxPower, tvDetailSerial,
                tvDetailStatusBadge, tvDetailSubtitle, tvDetailTags, tvDetailTechBadge,
                tvDetailTitle, tvDetailTxPower, tvHeaderCustomerName, tvModemCpu,
                tvModemDividerRam, tvModemDividerTemp, tvModemRam, tvModemTemp, tvNoClients,
                tvNoTasks, tvOdpBadge, tvOpenSystemNote, tvPingHostStatus, tvPingLatency,
                tvPingPackets, tvPingStateBadge, tvTaskQueueTitle, tvWanBadge, tvWifiBadge,
                tvWlanStatusDesc, tvWlanStatusTitle);
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        // This is reached when any lookup returns null. The nested ifs skip every later lookup, so
        // id still holds the first missing ID in lookup order, and views after it are never
        // checked. getResourceName gives the full form, for example
        // "com.calvatra.client:id/tvWlanStatusTitle", so the message names package, type and
        // entry.
        String name = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so inflate and bind need no throws clause. A layout
        // lacking any listed ID therefore fails at bind time with this message, instead of later
        // when a caller first touches the field.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
