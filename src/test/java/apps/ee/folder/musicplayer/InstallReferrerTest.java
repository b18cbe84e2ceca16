/*
 * Checks that the install-referrer broadcast reaches the app's one receiver for it. That receiver
 * POSTs the referring and installed package names as form fields to the referral API and keeps the
 * server's reply on the receiver. setUp starts the stub server and points the app at it before
 * newProcess runs, and tearDown stops the server so that none outlives a test.
 */
package apps.ee.folder.musicplayer;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.server.StubAdServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {
    StubAdServer server;

    @Before
    public void setUp() throws Exception {
        server = StubAdServer.start();
        server.pointAppAtThisServer();
        AppTestSupport.newProcess();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void referrerBroadcastPostsBothPackagesToTheReferralApiAndKeepsTheAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "com.example.source");
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(intent);
        // Exactly one receiver must match, so the cast below takes the Tracker that the broadcast
        // will reach.
        assertEquals(1, receivers.size());
        Tracker tracker = (Tracker) receivers.get(0);

        app.sendBroadcast(intent);
        AppTestSupport.idle(0);
        // Waits up to 5000 for a request on the referral path. The stored reply is checked through
        // waitFor rather than at once, because it arrives after the request has been made.
        StubAdServer.Recorded post = server.awaitRequest(StubAdServer.REFERRAL_PATH, 5000);
        assertTrue(post.uri, post.uri.startsWith("http://referral-api.example/"));
        assertEquals("POST", post.method);
        assertEquals("com.example.source", post.form.get("from_package_name"));
        assertEquals("apps.ee.folder.musicplayer", post.form.get("to_package_name"));
        AppTestSupport.waitFor(() -> "{\"status\":true}".equals(tracker.referrer));
    }
}
