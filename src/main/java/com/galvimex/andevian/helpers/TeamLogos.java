/*
 * Builds a team logo URL whose folder is the id rounded up to the next thousand; for example, id
 * 1234 gives folder 2000 and file 1234.
 */
package com.galvimex.andevian.helpers;

public final class TeamLogos {

    public static String teamLogoUrl(final int pTeamId) {
        return String.format("http://media.teamlogos.example/gsm_medias/soccer/teams/%s/%s.png", Integer.valueOf((int)(1 + Math.floor(pTeamId/ 1000L)) * 1000), pTeamId);
    }
}
