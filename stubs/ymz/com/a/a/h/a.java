package com.a.a.h;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Stand-in for the HTTPS helper of the obfuscated outside HTTP library (see com.a.a.b_2): a() gives a
 * socket factory with its trust manager, here the platform's default trust.
 */
public class a {

    /** A socket factory (a) and the trust manager (b) it checks servers with. */
    public static class a_2 {
        public SSLSocketFactory a;
        public X509TrustManager b;
    }

    public static a_2 a() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            a_2 setting = new a_2();
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    setting.b = (X509TrustManager) manager;
                }
            }
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[] {setting.b}, null);
            setting.a = context.getSocketFactory();
            return setting;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
