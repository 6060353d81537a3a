/*
 * Stages of a resource, from none through downloading and downloaded to ready.
 */
package com.game.paint.data;

public enum ResourceStatus {
    None, Downloading, Downloaded, Ready
}
