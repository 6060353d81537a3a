/*
 * Binds a status overlay item with a FrameLayout root, a done label and a new tag. bind looks up
 * the two children by id. It fills a third field, taskStatusView, with the root itself, so that
 * field cannot be missing and has no id check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.view.PaintingTaskTagView;
import com.game.paint.view.ProgressTextImageLayout;

public final class PaintingTaskBriefItemStatusBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ProgressTextImageLayout doneLabel;

  @NonNull
  public final PaintingTaskTagView newTag;

  /**
   * Refers to the same object as root, because bind assigns it from rootView rather than from a
   * lookup.
   */
  @NonNull
  public final FrameLayout taskStatusView;

  public PaintingTaskBriefItemStatusBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressTextImageLayout ivDoneLabel, @NonNull PaintingTaskTagView ivNew,
      @NonNull FrameLayout taskStatusView) {
    this.root = rootView;
    this.doneLabel = ivDoneLabel;
    this.newTag = ivNew;
    this.taskStatusView = taskStatusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PaintingTaskBriefItemStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaintingTaskBriefItemStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root gets the parent's layout params. It then adds the
    // root itself only if asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_painting_task_brief_item_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaintingTaskBriefItemStatusBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_done_label;
      // The generic lookup result is cast to ProgressTextImageLayout on assignment, so a view of
      // another class under this id throws ClassCastException.
      ProgressTextImageLayout ivDoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivDoneLabel == null) {
        break missingId;
      }

      id = R.id.iv_new;
      PaintingTaskTagView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      // No lookup takes place here, so this step cannot fail. If the root is not a FrameLayout,
      // the ClassCastException comes at this cast.
      FrameLayout taskStatusView = (FrameLayout) rootView;

      return new PaintingTaskBriefItemStatusBinding((FrameLayout) rootView, ivDoneLabel, ivNew,
          taskStatusView);
    }
    // Only iv_done_label or iv_new can reach this line, and the first one missing in that order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
