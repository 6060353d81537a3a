package ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import com.game.paint.utils.NetworkUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ads2.AdConfig;
import core.AppContext;

/**
 * The ad state the game asks about: whether ads are on (AdConfig), whether they can be served now
 * (on and online), and connectivity changes for the ad views, posted on the main thread.
 */
public final class AdManager {

    public interface ConnectionListener {
        void onConnectionChanged(boolean connected);
    }

    private static final AdManager INSTANCE = new AdManager();

    private final List<ConnectionListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ConnectivityManager.NetworkCallback networkCallback;
    private boolean connected;

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public static Context getAppContext() {
        return AppContext.get();
    }

    public boolean isAdEnabled() {
        return AdConfig.isAdsEnabled();
    }

    public boolean isReady() {
        return isAdEnabled() && NetworkUtils.isNetworkAvailable(getAppContext());
    }

    public synchronized void addListener(ConnectionListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (networkCallback == null) {
            watchConnectivity();
        }
    }

    public synchronized void removeListener(ConnectionListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && networkCallback != null) {
            ConnectivityManager manager = connectivityManager();
            if (manager != null) {
                manager.unregisterNetworkCallback(networkCallback);
            }
            networkCallback = null;
        }
    }

    private ConnectivityManager connectivityManager() {
        Context context = getAppContext();
        return context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void watchConnectivity() {
        ConnectivityManager manager = connectivityManager();
        if (manager == null) {
            return;
        }
        connected = NetworkUtils.isNetworkAvailable(getAppContext());
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                onNetworkChanged();
            }

            @Override
            public void onLost(Network network) {
                onNetworkChanged();
            }
        };
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        manager.registerNetworkCallback(request, networkCallback);
    }

    private void onNetworkChanged() {
        mainHandler.post(() -> {
            boolean now = NetworkUtils.isNetworkAvailable(getAppContext());
            if (now == connected) {
                return;
            }
            connected = now;
            for (ConnectionListener listener : listeners) {
                listener.onConnectionChanged(now);
            }
        });
    }
}
