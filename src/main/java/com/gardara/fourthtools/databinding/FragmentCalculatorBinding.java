/*
 * Wraps a FrameLayout root that holds a single AppCompatTextView. inflate creates the tree from
 * R.layout.fragment_calculator and passes it to bind. bind looks up that one child and either
 * returns the binding or throws NullPointerException naming the id.
 */
package com.gardara.fourthtools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardara.fourthtools.R;

public final class FragmentCalculatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Named exactly like its id, R.id.CalculatorResultText, including the leading capital letter.
   */
  @NonNull
  public final AppCompatTextView CalculatorResultText;

  private FragmentCalculatorBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView CalculatorResultText) {
    this.rootView = rootView;
    this.CalculatorResultText = CalculatorResultText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalculatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With a single lookup, a failure here always reports this one id.
      id = R.id.CalculatorResultText;
      AppCompatTextView CalculatorResultText = ViewBindings.findChildViewById(rootView, id);
      if (CalculatorResultText == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; another root type throws
      // ClassCastException.
      return new FragmentCalculatorBinding((FrameLayout) rootView, CalculatorResultText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
