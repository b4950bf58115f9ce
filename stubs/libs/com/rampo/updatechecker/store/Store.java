// Stand-in for rampo UpdateChecker (com.rampo.updatechecker.store.Store), not the library.
package com.rampo.updatechecker.store;

/** The store whose page is read for the published version. */
public enum Store {
    GOOGLE_PLAY("https://play.google.com/store/apps/details?hl=en&id="),
    AMAZON("https://www.amazon.com/gp/mas/dl/android?p=");

    public final String pageUrl;

    Store(String pageUrl) {
        this.pageUrl = pageUrl;
    }
}
