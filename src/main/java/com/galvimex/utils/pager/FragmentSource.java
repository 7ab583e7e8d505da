/*
 * Declares two queries: whether any pages exist and how many there are.
 */
package com.galvimex.utils.pager;

public interface FragmentSource {
    boolean hasPages();

    int getPageCount();
}
