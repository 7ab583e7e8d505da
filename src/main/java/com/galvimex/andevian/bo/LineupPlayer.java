/*
 * Represents one player entry of a match lineup, built either from a JSON object or from a Parcel,
 * and written back to a Parcel in the same field order the Parcel constructor reads. Pitch
 * placement is a pair of enum constants whose int values give a horizontal and a lateral
 * coordinate. A player has either both of them or neither, and hasPosition tells which. CREATOR
 * lets Android rebuild instances from parcels.
 */
package com.galvimex.andevian.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class LineupPlayer implements Parcelable {

    /**
     * Horizontal placement: the int values grow in declaration order, from GK at 2 to A at 48. The
     * parcel form stores the ordinal, so reordering the constants changes how stored indexes
     * decode.
     */
    public enum X_POSITION {
        GK(2), D1(8), D2(16), DM(22), M(34), AM(40), A(48);

        public int position;

        X_POSITION(int position) {
            this.position = position;
        }
    }

    /**
     * Lateral placement: the values mirror around C at 50, since L plus R and CL plus CR each sum
     * to 100.
     */
    public enum Y_POSITION {
        L(17), CL(34), C(50), CR(66), R(83);

        public int position;

        Y_POSITION(int position) {
            this.position = position;
        }
    }

    private static final String FK_PERSON_ID = "fk_person_id";
    private static final String PERSON_NAME = "person_name";
    private static final String FK_EVENT_ID = "fk_event_id";
    private static final String ONBENCH = "onbench";
    private static final String FK_TEAM_ID = "fk_team_id";
    private static final String SHIRTNUMBER = "shirtnumber";
    private static final String PITCH_POS_Y = "pitch_pos_y";
    private static final String PITCH_POS_X = "pitch_pos_x";

    public final long fk_person_id;
    public final String person_name;
    public final long fk_event_id;
    public final boolean onbench;
    public final long fk_team_id;
    public final String shirtnumber;
    public final Y_POSITION pitch_pos_y;
    public final X_POSITION pitch_pos_x;

    /**
     * Both position names must be present for either to be set. A present name must match a
     * constant exactly, because Enum.valueOf throws IllegalArgumentException for any other string,
     * including one that differs only in letter case.
     */
    public LineupPlayer(JSONObject oJson) {
        fk_person_id = JsonUtils.getLong(oJson, FK_PERSON_ID);
        person_name = JsonUtils.getString(oJson, PERSON_NAME);
        fk_event_id = JsonUtils.getLong(oJson, FK_EVENT_ID);
        onbench = JsonUtils.getBoolean(oJson, ONBENCH);
        fk_team_id = JsonUtils.getLong(oJson, FK_TEAM_ID);
        shirtnumber = JsonUtils.getString(oJson, SHIRTNUMBER);
        final String pitchPosYName = JsonUtils.getString(oJson, PITCH_POS_Y);
        final String pitchPosXName = JsonUtils.getString(oJson, PITCH_POS_X);
        if (pitchPosYName != null && pitchPosXName != null) {
            pitch_pos_y = Y_POSITION.valueOf(pitchPosYName);
            pitch_pos_x = X_POSITION.valueOf(pitchPosXName);
        } else {
            pitch_pos_y = null;
            pitch_pos_x = null;
        }
    }

    public LineupPlayer(Parcel parcel) {
        fk_person_id = parcel.readLong();
        person_name = parcel.readString();
        fk_event_id = parcel.readLong();
        onbench = parcel.readByte() == 1;
        fk_team_id = parcel.readLong();
        shirtnumber = parcel.readString();
        // a negative index marks a player without a pitch position
        final int yIndex = parcel.readInt();
        final int xIndex = parcel.readInt();
        // The indexes are ordinals written by writeToParcel, so looking them up in values() relies
        // on the writer and reader sharing the enum's declaration order.
        pitch_pos_y = yIndex >= 0 ? Y_POSITION.values()[yIndex] : null;
        pitch_pos_x = xIndex >= 0 ? X_POSITION.values()[xIndex] : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(fk_person_id);
        dest.writeString(person_name);
        dest.writeLong(fk_event_id);
        dest.writeByte((byte) (onbench ? 1 : 0));
        dest.writeLong(fk_team_id);
        dest.writeString(shirtnumber);
        // Writes the ordinal, or -1 when there is no position, which is the value the Parcel
        // constructor checks for.
        dest.writeInt(pitch_pos_y != null ? pitch_pos_y.ordinal() : -1);
        dest.writeInt(pitch_pos_x != null ? pitch_pos_x.ordinal() : -1);
    }

    /**
     * True only when both coordinates are set; the constructors shown set or clear them together.
     */
    public boolean hasPosition() {
        return pitch_pos_x != null && pitch_pos_y != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LineupPlayer> CREATOR = new Parcelable.Creator<LineupPlayer>() {
        @Override
        public LineupPlayer createFromParcel(Parcel source) {
            return new LineupPlayer(source);
        }

        @Override
        public LineupPlayer[] newArray(int size) {
            return new LineupPlayer[size];
        }
    };
}
