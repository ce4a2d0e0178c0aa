/*
 * Gives typed, non-null access to the fifteen looked-up views of the activity_web_portal layout: a
 * header with title, subtitle and back, refresh and open-external buttons, a content container
 * holding a WebView, and separate loading and error panels with their own messages and a retry
 * button. Both inflate overloads inflate the layout and then call bind on its root. bind resolves
 * each ID in sequence and throws naming the first missing one, so a returned instance always has
 * every field set.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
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

/**
 * Holds references only. Toggling between the web content, the loading panel and the error panel
 * is left to whoever uses these fields.
 */
public final class ActivityWebPortalBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot(); bind's cast requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnOpenExternal;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final FrameLayout containerWebContent;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutWebHeader;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final TextView tvErrorDetail;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvLoadingMessage;

  @NonNull
  public final TextView tvWebSubtitle;

  @NonNull
  public final TextView tvWebTitle;

  @NonNull
  public final WebView webViewPortal;

  /**
   * Reachable only from bind, which passes views it has already checked for null.
   */
  private ActivityWebPortalBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnOpenExternal, @NonNull ImageButton btnRefresh,
      @NonNull MaterialButton btnRetry, @NonNull FrameLayout containerWebContent,
      @NonNull LinearLayout layoutError, @NonNull LinearLayout layoutLoading,
      @NonNull LinearLayout layoutWebHeader, @NonNull ProgressBar progressBarLoading,
      @NonNull TextView tvErrorDetail, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvLoadingMessage, @NonNull TextView tvWebSubtitle,
      @NonNull TextView tvWebTitle, @NonNull WebView webViewPortal) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOpenExternal = btnOpenExternal;
    this.btnRefresh = btnRefresh;
    this.btnRetry = btnRetry;
    this.containerWebContent = containerWebContent;
    this.layoutError = layoutError;
    this.layoutLoading = layoutLoading;
    this.layoutWebHeader = layoutWebHeader;
    this.progressBarLoading = progressBarLoading;
    this.tvErrorDetail = tvErrorDetail;
    this.tvErrorMessage = tvErrorMessage;
    this.tvLoadingMessage = tvLoadingMessage;
    this.tvWebSubtitle = tvWebSubtitle;
    this.tvWebTitle = tvWebTitle;
    this.webViewPortal = webViewPortal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and attaches nothing.
   */
  @NonNull
  public static ActivityWebPortalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPortalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root rather than parent;
    // parent, when given, only supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_web_portal, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPortalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves this block early through a break; only a full set of fifteen views
    // reaches the return inside it.
    missingId: {
      // Assigning id ahead of each lookup keeps it pointing at the last ID tried, so the error
      // path can name it. For example, if btnRetry is missing, id holds R.id.btnRetry at the
      // break.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnOpenExternal;
      ImageButton btnOpenExternal = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenExternal == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // webViewPortal is looked up from rootView like every other view, not through
      // containerWebContent, since the search covers all descendants.
      id = R.id.containerWebContent;
      FrameLayout containerWebContent = ViewBindings.findChildViewById(rootView, id);
      if (containerWebContent == null) {
        break missingId;
      }

      id = R.id.layoutError;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layoutWebHeader;
      LinearLayout layoutWebHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebHeader == null) {
        break missingId;
      }

      id = R.id.progressBarLoading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.tvErrorDetail;
      TextView tvErrorDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDetail == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvLoadingMessage;
      TextView tvLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      id = R.id.tvWebSubtitle;
      TextView tvWebSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWebSubtitle == null) {
        break missingId;
      }

      id = R.id.tvWebTitle;
      TextView tvWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWebTitle == null) {
        break missingId;
      }

      id = R.id.webViewPortal;
      // Last of the fifteen checks, so an absent WebView is reported only when every earlier view
      // was found.
      WebView webViewPortal = ViewBindings.findChildViewById(rootView, id);
      if (webViewPortal == null) {
        break missingId;
      }

      // The (LinearLayout) cast fails with ClassCastException if the bound root is some other
      // type.
      return new ActivityWebPortalBinding((LinearLayout) rootView, btnBack, btnOpenExternal,
          btnRefresh, btnRetry, containerWebContent, layoutError, layoutLoading, layoutWebHeader,
          progressBarLoading, tvErrorDetail, tvErrorMessage, tvLoadingMessage, tvWebSubtitle,
          tvWebTitle, webViewPortal);
    }
    // Resolves the integer ID held in id to its full resource name for the message; this reads the
    // resources of the same view tree that was being searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
