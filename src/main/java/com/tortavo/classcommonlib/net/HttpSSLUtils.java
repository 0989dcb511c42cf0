/*
 * Builds a TLS socket factory whose trust managers come from the default TrustManagerFactory
 * initialised with a null KeyStore, which means the system's default trusted certificates. Any
 * exception during setup leaves the result null, so callers must handle a null factory.
 */
package com.tortavo.classcommonlib.net;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class HttpSSLUtils {
    public static SSLSocketFactory createSSLSocketFactory(TrustAllCerts trustAllCerts) {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            sc.init(null, trustManagers, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }
        return ssfFactory;
    }
}
