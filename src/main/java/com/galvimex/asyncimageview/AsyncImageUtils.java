/*
 * Declares an empty final class with no fields or methods.
 */
package com.galvimex.asyncimageview;

public final class AsyncImageUtils {
}
