/*
 * Checks Alert.fetchAlerts against a local AppServer. Each sync writes a JSON body to a new file
 * in the served folder and fetches it through Launch.syncAlerts, which returns the results or the
 * exception. The tests then read the store through Alert.getAlert and Alert.getAllAlerts. They
 * cover storing and date parsing, deleting alerts no longer sent, keeping the store intact on
 * failure, and ordering.
 */
package com.od.go40.news.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.od.go40.GoApplication;
import com.od.go40.Launch;
import com.od.go40.Utils.AppConstants;
import com.sun.net.httpserver.HttpServer;

import io.realm.Realm;
import io.realm.RealmResults;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class AlertTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(folder.getRoot().toPath(), 0);
        // The trailing "/" lets sync append a bare file name to form the path.
        AppConstants.SERVER_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Object sync(String json) throws Exception {
        // newFile makes a uniquely named file in the folder's root, the root being served here, so
        // its name alone is the path the server maps back to it.
        Path file = folder.newFile().toPath();
        Files.write(file, json.getBytes());
        return Launch.syncAlerts(AppConstants.SERVER_URL + file.getFileName());
    }

    @Test
    public void syncStoresTheAlertsSentAndDeletesThoseNoLongerSent() throws Exception {
        // a1's notiDateTime parses as "yyyy-MM-dd HH:mm:ss". a2's "soon" does not parse, so a2 is
        // expected to take its time from notidate, 2026-03-01 at midnight, as the assertions below
        // check.
        RealmResults<?> results = (RealmResults<?>) sync("[{'id':'a1','title':'Old','notiDateTime':'2026-01-02 10:00:00'},"
                + "{'id':'a2','notiDateTime':'soon','notidate':'2026-03-01'}]");
        assertEquals(2, results.size());
        Realm realm = GoApplication.realm;
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-01-02 10:00:00"),
                Alert.getAlert(realm, "a1").getNotiDateTimeObj());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2026-03-01"), Alert.getAlert(realm, "a2").getNotiDateTimeObj());

        // A batch with only a1 is expected to update a1's title to "New" and delete a2.
        results = (RealmResults<?>) sync("[{'id':'a1','title':'New','notiDateTime':'2026-01-02 10:00:00'}]");
        assertEquals(1, results.size());
        assertEquals("New", Alert.getAlert(realm, "a1").getTitle());
        assertNull(Alert.getAlert(realm, "a2"));

        // An empty list is expected to leave a1 stored, so the results still hold 1 alert.
        assertEquals(1, ((RealmResults<?>) sync("[]")).size());
    }

    @Test
    public void failedSyncReachesTheCallBackAndKeepsTheStoredAlerts() throws Exception {
        // After a1 is stored, three failures follow: a 404 for missing.json, an unparseable
        // notidate with no notiDateTime, and a batch in which a4 has no date. The last line
        // expects only a1 to remain, so nothing from a failed batch is stored, not even the valid
        // a3.
        sync("[{'id':'a1','notiDateTime':'2026-01-02 10:00:00'}]");
        assertTrue(Launch.syncAlerts(AppConstants.SERVER_URL + "missing.json") instanceof Exception);
        assertTrue(sync("[{'id':'a2','notidate':'not a date'}]") instanceof Exception);
        assertTrue(sync("[{'id':'a3','notiDateTime':'2026-01-03 10:00:00'},{'id':'a4'}]") instanceof Exception);
        assertEquals(1, Alert.getAllAlerts(GoApplication.realm).size());
    }

    @Test
    public void listsNewestFirstAndFindsOneById() throws Exception {
        // The alerts are sent in the order 2, 3, 1, and getAllAlerts is expected to list them
        // newest first: 3 (March), 2 (February), 1 (January).
        sync("[{'id':'2','notiDateTime':'2026-02-01 00:00:00'},{'id':'3','notiDateTime':'2026-03-01 00:00:00'},"
                + "{'id':'1','notiDateTime':'2026-01-01 00:00:00'}]");
        Realm realm = GoApplication.realm;
        RealmResults<Alert> alerts = Alert.getAllAlerts(realm);
        assertEquals("3", alerts.get(0).getId());
        assertEquals("2", alerts.get(1).getId());
        assertEquals("1", alerts.get(2).getId());
        // assertSame holds because the store hands back the very instance it holds, both in the
        // list and from getAlert.
        assertSame(alerts.get(1), Alert.getAlert(realm, "2"));
        assertNull(Alert.getAlert(realm, "9"));
    }
}
