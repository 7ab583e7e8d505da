/*
 * Carries one flag, whether the menu is shown, through a Parcel on top of the view's base saved
 * state. writeToParcel writes the superclass state first and the flag as 1 or 0 after it. The
 * private Parcel constructor reads them back in that same order, and CREATOR uses it to rebuild
 * the state.
 */
package com.slidingmenu.lib.fragment;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class SavedState extends View.BaseSavedState {

	boolean bShowMenu;

	SavedState(Parcelable superState) {
		super(superState);
	}

	private SavedState(Parcel in) {
		super(in);
		bShowMenu = (in.readInt() == 1);
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeInt((bShowMenu) ? 1 : 0);
	}

	public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
		@Override
		public SavedState createFromParcel(Parcel in) {
			return new SavedState(in);
		}

		@Override
		public SavedState[] newArray(int size) {
			return new SavedState[size];
		}
	};
}
