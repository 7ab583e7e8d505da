/*
 * Holds four on/off alert choices: periods, scores, lineups and cards. Each flag crosses a Parcel
 * as an int, 1 for true and 0 for false.
 */
package com.galvimex.andpush.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Alert implements Parcelable {
    public boolean periods = false;
    public boolean scores = false;
    public boolean lineups = false;
    public boolean cards = false;
    public static final Parcelable.Creator<Alert> CREATOR = new AlertCreator();

    public Alert() {
    }

    /**
     * Reads the flags in the same order writeToParcel writes them; any value other than 1 reads as
     * false.
     */
    public Alert(Parcel source) {
        periods = (source.readInt() == 1);
        scores = (source.readInt() == 1);
        lineups = (source.readInt() == 1);
        cards = (source.readInt() == 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(periods ? 1 : 0);
        dest.writeInt(scores ? 1 : 0);
        dest.writeInt(lineups ? 1 : 0);
        dest.writeInt(cards ? 1 : 0);
    }
}
