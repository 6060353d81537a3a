/*
 * Binds the view_notification_in_progress layout: a RelativeLayout root holding two ImageView
 * children, a LinearLayout and two TextView children, all plain framework widget types. inflate
 * produces the tree and calls bind. bind finds iv_icon, iv_preview, notice_view, subtitle_tv and
 * title_tv in that order and returns a holder or throws with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;

public final class NotificationInProgressBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LinearLayout noticeView;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  public NotificationInProgressBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivPreview, @NonNull LinearLayout noticeView,
      @NonNull TextView subtitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivPreview = ivPreview;
    this.noticeView = noticeView;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result is a detached tree whose root layout_ attributes were not
    // resolved against any ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the view is added manually below only when asked. That step
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_notification_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationInProgressBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before testing, so breaking out carries the failing id. For
    // instance, a missing notice_view is reported even if subtitle_tv and title_tv are also
    // absent.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.notice_view;
      LinearLayout noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Children are checked first, so a wrong root type
      // surfaces only once all five are found.
      return new NotificationInProgressBinding((RelativeLayout) rootView, ivIcon, ivPreview,
          noticeView, subtitleTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
