/*
 * Receives a fetch's outcome: the stored results on success, or the exception on failure.
 */
package com.od.go40.callbacks;

import io.realm.RealmResults;

public interface FetchCallBack {

    void fetchDidSucceed(RealmResults results);

    void fetchDidFail(Exception e);
}
