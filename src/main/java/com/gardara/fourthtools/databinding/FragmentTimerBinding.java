/*
 * Binds the views of R.layout.fragment_timer: a FrameLayout root holding a ConstraintLayout named
 * timerLayoutRoot, a second ConstraintLayout of five MaterialButtons, a RecyclerView with a
 * divider view, and a text view. inflate creates the tree and passes the root to bind. bind
 * resolves all ten children by id and returns a binding only if every one is present. Otherwise it
 * throws a NullPointerException naming the first absent id. Nothing here configures the views;
 * callers do that through the public fields.
 */
package com.gardara.fourthtools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.gardara.fourthtools.R;

public final class FragmentTimerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A container for the buttons. It is looked up separately from the buttons themselves, each of
   * which is found directly under the root.
   */
  @NonNull
  public final ConstraintLayout buttons;

  @NonNull
  public final MaterialButton checkBtn;

  @NonNull
  public final MaterialButton clearBtn;

  @NonNull
  public final MaterialButton exportBtn;

  @NonNull
  public final MaterialButton resetBtn;

  @NonNull
  public final MaterialButton startStopBtn;

  /**
   * Only a reference is stored. Nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView timeChecksRV;

  /**
   * Typed as plain View, so any view class in the layout satisfies this field without a cast
   * failure.
   */
  @NonNull
  public final View timeChecksRVDivider;

  @NonNull
  public final TextView timeText;

  /**
   * A ConstraintLayout child distinct from rootView. getRoot returns the outer FrameLayout, not
   * this view.
   */
  @NonNull
  public final ConstraintLayout timerLayoutRoot;

  /**
   * Called only from bind, with every argument already checked against null and listed in lookup
   * order.
   */
  private FragmentTimerBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout buttons,
      @NonNull MaterialButton checkBtn, @NonNull MaterialButton clearBtn,
      @NonNull MaterialButton exportBtn, @NonNull MaterialButton resetBtn,
      @NonNull MaterialButton startStopBtn, @NonNull RecyclerView timeChecksRV,
      @NonNull View timeChecksRVDivider, @NonNull TextView timeText,
      @NonNull ConstraintLayout timerLayoutRoot) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.checkBtn = checkBtn;
    this.clearBtn = clearBtn;
    this.exportBtn = exportBtn;
    this.resetBtn = resetBtn;
    this.startStopBtn = startStopBtn;
    this.timeChecksRV = timeChecksRV;
    this.timeChecksRVDivider = timeChecksRVDivider;
    this.timeText = timeText;
    this.timerLayoutRoot = timerLayoutRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root view. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in field declaration order. For example, if both checkBtn and timeText are
    // absent, the block is left at checkBtn, and only R.id.checkBtn is reported.
    missingId: {
      id = R.id.buttons;
      ConstraintLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.checkBtn;
      MaterialButton checkBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkBtn == null) {
        break missingId;
      }

      id = R.id.clearBtn;
      MaterialButton clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.exportBtn;
      MaterialButton exportBtn = ViewBindings.findChildViewById(rootView, id);
      if (exportBtn == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      MaterialButton resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.startStopBtn;
      MaterialButton startStopBtn = ViewBindings.findChildViewById(rootView, id);
      if (startStopBtn == null) {
        break missingId;
      }

      id = R.id.timeChecksRV;
      // The declared type drives the cast at this call. A view of another class under this id
      // throws ClassCastException, not the NullPointerException below.
      RecyclerView timeChecksRV = ViewBindings.findChildViewById(rootView, id);
      if (timeChecksRV == null) {
        break missingId;
      }

      id = R.id.timeChecksRVDivider;
      View timeChecksRVDivider = ViewBindings.findChildViewById(rootView, id);
      if (timeChecksRVDivider == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.timerLayoutRoot;
      ConstraintLayout timerLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (timerLayoutRoot == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout.
      return new FragmentTimerBinding((FrameLayout) rootView, buttons, checkBtn, clearBtn, exportBtn,
          resetBtn, startStopBtn, timeChecksRV, timeChecksRVDivider, timeText, timerLayoutRoot);
    }
    // getResourceName converts the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
