/*
 * Runs the app's start from its launcher intent and checks which activity it settles on, with and
 * without a signed-in user stored first.
 */
package com.selvalor.readonly;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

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
        // Each activity gets up to 2 seconds to start the next one.
        Activity screen = Launcher.follow(Launcher.launchIntent(), 2000);
        assertEquals(SignInActivity.class, screen.getClass());
    }

    @Test
    public void aStoredUserIsRefreshedAndTheStartEndsOnHome() throws Exception {
        // Stores a fresh account as the current user before the app starts.
        Launcher.signIn("Ann");

        Activity screen = Launcher.follow(Launcher.launchIntent(), 2000);
        assertEquals(HomeActivity.class, screen.getClass());
    }
}
