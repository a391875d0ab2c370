/*
 * Binds the views of R.layout.fragment_temp_share: a FrameLayout root with nineteen required
 * children, made up of two MaterialButtons, three ConstraintLayouts and fourteen TextViews.
 * inflate builds the tree and hands its root to bind. bind resolves every child by id in a fixed
 * order, and the first missing one aborts the whole bind with a NullPointerException that names
 * it. Once constructed, the object only holds references. Updating text, visibility or click
 * handling is up to the caller, through the public fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.gardara.fourthtools.R;

@SuppressWarnings("unused")
public final class FragmentTempShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Fourteen of the nineteen fields are TextViews. The names pair a ...Title field with a ...Text
   * field, so a caller filling in values should target the ...Text side.
   */
  @NonNull
  public final TextView attachedFilePathText;

  @NonNull
  public final TextView attachedFileSizeText;

  @NonNull
  public final TextView fileDeletePasswordTitle;

  @NonNull
  public final TextView fileDownloadLinkTitle;

  @NonNull
  public final TextView fileIDTitle;

  @NonNull
  public final TextView filePasswordTitle;

  @NonNull
  public final TextView filePathTitle;

  @NonNull
  public final TextView fileSizeTitle;

  /**
   * selectFileBtn and uploadFileBtn are the only MaterialButton fields. A layout entry of a
   * plainer button class under these ids fails the cast in bind.
   */
  @NonNull
  public final MaterialButton selectFileBtn;

  @NonNull
  public final TextView serverFileDeletePasswordText;

  @NonNull
  public final TextView serverFileDownloadLinkText;

  @NonNull
  public final TextView serverFileIDText;

  @NonNull
  public final TextView serverFilePasswordText;

  /**
   * These three ConstraintLayout fields are containers. A caller can show or hide a whole group of
   * children through one reference, without touching each child.
   */
  @NonNull
  public final ConstraintLayout tempShareButtons;

  @NonNull
  public final ConstraintLayout tempShareLocalFileInfo;

  @NonNull
  public final ConstraintLayout tempShareServerFileInfo;

  @NonNull
  public final TextView textTempfilesNinja;

  @NonNull
  public final TextView textTempfilesNinjaDescription;

  @NonNull
  public final MaterialButton uploadFileBtn;

  /**
   * Receives the twenty views in the same order that bind looks them up. Most parameters share the
   * TextView type, so swapping two neighbouring arguments would still compile but would wire the
   * wrong views. Keep the argument list in step with the field assignments.
   */
  private FragmentTempShareBinding(@NonNull FrameLayout rootView,
      @NonNull TextView attachedFilePathText, @NonNull TextView attachedFileSizeText,
      @NonNull TextView fileDeletePasswordTitle, @NonNull TextView fileDownloadLinkTitle,
      @NonNull TextView fileIDTitle, @NonNull TextView filePasswordTitle,
      @NonNull TextView filePathTitle, @NonNull TextView fileSizeTitle,
      @NonNull MaterialButton selectFileBtn, @NonNull TextView serverFileDeletePasswordText,
      @NonNull TextView serverFileDownloadLinkText, @NonNull TextView serverFileIDText,
      @NonNull TextView serverFilePasswordText, @NonNull ConstraintLayout tempShareButtons,
      @NonNull ConstraintLayout tempShareLocalFileInfo,
      @NonNull ConstraintLayout tempShareServerFileInfo, @NonNull TextView textTempfilesNinja,
      @NonNull TextView textTempfilesNinjaDescription, @NonNull MaterialButton uploadFileBtn) {
    this.rootView = rootView;
    this.attachedFilePathText = attachedFilePathText;
    this.attachedFileSizeText = attachedFileSizeText;
    this.fileDeletePasswordTitle = fileDeletePasswordTitle;
    this.fileDownloadLinkTitle = fileDownloadLinkTitle;
    this.fileIDTitle = fileIDTitle;
    this.filePasswordTitle = filePasswordTitle;
    this.filePathTitle = filePathTitle;
    this.fileSizeTitle = fileSizeTitle;
    this.selectFileBtn = selectFileBtn;
    this.serverFileDeletePasswordText = serverFileDeletePasswordText;
    this.serverFileDownloadLinkText = serverFileDownloadLinkText;
    this.serverFileIDText = serverFileIDText;
    this.serverFilePasswordText = serverFilePasswordText;
    this.tempShareButtons = tempShareButtons;
    this.tempShareLocalFileInfo = tempShareLocalFileInfo;
    this.tempShareServerFileInfo = tempShareServerFileInfo;
    this.textTempfilesNinja = textTempfilesNinja;
    this.textTempfilesNinjaDescription = textTempfilesNinjaDescription;
    this.uploadFileBtn = uploadFileBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTempShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTempShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that attachment, if requested, is done by addView below. That call
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_temp_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTempShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in the order listed below. If, for example, serverFileIDText and
    // uploadFileBtn are both absent, id holds R.id.serverFileIDText when the block is left, so
    // only that one is reported.
    missingId: {
      id = R.id.attachedFilePathText;
      // findChildViewById searches every level below rootView but not rootView itself, so nested
      // children of the three ConstraintLayouts are still found from here.
      TextView attachedFilePathText = ViewBindings.findChildViewById(rootView, id);
      if (attachedFilePathText == null) {
        break missingId;
      }

      id = R.id.attachedFileSizeText;
      TextView attachedFileSizeText = ViewBindings.findChildViewById(rootView, id);
      if (attachedFileSizeText == null) {
        break missingId;
      }

      id = R.id.fileDeletePasswordTitle;
      TextView fileDeletePasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (fileDeletePasswordTitle == null) {
        break missingId;
      }

      id = R.id.fileDownloadLinkTitle;
      TextView fileDownloadLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (fileDownloadLinkTitle == null) {
        break missingId;
      }

      id = R.id.fileIDTitle;
      TextView fileIDTitle = ViewBindings.findChildViewById(rootView, id);
      if (fileIDTitle == null) {
        break missingId;
      }

      id = R.id.filePasswordTitle;
      TextView filePasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (filePasswordTitle == null) {
        break missingId;
      }

      id = R.id.filePathTitle;
      TextView filePathTitle = ViewBindings.findChildViewById(rootView, id);
      if (filePathTitle == null) {
        break missingId;
      }

      id = R.id.fileSizeTitle;
      TextView fileSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeTitle == null) {
        break missingId;
      }

      id = R.id.selectFileBtn;
      // The variable's declared type decides the cast at this call. If the view with this id is
      // not a MaterialButton, the failure is a ClassCastException, not the NullPointerException
      // below.
      MaterialButton selectFileBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectFileBtn == null) {
        break missingId;
      }

      id = R.id.serverFileDeletePasswordText;
      TextView serverFileDeletePasswordText = ViewBindings.findChildViewById(rootView, id);
      if (serverFileDeletePasswordText == null) {
        break missingId;
      }

      id = R.id.serverFileDownloadLinkText;
      TextView serverFileDownloadLinkText = ViewBindings.findChildViewById(rootView, id);
      if (serverFileDownloadLinkText == null) {
        break missingId;
      }

      id = R.id.serverFileIDText;
      TextView serverFileIDText = ViewBindings.findChildViewById(rootView, id);
      if (serverFileIDText == null) {
        break missingId;
      }

      id = R.id.serverFilePasswordText;
      TextView serverFilePasswordText = ViewBindings.findChildViewById(rootView, id);
      if (serverFilePasswordText == null) {
        break missingId;
      }

      id = R.id.tempShareButtons;
      // Containers are looked up by id like any other view. Their children are found independently
      // by the other lookups, not through this reference.
      ConstraintLayout tempShareButtons = ViewBindings.findChildViewById(rootView, id);
      if (tempShareButtons == null) {
        break missingId;
      }

      id = R.id.tempShareLocalFileInfo;
      ConstraintLayout tempShareLocalFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tempShareLocalFileInfo == null) {
        break missingId;
      }

      id = R.id.tempShareServerFileInfo;
      ConstraintLayout tempShareServerFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tempShareServerFileInfo == null) {
        break missingId;
      }

      id = R.id.textTempfilesNinja;
      TextView textTempfilesNinja = ViewBindings.findChildViewById(rootView, id);
      if (textTempfilesNinja == null) {
        break missingId;
      }

      id = R.id.textTempfilesNinjaDescription;
      TextView textTempfilesNinjaDescription = ViewBindings.findChildViewById(rootView, id);
      if (textTempfilesNinjaDescription == null) {
        break missingId;
      }

      id = R.id.uploadFileBtn;
      MaterialButton uploadFileBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadFileBtn == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. The argument order must match the constructor's
      // parameter order exactly.
      return new FragmentTempShareBinding((FrameLayout) rootView, attachedFilePathText,
          attachedFileSizeText, fileDeletePasswordTitle, fileDownloadLinkTitle, fileIDTitle,
          filePasswordTitle, filePathTitle, fileSizeTitle, selectFileBtn, serverFileDeletePasswordText,
          serverFileDownloadLinkText, serverFileIDText, serverFilePasswordText, tempShareButtons,
          tempShareLocalFileInfo, tempShareServerFileInfo, textTempfilesNinja,
          textTempfilesNinjaDescription, uploadFileBtn);
    }
    // getResourceName gives the package:type/entry form of id, for example
    // com.gardara.fourthtools:id/selectFileBtn, which makes the failure traceable to one layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
