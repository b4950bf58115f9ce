/*
 * Shows a vertical list of carousel groups. Each row has an uppercased title and a horizontal
 * inner list built from the group's items. A tap on the row goes to the OnCarouselInteraction
 * listener, and a tap on an inner item is routed by its target string to a detail screen. For
 * inscription items, goToInscription picks a competition and branches on its type. Some
 * tournaments first fetch full details through API.getTournamentDetails; that callback stores the
 * main categories in categoryList and then opens the bracket view through onClickButtonSeeBracket,
 * which reads the list back.
 */
package com.zalletor.zalletor.adapter.recyclerview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalletor.zalletor.R
import com.zalletor.zalletor.activity.ActivityClubDetails
import com.zalletor.zalletor.activity.ActivityLeagueDetails
import com.zalletor.zalletor.activity.ActivityPullDetails
import com.zalletor.zalletor.activity.ActivityTeamProfile
import com.zalletor.zalletor.activity.ActivityTourDetails
import com.zalletor.zalletor.activity.ActivityTournamentDetails
import com.zalletor.zalletor.activity.NewSectionsDetailActivity
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.api.APIResponse
import com.zalletor.zalletor.api.BaseCallback
import com.zalletor.zalletor.database.Database
import com.zalletor.zalletor.fragment.FragmentMainInscriptionsTab
import com.zalletor.zalletor.fragment.FragmentMainOrganizationCompetitions
import com.zalletor.zalletor.model.APIInscription
import com.zalletor.zalletor.model.CarouselGroup
import com.zalletor.zalletor.model.CarouselItem
import com.zalletor.zalletor.model.Category
import com.zalletor.zalletor.model.Club
import com.zalletor.zalletor.model.Competition
import com.zalletor.zalletor.model.Inscription
import com.zalletor.zalletor.model.League
import com.zalletor.zalletor.model.Pull
import com.zalletor.zalletor.model.Tour

import java.util.Locale

import retrofit2.Call
import retrofit2.Response

/**
 * Position n maps directly to mValues[n], so getItemCount and onBindViewHolder must both index the
 * same list.
 */
