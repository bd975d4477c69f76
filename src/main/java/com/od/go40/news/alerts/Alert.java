/*
 * A Realm-stored alert model with static helpers to read and refresh the alerts. fetchAlerts
 * queues a Volley JSON-array request. On success it works inside one Realm transaction: it parses
 * the array with Gson, marks every stored alert obsolete, writes each received alert back, deletes
 * whatever is still obsolete, and hands the query results to the callback. Several fields differ
 * only in letter case, so Gson fills whichever one matches a JSON key exactly. notiDateTimeObj is
 * derived locally and is the sort key for getAllAlerts.
 */
package com.od.go40.news.alerts;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.od.go40.GoApplication;
import com.od.go40.Utils.AppConstants;
import com.od.go40.callbacks.FetchCallBack;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;

public class Alert extends RealmObject {

    /**
     * copyToRealmOrUpdate uses this key to overwrite a stored alert with the same id instead of
     * inserting a duplicate.
     */
    @PrimaryKey
    String id;
    String status;
    String archive;
    String title;
    String event;
    String to;

    /**
     * Gson matches names case-sensitively by default, so notiTitle and notititle, like the other
     * case pairs below, are separate columns filled from different JSON keys.
     */
    String notiTitle;

    String notititle;

    String notiDateTime;

    String notitext;

    /**
     * Parsed by Gson with the yyyy-MM-dd format set in fetchAlerts; it holds only the day and is
     * the fallback for notiDateTimeObj.
     */
    Date notidate;

    String notidatetime;

    String notitime;

    String datecreated;

    String datemodified;

    String notiText;

    String notiTime;

    String notiDate;

    String dateCreated;

    String dateModified;

    /**
     * Set true on every stored alert at the start of a refresh; alerts still true at the end are
     * deleted. Queries refer to it by the name isObsolete.
     */
    boolean isObsolete;

    /**
     * Filled from the notiDateTime string during fetchAlerts and used as the sort key by
     * getAllAlerts.
     */
    Date notiDateTimeObj;

    public Date getNotiDateTimeObj() {
        return notiDateTimeObj;
    }

