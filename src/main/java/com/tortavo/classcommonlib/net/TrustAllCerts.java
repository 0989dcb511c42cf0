/*
 * Checks client and server certificate chains, and lists accepted issuers, by passing each call to
 * the platform's default X509 trust manager. Every method fetches that manager again through
 * platform(), so no state is kept between calls.
 */
package com.tortavo.classcommonlib.net;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager handed to {@link HttpSSLUtils}; it checks certificates against the platform's trusted ones.
 */
public class TrustAllCerts implements X509TrustManager {

    /**
     * Builds a trust manager factory for the default algorithm over the default key store and
     * returns its first X509 manager. Any failure inside comes back as a CertificateException, and
     * so does a factory that offers no X509 manager, so the check methods fail rather than pass.
     */
    private static X509TrustManager platform() throws CertificateException {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager manager : tmf.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("no platform trust manager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        try {
            return platform().getAcceptedIssuers();
        } catch (CertificateException e) {
            // If no platform manager can be had, no issuer is listed and the caller gets an empty
            // array rather than an exception.
            return new X509Certificate[0];
        }
    }
}
