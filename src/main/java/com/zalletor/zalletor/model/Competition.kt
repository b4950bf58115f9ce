/*
 * Holds one competition's data. SugarRecord stores it, the Parcelable methods carry it between
 * components, and the map clustering library reads its position and title. The parcel constructor
 * reads fields in exactly the order writeToParcel writes them, and -1 marks a null date or price
 * in both directions. Status codes map to a colour and a label for display. mainCategories picks
 * the category source that getTitle-independent callers such as hasCustomCategories inspect.
 */
package com.zalletor.zalletor.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.orm.SugarRecord
import com.orm.dsl.Ignore
import com.zalletor.zalletor.R
import com.zalletor.zalletor.utils.IStatus
import java.util.Date

class Competition() : SugarRecord(), Parcelable, ClusterItem, IStatus {

    /**
     * Android finds CREATOR by this name to rebuild instances; createFromParcel delegates to the
     * Parcel constructor below.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Competition> = object : Parcelable.Creator<Competition> {
            override fun createFromParcel(`in`: Parcel): Competition {
                return Competition(`in`)
            }

            override fun newArray(size: Int): Array<Competition?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Only CLOSE, OPEN and PLAYING get a colour and label. SCHEDULED falls to the else
         * branches, giving a transparent colour and an empty label.
         */
        const val STATUS_CLOSE = 0
        const val STATUS_OPEN = 1
        const val STATUS_PLAYING = 2
        const val STATUS_SCHEDULED = 3

        @Ignore
        const val TYPE_TOURNAMENT = 1
        @Ignore
        const val TYPE_LEAGUE_DOUBLES = 2
        @Ignore
        const val TYPE_TOUR = 3
        @Ignore
        const val TYPE_LEAGUE_TEAMS = 5

