/*
 * Binds the layout_play_music_button layout: a ConstraintLayout root with an image view and a
 * progress bar as required children. inflate creates the tree, optionally adds it to a parent, and
 * hands it to bind. bind finds both children by ID and throws, naming the first one that is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;

public final class LayoutPlayMusicButtonBinding implements ViewBinding {
@NonNull
public final ConstraintLayout rootView;

@NonNull
public final AppCompatImageView ivPlayMusic;

/**
 * Bound to R.id.pb_loading_music; like ivPlayMusic, it is found below the root, not as the root
 * itself.
 */
@NonNull
public final ProgressBar pbLoadingMusic;

public LayoutPlayMusicButtonBinding(@NonNull ConstraintLayout rootView,
    @NonNull AppCompatImageView ivPlayMusic, @NonNull ProgressBar pbLoadingMusic) {
  this.rootView = rootView;
  this.ivPlayMusic = ivPlayMusic;
  this.pbLoadingMusic = pbLoadingMusic;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static LayoutPlayMusicButtonBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * The inflater gets false, so it only uses parent for layout params; attaching happens through
 * addView when attachToParent is true, and in that case parent must be non-null.
 */
@NonNull
public static LayoutPlayMusicButtonBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.layout_play_music_button, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static LayoutPlayMusicButtonBinding bind(@NonNull View rootView) {
  int id;
  // id is updated before each search, so the exception after the block names the lookup that
  // failed; if only pb_loading_music is missing, the message names it.
  missingId: {
    id = R.id.iv_play_music;
    AppCompatImageView ivPlayMusic = ViewBindings.findChildViewById(rootView, id);
    if (ivPlayMusic == null) {
      break missingId;
    }

    id = R.id.pb_loading_music;
    ProgressBar pbLoadingMusic = ViewBindings.findChildViewById(rootView, id);
    if (pbLoadingMusic == null) {
      break missingId;
    }

    // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException.
    return new LayoutPlayMusicButtonBinding((ConstraintLayout) rootView, ivPlayMusic,
        pbLoadingMusic);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
