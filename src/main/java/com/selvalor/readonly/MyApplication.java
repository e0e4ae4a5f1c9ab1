/*
 * Application subclass that builds the injection component and publishes itself through static
 * accessors. It then sets up crash reporting, Rx assembly tracking, database persistence, image
 * loading and Stetho, and starts SyncService. Low-memory callbacks are passed to Glide.
 */
package com.selvalor.readonly;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.multidex.MultiDexApplication;

import com.akaita.java.rxjava2debug.RxJava2Debug;
import com.bumptech.glide.Glide;
import com.facebook.stetho.Stetho;
import com.selvalor.readonly.libs.image.loader.ImageLoader;
import com.selvalor.readonly.services.SyncService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.FirebaseDatabase;

import timber.log.Timber;

public final class MyApplication extends MultiDexApplication {

    public static final Companion Companion = new Companion();

    private static Application instance;

    /**
     * Returns null until onCreate has run.
     */
    public static final Application getInstance() {
        return instance;
    }


    public static final class Companion {
        private Companion() {
        }

        public final Context getAppContext() {
            // Throws NullPointerException if called before onCreate sets instance.
            return instance.getApplicationContext();
        }

        public final Application getInstance() {
            return instance;
        }

    }


    public final AppComponent getComponent() {
        return this.component;
    }

    public final AppComponent getAppComponent() {
        return this.component;
    }

    public final AppComponent appComponent() {
        return this.component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The component is built before any later step here, so the service started below finds it
        // already set.
        this.component = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        instance = this;
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // Debug logging is only planted for debug builds
        if ("release".equals("debug")) {
            Timber.plant(new Timber.DebugTree());
        }

        RxJava2Debug.enableRxJava2AssemblyTracking();
        // Firebase requires persistence to be set before any other use of this database instance,
        // so this call must stay early in onCreate.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        ImageLoader.init(this);
        Stetho.initializeWithDefaults(this);
        // From Android O on, background service starts are restricted, so the service is enqueued
        // instead of being started directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SyncService.Companion.enqueue(this, new Intent());
        } else {
            startService(new Intent(this, SyncService.class));
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Glide uses the level to decide how much of its caches to release.
        Glide.get(this).trimMemory(level);
    }

    /**
     * Assigned once in onCreate; the three getters above return this same field, which is null
     * before that.
     */
    public AppComponent component;

}
