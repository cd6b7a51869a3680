/*
 * Checks UserManager's stored login: saveUser keeps the user as JSON under "user" in userShared
 * and turns ads off for a VIP, and restoreUser logs a stored user in again against a local
 * ApiServer started per test on a free port.
 */
package com.selrilio.shix;

import static com.selrilio.shix.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selrilio.shix.ad.AdConfig;
import com.selrilio.shix.entity.User;
import com.selrilio.shix.user.UserManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {
    private HttpServer api;
    private final SharedPreferences shared =
            RuntimeEnvironment.getApplication().getSharedPreferences("userShared", Context.MODE_PRIVATE);

    @Before
    public void startApi() throws Exception {
        api = ApiServer.start(0);
        // The HTTP layer appends each request path to this property, hence the trailing slash.
        System.setProperty("shix.api.url", "http://127.0.0.1:" + api.getAddress().getPort() + "/");
        // showAd is static, so it is reset in case an earlier test turned it off.
        AdConfig.showAd = true;
    }

    @After
    public void stopApi() {
        api.stop(0);
    }

    private User saved() {
        // Gson gives null for the empty string returned when nothing is stored.
        return new Gson().fromJson(shared.getString("user", ""), User.class);
    }

    @Test
    public void savedUserLogsInAgainAtStart() throws Exception {
        User user = new User();
        user.setUsername("alice");
        user.setPassword("secret");
        user.setVip(1);
        UserManager.getInstance().saveUser(user);
        assertFalse(AdConfig.showAd);
        assertEquals(1, saved().getIsVip());

        UserManager.getInstance().restoreUser();
        // The reply comes in off the main thread, so the test polls until the stored VIP flag
        // drops from 1 to 0.
        waitUntil(() -> saved().getIsVip() == 0);
        assertEquals("alice", saved().getUsername());
        assertEquals("secret", saved().getPassword());
        assertFalse(AdConfig.showAd);
    }

    @Test
    public void noSavedUserStaysLoggedOut() throws Exception {
        UserManager.getInstance().restoreUser();
        // A fixed pause lets any stray background write land before the checks.
        Thread.sleep(500);
        assertFalse(shared.contains("user"));
        assertTrue(AdConfig.showAd);
    }
}
