package com.zalletor.zalletor.model;

/**
 * Category of the shop, shown with its image.
 */
public class ShopCategory implements java.io.Serializable {
    public int id;
    public String name;
    public String image;
}
