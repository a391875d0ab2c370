/*
 * Binds the eight views of the dialog_about_app layout: three buttons, a close image and four text
 * views, all under a ConstraintLayout root. Both inflate overloads lead into bind. bind looks up
 * each child by id in the same order the fields are declared and stops at the first absent one. A
 * successful bind yields an object whose public fields are all non-null, so callers can attach
 * listeners or set text without checks. A failed bind throws NullPointerException naming the
 * missing id.
 */
package com.gardara.fourthtools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardara.fourthtools.R;

@SuppressWarnings("unused")
public final class DialogAboutAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button aboutAcknowledgements;

  @NonNull
  public final ImageView aboutClose;

  @NonNull
  public final TextView aboutDescription;

  @NonNull
  public final AppCompatTextView aboutGitlab;

  @NonNull
  public final Button aboutRate;

  @NonNull
  public final Button aboutSettings;

  @NonNull
  public final TextView aboutTitle;

  @NonNull
  public final TextView aboutVersion;

  /**
   * Private, so instances come only from bind, which passes views already checked against null.
   */
  private DialogAboutAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button aboutAcknowledgements, @NonNull ImageView aboutClose,
      @NonNull TextView aboutDescription, @NonNull AppCompatTextView aboutGitlab,
      @NonNull Button aboutRate, @NonNull Button aboutSettings, @NonNull TextView aboutTitle,
      @NonNull TextView aboutVersion) {
    this.rootView = rootView;
    this.aboutAcknowledgements = aboutAcknowledgements;
    this.aboutClose = aboutClose;
    this.aboutDescription = aboutDescription;
    this.aboutGitlab = aboutGitlab;
    this.aboutRate = aboutRate;
    this.aboutSettings = aboutSettings;
    this.aboutTitle = aboutTitle;
    this.aboutVersion = aboutVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload. It has no parent, so the root gets no parent-derived layout params and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params at this point. Attachment happens on the
    // next lines and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAboutAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only the first failure is reported. For example, if aboutRate and aboutTitle were both
    // absent, id would still hold R.id.aboutRate when the block is left, because aboutRate is
    // checked first.
    missingId: {
      id = R.id.aboutAcknowledgements;
      Button aboutAcknowledgements = ViewBindings.findChildViewById(rootView, id);
      if (aboutAcknowledgements == null) {
        break missingId;
      }

      id = R.id.aboutClose;
      ImageView aboutClose = ViewBindings.findChildViewById(rootView, id);
      if (aboutClose == null) {
        break missingId;
      }

      id = R.id.aboutDescription;
      TextView aboutDescription = ViewBindings.findChildViewById(rootView, id);
      if (aboutDescription == null) {
        break missingId;
      }

      id = R.id.aboutGitlab;
      // This is declared as AppCompatTextView, not TextView, so the view with this id must be that
      // class or a subclass. Otherwise this assignment fails with ClassCastException.
      AppCompatTextView aboutGitlab = ViewBindings.findChildViewById(rootView, id);
      if (aboutGitlab == null) {
        break missingId;
      }

      id = R.id.aboutRate;
      Button aboutRate = ViewBindings.findChildViewById(rootView, id);
      if (aboutRate == null) {
        break missingId;
      }

      id = R.id.aboutSettings;
      Button aboutSettings = ViewBindings.findChildViewById(rootView, id);
      if (aboutSettings == null) {
        break missingId;
      }

      id = R.id.aboutTitle;
      TextView aboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }

      id = R.id.aboutVersion;
      TextView aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new DialogAboutAppBinding((ConstraintLayout) rootView, aboutAcknowledgements,
          aboutClose, aboutDescription, aboutGitlab, aboutRate, aboutSettings, aboutTitle,
          aboutVersion);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example
    // com.gardara.fourthtools:id/aboutClose, so the message identifies the view by name, not by
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
