/*
 * Builds the home screen: a welcome title, then a list of menu cards fetched from the API, and
 * each card opens its own section. loadData calls the API on the IO dispatcher, keeps only the
 * cards that may be shown, and hands them to the shared adapter on the main thread, placing them
 * alternately left and right. A tap routes the card's target through onClickGroup. When a
 * "my-groups" card is present, canShowSocial then fetches a social message and writes it into the
 * first card. Both coroutines write to binding and adapter, so loadData must run only after both
 * are set up.
 */
package com.zalletor.zalletor.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import java.io.IOException
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zalletor.zalletor.FragmentBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.activity.NewSectionsDetailActivity
import com.zalletor.zalletor.activity.NewSettingsActivity
import com.zalletor.zalletor.adapter.recyclerview.MenuItemLeft
import com.zalletor.zalletor.adapter.recyclerview.MenuItemRight
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.database.Database
import com.zalletor.zalletor.databinding.FragmentHomeBinding
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.MenuItem
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.utils.Constants
import com.pm.rrss.activities.MainRRSSSocialActivity
import com.pm.rrss.data.NetworkModule
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.util.ncr.E
import com.pm.rrss.viewmodels.GroupListViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeFragment : FragmentBase() {
    /**
     * Cached logged-in user, filled by getUser. When it is null the title greets "Invitado" and
     * the "my-groups" card opens nothing.
     */
    private var user1: User? = null
    /**
     * Shared by loadData, which fills it, and canShowSocial, which edits the card at position 0 in
     * place.
     */
    var adapter: GroupAdapter<GroupieViewHolder> = GroupAdapter()

    private val groupViewModel:GroupListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is not invoked and the settings action does not
        // appear.
        setHasOptionsMenu(true)
    }

    private lateinit var binding: FragmentHomeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHomeBinding.inflate(inflater,container,false)

        // Loads user1 before the title below reads it.
        getUser(false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.list.adapter = adapter

        // With a user named "Ana" the welcome string is formatted with "Ana", and a user with no
        // name gives an empty string. With no user it is formatted with "Invitado".
        binding.textTitle =  user1?.let {
            getString(R.string.home_text_welcome)
                .format(user1?.name?:"")
        }?: getString(R.string.home_text_welcome).format("Invitado")


        // Runs last because its coroutine writes to binding and adapter, which are assigned above.
        loadData()
        return binding.root
    }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_setting) {
            startActivity(Intent(requireContext(),
                NewSettingsActivity::class.java))
        }
        // Returns false in every case, including after opening settings, so the selection is not
        // reported as consumed.
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
            inflater.inflate(R.menu.menu_home, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Maps a card target to a screen. Most targets open NewSectionsDetailActivity with the simple
     * class name of the fragment to show in the TARGET extra. "tours" goes through the navigation
     * graph instead, and a target not listed here does nothing.
     */
    fun onClickGroup(group:String){
        when(group){
            "tournaments" -> {
                val intent = Intent(context, NewSectionsDetailActivity::class.java)
                intent.putExtra("com.zalletor.zalletor.NewSettingsActivity.TARGET", FragmentTournaments::class.simpleName)
                startActivity(intent)
            }
            "inscriptions" -> {
                val intent = Intent(context, NewSectionsDetailActivity:: class.java)
                intent.putExtra("com.zalletor.zalletor.NewSettingsActivity.TARGET", FragmentMainInscriptionsTab::class.simpleName)
                startActivity(intent)
            }
            "leagues" -> {
                val intent = Intent(context, NewSectionsDetailActivity::class.java)
                intent.putExtra("com.zalletor.zalletor.NewSettingsActivity.TARGET", FragmentLeagues::class.simpleName)
                startActivity(intent)
            }
            "clubs" -> {
                val intent = Intent(context, NewSectionsDetailActivity::class.java)
                intent.putExtra("com.zalletor.zalletor.NewSettingsActivity.TARGET", FragmentMainClubs::class.simpleName)
                startActivity(intent)
            }
            "pulls" -> {
                val intent = Intent(context, NewSectionsDetailActivity::class.java)
                intent.putExtra("com.zalletor.zalletor.NewSettingsActivity.TARGET", FragmentMainPulls::class.simpleName)
                startActivity(intent)
            }
            "store" -> {
                val intent = Intent(context, NewSectionsDetailActivity::class.java)
                intent.putExtra("com.zalletor.zalletor.NewSettingsActivity.TARGET", FragmentCategoriesStore::class.simpleName)
                startActivity(intent)
            }
            "tours" -> {
                findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToNewSectionsActivity(
                    FragmentTours::class.simpleName?:""
                ))
            }
            "federative_competitions" -> {
                val intent = Intent(context, NewSectionsDetailActivity::class.java)
                intent.putExtra("com.zalletor.zalletor.NewSettingsActivity.TARGET", FragmentMainFederation::class.simpleName)
                startActivity(intent)
            }
            "organizations" -> {
                // The card shows only with an organisation in the stored config; the first one opens.
                val intent = Intent(context, NewSectionsDetailActivity::class.java)
                intent.putExtra("com.zalletor.zalletor.NewSettingsActivity.TARGET", FragmentMainOrganizationCompetitions::class.simpleName)
                // The organizations card is kept by loadData only when this list is non-empty, so
                // index 0 exists when the card is tapped.
                intent.putExtra("com.zalletor.zalletor.intent.EXTRA_ORGANIZATION", Database.readConfigApp().organizations[0])
                startActivity(intent)
            }

            "my-groups" -> {
                // Needs a loaded user; with none, nothing opens.
                val uuid = user1?.uuid ?: return
                val intent = Intent(context, MainRRSSSocialActivity::class.java)
                intent.putExtra("pmId", uuid)
                startActivity(intent)
            }
        }
    }

    /**
     * Reads the user from Database, keyed by the stored login id, only when none is cached or
     * getDb is true; otherwise it returns the cached value. It calls requireContext, so the
     * fragment must be attached.
     */
    fun getUser(getDb:Boolean):User?{
        if(user1 == null || getDb)
            user1 = Database.readUser(SharedPreferences(requireContext()).userLoginId)
        return user1
    }

    private fun loadData(){
        // The request is blocking, so it runs off the main thread. On an IOException the error is
        // logged and the coroutine ends, leaving the list and subtitle unchanged.
        lifecycleScope.launch(Dispatchers.IO) {
            val resp = try { API.getHomeData().execute() }
            catch (ex: IOException) {
                Log.e("javaClass","Error al cargar los datos del home",ex)
                return@launch
            }
            // The "topMessage" entry is not a card; its homeMessage becomes the subtitle.
            val menuItem = resp.body()?.data?.firstOrNull { menuItem -> menuItem.target == "topMessage" }
            // A card is kept only when its target is in HOME_RECOGNIZED_NODES and it passes its
            // case. "organizations" needs at least one stored organization, and a failure reading
            // the config hides it. "topMessage" is always dropped, and any other target follows
            // its enabled flag. A null body yields null, and the list is left alone.
            val menuItems = resp.body()?.data
                    ?.filter { menuItem ->
                        menuItem.target in Constants.HOME_RECOGNIZED_NODES && when(menuItem.target) {
                            "organizations" -> {
                                try{ Database.readConfigApp().organizations.isNotEmpty() }
                                catch (ex:Exception){
                                    Log.e("javaClass","Error al cargar las organizaciones",ex)
                                    false
                                }
                            }
                            "topMessage" -> false
                            else -> menuItem.data.enabled
                        }
                    }

            // Views and the adapter must be touched on the main thread.
            lifecycleScope.launch(Dispatchers.Main) {
                menuItem?.let { binding.subTitle = menuItem.data.homeMessage }
                menuItems?.let { menuItems ->
                    adapter.updateAsync(menuItems.mapIndexed { index, data ->
                        if (index % 2 == 0) {
                            MenuItemLeft({onClickGroup(data.target)}, data )
                        } else {
                            MenuItemRight({onClickGroup(data.target)}, data )
                        }
                    })
                }
            }

            //Aquí hago la llamada a comprobar si hay mensajes sociales
            val socialItem = menuItems?.firstOrNull { it.target == "my-groups" }
            // Called without waiting for the main-thread update above, so the adapter may still be
            // empty when the result arrives; the check at 212 covers that.
            canShowSocial(socialItem)
        }
    }

    /**
     * Does nothing when no "my-groups" card survived the filter. If the stored social user has no
     * player uuid and the fragment is attached, it asks the view model to load the user and checks
     * again. When the fragment is detached it just returns.
     */
    suspend fun canShowSocial(menuitemsSocial:MenuItem?){
        if(menuitemsSocial==null) return
        val user = PlayerDevice.getLoggedUser(context)
        if(user.playerUuid.isEmpty()){
            // Sin usuario social: se carga y se vuelve a comprobar
            if(isAdded){
                groupViewModel.loadUser()
                canShowSocial(menuitemsSocial)
            }
            return
        }
        // Returns early if the fragment has no context.
        val ncr = E(user,context ?: return).ncr()
        groupViewModel.loadObjectTypes()
        val socialApi = NetworkModule.createApi()
        val result = socialApi.socialHomeData(ncr)

        // Only a successful response changes the screen; any other result is ignored.
        if(result.isSuccesful){
            //ponemos el mensaje en el primer menuItem del home
            // On the main thread; if the cards are not in the adapter yet, nothing is changed. The
            // card is changed in place, so the adapter must be told to redraw position 0.
            lifecycleScope.launch(Dispatchers.Main) {
                if (adapter.itemCount == 0) return@launch
                // Position 0 is always built as a MenuItemLeft, since index 0 is even; the safe
                // cast returns early otherwise.
                val menuItemLeft = adapter.getItem(0) as? MenuItemLeft ?: return@launch
                menuItemLeft.menuItem.data.homeMessage = result.message
                adapter.notifyItemChanged(0)
            }
        }

    }
    companion object {
        @JvmStatic
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }


}
