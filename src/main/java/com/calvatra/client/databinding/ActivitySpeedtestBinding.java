/*
 * Gives typed, ready-to-use references to the views of the speed test layout that it names, so
 * screen code avoids repeated ID lookups and casts. The two inflate methods expand the layout
 * resource and pass the new root to bind, which looks up each required ID in a fixed order and
 * stops at the first one that is absent. If every lookup succeeds, bind passes the root and all
 * found views to the private constructor, which stores them in final fields. The object never
 * changes after construction, and getRoot returns the same root the views were found under. The
 * only way to get an instance is through the inflate or bind factories.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.calvatra.client.ui.view.SpeedWaveGraphView;
import com.google.android.material.button.MaterialButton;

public final class ActivitySpeedtestBinding implements ViewBinding {
    /**
     * Root of the bound tree, set once by the constructor and returned by getRoot. It is a
     * RelativeLayout because bind casts the root it is given to that type. Each view field below
     * is a descendant found under this root.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Held as a TextView, not a button type, because bind stores whatever sits at this ID in a
     * TextView local. Changing the widget class at this ID to something that is not a TextView
     * makes bind throw ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final TextView btnAllResults;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final ImageButton btnCancelTest;

    @NonNull
    public final ImageButton btnRefreshHeader;

    @NonNull
    public final MaterialButton btnSaveResult;

    /**
     * A LinearLayout, so code using it works with a container, such as setting a click listener on
     * the whole row, rather than with a button widget.
     */
    @NonNull
    public final LinearLayout btnServerSelect;

    @NonNull
    public final MaterialButton btnShareResult;

    @NonNull
    public final MaterialButton btnStartSpeedTest;

    @NonNull
    public final LinearLayout cardTopology;

    /**
     * One of two RelativeLayout fields with overlay in their names; the other is
     * layoutTestingOverlay. They are separate IDs, so showing or hiding one has no effect on the
     * other.
     */
    @NonNull
    public final RelativeLayout headerTestingOverlay;

    @NonNull
    public final ImageView ivCellularSimStatus;

    @NonNull
    public final ImageView ivChannelHealthStatus;

    @NonNull
    public final LinearLayout layoutCenterSpeedDisplay;

    @NonNull
    public final LinearLayout layoutLastResultSummary;

    @NonNull
    public final LinearLayout layoutTestingConnectionStatus;

    @NonNull
    public final RelativeLayout layoutTestingOverlay;

    /**
     * Project-specific view class. bind fails with ClassCastException if the view at this ID is
     * not a SpeedWaveGraphView or a subclass of it.
     */
    @NonNull
    public final SpeedWaveGraphView speedWaveGraph;

    /**
     * A ScrollView found by ID under the root. It is held by its own field and is separate from
     * the RelativeLayout root.
     */
    @NonNull
    public final ScrollView tabSpeedContent;

    @NonNull
    public final TextView tvCellularDetail;

    @NonNull
    public final TextView tvCellularSimTitle;

    @NonNull
    public final TextView tvChannelHealthDetail;

    @NonNull
    public final TextView tvHeaderSsid;

    @NonNull
    public final TextView tvLatencyFacebook;

    @NonNull
    public final TextView tvLatencyGateway;

    @NonNull
    public final TextView tvLatencyGoogle;

    @NonNull
    public final TextView tvLatencyMobileLegends;

    @NonNull
    public final TextView tvLatencyServer;

    @NonNull
    public final TextView tvLatencyTiktok;

    @NonNull
    public final TextView tvLatencyWebWhatsapp;

    @NonNull
    public final TextView tvLatencyWhatsapp;

    @NonNull
    public final TextView tvLatencyX;

    @NonNull
    public final TextView tvLatencyYoutube;

    @NonNull
    public final TextView tvRadioPotentialDetail;

    @NonNull
    public final TextView tvResultTimestamp;

    @NonNull
    public final TextView tvSelectedServer;

    @NonNull
    public final TextView tvSpectrumDetail;

    @NonNull
    public final TextView tvSummaryDownload;

    @NonNull
    public final TextView tvSummaryJitter;

    @NonNull
    public final TextView tvSummaryPing;

    @NonNull
    public final TextView tvSummaryUpload;

    @NonNull
    public final TextView tvTestingBigSpeed;

    @NonNull
    public final TextView tvTestingLatencyJitter;

    @NonNull
    public final TextView tvTestingLiveDownload;

    @NonNull
    public final TextView tvTestingLiveUpload;

    @NonNull
    public final TextView tvTestingPhaseLabel;

    @NonNull
    public final TextView tvTestingServerFooter;

    @NonNull
    public final TextView tvTopologyApDetail;

    @NonNull
    public final TextView tvTopologyApName;

    @NonNull
    public final TextView tvTopologyDeviceName;

    @NonNull
    public final TextView tvTopologyIsp;

    @NonNull
    public final TextView tvTopologyLocalIp;

    @NonNull
    public final TextView tvTopologyPublicIp;

    @NonNull
    public final TextView tvTopologyStatus;

    @NonNull
    public final TextView tvWifiQualityOverall;

    /**
     * Private, so instances come only from bind, which passes views only after checking that none
     * is null. Most parameters share the type TextView, so the compiler cannot catch two arguments
     * passed in the wrong order. When adding or removing a view, keep the field list, this
     * parameter list and the call in bind in the same order, or views will be silently bound to
     * the wrong fields.
     */
    private ActivitySpeedtestBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAllResults,
            @NonNull ImageButton btnBack, @NonNull ImageButton btnCancelTest, @NonNull ImageButton btnRefreshHeader,
            @NonNull MaterialButton btnSaveResult, @NonNull LinearLayout btnServerSelect,
            @NonNull MaterialButton btnShareResult, @NonNull MaterialButton btnStartSpeedTest,
            @NonNull LinearLayout cardTopology, @NonNull RelativeLayout headerTestingOverlay,
            @NonNull ImageView ivCellularSimStatus, @NonNull ImageView ivChannelHealthStatus,
            @NonNull LinearLayout layoutCenterSpeedDisplay, @NonNull LinearLayout layoutLastResultSummary,
            @NonNull LinearLayout layoutTestingConnectionStatus, @NonNull RelativeLayout layoutTestingOverlay,
            @NonNull SpeedWaveGraphView speedWaveGraph, @NonNull ScrollView tabSpeedContent,
            @NonNull TextView tvCellularDetail, @NonNull TextView tvCellularSimTitle,
            @NonNull TextView tvChannelHealthDetail, @NonNull TextView tvHeaderSsid, @NonNull TextView tvLatencyFacebook,
            @NonNull TextView tvLatencyGateway, @NonNull TextView tvLatencyGoogle,
            @NonNull TextView tvLatencyMobileLegends, @NonNull TextView tvLatencyServer,
            @NonNull TextView tvLatencyTiktok, @NonNull TextView tvLatencyWebWhatsapp,
            @NonNull TextView tvLatencyWhatsapp, @NonNull TextView tvLatencyX, @NonNull TextView tvLatencyYoutube,
            @NonNull TextView tvRadioPotentialDetail, @NonNull TextView tvResultTimestamp,
            @NonNull TextView tvSelectedServer, @NonNull TextView tvSpectrumDetail,
            @NonNull TextView tvSummaryDownload, @NonNull TextView tvSummaryJitter, @NonNull TextView tvSummaryPing,
            @NonNull TextView tvSummaryUpload, @NonNull TextView tvTestingBigSpeed,
            @NonNull TextView tvTestingLatencyJitter, @NonNull TextView tvTestingLiveDownload,
            @NonNull TextView tvTestingLiveUpload, @NonNull TextView tvTestingPhaseLabel,
            @NonNull TextView tvTestingServerFooter, @NonNull TextView tvTopologyApDetail,
            @NonNull TextView tvTopologyApName, @NonNull TextView tvTopologyDeviceName,
            @NonNull TextView tvTopologyIsp, @NonNull TextView tvTopologyLocalIp, @NonNull TextView tvTopologyPublicIp,
            @NonNull TextView tvTopologyStatus, @NonNull TextView tvWifiQualityOverall) {
        // Assignments do no null checks of their own. @NonNull is only an annotation, so the
        // non-null guarantee for every field comes from the checks in bind.
        this.rootView = rootView;
        this.btnAllResults = btnAllResults;
        this.btnBack = btnBack;
        this.btnCancelTest = btnCancelTest;
        this.btnRefreshHeader = btnRefreshHeader;
        this.btnSaveResult = btnSaveResult;
        this.btnServerSelect = btnServerSelect;
        this.btnShareResult = btnShareResult;
        this.btnStartSpeedTest = btnStartSpeedTest;
        this.cardTopology = cardTopology;
        this.headerTestingOverlay = headerTestingOverlay;
        this.ivCellularSimStatus = ivCellularSimStatus;
        this.ivChannelHealthStatus = ivChannelHealthStatus;
        this.layoutCenterSpeedDisplay = layoutCenterSpeedDisplay;
        this.layoutLastResultSummary = layoutLastResultSummary;
        this.layoutTestingConnectionStatus = layoutTestingConnectionStatus;
        this.layoutTestingOverlay = layoutTestingOverlay;
        this.speedWaveGraph = speedWaveGraph;
        this.tabSpeedContent = tabSpeedContent;
        this.tvCellularDetail = tvCellularDetail;
        this.tvCellularSimTitle = tvCellularSimTitle;
        this.tvChannelHealthDetail = tvChannelHealthDetail;
        this.tvHeaderSsid = tvHeaderSsid;
        this.tvLatencyFacebook = tvLatencyFacebook;
        this.tvLatencyGateway = tvLatencyGateway;
        this.tvLatencyGoogle = tvLatencyGoogle;
        this.tvLatencyMobileLegends = tvLatencyMobileLegends;
        this.tvLatencyServer = tvLatencyServer;
        this.tvLatencyTiktok = tvLatencyTiktok;
        this.tvLatencyWebWhatsapp = tvLatencyWebWhatsapp;
        this.tvLatencyWhatsapp = tvLatencyWhatsapp;
        this.tvLatencyX = tvLatencyX;
        this.tvLatencyYoutube = tvLatencyYoutube;
        this.tvRadioPotentialDetail = tvRadioPotentialDetail;
        this.tvResultTimestamp = tvResultTimestamp;
        this.tvSelectedServer = tvSelectedServer;
        this.tvSpectrumDetail = tvSpectrumDetail;
        this.tvSummaryDownload = tvSummaryDownload;
        this.tvSummaryJitter = tvSummaryJitter;
        this.tvSummaryPing = tvSummaryPing;
        this.tvSummaryUpload = tvSummaryUpload;
        this.tvTestingBigSpeed = tvTestingBigSpeed;
        this.tvTestingLatencyJitter = tvTestingLatencyJitter;
        this.tvTestingLiveDownload = tvTestingLiveDownload;
        this.tvTestingLiveUpload = tvTestingLiveUpload;
        this.tvTestingPhaseLabel = tvTestingPhaseLabel;
        this.tvTestingServerFooter = tvTestingServerFooter;
        this.tvTopologyApDetail = tvTopologyApDetail;
        this.tvTopologyApName = tvTopologyApName;
        this.tvTopologyDeviceName = tvTopologyDeviceName;
        this.tvTopologyIsp = tvTopologyIsp;
        this.tvTopologyLocalIp = tvTopologyLocalIp;
        this.tvTopologyPublicIp = tvTopologyPublicIp;
        this.tvTopologyStatus = tvTopologyStatus;
        this.tvWifiQualityOverall = tvWifiQualityOverall;
    }

    /**
     * Implements ViewBinding. It returns the root passed to bind, already typed as RelativeLayout,
     * so callers can use it with no cast, for example as an activity's content view.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload for when there is no parent. Because the parent is null, LayoutInflater
     * cannot build layout params for the root from a parent, so the root's layout_ attributes are
     * not applied until the view is added somewhere.
     */
    @NonNull
    public static ActivitySpeedtestBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false. That is the only combination
        // where the null parent is never dereferenced by the addView call below.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent may be null only when attachToParent is false. If attachToParent is
     * true and parent is null, parent.addView throws NullPointerException.
     */
    @NonNull
    public static ActivitySpeedtestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach false, even when attaching is requested. LayoutInflater
        // returns the parent rather than the new layout when it attaches itself, and bind needs
        // the layout's own root. Passing the parent still lets the inflater build the root's
        // layout params for that parent type.
        View root = inflater.inflate(R.layout.activity_speedtest, parent, false);
        // Attaches after inflation only when asked. The root then joins the parent as its last
        // child, because addView with no index appends.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs the ID lookups on the freshly inflated root. A layout with a missing ID therefore
        // fails here, at inflation time, not later when a field is used.
        return bind(root);
    }

    /**
     * Works on any view tree that already contains the layout, not only on ones made by inflate.
     * The root must be a RelativeLayout: the cast happens only in the final constructor call, so a
     * wrong root type throws ClassCastException after every lookup has succeeded.
     */
    @NonNull
    public static ActivitySpeedtestBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup currently being attempted. After a break it still names the
        // view that was not found, and the code after the block uses it to build the error
        // message.
        int id;
        // Labeled block used as a single exit for failures. Any break skips the return at the end
        // of the block and falls through to the exception. The block completes normally only by
        // returning a new binding.
        missingId: {
            id = R.id.btnAllResults;
            // findChildViewById searches the subtree under rootView and returns null if no
            // descendant has the ID. The generic result is cast when assigned to the typed local,
            // which is where a wrong widget class throws.
            TextView btnAllResults = ViewBindings.findChildViewById(rootView, id);
            // Every lookup follows the same check-then-break pattern. The first absent ID in this
            // order is the one reported: if both btnBack and tvLatencyX were absent, id would
            // still equal R.id.btnBack when the break runs.
            if (btnAllResults == null) {
                break missingId;
            }

            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnCancelTest;
            ImageButton btnCancelTest = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelTest == null) {
                break missingId;
            }

            id = R.id.btnRefreshHeader;
            ImageButton btnRefreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (btnRefreshHeader == null) {
                break missingId;
            }

            // Assigned to a MaterialButton, so a plain Button at this ID would fail the cast. The
            // same applies to the two other MaterialButton lookups that follow.
            id = R.id.btnSaveResult;
            MaterialButton btnSaveResult = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveResult == null) {
                break missingId;
            }

            // Named like a button but read into a LinearLayout, matching the field type. The cast
            // is checked against LinearLayout, not against any button class.
            id = R.id.btnServerSelect;
            LinearLayout btnServerSelect = ViewBindings.findChildViewById(rootView, id);
            if (btnServerSelect == null) {
                break missingId;
            }

            id = R.id.btnShareResult;
            MaterialButton btnShareResult = ViewBindings.findChildViewById(rootView, id);
            if (btnShareResult == null) {
                break missingId;
            }

            id = R.id.btnStartSpeedTest;
            MaterialButton btnStartSpeedTest = ViewBindings.findChildViewById(rootView, id);
            if (btnStartSpeedTest == null) {
                break missingId;
            }

            id = R.id.cardTopology;
            LinearLayout cardTopology = ViewBindings.findChildViewById(rootView, id);
            if (cardTopology == null) {
                break missingId;
            }

            // A RelativeLayout lookup nested inside the RelativeLayout root. Finding it confirms
            // only that a descendant with this ID exists, not where it sits in the tree.
            id = R.id.headerTestingOverlay;
            RelativeLayout headerTestingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (headerTestingOverlay == null) {
                break missingId;
            }

            id = R.id.ivCellularSimStatus;
            ImageView ivCellularSimStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivCellularSimStatus == null) {
                break missingId;
            }

            id = R.id.ivChannelHealthStatus;
            ImageView ivChannelHealthStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivChannelHealthStatus == null) {
                break missingId;
            }

            id = R.id.layoutCenterSpeedDisplay;
            LinearLayout layoutCenterSpeedDisplay = ViewBindings.findChildViewById(rootView, id);
            if (layoutCenterSpeedDisplay == null) {
                break missingId;
            }

            id = R.id.layoutLastResultSummary;
            LinearLayout layoutLastResultSummary = ViewBindings.findChildViewById(rootView, id);
            if (layoutLastResultSummary == null) {
                break missingId;
            }

            id = R.id.layoutTestingConnectionStatus;
            LinearLayout layoutTestingConnectionStatus = ViewBindings.findChildViewById(rootView, id);
            if (layoutTestingConnectionStatus == null) {
                break missingId;
            }

            id = R.id.layoutTestingOverlay;
            RelativeLayout layoutTestingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (layoutTestingOverlay == null) {
                break missingId;
            }

            // The cast to the project's own view class happens here. If the layout puts a
            // different class at this ID, bind throws ClassCastException rather than the
            // missing-view exception below.
            id = R.id.speedWaveGraph;
            SpeedWaveGraphView speedWaveGraph = ViewBindings.findChildViewById(rootView, id);
            if (speedWaveGraph == null) {
                break missingId;
            }

            id = R.id.tabSpeedContent;
            ScrollView tabSpeedContent = ViewBindings.findChildViewById(rootView, id);
            if (tabSpeedContent == null) {
                break missingId;
            }

            id = R.id.tvCellularDetail;
            TextView tvCellularDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvCellularDetail == null) {
                break missingId;
            }

            id = R.id.tvCellularSimTitle;
            TextView tvCellularSimTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCellularSimTitle == null) {
                break missingId;
            }

            id = R.id.tvChannelHealthDetail;
            TextView tvChannelHealthDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelHealthDetail == null) {
                break missingId;
            }

            id = R.id.tvHeaderSsid;
            TextView tvHeaderSsid = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderSsid == null) {
                break missingId;
            }

            // The tvLatency lookups run in alphabetical order of their IDs, not in any on-screen
            // order. That order only decides which ID is reported first when several are absent.
            id = R.id.tvLatencyFacebook;
            TextView tvLatencyFacebook = ViewBindings.findChildViewById(rootView, id);
            if (tvLatencyFacebook == null) {
                break missingId;
            }

            id = R.id.tvLatencyGateway;
            TextView tvLatencyGateway = ViewBindings.findChildViewById(rootView, id);
            if (tvLatencyGateway == null) {
                break missingId;
            }

            id = R.id.tvLatencyGoogle;
            TextView tvLatencyGoogle = ViewBindings.findChildViewById(rootView, id);
            if (tvLatencyGoogle == null) {
                break missingId;
            }

            id = R.id.tvLatencyMobileLegends;
            TextView tvLatencyMobileLegends = ViewBindings.findChildViewById(rootView, id);
            if (tvLatencyMobileLegends == null) {
                break missingId;
            }

            id = R.id.tvLatencyServer;
            TextView tvLatencyServer = ViewBindings.findChildViewById(rootView, id);
            if (tvLatencyServer == null) {
                break missingId;
            }

            id = R.id.tvLatencyTiktok;
            TextView tvLatencyTiktok = ViewBindings.findChildViewById(rootView, id);
            if (tvLatencyTiktok == null) {
                break missingId;
            }

            id = R.id.tvLatencyWebWhatsapp;
            TextView tvLatencyWebWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (tvLatencyWebWhatsapp == null) {
                break missingId;
            }

            id = R.id.tvLatencyWhatsapp;
            TextView tvLatencyWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (tvLatencyWhatsapp == null) {
                break missingId;
            }

            id = R.id.tvLatencyX;
            TextView tvLatencyX = ViewBindings.findChildViewById(rootView, id);
            if (tvLatencyX == null) {
                break missingId;
            }

            id = R.id.tvLatencyYoutube;
            TextView tvLatencyYoutube = ViewBindings.findChildViewById(rootView, id);
            if (tvLatencyYoutube == null) {
                break missingId;
            }

            id = R.id.tvRadioPotentialDetail;
            TextView tvRadioPotentialDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvRadioPotentialDetail == null) {
                break missingId;
            }

            id = R.id.tvResultTimestamp;
            TextView tvResultTimestamp = ViewBindings.findChildViewById(rootView, id);
            if (tvResultTimestamp == null) {
                break missingId;
            }

            id = R.id.tvSelectedServer;
            TextView tvSelectedServer = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedServer == null) {
                break missingId;
            }

            id = R.id.tvSpectrumDetail;
            TextView tvSpectrumDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvSpectrumDetail == null) {
                break missingId;
            }

            // The four summary lookups are checked one by one like the others, so a layout holding
            // only some of them still fails the whole bind.
            id = R.id.tvSummaryDownload;
            TextView tvSummaryDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvSummaryDownload == null) {
                break missingId;
            }

            id = R.id.tvSummaryJitter;
            TextView tvSummaryJitter = ViewBindings.findChildViewById(rootView, id);
            if (tvSummaryJitter == null) {
                break missingId;
            }

            id = R.id.tvSummaryPing;
            TextView tvSummaryPing = ViewBindings.findChildViewById(rootView, id);
            if (tvSummaryPing == null) {
                break missingId;
            }

            id = R.id.tvSummaryUpload;
            TextView tvSummaryUpload = ViewBindings.findChildViewById(rootView, id);
            if (tvSummaryUpload == null) {
                break missingId;
            }

            id = R.id.tvTestingBigSpeed;
            TextView tvTestingBigSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvTestingBigSpeed == null) {
                break missingId;
            }

            id = R.id.tvTestingLatencyJitter;
            TextView tvTestingLatencyJitter = ViewBindings.findChildViewById(rootView, id);
            if (tvTestingLatencyJitter == null) {
                break missingId;
            }

            id = R.id.tvTestingLiveDownload;
            TextView tvTestingLiveDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvTestingLiveDownload == null) {
                break missingId;
            }

            id = R.id.tvTestingLiveUpload;
            TextView tvTestingLiveUpload = ViewBindings.findChildViewById(rootView, id);
            if (tvTestingLiveUpload == null) {
                break missingId;
            }

            id = R.id.tvTestingPhaseLabel;
            TextView tvTestingPhaseLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTestingPhaseLabel == null) {
                break missingId;
            }

            id = R.id.tvTestingServerFooter;
            TextView tvTestingServerFooter = ViewBindings.findChildViewById(rootView, id);
            if (tvTestingServerFooter == null) {
                break missingId;
            }

            id = R.id.tvTopologyApDetail;
            TextView tvTopologyApDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvTopologyApDetail == null) {
                break missingId;
            }

            id = R.id.tvTopologyApName;
            TextView tvTopologyApName = ViewBindings.findChildViewById(rootView, id);
            if (tvTopologyApName == null) {
                break missingId;
            }

            id = R.id.tvTopologyDeviceName;
            TextView tvTopologyDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvTopologyDeviceName == null) {
                break missingId;
            }

            id = R.id.tvTopologyIsp;
            TextView tvTopologyIsp = ViewBindings.findChildViewById(rootView, id);
            if (tvTopologyIsp == null) {
                break missingId;
            }

            id = R.id.tvTopologyLocalIp;
            TextView tvTopologyLocalIp = ViewBindings.findChildViewById(rootView, id);
            if (tvTopologyLocalIp == null) {
                break missingId;
            }

            id = R.id.tvTopologyPublicIp;
            TextView tvTopologyPublicIp = ViewBindings.findChildViewById(rootView, id);
            if (tvTopologyPublicIp == null) {
                break missingId;
            }

            id = R.id.tvTopologyStatus;
            TextView tvTopologyStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvTopologyStatus == null) {
                break missingId;
            }

            // Last lookup in the block. Passing this check means every one of the views checked
            // above was found, so the constructor below receives no null arguments.
            id = R.id.tvWifiQualityOverall;
            TextView tvWifiQualityOverall = ViewBindings.findChildViewById(rootView, id);
            if (tvWifiQualityOverall == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, and each found view is passed in the
            // same order as the constructor's parameters. Any view added to the layout must be
            // added in this call at the matching position.
            return new ActivitySpeedtestBinding((RelativeLayout) rootView, btnAllResults, btnBack, btnCancelTest,
                    btnRefreshHeader, btnSaveResult, btnServerSelect, btnShareResult, btnStartSpeedTest, cardTopology,
                    headerTestingOverlay, ivCellularSimStatus, ivChannelHealthStatus, layoutCenterSpeedDisplay,
                    layoutLastResultSummary, layoutTestingConnectionStatus, layoutTestingOverlay, speedWaveGraph,
                    tabSpeedContent, tvCellularDetail, tvCellularSimTitle, tvChannelHealthDetail, tvHeaderSsid,
                    tvLatencyFacebook, tvLatencyGateway, tvLatencyGoogle, tvLatencyMobileLegends, tvLatencyServer,
                    tvLatencyTiktok, tvLatencyWebWhatsapp, tvLatencyWhatsapp, tvLatencyX, tvLatencyYoutube,
                    tvRadioPotentialDetail, tvResultTimestamp, tvSelectedServer, tvSpectrumDetail, tvSummaryDownload,
                    tvSummaryJitter, tvSummaryPing, tvSummaryUpload, tvTestingBigSpeed, tvTestingLatencyJitter,
                    tvTestingLiveDownload, tvTestingLiveUpload, tvTestingPhaseLabel, tvTestingServerFooter,
                    tvTopologyApDetail, tvTopologyApName, tvTopologyDeviceName, tvTopologyIsp, tvTopologyLocalIp,
                    tvTopologyPublicIp, tvTopologyStatus, tvWifiQualityOverall);
        }
        // Runs only after a break. getResourceName turns the numeric ID into its full name, formed
        // as package, colon, type, slash and entry, so the message names the view rather than a
        // bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so no caller ever holds a partly bound object. The
        // exception reports a single missing ID, the first one absent in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
