/*
 * Lets the user pick booking filters (duration, court type, cover type and price) and pushes each
 * pick into LiveData on a fragment-scoped BookingViewModel. Both the spinner listeners and the
 * observers on the index LiveData turn positions into TypeCourt and TypeCover values. When the
 * save menu item is tapped, the current ViewModel values are written to SharedPreferences and the
 * screen is popped. Enum values are stored under their own integer codes, which differ from the
 * spinner positions. isMenuClicked blocks a second save until onResume clears it.
 */
package com.zalletor.zalletor.v2.ui.booking.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButtonToggleGroup
import com.zalletor.zalletor.R
import com.zalletor.zalletor.databinding.FragmentBookingPreferencesBinding
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.v2.data.enums.TypeCourt
import com.zalletor.zalletor.v2.data.enums.TypeCover
import com.zalletor.zalletor.v2.ui.booking.BookingViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FragmentBookingPreferences : Hilt_FragmentBookingPreferences() {

    // Evita guardar dos veces por una doble pulsación del menú
    private var isMenuClicked = false

    /**
     * viewModels() scopes the ViewModel to this fragment, so the listeners, observers and save
     * step all read and write the same instance.
     */
    val bookingViewModel: BookingViewModel by viewModels()

    private lateinit var binding: FragmentBookingPreferencesBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        enableFonts = false
        // Called before the binding is built and reads minPriceFilter and maxPriceFilter below.
        bookingViewModel.loadInitialInfo()
        binding = FragmentBookingPreferencesBinding.inflate(inflater, container, false).also { fbpb ->
            fbpb.viewModel = bookingViewModel
            fbpb.lifecycleOwner = viewLifecycleOwner
            // Each bound falls back when its LiveData has no value, for example both null gives
            // [0.0, 100.0].
            fbpb.prices = arrayOf(
                (bookingViewModel.minPriceFilter.value ?: 0).toFloat(),
                (bookingViewModel.maxPriceFilter.value ?: 100).toFloat()
            )

            // Only check events act, and unchecks are ignored, so the last checked button sets the
            // duration. The minutes are 60, 90, 120, 150 and 180 for the five buttons. Any other
            // id leaves durationFilter unchanged.
            fbpb.changeDurationListener =
                MaterialButtonToggleGroup.OnButtonCheckedListener { _: MaterialButtonToggleGroup?, checkedId: Int, isChecked: Boolean ->
                    isChecked?.also { isSelected ->
                        if (isSelected) {
                            when (checkedId) {
                                R.id.btn_1h -> {
                                    // postValue applies the value later on the main thread, so
                                    // reading durationFilter.value right after this may still show
                                    // the previous duration.
                                    bookingViewModel.durationFilter.postValue(60)
                                }
                                R.id.btn_1hm -> {
                                    bookingViewModel.durationFilter.postValue(90)

                                }
                                R.id.btn_2h -> {
                                    bookingViewModel.durationFilter.postValue(120)
                                }
                                R.id.btn_2hm -> {
                                    bookingViewModel.durationFilter.postValue(150)
                                }
                                R.id.btn_3h -> {
                                    bookingViewModel.durationFilter.postValue(180)
                                }
                            }
                        }
                    }
                }

            // Spinner positions 0, 1 and 2 map to NO_FILTER, GLASS and CONCRETE. Any other
            // position leaves courtFilter untouched.
            fbpb.courtList.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        when (position) {
                            0 -> {
                                bookingViewModel.courtFilter.postValue(TypeCourt.NO_FILTER)
                            }
                            1 -> {
                                bookingViewModel.courtFilter.postValue(TypeCourt.GLASS)
                            }
                            2 -> {
                                bookingViewModel.courtFilter.postValue(TypeCourt.CONCRETE)
                            }
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }

                }

            // Positions 0 to 3 map to NO_FILTER, INDOOR, OUTDOOR and SEMI, the same order used by
            // the coverFilterIdx observer.
            fbpb.coverList.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        when (position) {
                            0 -> {
                                bookingViewModel.coverFilter.postValue(TypeCover.NO_FILTER)
                            }
                            1 -> {
                                bookingViewModel.coverFilter.postValue(TypeCover.INDOOR)
                            }
                            2 -> {
                                bookingViewModel.coverFilter.postValue(TypeCover.OUTDOOR)
                            }
                            3 -> {
                                bookingViewModel.coverFilter.postValue(TypeCover.SEMI)
                            }
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }

                }

        }.apply {
            // Flushes the bindings set above before the observers subscribe and the prices are
            // recomputed.
            executePendingBindings()
            // The observers are tied to viewLifecycleOwner, so they are removed when this view is
            // destroyed rather than when the fragment is.
            this@FragmentBookingPreferences.suscribeUI()
            // The prices are read again after the flush, so the binding gets whatever the price
            // LiveData holds at this point, still falling back to 0 and 100.
            this.prices = arrayOf(
                (bookingViewModel.minPriceFilter.value ?: 0).toFloat(),
                (bookingViewModel.maxPriceFilter.value ?: 100).toFloat()
            )
            executePendingBindings()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Re-enables saving each time the screen returns to the foreground.
        isMenuClicked = false
    }

    /**
     * Para observar los cambios en los componentes seleccionados
     */
    private fun suscribeUI() {
        // Mirrors the spinner mapping, so an index set on the ViewModel posts the same enum a
        // spinner selection would. Indices outside 0 to 3 are ignored.
        bookingViewModel.coverFilterIdx.observe(viewLifecycleOwner) { value ->
            when (value) {
                0 -> {
                    bookingViewModel.coverFilter.postValue(TypeCover.NO_FILTER)
                }
                1 -> {
                    bookingViewModel.coverFilter.postValue(TypeCover.INDOOR)
                }
                2 -> {
                    bookingViewModel.coverFilter.postValue(TypeCover.OUTDOOR)
                }
                3 -> {
                    bookingViewModel.coverFilter.postValue(TypeCover.SEMI)
                }
            }
        }

        // Indices 0 to 2 map to NO_FILTER, GLASS and CONCRETE, and any other value is ignored.
        bookingViewModel.courtFilterIdx.observe(viewLifecycleOwner) { value ->
            when (value) {
                0 -> {
                    bookingViewModel.courtFilter.postValue(TypeCourt.NO_FILTER)
                }
                1 -> {
                    bookingViewModel.courtFilter.postValue(TypeCourt.GLASS)
                }
                2 -> {
                    bookingViewModel.courtFilter.postValue(TypeCourt.CONCRETE)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the save action never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_booking_preferences, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        clickAction()

        // Para almacenar las preferencias en el shared preference
        fun saveValues() {
            Log.d("javaClass", "++++++++ Se llama al salvar")
            val sharedPreferences = SharedPreferences(requireContext())

            // A null indFlex is stored as false.
            sharedPreferences.setBookingFlexTime(bookingViewModel.indFlex.value == true)
            sharedPreferences.setBookingMinPrice(
                bookingViewModel.minPriceFilter.value ?: 0
            )
            sharedPreferences.setBookingMaxPrice(
                bookingViewModel.maxPriceFilter.value ?: 100
            )
            // Falls back to 90 minutes when no duration has been picked.
            sharedPreferences.setBookingDuration(
                bookingViewModel.durationFilter.value ?: 90
            )

            // Stored codes differ from spinner positions: GLASS (position 1) is saved as 3,
            // CONCRETE (position 2) as 2, and a null value as 0.
            val courtTypeIndex: Int = when (bookingViewModel.courtFilter.value) {
                TypeCourt.NO_FILTER -> {0}
                TypeCourt.GLASS -> {3}
                TypeCourt.CONCRETE -> {2}
                else -> {
                    0
                }
            }
            sharedPreferences.setBookingTypeCourt(courtTypeIndex)

            // INDOOR (position 1) is saved as 4, OUTDOOR (position 2) as 2 and SEMI (position 3)
            // as 3. A null value falls back to 0.
            val coverTypeIndex: Int = when (bookingViewModel.coverFilter.value) {
                TypeCover.NO_FILTER -> {0}
                TypeCover.INDOOR -> {4}
                TypeCover.OUTDOOR -> {2}
                TypeCover.SEMI -> {3}
                else -> {
                    0
                }
            }
            sharedPreferences.setBookingTypeCover(coverTypeIndex)

            // Leaves the screen only after every preference setter has been called.
            findNavController().popBackStack()
        }

        when (item.itemId) {
            R.id.action_save -> {
                // A repeated tap before onResume skips the save and falls through to super.
                if (!isMenuClicked)  {
                    isMenuClicked = true
                    saveValues()
                    return true
                }
            }
        }
        // Any other menu item, and a repeated save tap, get the base class's result.
        return super.onOptionsItemSelected(item)
    }
}
