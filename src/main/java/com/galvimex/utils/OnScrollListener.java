package com.galvimex.utils;

/**
 * Listener type held by the list view; it declares no methods.
 */
public interface OnScrollListener {
}
