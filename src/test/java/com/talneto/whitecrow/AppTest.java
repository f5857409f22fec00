/*
 * Sets up every test subclass under Robolectric. Before each test, the stub API server starts and
 * ButterKnife's click debouncing is re-enabled. After each test, the download-queue database
 * singleton is closed and dropped. signIn stores a token pair issued by the stub server, so
 * subclasses call it before opening screens that need a login.
 */
package com.talneto.whitecrow;

import com.google.gson.Gson;
import com.talneto.whitecrow.business.model.accounting.TokenModel;
import com.talneto.whitecrow.business.model.downloadqueuedb.DownloadQueueDb;
import com.talneto.whitecrow.stubserver.ApiServer;
import com.talneto.whitecrow.util.TokenPreferences;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Base of the app's tests: the stub server runs, and static state that outlives a test is reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServerAndEnableClicks() {
        ApiServer.start();
        // ButterKnife enables clicks again by a task on the main looper, which a test's end may drop
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void closeDatabase() {
        // the queue database is a static singleton: each test starts with a new one
        DownloadQueueDb db = ReflectionHelpers.getStaticField(DownloadQueueDb.class, "INSTANCE");
        // Null when the test never opened the database.
        if (db != null) {
            db.close();
            ReflectionHelpers.setStaticField(DownloadQueueDb.class, "INSTANCE", null);
        }
    }

    /** Stores a live token pair of the server's user, as the app does after login. */
    protected static TokenPreferences signIn() {
        String[] tokens = ApiServer.issueTokens("ali");
        TokenPreferences prefs = new TokenPreferences(RuntimeEnvironment.getApplication());
        // The JSON uses TokenModel's field names, so Gson fills them. The tokens come from the
        // server itself, so it accepts them, and 3600 seconds outlasts any test.
        prefs.saveToken(new Gson().fromJson("{access_token:'" + tokens[0] + "',refresh_token:'" + tokens[1]
                + "',expires_in:3600}", TokenModel.class));
        return prefs;
    }
}
