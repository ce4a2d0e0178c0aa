/*
 * Holds typed references to the views of the dialog_complete_spk layout, so callers reach its two
 * buttons, card, text input and three text views without their own lookups. Either inflate
 * overload builds the view tree and hands its root to bind. bind can also be called directly on a
 * root that is already inflated; it finds each required child by ID and passes them all to the
 * private constructor. Every public field is final and set once, so the references stay tied to
 * the one tree the binding was made from.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogCompleteSpkBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so a layout whose root is another type fails
   * with ClassCastException before any instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelComplete;

  @NonNull
  public final MaterialButton btnSubmitComplete;

  @NonNull
  public final MaterialCardView cardChecklistStatus;

  @NonNull
  public final TextInputEditText etWorkNotes;

  @NonNull
  public final TextView tvChecklistSummary;

  @NonNull
  public final TextView tvSpkSubtitle;

  @NonNull
  public final TextView tvSpkTitle;

  /**
   * Private, so bind is the only place an instance is made, and only after all seven lookups have
   * succeeded; each argument is stored unchanged.
   */
  private DialogCompleteSpkBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelComplete, @NonNull MaterialButton btnSubmitComplete,
      @NonNull MaterialCardView cardChecklistStatus, @NonNull TextInputEditText etWorkNotes,
      @NonNull TextView tvChecklistSummary, @NonNull TextView tvSpkSubtitle,
      @NonNull TextView tvSpkTitle) {
    this.rootView = rootView;
    this.btnCancelComplete = btnCancelComplete;
    this.btnSubmitComplete = btnSubmitComplete;
    this.cardChecklistStatus = cardChecklistStatus;
    this.etWorkNotes = etWorkNotes;
    this.tvChecklistSummary = tvChecklistSummary;
    this.tvSpkSubtitle = tvSpkSubtitle;
    this.tvSpkTitle = tvSpkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompleteSpkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container, and the caller
    // must put getRoot into a dialog or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompleteSpkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when parent is given. The inflater can then use
    // parent to build the root's layout parameters, while this method decides on adding. When
    // attachToParent is true, parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_complete_spk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompleteSpkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last ID tried, so after a break it names the view that was not found.
    // Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.btnCancelComplete;
      MaterialButton btnCancelComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelComplete == null) {
        break missingId;
      }

      id = R.id.btnSubmitComplete;
      MaterialButton btnSubmitComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitComplete == null) {
        break missingId;
      }

      id = R.id.cardChecklistStatus;
      MaterialCardView cardChecklistStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardChecklistStatus == null) {
        break missingId;
      }

      id = R.id.etWorkNotes;
      TextInputEditText etWorkNotes = ViewBindings.findChildViewById(rootView, id);
      if (etWorkNotes == null) {
        break missingId;
      }

      id = R.id.tvChecklistSummary;
      TextView tvChecklistSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvChecklistSummary == null) {
        break missingId;
      }

      id = R.id.tvSpkSubtitle;
      TextView tvSpkSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpkSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSpkTitle;
      TextView tvSpkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpkTitle == null) {
        break missingId;
      }

      return new DialogCompleteSpkBinding((LinearLayout) rootView, btnCancelComplete,
          btnSubmitComplete, cardChecklistStatus, etWorkNotes, tvChecklistSummary, tvSpkSubtitle,
          tvSpkTitle);
    }
    // Turns the failing numeric ID into its resource name for the message. For example, a layout
    // lacking only tvSpkTitle gets through the first six lookups and reports that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
