/*
 * Declares an empty serializable entity type with no fields or behaviour.
 */
package com.game.paint.database.entity;

import java.io.Serializable;

public final class IabInfo implements Serializable{}
