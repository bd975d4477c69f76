/*
 * Declares paired read and write accessors, each named realmGet$ or realmSet$ followed by a field
 * name, for the fields of an article record. These cover text fields such as id, url, title and
 * category, two Date fields for start and end, and several boolean flags. Each getter's return
 * type matches its setter's parameter type, so an implementer can back each pair with one stored
 * value.
 */
package io.realm;

import java.util.Date;

public interface ArticleRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$artcileFile();
    public void realmSet$artcileFile(String value);

    public String realmGet$articleContentImage();
    public void realmSet$articleContentImage(String value);

    public String realmGet$articleSummaryImage();
    public void realmSet$articleSummaryImage(String value);

    public String realmGet$url();
    public void realmSet$url(String value);

    public String realmGet$title();
    public void realmSet$title(String value);

    public Date realmGet$startDate();
    public void realmSet$startDate(Date value);

    public Date realmGet$endDate();
    public void realmSet$endDate(Date value);

    public boolean realmGet$isObsolete();
    public void realmSet$isObsolete(boolean value);

    public String realmGet$description();
    public void realmSet$description(String value);

    public String realmGet$from();
    public void realmSet$from(String value);

    public String realmGet$category();
    public void realmSet$category(String value);

    /**
     * sortingSequence is a String, so any ordering built on it compares text unless the caller
     * parses it first.
     */
    public String realmGet$sortingSequence();

    public void realmSet$sortingSequence(String value);

    public boolean realmGet$enableSocialMediaSharing();

    public void realmSet$enableSocialMediaSharing(boolean value);

    /**
     * active is a String, while featured and isObsolete are booleans, so these flag-like fields
     * cannot be handled with one type.
     */
    public String realmGet$active();

    public void realmSet$active(String value);

    public boolean realmGet$featured();

    public void realmSet$featured(boolean value);

    public String realmGet$socialMediaMessage();

    public void realmSet$socialMediaMessage(String value);

    public String realmGet$socialMediaImage();

    public void realmSet$socialMediaImage(String value);
}
