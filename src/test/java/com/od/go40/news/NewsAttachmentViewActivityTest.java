/*
 * Serves one PDF from a temporary folder through AppServer and points the app's base address at
 * it. It then opens the attachment view through Launch.showAttachment for an article whose file is
 * absent and for one whose file exists. It checks the error or the loaded bytes, the toolbar
 * title, and that the toolbar's up button finishes the activity.
 */
package com.od.go40.news;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.od.go40.Launch;
import com.od.go40.R;
import com.od.go40.Utils.AppConstants;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class NewsAttachmentViewActivityTest {

    /**
     * Begins with the four bytes "%PDF", the only check PDFView applies, so the view keeps these
     * exact bytes and assertArrayEquals can compare against them.
     */
    private static final byte[] PDF = "%PDF-1.4\n%%EOF\n".getBytes();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        // The folder mirrors the request path for article 7's terms.pdf. If the activity asked for
        // any other path, the server would answer 404 and the view would show an error instead.
        Path article = folder.getRoot().toPath().resolve("jw/web/client/app/exampleapp/2/form/download/article/7");
        Files.createDirectories(article);
        Files.write(article.resolve("terms.pdf"), PDF);
        // Port 0 lets the system pick a free port, which is read back to build the base address
        // with no trailing slash.
        server = AppServer.start(folder.getRoot().toPath(), 0);
        AppConstants.SERVER_URL = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void showsTheArticlesPdfOrItsErrorAndClosesOnUp() throws InterruptedException {
        // Article 8 has no file on the server, so the 404 must reach the view as an error and
        // leave it with no document.
        PDFView missing = Launch.showAttachment("8", "missing.pdf").findViewById(R.id.pdfviewpdpa);
        assertNull(missing.getDocument());
        assertNotNull(missing.getError());

        // The toolbar title is expected to be the stored file name.
        NewsAttachmentViewActivity activity = Launch.showAttachment("7", "terms.pdf");
        assertEquals("terms.pdf", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertArrayEquals(PDF, ((PDFView) activity.findViewById(R.id.pdfviewpdpa)).getDocument());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar, which is how the support Toolbar shows
        // its up button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
