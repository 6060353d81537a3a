/*
 * Holds one nullable token string and gives it value semantics: equality, hash code and string
 * form all come from the token alone.
 */
package app.auth.token;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Objects;

@KeepForSdk
public class TokenHolder {
  @Nullable
  public String token;

  @Override
  public boolean equals(@Nullable Object obj) {
    // instanceof is false for null, so null gives false; a subclass instance with the same token
    // compares equal, and two null tokens are equal through Objects.equal.
    if (!(obj instanceof TokenHolder)) {
      return false;
    }
    TokenHolder other = (TokenHolder) obj;
    return Objects.equal(this.token, other.token);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(this.token);
  }

  @Override
  @NonNull
  public String toString() {
    return Objects.toStringHelper(this).add("token", this.token).toString();
  }

  @KeepForSdk
  public TokenHolder(@Nullable String str) {
    this.token = str;
  }

  @Nullable
  @KeepForSdk
  public String getToken() {
    return this.token;
  }
}
