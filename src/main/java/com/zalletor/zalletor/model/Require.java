/*
 * Sugar ORM record that holds one string per profile field, with isRequired testing whether a
 * given field value contains "required".
 */
package com.zalletor.zalletor.model;

import com.orm.SugarRecord;

public class Require extends SugarRecord {

    public String avatar;
    public String name;
    public String surname;
    public String username_social;
    public String category_id;
    public String phone;
    public String phone_code;
    public String nationality;
    public String license;
    public String dni;
    public String genre;
    public String dob;

    public Require() {
    }

    /**
     * Null gives false; a value such as "required" gives true, matched as a substring.
     */
    public boolean isRequired(String param) {
        if (param != null)
            return param.contains("required");

        return false;
    }
}
