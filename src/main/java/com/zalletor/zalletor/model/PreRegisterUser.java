package com.zalletor.zalletor.model;

import java.util.Date;

/**
 * Data a federation holds for a license, used to fill in the registration. The has* checks tell
 * which fields came filled.
 */
public class PreRegisterUser {
    public String name;
    public String surname;
    public String email;
    public String dni;
    public String genre;
    public Date dob;

    private static boolean has(String value) {
        return value != null && value.trim().length() != 0;
    }

    public boolean hasName() {
        return has(name);
    }

    public boolean hasSurname() {
        return has(surname);
    }

    public boolean hasEmail() {
        return has(email);
    }

    public boolean hasDni() {
        return has(dni);
    }

    public boolean hasGenre() {
        return has(genre);
    }

    public boolean hasDoB() {
        return dob != null;
    }
}
