/*
 * Base dialog for push messages: a subclass builds the content view, while this class holds the
 * current message, supplies the fades, routes a tap by open type and logs show and click events to
 * analytics. The message must be set before showing so that trackShow and the subclass can read
 * it.
 */
package pushdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import analytics.Analytics;
import core.AppContext;
import com.elrotix.app.model.PushMsgContentElroTixList;
import web.LinkOpener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PushDialogBase extends Dialog {
	public static final String TAG = "PushDialog";

	public PushMsgContentElroTixList message;

	public PushDialogBase(Context context) {
		super(context);
	}

	public PushDialogBase(Context context, int theme) {
		super(context, theme);
	}

	public abstract View createContentView();

	/**
	 * Both fades last 500 ms; the fade-in decelerates and the fade-out accelerates.
	 */
	public Animation createFadeInAnimation() {
		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setDuration(500);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		return fadeIn;
	}

	public Animation createFadeOutAnimation() {
		Animation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setDuration(500);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		return fadeOut;

	}

	public Context getAppContext() {
		return AppContext.getContext();
	}

	public PushMsgContentElroTixList getMessage() {
		return message;
	}

	public void setMessage(PushMsgContentElroTixList message) {
		this.message = message;
	}

	/**
	 * Type 1 opens a market listing and type 2 opens a web URL, and only these two log a click;
	 * any other type just shows a toast. A null message does nothing.
	 */
	public void openByType(Context context, PushMsgContentElroTixList message) {
		if (message == null) {
			return;
		}

		int open_type = message.getOpen_type();
		switch (open_type) {
			case 1: // market
				Log.i(TAG, "OPEN_TYPE_MARKET");
				LinkOpener.openMarket(context, message.getPkgname(), message.getReferrer(), "");
				trackClick(message);
				break;
			case 2: // web page
				Log.e(TAG, message.getH5_url());
				// A "&jump=1" marker, with spaces allowed around the word and the equals sign,
				// selects the theme-app opener after the marker is stripped; e.g. "a?x=2&jump=1"
				// opens "a?x=2".
				Pattern p = Pattern.compile("\\& *jump *= *1");
				Matcher m = p.matcher(message.getH5_url());
				if (m.find()) {
					LinkOpener.openInThemeApp(context, message.getH5_url().replace(m.group(), ""));
				} else {
					LinkOpener.openUrl(context, message.getH5_url());
				}
				trackClick(message);
				break;
			default:
				Toast.makeText(context, "OPEN_TYPE_DEFAULT", Toast.LENGTH_LONG).show();
				break;
		}
	}

	/**
	 * Logs nothing when message is null.
	 */
	public final void trackClick(PushMsgContentElroTixList message) {
		Bundle params = new Bundle();
		if (message != null) {
			params.putString("push_id", String.valueOf(message.getSmart_cross_id()));
			params.putString("app", String.valueOf(message.getTitle()));
			params.putString("app_name", String.valueOf(message.getApp_name()));
			Analytics.logEvent(getAppContext(), "push", "click", "tech", params);
		}

	}

	/**
	 * Unlike trackClick, this logs the show event even with no message, just with empty params.
	 */
	public void trackShow() {
		Bundle params = new Bundle();
		PushMsgContentElroTixList message = getMessage();
		if (message != null) {
			params.putString("push_id", String.valueOf(message.getSmart_cross_id()));
			params.putString("app", String.valueOf(message.getTitle()));
			params.putString("app_name", String.valueOf(message.getApp_name()));
		}
		Analytics.logEvent(getAppContext(), "push", "show", "tech", params);
	}

}
