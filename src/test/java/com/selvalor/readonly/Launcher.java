package com.selvalor.readonly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import com.google.firebase.auth.FirebaseAuth;
import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.models.User;
import com.selvalor.readonly.services.SyncService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, with Robolectric as the host: the application from the
 * manifest, the launcher activity, then each activity that the current one starts. It prints the
 * texts of the screen it comes to and saves that screen as target/screen.png.
 * Run with: mvn -B -q test-compile exec:java@start
 */
public final class Launcher {

    private Launcher() {
    }

    public static void main(String[] args) {
        // Running Start through JUnit lets Robolectric's runner supply the Android environment
        // that a plain main lacks.
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exit status 1 on any failure lets the calling build report the run as failed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Creates the content providers that the manifest declares, as Android does at start-up
     * (Robolectric does not); the Facebook SDK initialises itself in one.
     */
    @SuppressWarnings("unchecked")
    public static void installProviders() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = application.getPackageManager()
                .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        // A manifest without providers gives null here, not an empty array.
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.setupContentProvider(
                    (Class<? extends ContentProvider>) Class.forName(provider.name), provider.authority);
        }
    }

    /** The launcher intent of the app, as the home screen would send it. */
    public static Intent launchIntent() {
        Application application = RuntimeEnvironment.getApplication();
        return application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
    }

    /** The app's own Environment, as its dependency graph hands it to a service. */
    public static Environment environment() {
        // The Environment comes from the app's own dependency graph, through a throwaway service,
        // so no second instance is built.
        SyncService service = new SyncService();
        ((MyApplication) RuntimeEnvironment.getApplication()).getAppComponent().inject(service);
        return service.environment;
    }

    /**
     * Signs a new account in as the app's own sign-in does: a Firebase Auth account (the password
     * is "secret1"), its user node in the database and the current user.
     */
    public static User signIn(String name) {
        String email = name.toLowerCase() + System.nanoTime() + "@example.com";
        // The task is not awaited. getUid() below assumes the new account is already signed in.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        User user = new User(FirebaseAuth.getInstance().getUid(), email, name, "", "password");
        Environment environment = environment();
        environment.getFirebaseDatabase().writeUser(user);
        environment.getCurrentUser().login(user);
        return user;
    }

    /** Follows the starts from the launcher activity until the app settles on a screen. */
    public static Activity follow(Intent intent, long settleMillis) throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> type = activityClass(intent);
            // setup() creates, starts and resumes the activity, so it has a laid-out window before
            // the wait.
            activity = Robolectric.buildActivity(type, intent).setup().get();
            intent = null;
            // Each activity gets up to settleMillis to start the next one; if none comes, it is
            // the screen the app settles on.
            long end = System.currentTimeMillis() + settleMillis;
            while (intent == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                // This takes the start off the queue, so each start is followed only once.
                intent = shadowOf(application).getNextStartedActivity();
                if (intent == null) {
                    // A real sleep gives background threads time to post to the main looper before
                    // the next idle.
                    Thread.sleep(20);
                }
            }
            if (intent != null && intent.getComponent() == null) {
                // An intent for another app (a chooser, a browser, the system settings) ends here.
                System.out.println("Started outside the app: " + intent);
                break;
            }
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Only intents with a component reach here. A class missing from the classpath ends
            // the run with IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void printTexts(View view) {
        // Gone and invisible subtrees are skipped, along with every text inside them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    static File savePng(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window that was never measured has size 0, which createBitmap rejects, so each side is
        // at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs creates target when it is absent.
        File file = new File("target", name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Start {

        @Test
        public void start() throws Exception {
            installProviders();
            Activity screen = follow(launchIntent(), 3000);
            System.out.println("Screen: " + screen.getClass().getName());
            printTexts(screen.getWindow().getDecorView());
            System.out.println("Saved " + savePng(screen, "screen.png").getAbsolutePath());
        }
    }
}
