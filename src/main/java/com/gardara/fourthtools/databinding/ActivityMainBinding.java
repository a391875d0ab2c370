/*
 * Looks up a toolbar, a tab strip, a fragment container and a text view under a ConstraintLayout
 * root, and holds them as final fields. inflate builds the view tree from R.layout.activity_main
 * and hands its root to bind. bind checks each required child in a fixed order and either returns
 * a fully populated binding or throws. Callers read the public fields directly and pass getRoot to
 * whatever hosts the screen.
 */
package com.gardara.fourthtools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.gardara.fourthtools.R;

@SuppressWarnings("unused")
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentsContainer;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final TabLayout tabsLayout;

  @NonNull
  public final TextView watermarkText;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field of a
   * finished instance is null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentsContainer, @NonNull Toolbar mainToolbar,
      @NonNull TabLayout tabsLayout, @NonNull TextView watermarkText) {
    this.rootView = rootView;
    this.fragmentsContainer = fragmentsContainer;
    this.mainToolbar = mainToolbar;
    this.tabsLayout = tabsLayout;
    this.watermarkText = watermarkText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies no parent-derived layout params to the root, and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent shape the root's layout params while attachment is left
    // to addView below. When attachToParent is true, parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // ViewBindings.findChildViewById searches below rootView, not rootView itself, so each id must
    // belong to a descendant.
    missingId: {
      id = R.id.fragmentsContainer;
      FragmentContainerView fragmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentsContainer == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.tabsLayout;
      TabLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.watermarkText;
      TextView watermarkText = ViewBindings.findChildViewById(rootView, id);
      if (watermarkText == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityMainBinding((ConstraintLayout) rootView, fragmentsContainer, mainToolbar,
          tabsLayout, watermarkText);
    }
    // Suppose both mainToolbar and tabsLayout are absent. The block is left at the toolbar check,
    // so id holds R.id.mainToolbar, and the message names only that entry, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
