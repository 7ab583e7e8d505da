/*
 * Declares an empty final class with no members.
 */
package com.galvimex.andpush;

public final class AttrResources {
}
