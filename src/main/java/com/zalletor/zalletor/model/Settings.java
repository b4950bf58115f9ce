/*
 * Holds data-protection consents with province and club lists that start empty. Each consent
 * getter reads a flag from dataProtect, which must be set first or the getter throws
 * NullPointerException.
 */
package com.zalletor.zalletor.model;

import java.util.ArrayList;

public class Settings {

    public DataProtect dataProtect;
    public ArrayList<City> provinces;
    public ArrayList<Club> clubs;

    public Settings() {
        provinces = new ArrayList<>();
        clubs = new ArrayList<>();
    }

    public boolean isDPMartekingAccepted() {
        return dataProtect.dataProtectMarketing;
    }

    public boolean isDPGeneralAccepted() {
        return dataProtect.dataProtectGeneral;
    }

    public boolean isDPMultimediaAccepted() {
        return dataProtect.dataProtectMultimedia;
    }

    public boolean isDPContactAccepted() {
        return dataProtect.dataProtectContact;
    }


}
