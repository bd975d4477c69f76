/*
 * Declares String getter and setter pairs for the id, category and sub_category of a registration
 * category record.
 */
package io.realm;

public interface RegistrationCategoryRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);

    public String realmGet$category();
    public void realmSet$category(String value);

    public String realmGet$sub_category();
    public void realmSet$sub_category(String value);
}
