package com.galvimex.utils;

/**
 * Stop listener type; it declares no methods.
 */
public interface OnScrollStoppedListener{
        }
