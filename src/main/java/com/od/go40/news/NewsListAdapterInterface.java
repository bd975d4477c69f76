/*
 * Lets a news list adapter ask its host to open an article by id.
 */
package com.od.go40.news;

import android.view.View;

public interface NewsListAdapterInterface {

    void gotoDetailActivity(String articleId, View view);

}
