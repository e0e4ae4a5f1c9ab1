package com.selvalor.readonly;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.firebase.auth.FirebaseAuth;
import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.models.User;
import com.selvalor.readonly.ui.activities.HomeActivity;
import com.selvalor.readonly.ui.activities.SignInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void installProviders() throws Exception {
        Launcher.installProviders();
    }

    @Test
    public void withoutAStoredUserTheStartEndsOnSignIn() throws Exception {
        Activity screen = Launcher.follow(Launcher.launchIntent(), 2000);
        assertEquals(SignInActivity.class, screen.getClass());
    }

    @Test
    public void aStoredUserIsRefreshedAndTheStartEndsOnHome() throws Exception {
        Environment environment = Launcher.environment();
        String email = "ann" + System.nanoTime() + "@example.com";
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        User user = new User(FirebaseAuth.getInstance().getUid(), email, "Ann", "", "password");
        environment.getFirebaseDatabase().writeUser(user);
        environment.getCurrentUser().login(user);

        Activity screen = Launcher.follow(Launcher.launchIntent(), 2000);
        assertEquals(HomeActivity.class, screen.getClass());
    }
}
