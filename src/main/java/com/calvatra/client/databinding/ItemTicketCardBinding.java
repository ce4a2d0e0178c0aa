/*
 * Collects the seven views of the ticket card layout into one object, so a row or screen can set
 * the title, status, customer, date, description and priority without repeated findViewById calls.
 * inflate creates the card and defers to bind, which checks the required ids one by one and throws
 * on the first absent one. The finished binding holds only final fields, and the card is reached
 * through getRoot.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemTicketCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The only ImageView in this binding; all the other exposed children are text views.
   */
  @NonNull
  public final ImageView ivTicketPriorityIcon;

  @NonNull
  public final TextView tvTicketCustomer;

  @NonNull
  public final TextView tvTicketDate;

  @NonNull
  public final TextView tvTicketDescription;

  @NonNull
  public final TextView tvTicketPriorityBadge;

  @NonNull
  public final TextView tvTicketStatus;

  @NonNull
  public final TextView tvTicketTitle;

  /**
   * Called only by bind, after every lookup has returned a view.
   */
  private ItemTicketCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivTicketPriorityIcon, @NonNull TextView tvTicketCustomer,
      @NonNull TextView tvTicketDate, @NonNull TextView tvTicketDescription,
      @NonNull TextView tvTicketPriorityBadge, @NonNull TextView tvTicketStatus,
      @NonNull TextView tvTicketTitle) {
    this.rootView = rootView;
    this.ivTicketPriorityIcon = ivTicketPriorityIcon;
    this.tvTicketCustomer = tvTicketCustomer;
    this.tvTicketDate = tvTicketDate;
    this.tvTicketDescription = tvTicketDescription;
    this.tvTicketPriorityBadge = tvTicketPriorityBadge;
    this.tvTicketStatus = tvTicketStatus;
    this.tvTicketTitle = tvTicketTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply its layout params, while the false flag keeps the
    // returned view as the card itself.
    View root = inflater.inflate(R.layout.item_ticket_card, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketCardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.ivTicketPriorityIcon;
      // Order matters for the message: with both tvTicketDate and tvTicketTitle missing, id is
      // still tvTicketDate when the break fires, so that is the name reported.
      ImageView ivTicketPriorityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTicketPriorityIcon == null) {
        break missingId;
      }

      id = R.id.tvTicketCustomer;
      TextView tvTicketCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketCustomer == null) {
        break missingId;
      }

      id = R.id.tvTicketDate;
      TextView tvTicketDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketDate == null) {
        break missingId;
      }

      id = R.id.tvTicketDescription;
      TextView tvTicketDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketDescription == null) {
        break missingId;
      }

      id = R.id.tvTicketPriorityBadge;
      TextView tvTicketPriorityBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketPriorityBadge == null) {
        break missingId;
      }

      id = R.id.tvTicketStatus;
      TextView tvTicketStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketStatus == null) {
        break missingId;
      }

      id = R.id.tvTicketTitle;
      TextView tvTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketTitle == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new ItemTicketCardBinding((MaterialCardView) rootView, ivTicketPriorityIcon,
          tvTicketCustomer, tvTicketDate, tvTicketDescription, tvTicketPriorityBadge,
          tvTicketStatus, tvTicketTitle);
    }
    // The thrown exception names the view in the package:type/name form that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
