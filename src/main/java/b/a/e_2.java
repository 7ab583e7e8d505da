package b.a;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.exception.OAuthException;

/**
 * Signpost's {@link OAuthProvider} under the names its callers use: {@link #a(OAuthConsumer,
 * String)} gets a request token and gives the authorization URL, {@link #b(OAuthConsumer,
 * String)} trades the verifier for the access token.
 */
public interface e_2 extends OAuthProvider {

    String a(OAuthConsumer consumer, String callbackUrl) throws OAuthException;

    void b(OAuthConsumer consumer, String oauthVerifier) throws OAuthException;
}