        const val INSCRIPTION_STATUS_BLOCKED = 0
        const val INSCRIPTION_STATUS_OPEN = 1
        const val INSCRIPTION_STATUS_WAIT_LIST = 2
        const val INSCRIPTION_STATUS_PHONE = 3
    }

    @JvmField
    var time: Int = 0
    @JvmField
    var timeType: String? = null

    /**
     * Joins the count with a Spanish unit chosen case-insensitively from timeType, singular only
     * when time is 1. For example, time 2 with "H" gives "2 horas", and time 0 with "m" gives "0
     * minutos". A null or unrecognised unit gives an empty string.
     */
    fun getTime(): String {
        if (timeType == null) return ""
        return if (timeType!!.equals("m", ignoreCase = true)) {
            if (time == 1) "$time minuto" else "$time minutos"
        } else if (timeType!!.equals("h", ignoreCase = true)) {
            if (time == 1) "$time hora" else "$time horas"
        } else if (timeType!!.equals("d", ignoreCase = true)) {
            if (time == 1) "$time dia" else "$time días"
        } else ""
    }

    /**
     * Uses the same rules as getTime but returns only the unit word, so time 1 with "d" gives
     * "dia".
     */
    fun getTimeType(): String {
        if (timeType == null) return ""
        return if (timeType!!.equals("m", ignoreCase = true)) {
            if (time == 1) "minuto" else "minutos"
        } else if (timeType!!.equals("h", ignoreCase = true)) {
            if (time == 1) "hora" else "horas"
        } else if (timeType!!.equals("d", ignoreCase = true)) {
            if (time == 1) "dia" else "días"
        } else ""
    }

    @JvmField var confirmed: Int = 0

    @JvmField var categories: List<@JvmSuppressWildcards Category> = ArrayList()
    @JvmField var tour: Tour? = null

    @JvmField var type: Int = 0
    /**
     * -1 matches no status constant, so colour and label stay transparent and empty until a real
     * status is set.
     */
    @JvmField var status: Int = -1
    @JvmField var clubs: List<Club> = ArrayList()
    /**
     * Because ComparatorDistance sorts ascending, the default -1 places competitions with no
     * distance before every real distance.
     */
    var distanceToMe = -1

    @JvmField var name: String? = null
    @JvmField var description: String? = null
    @JvmField var cartel: String? = null
    @JvmField var federation_id = 0
    @JvmField var normative: String? = null
    var players = 0
    @JvmField var startDate: Date? = null
    @JvmField var finishDate: Date? = null
    @JvmField var closeDate: Date? = null
    @JvmField var firstPrice: Float? = null
    @JvmField var secondPrice: Float? = null

    @JvmField var inscription_status = 0

    @JvmField var payment_mode = 0

    @Ignore
    @JvmField var federativeAttributes: FederativeCategoryTree? = null
    @JvmField var enrolled = false
    @JvmField var isFederative = false
    @JvmField var club: Club? = null
    @JvmField var welcomePack: String? = null
    @JvmField var table_prices: ArrayList<CompetitionInscriptions>? = null
    var site: String? = null
    @JvmField var openDate: Date? = null

    /**
     * Each read must match the type and position of its write in writeToParcel. Fields that are
     * never written, such as type, time, timeType, tour, site, openDate and federativeAttributes,
     * keep their defaults after unparcelling.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        name = parcel.readString()
        description = parcel.readString()
        cartel = parcel.readString()
        status = parcel.readInt()

        federation_id = parcel.readInt()
        normative = parcel.readString()

        players = parcel.readInt()

        var now = parcel.readLong()
        if (now != -1L) startDate = Date(now)

        now = parcel.readLong()
        if (now != -1L) finishDate = Date(now)

        now = parcel.readLong()
        if (now != -1L) closeDate = Date(now)

        // readList appends into the list it is given, so a fresh list is supplied for each one.
        categories = ArrayList()
        parcel.readList(categories!!, Category::class.java.classLoader)
        clubs = ArrayList()
        parcel.readList(clubs!!, Club::class.java.classLoader)

        // A price written as -1 stays null, so an actual price of -1 also comes back as null.
        var priceLess1 = parcel.readFloat()
        if (priceLess1 != -1f) firstPrice = priceLess1

        priceLess1 = parcel.readFloat()
        if (priceLess1 != -1f) secondPrice = priceLess1

        inscription_status = parcel.readInt()
        payment_mode = parcel.readInt()

        distanceToMe = parcel.readInt()

        // enrolled travels as an Int 1/0 while isFederative travels as a byte. Each read must use
        // the same width as its write.
        enrolled = parcel.readInt() == 1

        isFederative = parcel.readByte().toInt() != 0
        club = parcel.readParcelable(Club::class.java.classLoader)

        welcomePack = parcel.readString()
        // table_prices is null on a new instance, and readTypedList needs an existing list to
        // fill.
        if (table_prices == null) table_prices = arrayListOf()
        parcel.readTypedList(table_prices!!, CompetitionInscriptions.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id must be non-null here, or this line throws before anything is written.
        parcel.writeLong(id!!)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(cartel)
        parcel.writeInt(status)

        parcel.writeInt(federation_id)
        parcel.writeString(normative)

        parcel.writeInt(players)

        // -1 stands for a missing date or price
        parcel.writeLong(startDate?.time ?: -1L)
        parcel.writeLong(finishDate?.time ?: -1L)
        parcel.writeLong(closeDate?.time ?: -1L)

        parcel.writeList(categories)
        parcel.writeList(clubs)

        parcel.writeFloat(firstPrice ?: -1f)
        parcel.writeFloat(secondPrice ?: -1f)

        parcel.writeInt(inscription_status)
        parcel.writeInt(payment_mode)

        parcel.writeInt(distanceToMe)

        parcel.writeInt(if (enrolled) 1 else 0)

        parcel.writeByte((if (isFederative) 1 else 0).toByte())
        parcel.writeParcelable(club, flags)

        parcel.writeString(welcomePack)
        parcel.writeTypedList(table_prices)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Orders competitions nearest first by distanceToMe.
     */
    class ComparatorDistance : Comparator<Competition> {

        override fun compare(competitionA: Competition, competitionB: Competition): Int {
            return competitionA.distanceToMe.compareTo(competitionB.distanceToMe)
        }
    }

    // <-------------- MAP CLUSTER ------------->

    override fun getTitle(): String {
        // Requires name to be set, because the cluster renderer calls this and a null name throws.
        return name!!
    }

    override fun getSnippet(): String {
        // Requires description to be set for the same reason.
        return description!!
    }

    override fun getStatusColor(): Int {
        return when {
            status == STATUS_CLOSE -> R.color.red
            status == STATUS_OPEN -> R.color.green
            status == STATUS_PLAYING -> R.color.blue
            else -> R.color.transparent
        }
    }

    override fun getStatusLabel(): String {
        return when {
            status == STATUS_CLOSE -> "Finalizado"
            status == STATUS_OPEN -> "Abierto"
            status == STATUS_PLAYING -> "En juego"
            else -> ""
        }
    }

    /**
     * Takes coordinates from the club; a competition without a club is placed at 0,0.
     */
    override fun getPosition(): LatLng {
        return club?.let {
            LatLng(it.lat, it.lon)
        } ?: LatLng(0.0, 0.0)
    }

    /**
     * The federative tree's master categories are used only when the flag and the tree are both
     * present. federativeAttributes is not parcelled, so an unparcelled copy falls back to
     * categories.
     */
    fun mainCategories(): List<Category> {
        return if (isFederative && this.federativeAttributes != null) {
            this.federativeAttributes!!.masterCategories
        } else categories
    }

    fun hasCustomCategories(): Boolean {
        val cats = this.mainCategories()
        // Returns true as soon as one category name contains "("; each name checked before a match
        // must be non-null.
        return cats.firstOrNull { it.name!!.contains("(") } != null
    }
}
