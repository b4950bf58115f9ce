package com.zalletor.zalletor.model;

/**
 * A language the app can be shown in: server id, code (e.g. "en") and display name.
 */
public class Language {
    private final int id;
    private final String languageCode;
    private final String name;

    public Language(int id, String languageCode, String name) {
        this.id = id;
        this.languageCode = languageCode;
        this.name = name;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getName() {
        return name;
    }
}
