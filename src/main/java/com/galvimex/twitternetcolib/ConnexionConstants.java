/*
 * Declares an empty final class with no constants or methods.
 */
package com.galvimex.twitternetcolib;

public final class ConnexionConstants {
}
