// Stand-in for rampo UpdateChecker (com.rampo.updatechecker.UpdateCheckerResult), not the library.
package com.rampo.updatechecker;

public interface UpdateCheckerResult {
    void foundUpdateAndShowIt(String versionDonwloadable);
    void foundUpdateAndDontShowIt(String versionDonwloadable);
    void returnUpToDate(String versionDonwloadable);
    void returnMultipleApksPublished();
    void returnNetworkError();
    void returnAppUnpublished();
    void returnStoreError();
}
