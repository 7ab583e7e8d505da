package b.a;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.exception.OAuthException;
import oauth.signpost.http.HttpRequest;

/**
 * Signpost's {@link OAuthConsumer} under the names its callers use: {@link #gn()} gives the token
 * secret, {@link #o(String, String)} sets the token and its secret, {@link #a(HttpRequest)} signs
 * a request.
 */
public interface d_2 extends OAuthConsumer {

    String gn();

    void o(String token, String tokenSecret);

    HttpRequest a(HttpRequest request) throws OAuthException;
}
