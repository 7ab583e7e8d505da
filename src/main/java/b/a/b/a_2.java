package b.a.b;

import b.a.d_2;

import oauth.signpost.basic.DefaultOAuthConsumer;
import oauth.signpost.exception.OAuthException;
import oauth.signpost.http.HttpRequest;

/**
 * Signpost's {@link DefaultOAuthConsumer}, which signs {@link java.net.HttpURLConnection}
 * requests.
 */
public class a_2 extends DefaultOAuthConsumer implements d_2 {

    private static final long serialVersionUID = 1L;

    public a_2(String consumerKey, String consumerSecret) {
        super(consumerKey, consumerSecret);
    }

    @Override
    public String gn() {
        return getTokenSecret();
    }

    @Override
    public void o(String token, String tokenSecret) {
        setTokenWithSecret(token, tokenSecret);
    }

    @Override
    public HttpRequest a(HttpRequest request) throws OAuthException {
        return sign(request);
    }
}
