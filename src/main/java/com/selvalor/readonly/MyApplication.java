package com.selvalor.readonly;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.facebook.stetho.Stetho;
import com.selvalor.readonly.libs.image.loader.ImageLoader;
import com.selvalor.readonly.services.SyncService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.FirebaseDatabase;

public final class MyApplication extends g.q.b {

    public static final Companion Companion = new Companion();

    private static Application instance;

    public static final Application getInstance() {
        return instance;
    }


    public static final class Companion {
        private Companion() {
        }

        public final Context getAppContext() {
            return instance.getApplicationContext();
        }

    }


    public final AppComponent getComponent() {
        return this.component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppComponent build = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        this.component = build;
        // This is set only here. Before onCreate, getInstance returns null and getAppContext
        // throws NullPointerException.
        instance = this;
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // Debug logging is only planted for debug builds
        if ("release".equals("debug")) {
            p.a.a.e(new p.a.a.b());
        }

        h.a.a.a.b.a();
        // setPersistenceEnabled must come before any other use of this FirebaseDatabase instance,
        // or it throws. Keep it ahead of any code that touches the database.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        ImageLoader.init(this);
        Stetho.initializeWithDefaults(this);
        // API 26 restricts starting background services with startService, so that call is kept
        // for older versions only.
        if (Build.VERSION.SDK_INT >= 26) {
            SyncService.Companion.start(this, new Intent());
        } else {
            startService(new Intent(this, SyncService.class));
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        com.bumptech.glide.b.c(this).b();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        com.bumptech.glide.b.c(this).r(level);
    }

    public AppComponent component;

}
