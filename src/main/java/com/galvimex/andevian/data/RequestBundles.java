/*
 * Builds the argument bundles that callers attach to data requests: paging, a single match id, a
 * page of players filtered by position, and a page of tweets.
 */
package com.galvimex.andevian.data;

import android.os.Bundle;

public final class RequestBundles {

    public static Bundle createPageBundle(int requestPageIndex, int pageLimit) {
        final Bundle result = new Bundle();
        result.putInt("page", requestPageIndex);
        result.putInt("limit", pageLimit);
        return result;
    }

    public static Bundle createMatchBundle(long matchId) {
        final Bundle result = new Bundle();
        result.putLong("match_id", matchId);
        return result;
    }

    /**
     * Positions 0 to 3 map to the four position strings, so position 2 gives "milieu". Any other
     * value leaves the "position" key out, and the bundle carries only page and limit.
     */
    public static Bundle createPlayersBundle(final int page, final int pageLimit, final int position) {
        final Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        bundle.putInt("limit", pageLimit);
        switch (position) {
            case 0: {
                bundle.putString("position", "gardien");
                break;
            }
            case 1: {
                bundle.putString("position", "defenseur");
                break;
            }
            case 2: {
                bundle.putString("position", "milieu");
                break;
            }
            case 3: {
                bundle.putString("position", "attaquant");
                break;
            }
        }
        return bundle;
    }

    public static Bundle createTweetsBundle(final int page, final int pageLimit) {
        final Bundle bundle = new Bundle();
        // The account id and the "all" filter are fixed here, so only page and limit vary between
        // calls.
        bundle.putString("UserId", "SampleTeamAccount");
        bundle.putInt("page", page);
        bundle.putInt("limit", pageLimit);
        bundle.putString("Filter", "all");
        return bundle;
    }
}
