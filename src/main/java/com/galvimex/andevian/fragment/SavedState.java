/*
 * View state that carries one flag, whether the menu is shown. The flag is written as 1 or 0 after
 * the superclass state and read back in the same order.
 */
package com.galvimex.andevian.fragment;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class SavedState extends View.BaseSavedState {

	boolean bShowMenu;
	
	SavedState(Parcel in) {
		super(in);
		bShowMenu = in.readInt() == 1;
	}

	@Override
	public void writeToParcel(Parcel outParcel, int flags) {
		super.writeToParcel(outParcel, flags);
		outParcel.writeInt(bShowMenu ? 1 : 0);
	}

    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
}
