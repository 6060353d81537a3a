/*
 * Contract for content that is attached into a host container and later detached.
 */
package app.push.alert;

import android.view.ViewGroup;

public interface AlertContainerController {
    void attach(ViewGroup container);
    void detach();
}
