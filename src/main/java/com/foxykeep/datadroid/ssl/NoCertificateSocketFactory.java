/*
 * Supplies a process-wide SSLSocketFactory whose sockets come from a TLS SSLContext set up with
 * TrustAllManager, which hands every trust check to the platform's default trust manager. The
 * context is built lazily on first use and cached per instance, and each createSocket overload and
 * cipher query delegates to that context's own socket factory. Setup failures reach createSocket
 * callers as IOException, while the cipher methods log them and return an empty array.
 */
package com.foxykeep.datadroid.ssl;

import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * This {@link SSLSocketFactory} loads the SSL certificates that the device trusts, as
 * {@link SSLSocketFactory} does.
 */
public final class NoCertificateSocketFactory extends SSLSocketFactory {

    /**
     * Created on the first getSocketFactory call and reused afterwards.
     */
    private static SSLSocketFactory sInstance;

    private SSLContext sslContext = null;

    private static SSLContext createSslContext() throws IOException {
        SSLContext context;
        try {
            context = SSLContext.getInstance("TLS");
            TrustManager[] managers = {
                new TrustAllManager()
            };
            // The single TrustAllManager decides whether a server's certificate chain is accepted;
            // the SecureRandom supplies randomness for the handshake.
            context.init(null, managers, new SecureRandom());
        } catch (Exception e) {
            // Any setup failure, including the GeneralSecurityException from the TrustAllManager
            // constructor, becomes an IOException carrying only the message, so createSocket
            // callers see a single exception type.
            throw new IOException(e.getMessage());
        }

        return context;
    }

    private SSLContext getSslContext() throws IOException {
        // If creation fails nothing is cached, so the next call tries again.
        if (sslContext == null) {
            sslContext = createSslContext();
        }
        return sslContext;
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        return getSslContext().getSocketFactory().createSocket(host, port);
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort)
            throws IOException {
        return getSslContext().getSocketFactory().createSocket(host, port, localHost, localPort);
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        return getSslContext().getSocketFactory().createSocket(host, port);
    }

    @Override
    public final Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort)
            throws IOException {
        return getSslContext().getSocketFactory().createSocket(host, port, localHost, localPort);
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        String[] ciphers = null;
        try {
            ciphers = getSslContext().getSocketFactory().getDefaultCipherSuites();
        } catch (IOException e) {
            Log.e("NoCertificateSocketFactory", e.getMessage());

            // These methods cannot throw IOException, so a setup failure yields an empty array
            // rather than null.
            ciphers = new String[] {};
        }
        return ciphers;
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        String[] ciphers = null;
        try {
            ciphers = getSslContext().getSocketFactory().getSupportedCipherSuites();
        } catch (IOException e) {
            Log.e("NoCertificateSocketFactory", e.getMessage());

            ciphers = new String[] {};
        }
        return ciphers;
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException {
        // Layers TLS over an already connected socket; autoClose decides whether closing the TLS
        // socket also closes the underlying one.
        return getSslContext().getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    public static SSLSocketFactory getSocketFactory() {
        if (sInstance == null) {
            sInstance = new NoCertificateSocketFactory();
        }

        return sInstance;
    }

}
