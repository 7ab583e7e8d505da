package b.a.b;

import b.a.e_2;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.basic.DefaultOAuthProvider;
import oauth.signpost.exception.OAuthException;

/**
 * Signpost's {@link DefaultOAuthProvider}, which talks to the OAuth endpoints with
 * {@link java.net.HttpURLConnection}.
 */
public class b_2 extends DefaultOAuthProvider implements e_2 {

    private static final long serialVersionUID = 1L;

    public b_2(String requestTokenEndpointUrl, String accessTokenEndpointUrl,
            String authorizationWebsiteUrl) {
        super(requestTokenEndpointUrl, accessTokenEndpointUrl, authorizationWebsiteUrl);
    }

    @Override
    public String a(OAuthConsumer consumer, String callbackUrl) throws OAuthException {
        return retrieveRequestToken(consumer, callbackUrl);
    }

    @Override
    public void b(OAuthConsumer consumer, String oauthVerifier) throws OAuthException {
        retrieveAccessToken(consumer, oauthVerifier);
    }
}
