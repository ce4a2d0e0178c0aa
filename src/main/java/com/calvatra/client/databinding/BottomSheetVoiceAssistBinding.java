/*
 * Binds the bottom_sheet_voice_assist layout to fourteen typed final fields, covering four
 * buttons, a floating action button, a result card, two text inputs, two inner LinearLayouts and
 * four TextViews. inflate builds the tree from the layout resource and delegates to bind, which
 * can also take a view inflated elsewhere. bind resolves each required id in turn and throws on
 * the first one it cannot find. So every field of a returned binding is non-null and, being final,
 * keeps pointing at the same view afterwards.
 */
package com.calvatra.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvatra.client.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public final class BottomSheetVoiceAssistBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCardCommit;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnCopyPassword;

  @NonNull
  public final ImageButton btnVoiceSettings;

  @NonNull
  public final MaterialCardView cardAssistResult;

  @NonNull
  public final TextInputEditText etAssistPassword;

  @NonNull
  public final TextInputEditText etAssistSsid;

  @NonNull
  public final FloatingActionButton fabMic;

  /**
   * Looked up by id under the root in bind, so this and layoutSsidAssist are descendants of
   * rootView, not the root itself, even though all three are LinearLayouts.
   */
  @NonNull
  public final LinearLayout layoutPasswordAssist;

  @NonNull
  public final LinearLayout layoutSsidAssist;

  @NonNull
  public final TextView tvCardMessage;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvRecognizedSpeech;

  @NonNull
  public final TextView tvVoiceStatus;

  private BottomSheetVoiceAssistBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCardCommit, @NonNull ImageButton btnClose,
      @NonNull ImageButton btnCopyPassword, @NonNull ImageButton btnVoiceSettings,
      @NonNull MaterialCardView cardAssistResult, @NonNull TextInputEditText etAssistPassword,
      @NonNull TextInputEditText etAssistSsid, @NonNull FloatingActionButton fabMic,
      @NonNull LinearLayout layoutPasswordAssist, @NonNull LinearLayout layoutSsidAssist,
      @NonNull TextView tvCardMessage, @NonNull TextView tvCardTitle,
      @NonNull TextView tvRecognizedSpeech, @NonNull TextView tvVoiceStatus) {
    this.rootView = rootView;
    this.btnCardCommit = btnCardCommit;
    this.btnClose = btnClose;
    this.btnCopyPassword = btnCopyPassword;
    this.btnVoiceSettings = btnVoiceSettings;
    this.cardAssistResult = cardAssistResult;
    this.etAssistPassword = etAssistPassword;
    this.etAssistSsid = etAssistSsid;
    this.fabMic = fabMic;
    this.layoutPasswordAssist = layoutPasswordAssist;
    this.layoutSsidAssist = layoutSsidAssist;
    this.tvCardMessage = tvCardMessage;
    this.tvCardTitle = tvCardTitle;
    this.tvRecognizedSpeech = tvRecognizedSpeech;
    this.tvVoiceStatus = tvVoiceStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetVoiceAssistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes from the XML are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetVoiceAssistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach in every case, because inflating attached would return the parent
    // rather than the new root that bind expects.
    View root = inflater.inflate(R.layout.bottom_sheet_voice_assist, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetVoiceAssistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Each break leaves this labeled block without reaching the return, so the code after it runs
    // only when the current id was not found.
    missingId: {
      // The fourteen lookups run in this order, so the first missing one is reported; with fabMic
      // and tvVoiceStatus both absent, the fabMic check breaks first and tvVoiceStatus is never
      // looked up.
      id = R.id.btnCardCommit;
      MaterialButton btnCardCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCardCommit == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCopyPassword;
      ImageButton btnCopyPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyPassword == null) {
        break missingId;
      }

      id = R.id.btnVoiceSettings;
      ImageButton btnVoiceSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceSettings == null) {
        break missingId;
      }

      id = R.id.cardAssistResult;
      MaterialCardView cardAssistResult = ViewBindings.findChildViewById(rootView, id);
      if (cardAssistResult == null) {
        break missingId;
      }

      id = R.id.etAssistPassword;
      TextInputEditText etAssistPassword = ViewBindings.findChildViewById(rootView, id);
      if (etAssistPassword == null) {
        break missingId;
      }

      id = R.id.etAssistSsid;
      TextInputEditText etAssistSsid = ViewBindings.findChildViewById(rootView, id);
      if (etAssistSsid == null) {
        break missingId;
      }

      id = R.id.fabMic;
      FloatingActionButton fabMic = ViewBindings.findChildViewById(rootView, id);
      if (fabMic == null) {
        break missingId;
      }

      id = R.id.layoutPasswordAssist;
      LinearLayout layoutPasswordAssist = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordAssist == null) {
        break missingId;
      }

      id = R.id.layoutSsidAssist;
      LinearLayout layoutSsidAssist = ViewBindings.findChildViewById(rootView, id);
      if (layoutSsidAssist == null) {
        break missingId;
      }

      id = R.id.tvCardMessage;
      TextView tvCardMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCardMessage == null) {
        break missingId;
      }

      id = R.id.tvCardTitle;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tvRecognizedSpeech;
      TextView tvRecognizedSpeech = ViewBindings.findChildViewById(rootView, id);
      if (tvRecognizedSpeech == null) {
        break missingId;
      }

      id = R.id.tvVoiceStatus;
      TextView tvVoiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceStatus == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of another type throws ClassCastException here
      // even when every child lookup succeeded.
      return new BottomSheetVoiceAssistBinding((LinearLayout) rootView, btnCardCommit, btnClose,
          btnCopyPassword, btnVoiceSettings, cardAssistResult, etAssistPassword, etAssistSsid,
          fabMic, layoutPasswordAssist, layoutSsidAssist, tvCardMessage, tvCardTitle,
          tvRecognizedSpeech, tvVoiceStatus);
    }
    // Converts the failing id to its full name, for example "com.calvatra.client:id/fabMic", for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // id at this point is the lookup that returned null, since a break leaves it holding the value
    // set just before that check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
