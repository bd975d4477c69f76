/*
 * Shows one article's attachment as a PDF. onCreate looks up the Article in the app's Realm by the
 * id passed in the intent extra, puts its file name in the toolbar, and builds a download URL from
 * the article's id and file name. The URL is fetched on a background AsyncTask, and the resulting
 * stream is handed back on the main thread to the PDFView for rendering.
 */
package com.od.go40.news;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.od.go40.GoApplication;
import com.od.go40.R;
import com.od.go40.Utils.AppConstants;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class NewsAttachmentViewActivity extends AppCompatActivity {

    private PDFView pdfview;

    private ProgressDialog progressDialog;

    private Article article;

    /**
     * Intent extra key for the article id; if a caller leaves it out, getStringExtra returns null
     * and that null is what gets passed to the Realm lookup.
     */
    public static final String EXTRA_PARAM_ID = "detail:_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_attachment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Clears the default activity label so that only the custom toolbar_title TextView, filled
        // below, shows a title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow only closes this activity, returning to whichever screen started
                // it.
                finish();
            }
        });

        String newsId = getIntent().getStringExtra(EXTRA_PARAM_ID);
        // Read from the shared Realm on the main thread; both the toolbar text and the download
        // URL below come from this record.
        article = Article.getArticle(GoApplication.realm, newsId);

        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(article.getArtcileFile());

        //initialize components
        pdfview = findViewById(R.id.pdfviewpdpa);
        // Created once per activity and reused by both showProgressDialog overloads.
        progressDialog = new ProgressDialog(this);

        setInfo(article.getId(), article.getArtcileFile());
    }

    private void setInfo(String id, String fileName) {
        // The URL is the server URL, then the fixed download route, then the id and file name
        // segments, e.g. id a1 and file report give .../article/a1/report.
        String pdfPath = AppConstants.SERVER_URL + "/jw/web/client/app/exampleapp/2/form/download/article/" + id + "/" + fileName + ".";
        loadPdfFromURL(pdfPath);
    }

    /**
     * Same modal spinner as the String overload, but the message comes from a string resource id;
     * with both cancel flags off, neither Back nor an outside tap closes it, only
     * hideProgressDialog does.
     */
    private void showProgressDialog(int loadingId) {
        progressDialog.setMessage(getResources().getString(loadingId));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }

    private void showProgressDialog(String loading) {
        progressDialog.setMessage(loading);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }

    private void hideProgressDialog() {
        progressDialog.dismiss();
    }

    public void loadPdfFromURL(String url) {
        // Each call starts a new task; the network work runs off the main thread and rendering
        // resumes in onPostExecute.
        new RetrivePdfStream().execute(url);
    }

    /**
     * An inner, non-static class, so onPostExecute can reach the enclosing activity's pdfview.
     */
    class RetrivePdfStream extends AsyncTask<String, Void, InputStream> {
        @Override
        protected InputStream doInBackground(String... strings) {
            // Stays null when the URL is malformed, the connection fails, or the server answers
            // with anything other than 200.
            InputStream inputStream = null;

            try {
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // getResponseCode sends the request and blocks this background thread until the
                // status line arrives.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // The connection is left open here, because PDFView reads this stream later,
                    // while it renders.
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                } else {
                    urlConnection.disconnect();
                }
            } catch (MalformedURLException e) {
            } catch (IOException e) {
            }

            return inputStream;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            // Runs on the main thread: the viewer opens at page 0, skips annotations, scrolls
            // vertically with 10 spacing between pages, and any load error is only printed.
            pdfview.fromStream(inputStream)
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            t.printStackTrace();
                        }
                    })
                    .defaultPage(0)
                    .enableAnnotationRendering(false)
                    .swipeHorizontal(false)
                    .spacing(10)
                    .load();
        }
    }
}
