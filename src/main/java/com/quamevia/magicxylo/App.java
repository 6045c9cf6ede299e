/*
 * Application subclass that stores itself in a static field while being constructed, so any code
 * can reach it through getInstance. It holds one Billing object configured with a public key that
 * is decoded when requested. When the process starts, it creates the AppSettings singleton with
 * the application context.
 */
package com.quamevia.magicxylo;

import android.app.Application;

import com.quamevia.android.util.XorCipher;

import org.solovyev.android.checkout.Billing;

/**
 * App Class
 *
 */
public class App extends Application {

    public App() {
            instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Initialised while the App object is being constructed, so the Billing receives this as its
     * context before onCreate runs.
     */
    private final Billing crashReporter = new Billing(this, new Billing.DefaultConfiguration() {
        @Override
        public String getPublicKey(){
            // The key is Base64-decoded and XOR-ed on every call; the result is not cached.
            return XorCipher.decrypt("Pjw5MiYYNQ4mDgwYHAoFNFAFRTJvMiorMjQ/My4jTAEpIC4rNwYnMCgjMDFfKz4VSk0dFxkHDhMTXVERAQsqBwA/DEB5UkQuR1pJMzs+JBAAGBVYEic4BD9BB0JhJgNZEBZHAQEKO3QWAjUjFVQ2QyUdNhtnFQlUIg9FAD4UB3IRHj8MEiQBNQgoIkRXLEAIMj0bIxc+MAssXVc5Ew0mHwYXAjIeMg4nPCNDSAEhDnU+HgQ+E1hbMCFCPx5gDVk9CxBEQC5KGRIzOgEbLDtDA0ICOjMfOwcAByNBQzYeBgYPJxJaMxJbGT9LGEFUBF8pQkEGITo3X3ABBw8eDisDKgMBFwNZGVs9S0Q4PR4fJ3gsGV45MS8IKyMkTQNnCVxCNzYoF1Y4MgYSAjEFRC4IMF8kQT9BLTcPQV41NTsGAWtQMFMZNzQBOhEeMh1JFxwlFSEEKQUeLnMGI1UROgQIRz8VODpWUAYcKTYKRQEmHSUCHQ0APg8IAi8DM0lkBFoIQwI5NC4jNQI=", "support@vendor.example");
        }
    });

    public Billing getCrashReporter() {
        return crashReporter;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppSettings.getInstance(this);
    }

    private static App instance;
}
