/*
 * Declares an empty public interface with no methods.
 */
package com.galvimex.andpush;

public interface RegistrationCallback {
}
