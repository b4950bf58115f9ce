/*
 * Holds a league that Sugar ORM persists as a record and that Android passes between components as
 * a Parcelable. Status and inscription codes are plain ints, and getStatusColor and getStatusLabel
 * map the status to a color resource or a Spanish label. getTime and getTimeType turn the time
 * count and its "m", "h" or "d" unit into localized text. The Parcel constructor must read fields
 * in exactly the order writeToParcel writes them. Fields that are not written, such as
 * description, the open and close dates, the two prices, inscriptionStatus and confirmed, come
 * back as null or zero after unparceling.
 */
package com.zalletor.zalletor.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.utils.IStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class League extends SugarRecord implements Parcelable, IStatus {

    /**
     * Codes held in status; getStatusColor and getStatusLabel branch on these three values, and
     * any other value falls through to their defaults.
     */
    public static final int STATUS_CLOSE = 0;
    public static final int STATUS_OPEN = 1;
    public static final int STATUS_PLAYING = 2;

    /**
     * Codes for the inscriptionStatus field; that field is not parceled, so it survives only on
     * the record, not through a Parcel.
     */
    public static final int INSCRIPTION_STATUS_BLOCKED = 0;
    public static final int INSCRIPTION_STATUS_OPEN = 1;
    public static final int INSCRIPTION_STATUS_WAIT_LIST = 2;

    public static final int INSCRIPTION_STATUS_PHONE = 3;
    @Ignore
    public static final int LEAGUE_TYPE_DOUBLES = 2;
    @Ignore
    public static final int LEAGUE_TYPE_TEAMS = 5;

    public int inscriptionStatus;
    public int payment_mode;
    public Float firstPrice;
    public Float secondPrice;
    public String inscriptionText;
    public List<City> provinces;
    public List<Club> clubs;


    public String name;
    public String url;
    public String description;
    public String normative;
    public Date openDate;
    public Date closeDate;
    public boolean enrolled;
    public String image;
    public String cartel;
    public String finishDate;
    public String startDate;
    /**
     * Parceled as a typed list through CompetitionInscriptions.CREATOR, unlike the other lists,
     * which use writeList and readList.
     */
    public ArrayList<CompetitionInscriptions> table_prices;
    /**
     * A time count paired with timeType; the unit letter is matched case-insensitively against
     * "m", "h" and "d", and any other unit yields empty text.
     */
    public int time;
    public String timeType;
    public int status;
    public int leagueType;
    public int inscriptionType;
    public List<Category> categories;
    public String welcomePack;
    public int confirmed;

    /**
     * Builds "count unit". For time 1 and timeType "H" it returns "1 " plus the singular hour
     * string, and for time 3 and "d" it returns "3 " plus the plural day string. A null or
     * unrecognized unit gives "".
     */
    public String getTime(Context context) {
        if (this.timeType == null) return "";
        String since = "";
        if (this.timeType.equalsIgnoreCase("m")) {
            since = time == 1 ? time + " " + context.getString(R.string.datesince_minute) : time + " " + context.getString(R.string.datesince_minutes);
        } else if (this.timeType.equalsIgnoreCase("h")) {
            since = time == 1 ? time + " " + context.getString(R.string.datesince_hour) : time + " " + context.getString(R.string.datesince_hours);
        } else if (this.timeType.equalsIgnoreCase("d")) {
            since = time == 1 ? time + " " + context.getString(R.string.datesince_day) : time + " " + context.getString(R.string.datesince_days);
        }
        return since;
    }

    /**
     * Picks the same unit string as getTime but without the number. Only time equal to 1 selects
     * the singular form, so 0 and negative counts get the plural.
     */
    public String getTimeType(Context context) {
        if (this.timeType == null) return "";
        String typeTime = "";
        if (this.timeType.equalsIgnoreCase("m")) {
            typeTime = time == 1 ? context.getString(R.string.datesince_minute) : context.getString(R.string.datesince_minutes);
        } else if (this.timeType.equalsIgnoreCase("h")) {
            typeTime = time == 1 ? context.getString(R.string.datesince_hour) : context.getString(R.string.datesince_hours);
        } else if (this.timeType.equalsIgnoreCase("d")) {
            typeTime = time == 1 ? context.getString(R.string.datesince_day) : context.getString(R.string.datesince_days);
        }

        return typeTime;
    }

    /**
     * Reads the id first and then every field in writeToParcel's order; any field added or moved
     * on one side must be mirrored on the other, or later reads pick up the wrong values.
     */
    public League(Parcel in) {
        this.setId(in.readLong());
        this.name = in.readString();
        this.url = in.readString();
        this.normative = in.readString();
        // enrolled travels as an int, and only 1 becomes true.
        this.enrolled = in.readInt() == 1;
        this.inscriptionText = in.readString();
        this.image = in.readString();
        this.cartel = in.readString();
        this.status = in.readInt();
        this.leagueType = in.readInt();
        this.inscriptionType = in.readInt();
        this.table_prices = in.createTypedArrayList(CompetitionInscriptions.CREATOR);
        this.payment_mode = in.readInt();
        // readList appends into the list it is given, so each list is allocated here before it is
        // filled.
        categories = new ArrayList<>();
        in.readList(categories, Category.class.getClassLoader());
        provinces = new ArrayList<>();
        in.readList(provinces, City.class.getClassLoader());
        clubs = new ArrayList<>();
        in.readList(clubs, Club.class.getClassLoader());
        this.finishDate = in.readString();
        this.startDate = in.readString();
        this.time = in.readInt();
        this.timeType = in.readString();
        this.welcomePack = in.readString();
    }

    /**
     * Sugar ORM builds records through an empty constructor.
     */
    public League() {

    }


    /**
     * A status outside the three known codes returns the transparent color, so nothing visible is
     * drawn.
     */
    public int getStatusColor() {
        if (status == STATUS_CLOSE)
            return R.color.red;
        else if (status == STATUS_OPEN)
            return R.color.green;
        else if (status == STATUS_PLAYING)
            return R.color.blue;
        return R.color.transparent;
    }

    /**
     * True when any category name contains "(". An empty list gives false. categories must be
     * non-null, or the loop throws NullPointerException.
     */
    public boolean hasCustomCategories() {
        Category category = null;
        for (Category item : categories) {
            if (item.name.contains("("))
                category = item;
        }

        return category != null;
    }

    /**
     * Labels are fixed Spanish literals, not string resources. An unknown status returns "".
     */
    public String getStatusLabel() {
        if (status == STATUS_CLOSE)
            return "Finalizado";
        else if (status == STATUS_OPEN)
            return "Abierto";
        else if (status == STATUS_PLAYING)
            return "En juego";
        return "";
    }

    /**
     * Writes the Sugar id first, then the fields in the order the Parcel constructor reads them;
     * enrolled is written as 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId());
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeString(this.normative);
        dest.writeInt(this.enrolled ? 1 : 0);
        dest.writeString(this.inscriptionText);
        dest.writeString(this.image);
        dest.writeString(this.cartel);
        dest.writeInt(this.status);
        dest.writeInt(this.leagueType);
        dest.writeInt(this.inscriptionType);
        dest.writeTypedList(table_prices);
        dest.writeInt(payment_mode);
        dest.writeList(this.categories);
        dest.writeList(this.provinces);
        dest.writeList(this.clubs);
        dest.writeString(this.finishDate);
        dest.writeString(this.startDate);
        dest.writeInt(this.time);
        dest.writeString(this.timeType);
        dest.writeString(this.welcomePack);
    }

    /**
     * Android calls this factory to rebuild League objects from a Parcel.
     */
    public static Creator<League> CREATOR = new Creator<League>() {
        @Override
        public League createFromParcel(Parcel source) {
            return new League(source);
        }

        @Override
        public League[] newArray(int size) {
            return new League[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


}
