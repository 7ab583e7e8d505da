/*
 * Declares four separate callbacks, each receiving a TwitterUpdate for the implementer to handle.
 */
package com.galvimex.twitternetcolib.abstracts;

import com.galvimex.twitternetcolib.model.TwitterUpdate;

public interface TwitterUpdateListener {

    public void onUpdateFirst (TwitterUpdate update);
    public void onUpdateSecond(TwitterUpdate update);
    public void onUpdateThird (TwitterUpdate update);
    public void onUpdateFourth(TwitterUpdate update);
}
