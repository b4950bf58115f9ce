/*
 * Loads the password recovery page in a WebView, with a progress bar that follows the page load,
 * and intercepts the links the page offers. Register links end the screen with RESULT_REGISTER so
 * the caller can open registration, login links simply end it, and mailto links become an email
 * send intent. All other links load in the same WebView.
 */
package com.zalletor.zalletor.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.MailTo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.R;

public class ActivityRecoverPassword extends ActivityBase {

    /**
     * Result code set when the user follows a register link; the launching screen compares against
     * it to start registration.
     */
    public static final int RESULT_REGISTER = 97531;

    private static final String URL_REGISTER = "http://app.example/auth/register";
    private static final String URL_REGISTER_SECURE = "https://app.example/auth/register";
    private static final String URL_LOGIN = "http://app.example/auth/login";
    private static final String URL_LOGIN_SECURE = "https://app.example/auth/login";

    /**
     * Set in onCreate; updateProgressBar null-checks it before use.
     */
    ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover_password);

        setToolbarBackVisible(true);

        mProgressBar = (ProgressBar)findViewById(R.id.activity_recover_password_progressbar);

        WebView mWvBackground = (WebView)findViewById(R.id.activity_recover_password_webview);
        // Passing true also clears cached files on disk, so the page is fetched again on every
        // visit.
        mWvBackground.clearCache(true);
        mWvBackground.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Register and login links close this screen instead of loading the page
                if ( url.equalsIgnoreCase(URL_REGISTER) || url.equalsIgnoreCase(URL_REGISTER_SECURE)) {
                    // equalsIgnoreCase needs a full match apart from case, so a register URL with
                    // a query string or trailing slash falls through to loadUrl.
                    setResult(RESULT_REGISTER);
                    finish();
                } else if (url.equalsIgnoreCase(URL_LOGIN) || url.equalsIgnoreCase(URL_LOGIN_SECURE)) {
                    finish();
                } else if (url.startsWith("mailto:")) {
                    // MailTo splits the link into address, subject, body and cc, which sendEmail
                    // packs into extras.
                    MailTo mt = MailTo.parse(url);
                    Intent i = sendEmail(mt.getTo(), mt.getSubject(), mt.getBody(), mt.getCc());
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        // No app on the device can send the email
                    }
                    view.reload();
                } else {
                    // Other links load in this WebView so the user stays inside the screen.
                    view.loadUrl(url);
                }

                // Returning true for every URL tells the WebView the app handled it, so it never
                // navigates on its own.
                return true;
            }
        });
        mWvBackground.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                updateProgressBar(newProgress);
            }
        });

        mWvBackground.loadUrl("https://app.example/password/email");
    }

    @Override
    protected void onResume() {
        super.onResume();

        sendScreenName("Recuperar password");
    }

    /**
     * Progress runs from 0 to 100; for example 40 sets the bar to 40 and shows it, while 100 hides
     * it once the page is done.
     */
    private void updateProgressBar( int progress ) {
        if ( mProgressBar != null ) {
            mProgressBar.setProgress(progress);
            if ( progress >= 100 ) {
                mProgressBar.setVisibility(View.INVISIBLE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the send intent without starting it; the message/rfc822 type asks for email apps. A
     * null cc leaves EXTRA_CC null instead of an array holding a null address.
     */
    public static Intent sendEmail(String email, String subject, String message, String cc) {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_CC, cc == null ? null : new String[]{cc});
        emailIntent.setType("message/rfc822");
        return emailIntent;
    }
}
