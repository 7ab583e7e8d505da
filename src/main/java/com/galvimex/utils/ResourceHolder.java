/*
 * Declares an empty final class with no members.
 */
package com.galvimex.utils;

public final class ResourceHolder {
}
