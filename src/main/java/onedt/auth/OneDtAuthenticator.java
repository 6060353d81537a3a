/*
 * Receives one dt results through a OneDtCallback built around itself and applies them to the
 * shared manager. A non-empty message is passed to manager.f, turned into an entity by v0.b_2.a
 * and stored in manager.h. When manager.d is set, the entity is also stored on it. An empty
 * message, or a call to b, sets the manager's flag l instead.
 */
package onedt.auth;

import android.text.TextUtils;

import com.digitalturbine.ignite.authenticator.callbacks.OneDtCallback;
import com.digitalturbine.ignite.authenticator.events.IgniteErrorCode;
import com.digitalturbine.ignite.authenticator.events.IgniteEvent;
import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

import o0.g_2;

public final class OneDtAuthenticator implements t0.a_2 {

    public g_2 manager;
    public OneDtCallback callback;
    public IIgniteServiceAPI service;

    public OneDtAuthenticator(IIgniteServiceAPI service, g_2 manager) {
        this.manager = manager;
        this.callback = new OneDtCallback(this);
        this.service = service;
    }

    @Override
    public final void a(String message) {

        // The field is read once, so the null check and the later uses see the same object.
        g_2 manager = this.manager;

        if (manager == null) {
            return;
        }

        // A null or empty message counts as an error. It sets the flag, passes RAW_ONE_DT_ERROR
        // with the ONE_DT_EMPTY_ENTITY code to q0.b_2.b, and leaves manager.h unchanged.
        if (TextUtils.isEmpty(message)) {
            u0.b_2.a("%s : on one dt error", "OneDTAuthenticator");
            manager.l.set(true);
            if (manager.d != null) {
                u0.b_2.c("%s : on one dt error : %s", "IgniteManager",
                        "One DT is empty");
            }
            q0.b_2.b(IgniteEvent.RAW_ONE_DT_ERROR,
                    "error_code", IgniteErrorCode.ONE_DT_EMPTY_ENTITY.getCode());
            return;
        }

        manager.f.b(message);

        m0.b_2 oneDtEntity = v0.b_2.a(message);
        // The entity is stored on the manager before the listener check, so it is kept even when
        // no listener is set.
        manager.h = oneDtEntity;

        n0.a_2 listener = manager.d;

        if (listener == null) {
            return;
        }

        // The cast requires manager.d to be an m0.a_2; any other implementation throws
        // ClassCastException here.
        m0.a_2 oneDtListener = (m0.a_2) listener;
        u0.b_2.a("%s : setting one dt entity", "IgniteManager");
        oneDtListener.b = oneDtEntity;
    }

    @Override
    public final void b(String eventMessage) {

        g_2 manager = this.manager;

        if (manager == null) {
            return;
        }

        u0.b_2.a("%s : on one dt error", "OneDTAuthenticator");
        // This sets the same flag as the empty-message path, but passes no event to q0.b_2.b.
        // eventMessage is used only when manager.d is set.
        manager.l.set(true);
        if (manager.d != null) {
            u0.b_2.c("%s : on one dt error : %s", "IgniteManager",
                    eventMessage);
        }
    }
}
