/*
 * Serializable brand data holder with an id, slug, image, name and two timestamp strings.
 */
package com.zalletor.zalletor.model;

public class Brand implements java.io.Serializable {
    public static int ID_BRAND_ALL = -1;
    public int id;
    public String slug;
    public String image;
    public String name;
    public String createdAt;
    public String updatedAt;
}
