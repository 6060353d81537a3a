/*
 * Immutable value holding an id, a color int and a locked flag. Equality and hashing compare these
 * fields, so instances match by content, and copy builds a fresh instance with chosen fields
 * changed.
 */
package com.game.paint.view;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.annotation.ColorInt;

public final class SectionDelegateInfo {

  public final int id;
  @ColorInt
  public final int delegateColor;
  public final boolean locked;

  public SectionDelegateInfo(int id, @ColorInt int delegateColor, boolean locked) {
    this.id = id;
    this.delegateColor = delegateColor;
    this.locked = locked;
  }

  public final int getId() {
    return this.id;
  }

  @ColorInt
  public final int getDelegateColor() {
    return this.delegateColor;
  }

  public final boolean isLocked() {
    return this.locked;
  }

  /**
   * Bits in mask pick which arguments are dropped in favor of info's own values: 1 for id, 2 for
   * color, 4 for locked. For example, mask 5 keeps info's id and locked flag and takes only the
   * passed color.
   */
  public static SectionDelegateInfo copy$default(SectionDelegateInfo info, int id, int delegateColor, boolean locked, int mask, Object marker) {
    if ((mask & 1) != 0) {
      id = info.id;
    }

    if ((mask & 2) != 0) {
      delegateColor = info.delegateColor;
    }

    if ((mask & 4) != 0) {
      locked = info.locked;
    }

    return info.copy(id, delegateColor, locked);
  }

  public final int component1() {
    return this.id;
  }

  public final int component2() {
    return this.delegateColor;
  }

  public final boolean component3() {
    return this.locked;
  }

  @NotNull
  public final SectionDelegateInfo copy(int id, @ColorInt int delegateColor, boolean locked) {
    return new SectionDelegateInfo(id, delegateColor, locked);
  }

  @NotNull
  public String toString() {
    return "SectionGroupDelegateInfo(id=" + this.id + ", delegateColor=" + this.delegateColor + ", isLock=" + this.locked + ")";
  }

  public int hashCode() {
    // Integer.hashCode returns the value itself, so id 1, color 2 and locked true give (1*31+2)*31
    // = 1023, then plus 1 = 1024; locked false adds 0.
    int result = Integer.hashCode(this.id);
    int colorHash = Integer.hashCode(this.delegateColor);
    result = (result * 31 + colorHash) * 31;
    int lockedHash = this.locked ? 1 : 0;
    return result + (lockedHash != 0 ? 1 : lockedHash);
  }

  public boolean equals(@Nullable Object other) {
    // Reference identity returns true at once; otherwise the other object must be the same type
    // with matching id, color and locked flag.
    if (this != other) {
      if (other instanceof SectionDelegateInfo) {
        SectionDelegateInfo info = (SectionDelegateInfo)other;
        if (this.id == info.id) {
          if (this.delegateColor == info.delegateColor) {
            if (this.locked == info.locked) {
              return true;
            }
          }

          return false;
        }
      }

      return false;
    } else {
      return true;
    }
  }
}
