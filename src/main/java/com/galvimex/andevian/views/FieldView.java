/*
 * Draws both teams' lineups on a pitch as shirt numbers, each placed at the player's stored pitch
 * coordinates. The left half of the width holds the first team. The second team is mirrored
 * horizontally into the right half. Players of the team whose id comes from the team_id resource
 * are drawn in the favorite color; all others use the default color.
 */
package com.galvimex.andevian.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galvimex.andevian.R;
import com.galvimex.andevian.ResourceStyleables;
import com.galvimex.andevian.bo.LineupPlayer;

import java.util.Collections;
import java.util.List;

public class FieldView extends TextView {
    private int mDefTeamColor;
    private int mFavTeamColor;

    private List<LineupPlayer> mTeam1 = Collections.emptyList();
    private List<LineupPlayer> mTeam2 = Collections.emptyList();

    private int mTeamId;

    /**
     * Player coordinates are on a 0 to 100 scale. HALF_FILED_SIZE is the 0 to 50 span of x covered
     * by one team's half.
     */
    private static final float FIELD_SIZE = 100;
    private static final float HALF_FILED_SIZE = FIELD_SIZE / 2;

    public FieldView(Context context) {
        super(context);

        mTeamId = getResources().getInteger(R.integer.team_id);
    }

    public FieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTeamId = getResources().getInteger(R.integer.team_id);
        parseAttrs(context, attrs);
    }

    public FieldView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTeamId = getResources().getInteger(R.integer.team_id);
        parseAttrs(context, attrs);
    }

    private void parseAttrs(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, ResourceStyleables.fieldViewAttrs, 0, 0);
        try {
            // Styleable index 0 is the default team color and index 1 the favorite team color,
            // both black if absent. The one-argument constructor skips this, so both stay 0.
            mDefTeamColor = a.getColor(0, Color.BLACK);
            mFavTeamColor = a.getColor(1, Color.BLACK);
        } finally {
            a.recycle();
        }
    }

    /**
     * Setting the data invalidates the view, so the new lineup is drawn.
     */
    public void setData(List<LineupPlayer> team1, List<LineupPlayer> team2) {
        mTeam1 = team1;
        mTeam2 = team2;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        // Centered alignment makes each computed x the middle of the number, not its left edge.
        paint.setTextAlign(Paint.Align.CENTER);
        drawTeam(canvas, mTeam1, false, paint);
        drawTeam(canvas, mTeam2, true, paint);
    }

    private void drawTeam(Canvas canvas, List<LineupPlayer> team, boolean changeTeams, Paint paint) {
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();

        float halfWidth = width / 2;
        // Each half of the width keeps 10% as left padding and uses 80% for positions, leaving 10%
        // on the right.
        float padding = halfWidth * .1f;
        float fieldWidth = halfWidth * .8f;

        // Half a line height is added to y to move the baseline down, so the number sits roughly
        // centered on the point.
        float yDelta = getLineHeight() / 2;

        for (LineupPlayer player : team) {
            // Players without a position are skipped entirely.
            if (player.hasPosition()) {
                paint.setColor((player.fk_team_id == mTeamId ? mFavTeamColor : mDefTeamColor));

                // Mirroring flips x within the half-field. For example, on a 400-pixel-wide view,
                // halfWidth is 200, padding 20 and fieldWidth 160. A first-team player at x 10
                // lands at 10 / 50 * 160 + 20 = 52. A second-team player at x 10 becomes 40,
                // giving 148, then 348 after the shift below.
                float x = (changeTeams ? HALF_FILED_SIZE - player.pitch_pos_x.position : player.pitch_pos_x.position);
                float y = player.pitch_pos_y.position;

                float payerX = x / HALF_FILED_SIZE * fieldWidth + padding;
                // y is scaled over the full height. For example, y 50 on a 300-pixel-tall view
                // lands at 150.
                float payerY = y / FIELD_SIZE * height;


                if (changeTeams) {
                    payerX += halfWidth;
                }

                canvas.drawText(player.shirtnumber, payerX, payerY + yDelta, paint);
            }
        }
    }
}
