/*
 * Gives typed, non-null references to the views of the dialog_add_network_node layout, whose root
 * is a ScrollView. inflate creates the layout and passes its root to bind. bind looks up the 16
 * required children by id in a fixed order, then either builds the binding through the private
 * constructor or throws, naming the first id it could not find. The built binding only holds these
 * references, and getRoot returns the ScrollView for use as dialog content.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogAddNetworkNodeBinding implements ViewBinding {
  /**
   * bind casts its argument to ScrollView only at the end, so a root of another type fails with
   * ClassCastException even when every child is found.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnTakePhoto;

  @NonNull
  public final TextInputEditText etClosureType;

  @NonNull
  public final TextInputEditText etNodeAddress;

  @NonNull
  public final TextInputEditText etNodeCode;

  /**
   * Latitude, longitude and port count are plain text fields; the binding does no parsing, so
   * numeric conversion and empty text must be handled by the code that reads them.
   */
  @NonNull
  public final TextInputEditText etNodeLat;

  @NonNull
  public final TextInputEditText etNodeLng;

  @NonNull
  public final TextInputEditText etNodeName;

  @NonNull
  public final TextInputEditText etNodePortCount;

  @NonNull
  public final ImageView ivNodePreview;

  /**
   * The radio buttons and their RadioGroup are looked up independently; bind checks only that each
   * id exists, not that the buttons sit inside rgNodeType.
   */
  @NonNull
  public final RadioButton rbClosure;

  @NonNull
  public final RadioButton rbOdc;

  @NonNull
  public final RadioButton rbOdp;

  @NonNull
  public final RadioButton rbOlt;

  @NonNull
  public final RadioGroup rgNodeType;

  @NonNull
  public final TextInputLayout tilClosureType;

  @NonNull
  public final TextView tvPhotoStatus;

  /**
   * Private; only bind calls it, after every lookup has succeeded, so every field is non-null.
   */
  private DialogAddNetworkNodeBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnTakePhoto, @NonNull TextInputEditText etClosureType,
      @NonNull TextInputEditText etNodeAddress, @NonNull TextInputEditText etNodeCode,
      @NonNull TextInputEditText etNodeLat, @NonNull TextInputEditText etNodeLng,
      @NonNull TextInputEditText etNodeName, @NonNull TextInputEditText etNodePortCount,
      @NonNull ImageView ivNodePreview, @NonNull RadioButton rbClosure, @NonNull RadioButton rbOdc,
      @NonNull RadioButton rbOdp, @NonNull RadioButton rbOlt, @NonNull RadioGroup rgNodeType,
      @NonNull TextInputLayout tilClosureType, @NonNull TextView tvPhotoStatus) {
    this.rootView = rootView;
    this.btnTakePhoto = btnTakePhoto;
    this.etClosureType = etClosureType;
    this.etNodeAddress = etNodeAddress;
    this.etNodeCode = etNodeCode;
    this.etNodeLat = etNodeLat;
    this.etNodeLng = etNodeLng;
    this.etNodeName = etNodeName;
    this.etNodePortCount = etNodePortCount;
    this.ivNodePreview = ivNodePreview;
    this.rbClosure = rbClosure;
    this.rbOdc = rbOdc;
    this.rbOdp = rbOdp;
    this.rbOlt = rbOlt;
    this.rgNodeType = rgNodeType;
    this.tilClosureType = tilClosureType;
    this.tvPhotoStatus = tvPhotoStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddNetworkNodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the overload below does the work.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddNetworkNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root that bind expects;
    // adding it to the parent is done separately, and a non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_network_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddNetworkNodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // id is reassigned before every lookup, so when a null result breaks out of this block it
    // still holds the id that failed.
    missingId: {
      id = R.id.btnTakePhoto;
      // The result is cast to the declared local type, so a view with this id but of another class
      // throws ClassCastException instead of being reported as missing.
      MaterialButton btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.etClosureType;
      TextInputEditText etClosureType = ViewBindings.findChildViewById(rootView, id);
      if (etClosureType == null) {
        break missingId;
      }

      id = R.id.etNodeAddress;
      TextInputEditText etNodeAddress = ViewBindings.findChildViewById(rootView, id);
      if (etNodeAddress == null) {
        break missingId;
      }

      id = R.id.etNodeCode;
      TextInputEditText etNodeCode = ViewBindings.findChildViewById(rootView, id);
      if (etNodeCode == null) {
        break missingId;
      }

      id = R.id.etNodeLat;
      TextInputEditText etNodeLat = ViewBindings.findChildViewById(rootView, id);
      if (etNodeLat == null) {
        break missingId;
      }

      id = R.id.etNodeLng;
      TextInputEditText etNodeLng = ViewBindings.findChildViewById(rootView, id);
      if (etNodeLng == null) {
        break missingId;
      }

      id = R.id.etNodeName;
      TextInputEditText etNodeName = ViewBindings.findChildViewById(rootView, id);
      if (etNodeName == null) {
        break missingId;
      }

      id = R.id.etNodePortCount;
      TextInputEditText etNodePortCount = ViewBindings.findChildViewById(rootView, id);
      if (etNodePortCount == null) {
        break missingId;
      }

      id = R.id.ivNodePreview;
      ImageView ivNodePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivNodePreview == null) {
        break missingId;
      }

      id = R.id.rbClosure;
      RadioButton rbClosure = ViewBindings.findChildViewById(rootView, id);
      if (rbClosure == null) {
        break missingId;
      }

      id = R.id.rbOdc;
      RadioButton rbOdc = ViewBindings.findChildViewById(rootView, id);
      if (rbOdc == null) {
        break missingId;
      }

      id = R.id.rbOdp;
      RadioButton rbOdp = ViewBindings.findChildViewById(rootView, id);
      if (rbOdp == null) {
        break missingId;
      }

      id = R.id.rbOlt;
      RadioButton rbOlt = ViewBindings.findChildViewById(rootView, id);
      if (rbOlt == null) {
        break missingId;
      }

      id = R.id.rgNodeType;
      RadioGroup rgNodeType = ViewBindings.findChildViewById(rootView, id);
      if (rgNodeType == null) {
        break missingId;
      }

      id = R.id.tilClosureType;
      TextInputLayout tilClosureType = ViewBindings.findChildViewById(rootView, id);
      if (tilClosureType == null) {
        break missingId;
      }

      id = R.id.tvPhotoStatus;
      TextView tvPhotoStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoStatus == null) {
        break missingId;
      }

      // Reached only when all 16 lookups found their views.
      return new DialogAddNetworkNodeBinding((ScrollView) rootView, btnTakePhoto, etClosureType,
          etNodeAddress, etNodeCode, etNodeLat, etNodeLng, etNodeName, etNodePortCount,
          ivNodePreview, rbClosure, rbOdc, rbOdp, rbOlt, rgNodeType, tilClosureType, tvPhotoStatus);
    }
    // Example: if every view up to ivNodePreview is found but rbClosure is not, id equals
    // R.id.rbClosure, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
