/*
 * Contract for getting an access token as an asynchronous Task, optionally forcing a refresh, and
 * for reading a user id that may be null.
 */
package app.auth.token;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

import com.google.firebase.auth.GetTokenResult;

@KeepForSdk
public interface TokenProvider {
  @NonNull
  @KeepForSdk
  Task<GetTokenResult> getAccessToken(boolean forceRefresh);

  @KeepForSdk
  @Nullable
  String getUid();
}
