/*
 * Push dialog that shows the message as an image card with either text or a banner ad, plus a
 * download or jump button chosen by open type. show() builds the view, fades it in, logs the show
 * and displays it. A timer dismisses it after the message's duration, and every dismissal fades
 * the view out and detaches the ad controller.
 */
package pushdialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.push.alert.AlertContainerController;
import app.push.alert.BannerAdController;
import app.push.alert.PushSwitch;

import com.bumptech.glide.Glide;
import com.elrotix.app.R;
import com.elrotix.app.widget.RatioImageView;

public class PushDialogNormal extends PushDialogBase {
	public static final String NORMAL_TAG = "PushDialogNormal";

	public View rootView;
	public AlertContainerController adLoader;

	public PushDialogNormal(Activity context) {
		super(context);
	}

	public PushDialogNormal(Activity context, int theme) {
		super(context, theme);
	}

	@Override
	public View createContentView() {
		// Without a context or a message no view is built, so on a first call rootView stays null
		// and show() returns without displaying.
		if (getAppContext() != null && getMessage() != null) {
			rootView = LayoutInflater.from(getAppContext()).inflate(R.layout.smart_alert_pupop_window, null);
			bindViews();
			setContentView(rootView);

			// delay dismiss
			new Handler().postDelayed(new Runnable() {
				// Runs getDuration() seconds after creation, e.g. a duration of 5 posts it 5000 ms
				// later.
				public void run() {
					if (rootView != null && getAppContext() != null) {
						PushDialogNormal.this.dismiss();
					}
				}
			}, getMessage().getDuration() * 1000);
			setCanceledOnTouchOutside(false);

		}

		// Set on every call, so every dismissal, whether timed, tapped or closed, runs the exit
		// fade.
		setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				startExitAnimation();
			}
		});

		// Always returns null; the view is kept in rootView and set on the dialog instead.
		return null;
	}

	public final void bindViews() {
		// 616 by 452 is the default image size, replaced only when both custom dimensions are
		// positive; e.g. 800 by 400 gives the ratio 2.0 set at the end.
		float width = 616;
		float height = 452;
		if (getMessage().getImpression_url_width() > 0 && getMessage().getImpression_url_height() > 0) {
			height = getMessage().getImpression_url_height();
			width = getMessage().getImpression_url_width();
			Log.i(NORMAL_TAG, "use custom w&h:" + width + "&" + height);
		}
		RatioImageView background = (RatioImageView) rootView.findViewById(R.id.alert_background);
		TextView mTitle = (TextView) rootView.findViewById(R.id.ad_title);
		TextView mContent = (TextView) rootView.findViewById(R.id.ad_description);
		FrameLayout adContainer = (FrameLayout) rootView.findViewById(R.id.ad_view_layout);

		View download = rootView.findViewById(R.id.download);
		View jump = rootView.findViewById(R.id.jump);

		if (getAppContext() != null) {
			Glide.with(getAppContext())
					.load(getMessage().getImpression_url())
					.into(background);

		}

		Log.e(NORMAL_TAG, "title:" + getMessage().getTitle() + "content:" + getMessage().getDescription());
		Log.e(NORMAL_TAG, "title is empty:" + TextUtils.isEmpty(getMessage().getTitle()));
		Log.e(NORMAL_TAG, "des is empty:" + TextUtils.isEmpty(getMessage().getDescription()));
		// Text shows only when both title and description are non-empty. Otherwise both text views
		// are hidden and, if the push switch is on, a banner ad keyed by the message id fills the
		// container.
		if (!TextUtils.isEmpty(getMessage().getTitle()) && !TextUtils.isEmpty(getMessage().getDescription())) {
			mTitle.setText(getMessage().getTitle());
			mContent.setText(getMessage().getDescription());
			adContainer.setVisibility(View.GONE);
		} else {
			if (PushSwitch.isEnabled()) {
				adLoader = new BannerAdController(getMessage().getSmart_cross_id());
				adLoader.attach(adContainer);
			}


			mTitle.setVisibility(View.GONE);
			mContent.setVisibility(View.GONE);
		}

		// Open type 1 shows the download button, and every other type shows the jump button.
		if (getMessage().getOpen_type() == 1) {
			download.setVisibility(View.VISIBLE);
			jump.setVisibility(View.GONE);
		} else {
			download.setVisibility(View.GONE);
			jump.setVisibility(View.VISIBLE);


		}

		// Taps on the image, text or either button open the message by type and then dismiss; the
		// close button only dismisses.
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openByType(getAppContext(), getMessage());
				PushDialogNormal.this.dismiss();
			}
		};

		background.setOnClickListener(listener);
		mTitle.setOnClickListener(listener);
		mContent.setOnClickListener(listener);
		download.setOnClickListener(listener);
		jump.setOnClickListener(listener);

		rootView.findViewById(R.id.alert_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PushDialogNormal.this.dismiss();
			}
		});


		background.setRatio(width / height);
	}

	/**
	 * Fades rootView out and detaches the banner ad if one was attached.
	 */
	public final void startExitAnimation() {
		Animation fadeOut = createFadeOutAnimation();
		fadeOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		rootView.startAnimation(fadeOut);
		if (adLoader != null) {
			adLoader.detach();
		}
	}

	/**
	 * Builds the view first on each call; with no view, nothing is animated, logged or shown.
	 */
	@Override
	public void show() {
		createContentView();
		if (rootView == null) {
			return;
		}
		Animation fadeIn = createFadeInAnimation();
		rootView.startAnimation(fadeIn);
		trackShow();
		super.show();
	}
}
