package com.zalletor.zalletor.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What the shop offers to filter by (brands, categories, expirations) and its header image.
 */
public class ShopConfig {
    public String headerImage;
    public List<Brand> brands = new ArrayList<>();
    public List<ShopCategory> categories = new ArrayList<>();
    public List<Expiration> expirations = new ArrayList<>();

    /**
     * An expiration filter; its id is text ("-1" means all).
     */
    public static class Expiration {
        public String id;
        public String name;
    }
}
