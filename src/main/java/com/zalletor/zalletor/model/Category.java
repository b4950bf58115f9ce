/*
 * Padel category that is both a Sugar ORM record and a Parcelable. Parcelling writes fields in the
 * exact order the Parcel constructor reads them, including the nested phases, price and child
 * categories. The phase helpers inspect the phases list by type key, while equality rests on the
 * record id plus the isConsolation flag.
 */
package com.zalletor.zalletor.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.zalletor.zalletor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Información categoria de padel
 */
public class Category extends SugarRecord implements Parcelable {

    /**
     * Id assigned by the no-argument constructor and by getDefault, so a newly built Category
     * never has a null id.
     */
    public static final long EMPTY_VALUE = -1L;
    public static final String GENRE_FEMALE = "f";
    public static final String GENRE_MALE = "m";
    public static final String GENRE_OPEN = "a";
    public static final String PHASE_LEAGUE = "league";
    public static final String PHASE_PLAYOFF = "playoff";
    public String name;
    public String genre;

    public int visible;
    public int by_teams;
    public String phase;
    public String phaseKey;

    public int rankingId;
    public String ageLevel;
    public Price price;
    public int status;
    public String comment;
    public int categoryId;
    public List<Phase> phases = new ArrayList<>();
    @Ignore
    public List<Category> childs = new ArrayList<>();
    @Ignore
    public boolean consolation;
    @Ignore
    public boolean isConsolation;

    public Category() {
        setId(EMPTY_VALUE);
    }

    /**
     * Field initializers run first, so phases and childs are empty lists that readList appends
     * into; the read order matches writeToParcel field for field.
     */
    public Category(Parcel parcel) {
        setId(parcel.readLong());
        name = parcel.readString();
        genre = parcel.readString();
        consolation = parcel.readInt() == 1;
        isConsolation = parcel.readInt() == 1;
        visible = parcel.readInt();
        by_teams = parcel.readInt();
        phase = parcel.readString();
        phaseKey = parcel.readString();
        parcel.readList(phases, Phase.class.getClassLoader());

        rankingId = parcel.readInt();
        ageLevel = parcel.readString();

        price = parcel.readParcelable(Price.class.getClassLoader());
        parcel.readList(childs, Category.class.getClassLoader());

        status = parcel.readInt();
        comment = parcel.readString();
        categoryId = parcel.readInt();
    }

    /**
     * Placeholder category with the EMPTY_VALUE id; without a Context its name falls back to the
     * literal "Category".
     */
    public static Category getDefault(Context context) {
        Category city = new Category();
        city.setId(EMPTY_VALUE);
        if (context != null) {
            city.name = context.getResources().getString(R.string.category_text_placeholder);
        } else {
            city.name = "Category";
        }

        return city;
    }

    /**
     * Null-safe id check that returns false if either category or either id is null. Two
     * placeholders with id -1 compare true, and unlike equals the consolation flag is ignored.
     */
    public static boolean isEquals(Category category1, Category category2) {
        if (category1 == null || category2 == null || category1.getId() == null || category2.getId() == null) {
            return false;
        }
        return category1.getId().equals(category2.getId());
    }

    /**
     * Only visible == 2 counts as locked; 0, 1 and any other value do not.
     */
    public boolean isLocked() {
        return visible == 2;
    }

    /**
     * True when the phases hold at least one league and at least one playoff type key, compared
     * case-insensitively. For example, [league, playoff] gives true, while [league] or an empty
     * list gives false.
     */
    public boolean isLeaguePlayoffs() {
        for (Phase phaseA : phases) {
            if (PHASE_LEAGUE.equalsIgnoreCase(phaseA.typeKey)) {
                for (Phase phaseB : phases) {
                    if (PHASE_PLAYOFF.equalsIgnoreCase(phaseB.typeKey)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * True only for a league phase with no playoff phase anywhere in the list: [league] gives true
     * and [league, playoff] gives false. It therefore never returns true together with
     * isLeaguePlayoffs.
     */
    public boolean isLeague() {
        for (Phase phaseA : phases) {
            if (PHASE_LEAGUE.equalsIgnoreCase(phaseA.typeKey)) {
                for (Phase phaseB : phases) {
                    if (PHASE_PLAYOFF.equalsIgnoreCase(phaseB.typeKey)) {
                        return false;
                    }
                }
                return true;
            }
        }

        return false;
    }

    public boolean isFederativeRestricted() {
        return status == 0;
    }

    /**
     * The first active phase in list order wins. With none active, or no phases, the stored
     * phaseKey is returned, which may be null.
     */
    public String getActivePhaseKey() {
        for (Phase phase : phases) {
            if (phase.isActive()) {
                return phase.typeKey;
            }
        }
        return phaseKey;
    }

    //region EQUALS & HASHCODE
    @Override
    public boolean equals(Object o) {
        // Two categories are equal when their ids match (two null ids count as a match) and their
        // isConsolation flags agree; no other field is compared.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Category category = (Category) o;

        if (isConsolation != category.isConsolation) return false;

        return getId() != null
                ? getId().equals(category.getId())
                : category.getId() == null;
    }

    @Override
    public int hashCode() {
        // Combines the same two inputs as equals: id 5 with isConsolation true gives 5 * 31 + 1 =
        // 156.
        long result = (getId() != null ? getId().hashCode() : 0);
        result = 31 * result + (isConsolation ? 1 : 0);
        return (int) result;
    }
    //endregion EQUALS & HASHCODE

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(getId());
        parcel.writeString(name);
        parcel.writeString(genre);
        parcel.writeInt(consolation ? 1 : 0);
        parcel.writeInt(isConsolation ? 1 : 0);
        parcel.writeInt(visible);
        parcel.writeInt(by_teams);
        parcel.writeString(phase);
        parcel.writeString(phaseKey);
        parcel.writeList(phases);
        parcel.writeInt(rankingId);
        parcel.writeString(ageLevel);
        parcel.writeParcelable(price, flags);
        parcel.writeList(childs);
        parcel.writeInt(status);
        parcel.writeString(comment);
        parcel.writeInt(categoryId);
    }

    public boolean isByTeams() {
        return by_teams == 1;
    }

    public static Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
