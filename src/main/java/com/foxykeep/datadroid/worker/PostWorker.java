package com.foxykeep.datadroid.worker;

import android.content.Context;
import android.os.Build;
import android.provider.Settings.Secure;

import com.foxykeep.datadroid.network.ConnectionException;
import com.foxykeep.datadroid.network.ConnectionResult;
import com.foxykeep.datadroid.network.HttpMethod;
import com.foxykeep.datadroid.network.NetworkConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * This class is used if your application server only answers POST requests.
 * <p>
 * This class adds a mechanism to automatically send so-called technical parameters to the
 * application server. You should always use this class instead of {@link BaseWorker} if your
 * application server only knows POST requests.
 */
public abstract class PostWorker extends BaseWorker {

    /**
     * Creates a new PostWorker.
     * 
     * @param context The {@link Context} to use to perform the request.
     */
    public PostWorker(Context context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     * <p>
     * This method always returns {@link HttpMethod#POST}. The technical parameters are
     * automatically added inside the
     * {@link #executeRequest(String, HttpMethod, List, List, HttpEntity, boolean)} method.
     */
    @Override
    protected final HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    /**
     * {@inheritDoc}
     * <p>
     * When no entity is given, this method adds the technical parameters to the
     * <code>requestParameters</code> argument and sends them as the entity of the request.
     */
    @Override
    protected final ConnectionResult executeRequest(String url, HttpMethod httpMethod, List<Header> headers,
            List<NameValuePair> requestParameters, HttpEntity entity, boolean flagGzipEnabled)
            throws ConnectionException {

        // Parameters are only added when no entity is given; an entity passed in is sent
        // unchanged.
        if (entity == null) {
            if (requestParameters == null) {
                // Otherwise the list from getParams is appended to in place.
                requestParameters = new ArrayList<NameValuePair>();
            }

            requestParameters.add(new BasicNameValuePair("Apps_lang[apps_lng_iso2]", Locale
                    .getDefault().getLanguage()));
            requestParameters.add(new BasicNameValuePair("data[Devices][version]", String
                    .valueOf(Build.VERSION.SDK_INT)));
            requestParameters.add(new BasicNameValuePair("data[Devices][model]", Build.MODEL));
            requestParameters.add(new BasicNameValuePair("data[Devices][u_key]", Secure.getString(
                    mContext.getContentResolver(), Secure.ANDROID_ID)));
            requestParameters
                    .add(new BasicNameValuePair("data[Applis][u_key]", mContext.getPackageName()));

            // The form entity carries the worker's parameters followed by the technical ones, e.g.
            // data[Devices][version]=19 on SDK level 19.
            entity = NetworkConnection.createEntity(requestParameters);
        }

        return super.executeRequest(url, httpMethod, headers, requestParameters, entity,
                flagGzipEnabled);
    }

}
