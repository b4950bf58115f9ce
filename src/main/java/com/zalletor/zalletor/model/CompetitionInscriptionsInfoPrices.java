/*
 * Inscription price set with cash and card amounts, each in a regular and a membership variant,
 * plus a currency symbol and code. Fields are parcelled as strings in declaration order. Every
 * public price getter passes its raw value through getFormatted.
 */
package com.zalletor.zalletor.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CompetitionInscriptionsInfoPrices implements Parcelable {

    private String cash_regular;
    private String cash_membership;
    private String card_regular;
    private String card_membership;
    private String symbol;
    private String currency;

    private static final String ZERO = "0";
    private static final String DASH = "-";

    protected CompetitionInscriptionsInfoPrices(Parcel in) {
        cash_regular = in.readString();
        cash_membership = in.readString();
        card_regular = in.readString();
        card_membership = in.readString();
        symbol = in.readString();
        currency = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cash_regular);
        dest.writeString(cash_membership);
        dest.writeString(card_regular);
        dest.writeString(card_membership);
        dest.writeString(symbol);
        dest.writeString(currency);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CompetitionInscriptionsInfoPrices> CREATOR = new Creator<CompetitionInscriptionsInfoPrices>() {
        @Override
        public CompetitionInscriptionsInfoPrices createFromParcel(Parcel in) {
            return new CompetitionInscriptionsInfoPrices(in);
        }

        @Override
        public CompetitionInscriptionsInfoPrices[] newArray(int size) {
            return new CompetitionInscriptionsInfoPrices[size];
        }
    };

    public String getCashRegular() {
        return getFormatted(cash_regular);
    }

    public String getCashMembership() {
        return getFormatted(cash_membership);
    }


    public String getCardRegular() {
        return getFormatted(card_regular);
    }

    public String getCardMembership() {
        return getFormatted(card_membership);
    }

    /**
     * Joins symbol and currency with a slash, such as "$/USD"; if either is null the result is
     * empty.
     */
    public String getSignature() {
        return (symbol != null && currency != null) ? symbol + "/" + currency : "";
    }

    /**
     * Null or "-" (in any case) yields "-". Any other value gets a space and the signature: "20"
     * with $ and USD gives "20 $/USD", and with no signature "20 " keeps a trailing space.
     */
    private String getFormatted(String value) {
        return (value != null && !value.equalsIgnoreCase(DASH)) ?
                value + " " + getSignature() : DASH;
    }
}
