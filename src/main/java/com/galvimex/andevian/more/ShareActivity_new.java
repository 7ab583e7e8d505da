package com.galvimex.andevian.more;

/**
 * The share-the-app screen of the drawer.
 */
public class ShareActivity_new extends ShareActivity {
}
