package com.zalletor.zalletor.model;

/**
 * Category of the shop, shown with its image.
 */
public class ShopCategory {
    public int id;
    public String name;
    public String image;
}
