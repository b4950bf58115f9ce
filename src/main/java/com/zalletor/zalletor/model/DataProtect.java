package com.zalletor.zalletor.model;

/**
 * Data protection consents: in the app config, which ones are asked; in the settings, which ones
 * the user gave.
 */
public class DataProtect {
    public boolean dataProtectGeneral;
    public boolean dataProtectMarketing;
    public boolean dataProtectMultimedia;
    public boolean dataProtectContact;
}