class CarouselAdapter(

        private val mValues: List<CarouselGroup>,
        val listener: OnCarouselInteraction
) : RecyclerView.Adapter<CarouselAdapter.ViewHolder>() {

    /**
     * Starts empty and is replaced on each successful tournament-detail response before
     * onClickButtonSeeBracket reads it, so the open-tour branch sees the categories of the latest
     * fetched competition.
     */
    var categoryList: List<Category> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.carousel_group_item, parent, false)
        // Each holder gets the adapter's listener so that row taps reach the owner of the adapter.
        return ViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Assigning runs the setter, which rewrites the title and rebuilds the inner list, so a
        // recycled holder fully replaces the previous group's content.
        holder.carouselGroup = mValues[position]
    }

    override fun getItemCount(): Int = mValues.size

    /**
     * Declared inner so that item taps can call the outer goToInscription. As the
     * OnCarouselItemInteraction, the holder is passed to every inner CarouselItemAdapter it
     * creates.
     */
    inner class ViewHolder(val mView: View, val listener: OnCarouselInteraction) : RecyclerView.ViewHolder(mView), CarouselItemAdapter.OnCarouselItemInteraction {

        /**
         * Assigned only in setData when the group has items; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var adapter: CarouselItemAdapter

        var carouselGroup: CarouselGroup? = null
            set(value) {
                // Uses the device's default locale, so "Top leagues" shows as "TOP LEAGUES". A
                // null group or title shows an empty label.
                mView.findViewById<TextView>(R.id.titleLabel).text = value?.title?.toUpperCase(Locale.getDefault()) ?: ""
                // The field is stored before setData runs because setData reads carouselGroup.
                field = value

                setData()
            }

        init {
            // The listener is set once per holder but reads carouselGroup at tap time, so it uses
            // whichever group is currently bound; a group must be bound before a tap.
            mView.setOnClickListener { listener.onClickGroup(carouselGroup!!) }
        }

        private fun setData() {
            // A null group returns before replacing the inner adapter; a null item list clears it.
            if (carouselGroup == null) return
            if (carouselGroup?.items == null) { mView.findViewById<RecyclerView>(R.id.list).adapter = null; return }

            // A fresh inner adapter is built on every bind with this holder as its item listener.
            adapter = CarouselItemAdapter(carouselGroup!!.items!!, this)
            // A grid with span count 1 and horizontal orientation lays the items out as a single
            // scrolling row.
            mView.findViewById<RecyclerView>(R.id.list).layoutManager = GridLayoutManager(mView.context, 1, LinearLayoutManager.HORIZONTAL, false)
            mView.findViewById<RecyclerView>(R.id.list).adapter = adapter
        }

        /**
         * The when has no else branch, so an unrecognised target does nothing. The bundle is
         * shared by the branches that send a Parcelable.
         */
        override fun onClickItem(item: CarouselItem) {

            val bundle = Bundle()

            when (item.target) {
                "web", "store" -> {
                    // targetUrl must be non-null for these targets; Android resolves ACTION_VIEW
                    // to whatever app handles the URI.
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(item.targetUrl!!))
                    mView.context.startActivity(i)
                }
                "organizations" -> {

                    val list = Database.readConfigApp().organizations
                    // Matches the item id against each organization id converted to Int; first
                    // throws NoSuchElementException when none match.
                    val organization = list.first { item.id == it.id.toInt() }

                    val intent = Intent(mView.context, NewSectionsDetailActivity::class.java)
                    // The detail activity receives the fragment's simple class name as a string,
                    // so renaming that fragment changes the value it gets.
                    intent.putExtra("com.zalletor.zalletor.NewSettingsActivity.TARGET", FragmentMainOrganizationCompetitions::class.simpleName)
                    intent.putExtra("com.zalletor.zalletor.intent.EXTRA_ORGANIZATION", organization)
                    mView.context.startActivity(intent)
                }
                "inscriptions" -> {
                    // With inscription data it jumps to that competition; otherwise it opens the
                    // general inscriptions tab.
                    if (item.inscriptions != null) goToInscription(item.inscriptions!!, mView.context)
                    else {
                        val intent = Intent(mView.context, NewSectionsDetailActivity::class.java)
                        intent.putExtra("com.zalletor.zalletor.NewSettingsActivity.TARGET", FragmentMainInscriptionsTab::class.simpleName)
                        mView.context.startActivity(intent)
                    }
                }

                "leagues" -> {
                    // Only the id (widened to Long) and the title are filled in; the detail screen
                    // receives nothing else from the item.
                    val league = League()
                    league.id = item.id.toLong()
                    league.name = item.title

                    val intent = Intent(mView.context, ActivityLeagueDetails::class.java)
                    bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_LEAGUE", league)
                    intent.putExtras(bundle)
                    mView.context.startActivity(intent)
                }

                "tournaments" -> {
                    val tournament = Competition()
                    tournament.id = item.id.toLong()
                    tournament.name = item.title

                    val intent = Intent(mView.context, ActivityTournamentDetails::class.java)
                    bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_TOURNAMENT", tournament)
                    intent.putExtras(bundle)
                    mView.context.startActivity(intent)
                }

                "federative_competitions" -> {
                    // Handled exactly like "tournaments", with the same activity and extra key.
                    val tournament = Competition()
                    tournament.id = item.id.toLong()
                    tournament.name = item.title

                    val intent = Intent(mView.context, ActivityTournamentDetails::class.java)
                    bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_TOURNAMENT", tournament)
                    intent.putExtras(bundle)
                    mView.context.startActivity(intent)
                }

                "tours" -> {
                    val tour = Tour()
                    tour.id = item.id.toLong()
                    tour.name = item.title

                    val intent = Intent(mView.context, ActivityTourDetails::class.java)
                    bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_TOUR", tour)
                    intent.putExtras(bundle)
                    mView.context.startActivity(intent)
                }

                "clubs" -> {
                    val club = Club()
                    club.id = item.id.toLong()
                    club.name = item.title

                    val intent = Intent(mView.context, ActivityClubDetails::class.java)
                    bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_CLUB", club)
                    intent.putExtras(bundle)
                    mView.context.startActivity(intent)
                }

                "pulls" -> {
                    val pull = Pull()
                    pull.id = item.id.toLong()
                    pull.name = item.title

                    val intent = Intent(mView.context, ActivityPullDetails::class.java)
                    bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_PULL", pull)
                    intent.putExtras(bundle)
                    mView.context.startActivity(intent)
                }

            }
        }

    }

    /**
     * Checks leagues, then pulls, then tournaments, and uses only element 0 of the first non-empty
     * list. For example, with no leagues and two pulls, pulls[0] and its competition are chosen.
     */
    fun goToInscription(inscriptionApi: APIInscription, context: Context) {

        var tour: Competition? = null
        var inscription: Inscription? = null

        when {
            inscriptionApi.leagues.isNotEmpty() -> { inscription = inscriptionApi.leagues[0]; tour = inscriptionApi.leagues[0].competition }
            inscriptionApi.pulls.isNotEmpty() -> { inscription = inscriptionApi.pulls[0]; tour = inscriptionApi.pulls[0].competition }
            inscriptionApi.tournaments.isNotEmpty() -> { inscription = inscriptionApi.tournaments[0]; tour = inscriptionApi.tournaments[0].competition }
        }

        // Returns when all three lists are empty (tour is still null) or the competition has no
        // closeDate. After this check, tour is smart-cast to non-null.
        if (tour?.closeDate == null) return

        val bundle = Bundle()
        // A type outside 1, 2, 3 and 5 leads to no navigation.
        when (tour.type) {


                1 -> { //TOURNAMENTS

                    // inscription is set together with tour, so it is non-null here. A status
                    // other than 1 combined with a non-zero confirmed value fetches details
                    // asynchronously; any other case opens the tournament screen directly with the
                    // inscription's competition.
                    if (inscription!!.competition.status != 1 && inscription.competition.confirmed != 0) {

                        apiDoGetTournament(inscription, tour, context)
                    } else {
                        val intent = Intent(context, ActivityTournamentDetails::class.java)
                        bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_TOURNAMENT", tour)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                }
                2 -> {
                    // Converts the competition into a League that carries only its id and name.
                    val league = League()
                    league.id = tour.id
                    league.name = tour.name

                    val intent = Intent(context, ActivityLeagueDetails::class.java)
                    bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_LEAGUE", league)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
                3 -> {
                    // Sends the competition object itself under the tour extra key.
                    val intent = Intent(context, ActivityTourDetails::class.java)
                    bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_TOUR", tour)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }

                5 -> { //LIGAS
                    // An inscription_status of 1 opens the team profile for the inscription's
                    // team; any other value opens the league details.
                    if (tour.inscription_status == 1) {
                        val intent = Intent(context, ActivityTeamProfile::class.java)
                        bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_TEAM", inscription!!.team)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    } else {
                        val league = League()
                        league.id = tour.id
                        league.name = tour.name

                        val intent = Intent(context, ActivityLeagueDetails::class.java)
                        bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_LEAGUE", league)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                }
        }
    }

    /**
     * Builds the category list for the bracket and picks the selected category. For a federative
     * tournament, plainCategories are filtered by categoryId and the first match is selected. For
     * example, with cat.categoryId 7 and plain categories 3 and 7, the list is [7] and that entry
     * replaces cat.
     */
    private fun onClickButtonSeeBracket(cat: Category, tournament: Competition, context: Context) {

        val filterCategories = arrayListOf<Category>()
        var selectedCategoryId = cat
        if (tournament.isFederative) {
            //Federative Tour
            val federativeAttributes = tournament.federativeAttributes

            // A federative tournament must carry federativeAttributes here.
            federativeAttributes!!.plainCategories.forEach { plainCategory ->
                if (cat.categoryId == plainCategory.categoryId) filterCategories.add(plainCategory)
            }
            if (filterCategories.isEmpty()) {
                Toast.makeText(context, context.resources.getString(R.string.bracket_without_matches), Toast.LENGTH_LONG).show()
                return
            } else {
                selectedCategoryId = filterCategories[0]
            }
        } else {
            //Open Tour
            categoryList.forEach { category -> filterCategories.add(category) }
        }

        // Only the open-tour branch can reach this check with an empty list, namely when
        // categoryList is empty.
        if (filterCategories.isEmpty()) {
            Toast.makeText(context, context.resources.getString(R.string.bracket_without_matches), Toast.LENGTH_LONG).show()
            return
        }

        val bundle = Bundle()
        val intent = Intent(context, ActivityTournamentDetails::class.java)

        bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_TOURNAMENT", tournament)
        bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_CATEGORY", selectedCategoryId)
        // A copy is made because putParcelableArrayList takes an ArrayList.
        bundle.putParcelableArrayList("com.zalletor.zalletor.intent.EXTRA_CATEGORIES", ArrayList(filterCategories))

        intent.putExtras(bundle)

        context.startActivity(intent)
    }

    private fun apiDoGetTournament(inscription: Inscription?, tour: Competition?, context: Context) {

        // tour must be non-null. The request is asynchronous, and context is captured for use when
        // the callback runs.
        API.getTournamentDetails(tour!!, object : BaseCallback<Competition>() {

            override fun onResponse(call: Call<APIResponse<Competition>>, response: Response<APIResponse<Competition>>) {
                val apiResponse = response.body()

                // Proceeds only when the HTTP call succeeded, a body exists and the API's own
                // isSuccess flag is set.
                if (response.isSuccessful && apiResponse != null && apiResponse.isSuccess) {

                    val competition = apiResponse.data

                    if (competition != null) {
                        // categoryList is replaced before matching so that
                        // onClickButtonSeeBracket's open-tour branch uses this competition's
                        // categories.
                        categoryList = competition.mainCategories()
                        categoryList.forEach {
                            // Looks for the category whose id equals the inscription's
                            // competition_category_id. The return exits onResponse after the first
                            // match, and with no match nothing opens.
                            if (it.id == inscription!!.competition_category_id) {
                                onClickButtonSeeBracket(it, competition, context)
                                return
                            }
                        }
                    }
                }
            }

            // A failed call produces no navigation and no message.
            override fun onFailure(call: Call<APIResponse<Competition>>, throwable: Throwable) {}
        })
    }

    /**
     * Implemented by the adapter's owner to receive taps on a whole group row.
     */
    interface OnCarouselInteraction {

        fun onClickGroup(group: CarouselGroup)

    }
}
