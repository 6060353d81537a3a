package auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

/** Provides an id and the token that belongs to it. */
@KeepForSdk
public interface IdTokenProvider {

  /** Receives a token from the provider. */
  @KeepForSdk
  interface TokenListener {
    /**
     * @param token the token handed over by the provider
     */
    @KeepForSdk
    void onResult(String token);
  }

  /**
   * Returns the id that the token from getToken, fetchToken and the listener belongs to.
   */
  @KeepForSdk
  String getId();

  /**
   * Both arguments must be non-null; a failed send surfaces as IOException.
   */
  @KeepForSdk
  void sendRequest(@NonNull String dataChunk, @NonNull String changeSign) throws IOException;

  /** Returns the token right away, or null if there is none. */
  @Nullable
  @KeepForSdk
  String getToken();

  /** Returns a task that completes with the token. */
  @NonNull
  @KeepForSdk
  Task<String> fetchToken();

  /**
   * Registers the listener that receives tokens through onResult.
   */
  @KeepForSdk
  void setListener(TokenListener listener);
}
