/*
 * Declares an empty interface; implementing it adds a type, no methods.
 */
package com.galvimex.twitternetcolib;

public interface ConnexionMarker {
}
