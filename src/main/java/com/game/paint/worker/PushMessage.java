package com.game.paint.worker;

import annotations.Nullable2;

/**
 * Immutable holder for one notification's texts. Any field may be null, so readers must handle a
 * missing title, message, ticker or channel.
 */
public final class PushMessage {
  @Nullable2
  public final String title;
  @Nullable2
  public final String message;
  @Nullable2
  public final String ticker;
  @Nullable2
  public final String channel;

  public PushMessage(@Nullable2 String title, @Nullable2 String message, @Nullable2 String ticker, @Nullable2 String channel) {
    this.title = title;
    this.message = message;
    this.ticker = ticker;
    this.channel = channel;
  }

  @Nullable2
  public final String getTitle() {
    return this.title;
  }

  @Nullable2
  public final String getMessage() {
    return this.message;
  }

  @Nullable2
  public final String getTicker() {
    return this.ticker;
  }

  @Nullable2
  public final String getChannel() {
    return this.channel;
  }
}
