/*
 * Binds the layout_play_music layout, whose root is itself a PlayMusicButtonView; no child lookups
 * are made, so bind only checks for null and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.color.by.numbers.focus.color.R;
import com.game.paint.view.PlayMusicButtonView;

public final class LayoutPlayMusicBinding implements ViewBinding {
@NonNull
public final PlayMusicButtonView rootView;

/**
 * Refers to the same object as rootView, since bind assigns the root to both fields.
 */
@NonNull
public final PlayMusicButtonView clPlayMusic;

public LayoutPlayMusicBinding(@NonNull PlayMusicButtonView rootView,
    @NonNull PlayMusicButtonView clPlayMusic) {
  this.rootView = rootView;
  this.clPlayMusic = clPlayMusic;
}

@Override
@NonNull
public PlayMusicButtonView getRoot() {
  return rootView;
}

@NonNull
public static LayoutPlayMusicBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static LayoutPlayMusicBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.layout_play_music, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static LayoutPlayMusicBinding bind(@NonNull View rootView) {
  // Explicit check so a null root fails with a named NullPointerException; the casts below would
  // not catch it, because casting null succeeds.
  if (rootView == null) {
    throw new NullPointerException("rootView");
  }

  // Throws ClassCastException if the root is not a PlayMusicButtonView.
  PlayMusicButtonView clPlayMusic = (PlayMusicButtonView) rootView;

  return new LayoutPlayMusicBinding((PlayMusicButtonView) rootView, clPlayMusic);
}
}
