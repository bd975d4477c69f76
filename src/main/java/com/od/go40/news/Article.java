/*
 * Defines a stored record, keyed by id, that holds a file name, image and URL strings, text, start
 * and end dates and flags; getArticle looks one up by that key. Every field is reached through a
 * realmGet$/realmSet$ pair, which are the methods of ArticleRealmProxyInterface. The public
 * getters read through those pairs rather than the fields. Launch fills one with only an id and a
 * file name and stores it before opening the attachment view for that id.
 */
package com.od.go40.news;

import io.realm.ArticleRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Article extends RealmObject implements ArticleRealmProxyInterface {

    /**
     * The key of the store: calling copyToRealmOrUpdate with an id that is already stored replaces
     * that row rather than adding a second one.
     */
    @PrimaryKey
    String id;
    String artcileFile;
    String articleContentImage;
    String articleSummaryImage;
    String url;
    String title;
    Date startDate;
    Date endDate;
    boolean isObsolete;
    String description;
    String from;
    String category;
    String sortingSequence;
    boolean enableSocialMediaSharing;
    String active;
    boolean featured;
    String socialMediaMessage;
    String socialMediaImage;

    /**
     * Runs an equalTo query on the field named "id", which must match the field's name exactly.
     * findFirst gives null when no stored article has that id, so callers must handle a missing
     * article.
     */
    public static Article getArticle(Realm realm, String id) {
        return realm.where(Article.class)
                .equalTo("id", id)
                .findFirst();
    }

    /**
     * Reads through realmGet$id rather than the field, so a subclass that overrides the accessor,
     * as Realm's proxies do, supplies the value.
     */
    public String getId() {
        return realmGet$id();
    }

    public String getArtcileFile() {
        return realmGet$artcileFile();
    }

    /**
     * Each realmGet$/realmSet$ pair below only reads or writes its own field; nothing is validated
     * or converted on the way.
     */
    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String value) {
        id = value;
    }

    public String realmGet$artcileFile() {
        return artcileFile;
    }

    public void realmSet$artcileFile(String value) {
        artcileFile = value;
    }

    public String realmGet$articleContentImage() {
        return articleContentImage;
    }

    public void realmSet$articleContentImage(String value) {
        articleContentImage = value;
    }

    public String realmGet$articleSummaryImage() {
        return articleSummaryImage;
    }

    public void realmSet$articleSummaryImage(String value) {
        articleSummaryImage = value;
    }

    public String realmGet$url() {
        return url;
    }

    public void realmSet$url(String value) {
        url = value;
    }

    public String realmGet$title() {
        return title;
    }

    public void realmSet$title(String value) {
        title = value;
    }

    public Date realmGet$startDate() {
        return startDate;
    }

    public void realmSet$startDate(Date value) {
        startDate = value;
    }

    public Date realmGet$endDate() {
        return endDate;
    }

    public void realmSet$endDate(Date value) {
        endDate = value;
    }

    public boolean realmGet$isObsolete() {
        return isObsolete;
    }

    public void realmSet$isObsolete(boolean value) {
        isObsolete = value;
    }

    public String realmGet$description() {
        return description;
    }

    public void realmSet$description(String value) {
        description = value;
    }

    public String realmGet$from() {
        return from;
    }

    public void realmSet$from(String value) {
        from = value;
    }

    public String realmGet$category() {
        return category;
    }

    public void realmSet$category(String value) {
        category = value;
    }

    public String realmGet$sortingSequence() {
        return sortingSequence;
    }

    public void realmSet$sortingSequence(String value) {
        sortingSequence = value;
    }

    public boolean realmGet$enableSocialMediaSharing() {
        return enableSocialMediaSharing;
    }

    public void realmSet$enableSocialMediaSharing(boolean value) {
        enableSocialMediaSharing = value;
    }

    public String realmGet$active() {
        return active;
    }

    public void realmSet$active(String value) {
        active = value;
    }

    public boolean realmGet$featured() {
        return featured;
    }

    public void realmSet$featured(boolean value) {
        featured = value;
    }

    public String realmGet$socialMediaMessage() {
        return socialMediaMessage;
    }

    public void realmSet$socialMediaMessage(String value) {
        socialMediaMessage = value;
    }

    public String realmGet$socialMediaImage() {
        return socialMediaImage;
    }

    public void realmSet$socialMediaImage(String value) {
        socialMediaImage = value;
    }
}
