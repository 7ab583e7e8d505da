/*
 * Wraps the platform's default X509 trust manager and forwards the issuer query and both trust
 * checks to it unchanged, so a chain passes here exactly when it passes there.
 */
package com.foxykeep.datadroid.ssl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks certificates against the trusted certificates of the device, through its default trust
 * manager.
 */
final class TrustAllManager implements X509TrustManager {

    private final X509TrustManager mDefault;

    TrustAllManager() throws GeneralSecurityException {
        final TrustManagerFactory factory = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the system's default trusted certificates.
        factory.init((KeyStore) null);
        // Takes the first manager and casts it; a non-X509 first manager would throw
        // ClassCastException here.
        mDefault = (X509TrustManager) factory.getTrustManagers()[0];
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return mDefault.getAcceptedIssuers();
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] certs, String authType)
            throws CertificateException {
        mDefault.checkClientTrusted(certs, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] certs, String authType)
            throws CertificateException {
        // A rejected chain throws CertificateException, which fails the TLS handshake.
        mDefault.checkServerTrusted(certs, authType);
    }

}
