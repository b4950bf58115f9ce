/*
 * Plain data holder for a shop item: id, text, images, prices and remaining time stored as
 * strings, int visible and favourite flags, and a brand reference.
 */
package com.zalletor.zalletor.model;

public class ShopItem {

    public int id;
    public String title;
    public String slug;
    public String description;
    public String[] images;

    public String expiration;
    public String price_discounted;
    public String price_original;
    public String remaining_time;


    public int visible;
    public String link;
    public int store_brand_id;
    public String updatedAt;
    public String createdAt;
    public String currency;
    public int favourite;
    public String locale;
    public Brand store_brand;


}
