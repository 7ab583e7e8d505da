/*
 * The fragment passes the id of a clicked group or child here, and the returned value decides
 * whether the list consumes the click.
 */
package com.slidingmenu.lib.fragment;

public interface SlidingExpandableMenuCallback {
	
	public boolean slidingMenuItemClick(int id);

}
