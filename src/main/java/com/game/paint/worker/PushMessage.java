/*
 * Immutable holder of a notification's title, message text, ticker and channel, each of which may
 * be null. The fields are set once in the constructor and read through the public fields or the
 * matching getters.
 */
package com.game.paint.worker;

import org.jetbrains.annotations.Nullable;

public final class PushMessage {
  @Nullable
  public final String title;
  @Nullable
  public final String message;
  @Nullable
  public final String ticker;
  @Nullable
  public final String channel;

  public PushMessage(@Nullable String title, @Nullable String message, @Nullable String ticker, @Nullable String channel) {
    this.title = title;
    this.message = message;
    this.ticker = ticker;
    this.channel = channel;
  }

  @Nullable
  public final String getTitle() {
    return this.title;
  }

  @Nullable
  public final String getMessage() {
    return this.message;
  }

  @Nullable
  public final String getTicker() {
    return this.ticker;
  }

  @Nullable
  public final String getChannel() {
    return this.channel;
  }
}
