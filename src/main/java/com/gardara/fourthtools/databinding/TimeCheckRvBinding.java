/*
 * Binds the time_check_rv layout by inflating it and looking up its six child views by ID into
 * final fields, so callers reach them without repeated lookups. Both inflate overloads end in
 * bind, which either returns a complete binding or throws naming the first ID it could not find;
 * getRoot hands back the layout root.
 */
package com.gardara.fourthtools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardara.fourthtools.R;

public final class TimeCheckRvBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkNumber;

  @NonNull
  public final TextView checkTimeText;

  @NonNull
  public final ImageView expandTimeCheckNote;

  @NonNull
  public final ImageView removeTimeCheck;

  @NonNull
  public final ConstraintLayout timeCheckInfoLayout;

  @NonNull
  public final EditText timeCheckNoteEdit;

  private TimeCheckRvBinding(@NonNull ConstraintLayout rootView, @NonNull TextView checkNumber,
      @NonNull TextView checkTimeText, @NonNull ImageView expandTimeCheckNote,
      @NonNull ImageView removeTimeCheck, @NonNull ConstraintLayout timeCheckInfoLayout,
      @NonNull EditText timeCheckNoteEdit) {
    this.rootView = rootView;
    this.checkNumber = checkNumber;
    this.checkTimeText = checkTimeText;
    this.expandTimeCheckNote = expandTimeCheckNote;
    this.removeTimeCheck = removeTimeCheck;
    this.timeCheckInfoLayout = timeCheckInfoLayout;
    this.timeCheckNoteEdit = timeCheckNoteEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeCheckRvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeCheckRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root itself rather than
    // the parent; that root is what bind expects.
    View root = inflater.inflate(R.layout.time_check_rv, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeCheckRvBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A break from any lookup below skips the constructor call and jumps to the exception after
    // this block, with id still holding the ID that failed.
    missingId: {
      id = R.id.checkNumber;
      TextView checkNumber = ViewBindings.findChildViewById(rootView, id);
      if (checkNumber == null) {
        break missingId;
      }

      id = R.id.checkTimeText;
      TextView checkTimeText = ViewBindings.findChildViewById(rootView, id);
      if (checkTimeText == null) {
        break missingId;
      }

      id = R.id.expandTimeCheckNote;
      ImageView expandTimeCheckNote = ViewBindings.findChildViewById(rootView, id);
      if (expandTimeCheckNote == null) {
        break missingId;
      }

      id = R.id.removeTimeCheck;
      ImageView removeTimeCheck = ViewBindings.findChildViewById(rootView, id);
      if (removeTimeCheck == null) {
        break missingId;
      }

      id = R.id.timeCheckInfoLayout;
      ConstraintLayout timeCheckInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeCheckInfoLayout == null) {
        break missingId;
      }

      id = R.id.timeCheckNoteEdit;
      EditText timeCheckNoteEdit = ViewBindings.findChildViewById(rootView, id);
      if (timeCheckNoteEdit == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new TimeCheckRvBinding((ConstraintLayout) rootView, checkNumber, checkTimeText,
          expandTimeCheckNote, removeTimeCheck, timeCheckInfoLayout, timeCheckNoteEdit);
    }
    // Turns the numeric ID into its resource name so the message reads as a layout ID rather than
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
