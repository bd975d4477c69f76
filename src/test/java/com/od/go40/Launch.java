/*
 * Drives the app under Robolectric from system properties. "server" replaces the base address.
 * "article", written as id/file, stores that article, opens its attachment view and prints the
 * title and the PDF outcome. "alerts", a comma-separated list of paths, syncs each one and prints
 * what the store then holds. showAttachment and syncAlerts also serve the other tests, and both
 * rely on waitFor to run the main looper until the asynchronous work has finished.
 */
package com.od.go40;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.od.go40.Utils.AppConstants;
import com.od.go40.callbacks.FetchCallBack;
import com.od.go40.news.Article;
import com.od.go40.news.NewsAttachmentViewActivity;
import com.od.go40.news.alerts.Alert;

import io.realm.RealmResults;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The app's start under Robolectric (see README.md); the default test run skips it.
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws InterruptedException {
        // Set before anything else, because every request URL below is built from this base;
        // without the property the local default on port 8080 is used.
        AppConstants.SERVER_URL = System.getProperty("server", "http://127.0.0.1:8080");
        String article = System.getProperty("article");
        if (article != null) {
            // The limit of 2 splits only at the first slash, so "7/a/b.pdf" gives id "7" and file
            // "a/b.pdf". A value with no slash gives a single element, and reading idAndFile[1]
            // then throws.
            String[] idAndFile = article.split("/", 2);
            NewsAttachmentViewActivity activity = showAttachment(idAndFile[0], idAndFile[1]);
            PDFView pdfView = activity.findViewById(R.id.pdfviewpdpa);
            System.out.println("Title: " + ((TextView) activity.findViewById(R.id.toolbar_title)).getText());
            // If waitFor ran out before either a document or an error arrived, this prints "PDF
            // error: null".
            System.out.println(pdfView.getDocument() != null
                    ? "PDF loaded: " + pdfView.getDocument().length + " bytes" : "PDF error: " + pdfView.getError());
        }
        // The default "" splits into one empty string, which is skipped, and so is the empty entry
        // in "a.json,,b.json". Each path is appended to the base as it stands, so it needs its own
        // leading "/" when the base has none.
        for (String path : System.getProperty("alerts", "").split(",")) {
            if (path.isEmpty()) {
                continue;
            }
            Object outcome = syncAlerts(AppConstants.SERVER_URL + path);
            // Success hands back the RealmResults, and failure hands back the Exception. A sync
            // that never called back within waitFor's limit prints "failed, null".
            System.out.println(path + ": " + (outcome instanceof RealmResults
                    ? ((RealmResults) outcome).size() + " alerts" : "failed, " + outcome));
            // Lists the whole store after the sync, not only the alerts that this response sent.
            RealmResults<Alert> alerts = Alert.getAllAlerts(GoApplication.realm);
            for (Alert alert : alerts) {
                System.out.println("  " + alert.getId() + " | " + alert.getTitle() + " | " + alert.getNotiDateTimeObj());
            }
            if (!alerts.isEmpty()) {
                // Looks up the first listed alert by its id again, to check getAlert against
                // getAllAlerts.
                System.out.println("  getAlert: " + Alert.getAlert(GoApplication.realm, alerts.get(0).getId()).getTitle());
            }
        }
    }

    // Stores the article, as the news list does, and opens its attachment as a launcher would.
    public static NewsAttachmentViewActivity showAttachment(String id, String file) throws InterruptedException {
        Article article = new Article();
        article.realmSet$id(id);
        article.realmSet$artcileFile(file);
        // copyToRealmOrUpdate must run inside a transaction, and the article must be stored before
        // the activity starts, since the intent carries only the id and the view finds the rest by
        // it.
        GoApplication.realm.beginTransaction();
        GoApplication.realm.copyToRealmOrUpdate(article);
        GoApplication.realm.commitTransaction();
        Intent intent = new Intent().setClassName("com.od.go40", NewsAttachmentViewActivity.class.getName())
                .putExtra(NewsAttachmentViewActivity.EXTRA_PARAM_ID, id);
        // setup() takes the activity through create, start and resume. The PDF then loads
        // asynchronously, so the wait below returns once the view holds either a document or an
        // error, or once time runs out, with the activity returned in every case.
        NewsAttachmentViewActivity activity = Robolectric.buildActivity(NewsAttachmentViewActivity.class, intent).setup().get();
        PDFView pdfView = activity.findViewById(R.id.pdfviewpdpa);
        waitFor(() -> pdfView.getDocument() != null || pdfView.getError() != null);
        return activity;
    }

    // Returns what Alert.fetchAlerts hands its callback: the alerts found, or the failure.
    public static Object syncAlerts(String url) throws InterruptedException {
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals but must hand a value back.
        Object[] outcome = new Object[1];
        // A bare Activity that only supplies the Activity argument fetchAlerts takes.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The query passed covers every stored Alert, with no conditions.
        Alert.fetchAlerts(activity, GoApplication.realm, url, GoApplication.realm.where(Alert.class), new FetchCallBack() {
            @Override
            public void fetchDidSucceed(RealmResults results) {
                outcome[0] = results;
            }

            @Override
            public void fetchDidFail(Exception e) {
                outcome[0] = e;
            }
        });
        // The callback is delivered on the main looper, which waitFor idles; without that idling
        // outcome[0] would stay null.
        waitFor(() -> outcome[0] != null);
        return outcome[0];
    }

    /**
     * Checks the condition before each round, so it returns at once if the condition already
     * holds. Otherwise it runs at most 1000 rounds of a 10 ms sleep followed by draining the
     * posted main-looper work, about 10 s in all. It never reports a timeout, so callers must
     * check the state themselves.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
