/*
 * Holds a player's profile, which Sugar ORM stores as a table row through SugarRecord, Gson fills
 * from JSON, and Android passes between components as a Parcelable. Fields marked @Ignore stay out
 * of the table. Several of them are also left out of the parcel, so they live only on the object
 * they were set on. userRequerimentsValidate checks the filled-in fields against the optional
 * Require object. equals and hashCode compare only playerId, hash, email, name and surname.
 */
package com.zalletor.zalletor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class User extends SugarRecord implements Parcelable {

    /**
     * One-letter codes that are stored in the genre field.
     */
    public static final String GENRE_MALE = "m";
    public static final String GENRE_FEMALE = "f";

    /**
     * One-letter codes that are stored in the side field.
     */
    public static final String SIDE_LEFT = "l";
    public static final String SIDE_RIGHT = "r";
    public static final String SIDE_BOTH = "b";

    public long playerId;
    public String hash;
    public String email;
    public String name;
    public String username_social;
    public String surname;
    public String genre;
    public String url;
    public int isMembership;
    public int isGoingToPay;
    /**
     * Starts as "-" when the object is built through the no-arg constructor, and keeps that value
     * until Gson or the parcel overwrites it.
     */
    public String pricePerUser = "-";
    public PhoneCode phone_code;
    public String phone;
    public String dni;
    public String license;
    public String zipcode;
    public String tshirtSize;
    public Date dob;
    public int notifications;
    public int position;
    public int positionProvince;
    public String trend;

    /**
     * Maps the JSON key trend_province onto this camel-case field; the other fields rely on their
     * own names matching the JSON keys.
     */
    @SerializedName("trend_province")
    public String trendProvince;

    public int points;
    public String side;
    public Club federation;
    public Category category;
    public User lastPartner;
    public Country country;
    public Nationality nationality;
    public City city;
    public Town town;
    public int pointsRanked;
    public String uuid;
    public int bookings;
    public int nextBookings;

    @SerializedName("countryCode")
    public String countryCode;

    @SerializedName("countryName")
    public String countryName;

    /**
     * Filled from the JSON key "admin"; it stays 0 when the key is absent and the object was built
     * through the no-arg constructor.
     */
    @SerializedName("admin")
    public int isAdmin = 0;

    @Ignore
    public int assisted;

    /**
     * If user has visibility true (1), else false (0)
     * if value equal -1 is null
     * */
    public int visible = -1;

    @Ignore
    public List<Statistic> stadistics = new ArrayList<>();

    @Ignore
    public MenuOptions menuOptions;

    @Ignore
    public List<User.Class> classes;

    @Ignore
    public Require required;

    @Ignore
    public long assistanceId;

    @Ignore
    public String tutorName;

    @Ignore
    public String tutorEmail;

    public User() {
    }

    /**
     * Returns true when there is no Require object. Otherwise each field is checked only when
     * required.isRequired returns true for its matching entry. String fields fail when null or
     * empty, object fields only when null, and license only when null, so an empty license string
     * passes. Every check runs, and the result is false if any one failed.
     */
    public boolean userRequerimentsValidate(){
        if (required == null){
            return true;
        }

        boolean valid = true;
        boolean isName = required.isRequired(required.name);
        if (isName && (this.name == null || this.name.isEmpty())){
            valid = false;
        }

        boolean isSurname = required.isRequired(required.surname);
        if (isSurname && (this.surname == null || this.surname.isEmpty())){
            valid = false;
        }

        boolean isNick = required.isRequired(required.username_social);
        if (isNick && (this.username_social == null || this.username_social.isEmpty())){
            valid = false;
        }

        boolean isGenre = required.isRequired(required.genre);
        if (isGenre && (this.genre == null || this.genre.isEmpty())){
            valid = false;
        }

        boolean isPhoneCode = required.isRequired(required.phone_code);
        if (isPhoneCode && this.phone_code == null){
            valid = false;
        }

        boolean isPhone = required.isRequired(required.phone);
        if (isPhone && (this.phone == null || this.phone.isEmpty())){
            valid = false;
        }

        boolean isDni = required.isRequired(required.dni);
        if (isDni && (this.dni == null || this.dni.isEmpty())){
            valid = false;
        }

        boolean isDob = required.isRequired(required.dob);
        if (isDob && this.dob == null){
            valid = false;
        }

        boolean isNationality = required.isRequired(required.nationality);
        if (isNationality && this.nationality == null){
            valid = false;
        }

        boolean isLicense = required.isRequired(required.license);
        if (isLicense && this.license == null){
            valid = false;
        }

        return valid;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added to one method
     * must go into the other at the same position, or every later value is read from the wrong
     * slot. Nested parcelables are read with their own class loaders.
     */
    protected User(Parcel in) {
        // A missing database id is written as -1 and handed to setId as -1 here, so such a user
        // comes back with id -1 rather than null.
        setId(in.readLong());
        this.playerId = in.readLong();
        this.hash = in.readString();
        this.email = in.readString();
        this.name = in.readString();
        this.username_social = in.readString();
        this.surname = in.readString();
        this.genre = in.readString();
        this.url = in.readString();
        this.isMembership = in.readInt();
        this.isGoingToPay = in.readInt();
        this.pricePerUser = in.readString();
        this.phone_code = (PhoneCode) in.readParcelable(PhoneCode.class.getClassLoader());
        this.phone = in.readString();
        this.countryCode = in.readString();
        this.countryName = in.readString();
        this.dni = in.readString();
        this.license = in.readString();
        this.zipcode = in.readString();
        this.tshirtSize = in.readString();
        // The date travels as epoch milliseconds, with -1 standing for a null dob.
        long tmpDob = in.readLong();
        this.dob = tmpDob == -1 ? null : new Date(tmpDob);
        this.tutorName = in.readString();
        this.tutorEmail = in.readString();
        this.notifications = in.readInt();
        this.position = in.readInt();
        this.positionProvince = in.readInt();
        this.trend = in.readString();
        this.trendProvince = in.readString();
        this.points = in.readInt();
        this.side = in.readString();
        this.visible = in.readInt();
        this.federation = (Club) in.readParcelable(Club.class.getClassLoader());
        this.category = (Category) in.readParcelable(Category.class.getClassLoader());
        // lastPartner is itself a User, so it is written and read recursively through this same
        // class.
        this.lastPartner = (User) in.readParcelable(User.class.getClassLoader());
        this.country = (Country) in.readParcelable(Country.class.getClassLoader());
        this.nationality = (Nationality) in.readParcelable(Nationality.class.getClassLoader());
        this.city = (City) in.readParcelable(City.class.getClassLoader());
        this.town = (Town) in.readParcelable(Town.class.getClassLoader());
        this.pointsRanked = in.readInt();
        this.uuid = in.readString();
        this.isAdmin = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // getId returns a boxed Long, so a null id is replaced by -1 before it is unboxed.
        dest.writeLong(getId() == null?-1:getId());
        dest.writeLong(this.playerId);
        dest.writeString(this.hash);
        dest.writeString(this.email);
        dest.writeString(this.name);
        dest.writeString(this.username_social);
        dest.writeString(this.surname);
        dest.writeString(this.genre);
        dest.writeString(this.url);
        dest.writeInt(this.isMembership);
        dest.writeInt(this.isGoingToPay);
        dest.writeString(this.pricePerUser);
        dest.writeParcelable(this.phone_code, flags);
        dest.writeString(this.phone);
        dest.writeString(this.countryCode);
        dest.writeString(this.countryName);
        dest.writeString(this.dni);
        dest.writeString(this.license);
        dest.writeString(this.zipcode);
        dest.writeString(this.tshirtSize);
        // A null dob is encoded as -1 to match the check in the Parcel constructor.
        dest.writeLong(this.dob != null ? this.dob.getTime() : -1);
        dest.writeString(tutorName);
        dest.writeString(tutorEmail);
        dest.writeInt(this.notifications);
        dest.writeInt(this.position);
        dest.writeInt(this.positionProvince);
        dest.writeString(this.trend);
        dest.writeString(this.trendProvince);
        dest.writeInt(this.points);
        dest.writeString(this.side);
        dest.writeInt(this.visible);
        dest.writeParcelable(this.federation, flags);
        dest.writeParcelable(this.category, flags);
        dest.writeParcelable(this.lastPartner, flags);
        dest.writeParcelable(this.country, flags);
        dest.writeParcelable(this.nationality, flags);
        dest.writeParcelable(this.city, flags);
        dest.writeParcelable(this.town, flags);
        dest.writeInt(this.pointsRanked);
        dest.writeString(this.uuid);
        dest.writeInt(this.isAdmin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public boolean isVisible() {
        return this.visible == 1;
    }

    /**
     * Requires the exact same class and compares only playerId, hash, email, name and surname. The
     * Sugar id and every other field are ignored, so two objects from different rows with these
     * same values are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        User user = (User) o;

        if (playerId != user.playerId) return false;
        if (!Objects.equals(hash, user.hash)) return false;
        if (!Objects.equals(email, user.email)) return false;
        if (!Objects.equals(name, user.name)) return false;
        return Objects.equals(surname, user.surname);
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal users hash alike. The first line folds the
        // 64-bit id into an int: playerId 5 gives 5, and playerId 2^32 gives (2^32 ^ 1) cast to
        // int, which is 1.
        int result = (int) (playerId ^ (playerId >>> 32));
        result = 31 * result + (hash != null ? hash.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (surname != null ? surname.hashCode() : 0);
        return result;
    }

    /**
     * One entry of the classes list, holding an hour string and a list of day strings; like that
     * list, it is neither stored nor parcelled.
     */
    public static class Class{
        public String hour;
        public List<String> days;
    }
}
