// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here serves:
// the view that shows a native ad's icon or media; the stand-in shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
