package com.galvimex.utils.recycler;

/**
 * Marker type handed to BaseViewHolder; it declares no methods.
 */
public interface ItemClickListener {
}