    public void setNotiDateTimeObj(Date notiDateTimeObj) {
        this.notiDateTimeObj = notiDateTimeObj;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getNotiTitle() {
        return notiTitle;
    }

    public void setNotiTitle(String notiTitle) {
        this.notiTitle = notiTitle;
    }

    public String getDateModified() {
        return dateModified;
    }

    public void setDateModified(String dateModified) {
        this.dateModified = dateModified;
    }

    public String getNotititle() {
        return notititle;
    }

    public void setNotititle(String notititle) {
        this.notititle = notititle;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNotidatetime() {
        return notidatetime;
    }

    public void setNotidatetime(String notidatetime) {
        this.notidatetime = notidatetime;
    }

    public String getNotiTime() {
        return notiTime;
    }

    public void setNotiTime(String notiTime) {
        this.notiTime = notiTime;
    }

    public String getNotitime() {
        return notitime;
    }

    public void setNotitime(String notitime) {
        this.notitime = notitime;
    }

    public String getDatecreated() {
        return datecreated;
    }

    public void setDatecreated(String datecreated) {
        this.datecreated = datecreated;
    }

    public String getNotitext() {
        return notitext;
    }

    public void setNotitext(String notitext) {
        this.notitext = notitext;
    }

    public String getNotiDateTime() {
        return notiDateTime;
    }

    public void setNotiDateTime(String notiDateTime) {
        this.notiDateTime = notiDateTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getNotiText() {
        return notiText;
    }

    public void setNotiText(String notiText) {
        this.notiText = notiText;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getNotiDate() {
        return notiDate;
    }

    public void setNotiDate(String notiDate) {
        this.notiDate = notiDate;
    }

    public String getDatemodified() {
        return datemodified;
    }

    public void setDatemodified(String datemodified) {
        this.datemodified = datemodified;
    }

    public String getArchive() {
        return archive;
    }

    public void setArchive(String archive) {
        this.archive = archive;
    }

    public Date getNotidate() {
        return notidate;
    }

    public void setNotidate(Date notidate) {
        this.notidate = notidate;
    }

    public boolean isObsolete() {
        return isObsolete;
    }

    public void setObsolete(boolean obsolete) {
        isObsolete = obsolete;
    }


    /**
     * Newest first, sorted by notiDateTimeObj descending; the returned results are live and
     * reflect later committed transactions.
     */
    public static RealmResults<Alert> getAllAlerts(Realm realm) {
        return realm.where(Alert.class).findAll().sort("notiDateTimeObj", Sort.DESCENDING);
    }

    /**
     * Returns null when no stored alert has this id.
     */
    public static Alert getAlert(Realm realm, String id) {
        return realm.where(Alert.class)
                .equalTo("id", id)
                .findFirst();
    }

    /**
     * The request runs asynchronously, and Volley calls both listeners on the main thread, so the
     * realm passed in must belong to that thread; query is run only after the writes, so the
     * callback sees refreshed data.
     */
    public static void fetchAlerts(Activity context, final Realm realm, String fetchUrl, final RealmQuery query, final FetchCallBack callBack) {
        Log.i(AppConstants.TAG, "fetchAlerts = " + fetchUrl);
        JsonArrayRequest req = new JsonArrayRequest(fetchUrl,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Everything from here to the commit is one transaction; any exception
                        // cancels it, so the stored alerts stay as they were before this response.
                        realm.beginTransaction();
                        try {
                            // The date format applies only to Date fields such as notidate;
                            // notiDateTime stays a string and is parsed below.
                            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
                            Type collectionType = new TypeToken<ArrayList<Alert>>() {
                            }.getType();
                            ArrayList<Alert> alerts = gson.fromJson(response.toString(), collectionType);

                            // Make all alerts obsolete.
                            // Alerts still on the server are stored again with obsolete = false
                            if (alerts.size() > 0) {
                                // Skipped for an empty array, so an empty response deletes nothing
                                // and the stored alerts stay.
                                makeAllArticlesObsolete(realm);
                            }

                            for (Alert alert : alerts) {

                                SimpleDateFormat simpleDate =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date timeObj = null;
                                try {
                                    // A string that doesn't match the yyyy-MM-dd HH:mm:ss pattern
                                    // falls back to notidate, which has no time of day.
                                    timeObj = simpleDate.parse(alert.getNotiDateTime());
                                    alert.setNotiDateTimeObj(timeObj);
                                    Log.i(AppConstants.TAG, "timeObj =" + timeObj.getTime());
                                } catch (ParseException e) {
                                    alert.setNotiDateTimeObj(alert.getNotidate());
                                    e.printStackTrace();
                                }

                                Alert localAlert = Alert.getAlert(realm, alert.getId());
                                if (localAlert != null) {
                                    alert.setObsolete(false);
                                }
                                // Replaces every field of the stored alert with this object's
                                // values, including the obsolete flag that was set to true above,
                                // so any alert in the response survives the delete step.
                                realm.copyToRealmOrUpdate(alert);
                            }

                            // Removes alerts that were stored before but are missing from this
                            // response.
                            Alert.deleteAllObsoleteArticles(realm);

                            // Called while the transaction is still open; if the callback throws,
                            // the transaction is cancelled and fetchDidFail is called as well.
                            callBack.fetchDidSucceed(query.findAll());

                        } catch (Exception e) {
                            realm.cancelTransaction();
                            Log.i(AppConstants.TAG, "Exception Error - " + e.getMessage());
                            callBack.fetchDidFail(e);
                            return;
                        }
                        // Reached only after a successful callback; the failure path has already
                        // returned.
                        realm.commitTransaction();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors reach the callback without touching Realm.
                        callBack.fetchDidFail(error);
                    }
                });

        // The request goes onto the app-wide queue, and fetchAlerts returns at once.
        GoApplication.getInstance().addToRequestQueue(req);
    }

    /**
     * Changes managed objects, so it must run inside an open write transaction, as it does in
     * fetchAlerts.
     */
    public static void makeAllArticlesObsolete(Realm realm) {
        RealmResults<Alert> alerts = realm.where(Alert.class).findAll();
        for (int i = 0; i < alerts.size(); i++) {
            Alert alert = alerts.get(i);
            alert.setObsolete(true);
        }
    }

    /**
     * Also needs an open write transaction; it deletes the alerts whose flag is still true after
     * all received alerts have been written.
     */
    public static void deleteAllObsoleteArticles(Realm realm) {
        RealmResults<Alert> obsoleteAlerts = realm.where(Alert.class)
                .equalTo("isObsolete", true)
                .findAll();
        for (int x = 0; x < obsoleteAlerts.size(); x++) {
            Alert alert = obsoleteAlerts.get(x);
            alert.deleteFromRealm();
        }
    }
}
