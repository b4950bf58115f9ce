package com.pm.rrss.fragments

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.pm.rrss.R
import com.pm.rrss.activities.MapsSocialActivity
import com.pm.rrss.adapters.SetsAdapter
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.data.model.SetMatch
import com.pm.rrss.data.model.SetMatchEx
import com.pm.rrss.util.digits
import com.pm.rrss.util.format
import com.pm.rrss.util.formatTo
import com.pm.rrss.util.toDate
import com.pm.rrss.viewmodels.EventsListViewModel
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventInfoFragment : Fragment() {

    private var eventEx: EventEx? = null

    var latitude : Double = 0.0

    var longitude : Double = 0.0
    private lateinit var viewAdapter: SetsAdapter
    private val viewModel: EventsListViewModel by viewModels()
    var selectedDate: String = ""
    var selectedTime: String = ""
    private val sets: ArrayList<SetMatchEx> = ArrayList()

    companion object {

        fun newInstance(): EventInfoFragment {
            return EventInfoFragment()
        }
    }

    private fun showDatePicker(defaultDate:Long) {
        if(eventEx?.canBeEdited(requireContext()) == true) {
            val day = format(defaultDate, "dd").toInt()
            val month = format(defaultDate, "MM").toInt()
            val year = format(defaultDate, "yyyy").toInt()
            val datePickerDialog = DatePickerDialog(
                requireContext(),
                { _, year, monthOfYear, dayOfMonth ->
                    selectedDate = digits(dayOfMonth,2) + "-" + digits(monthOfYear + 1,2) + "-" + year
                    requireView().findViewById<TextView>(R.id.txtDate).text = selectedDate
                }, year, month-1, day
            )
            datePickerDialog.setMessage(getString(R.string.select_date))
            // Cancel clears the selection, so an empty selectedDate means no date chosen and
            // checkAllDataSet rejects it.
            datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,getString(android.R.string.cancel),
                DialogInterface.OnClickListener { di: DialogInterface, i:Int ->
                    if(i == DialogInterface.BUTTON_NEGATIVE){
                        selectedDate = ""
                        requireView().findViewById<TextView>(R.id.txtDate).text = selectedDate
                    }
                })
            datePickerDialog.show()
        }
    }

    private fun showTimePicker(defaultTime:Long) {
        if(eventEx?.canBeEdited(requireContext()) == true) {
            // The picker opens one minute past defaultTime, so 10:15 opens at 10:16.
            val minute = format(defaultTime, "mm").toInt() + 1
            val hour = format(defaultTime, "HH").toInt()
            val mTimePicker = TimePickerDialog(
                requireContext(), { _, hour, minute ->
                    selectedTime = digits(hour,2) + ":" + digits(minute,2)
                    requireView().findViewById<TextView>(R.id.txtTime).text = selectedTime
                }, hour, minute, true
            )
            mTimePicker.setMessage(getString(R.string.select_time))
            mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE,getString(android.R.string.cancel),
                DialogInterface.OnClickListener { di: DialogInterface, i:Int ->
                    if(i == DialogInterface.BUTTON_NEGATIVE){
                        selectedTime = ""
                        requireView().findViewById<TextView>(R.id.txtTime).text = selectedTime
                    }
                })
            mTimePicker.show()
        }
    }

    fun accEdit(){
        // Only events with a positive idMatchRSS are edited; otherwise nothing is changed or sent.
        if (eventEx?.event!=null && (((eventEx?.event?.idMatchRSS ?: 0) > 0) )) {
            // Coordinates are narrowed to Float, and stay 0.0 unless latitude and longitude were
            // assigned.
            eventEx?.event?.latitude = latitude.toFloat()
            eventEx?.event?.longitude = longitude.toFloat()
            eventEx?.event?.address = requireView().findViewById<EditText>(R.id.txtAddress).text.toString()
            try {
                if (selectedDate.isNotEmpty() && selectedTime.isNotEmpty()) {
                    // The pattern joins the picker outputs, e.g. "07-03-yyyy 10:16"; if either
                    // part is empty, dateMatch keeps its old value.
                    eventEx?.event?.dateMatch =
                        toDate("$selectedDate $selectedTime",TimeZone.getDefault(),"dd-MM-yyyy HH:mm")
                }
            }catch (e:Exception){
                Log.e("javaClass","Error al setear la fecha del partido",e)
            }
            requireView().findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.IO) {
                accEditCoroutine(this@EventInfoFragment)
            }
        }
    }

    private fun goToMap(){
        if(eventEx?.canBeEdited(requireContext()) == true) {
            val intent = Intent(requireContext(), MapsSocialActivity::class.java)
            intent.putExtra("isNewEvent", true)
            // Launched from the activity, so the result with request code 11 reaches the activity,
            // not this fragment.
            activity?.startActivityForResult(intent, 11)
        }
    }

    private fun actAdapter(){
        viewAdapter.notifyDataSetChanged()
    }

    private fun addSet(){
        val set = SetMatchEx()
        // Set numbers are 1-based and follow list order.
        set.set = SetMatch(0,0,sets.size+1,0 ,0)
        sets.add(set)
        actAdapter()
    }

    private fun removeSet(){
        // At least one set is always kept.
        if(sets.size > 1){
            sets.removeAt(sets.size-1)
            actAdapter()
        }
    }

    private fun confirmSet(){
        if(sets.isNotEmpty() && eventEx?.event!=null){
            val meUser = PlayerDevice.getLoggedUser(requireContext())
            // Only confirmed members (confirmed == 1) count; idPlayer is compared as text.
            val meTeamGroupPlayer = eventEx?.teamGroupPlayer?.filter { it.idPlayer.toString() == meUser.idPlayer &&
                        it.confirmed == 1
            }
            // A group admin may proceed without membership, in which case null is passed on.
            if (meTeamGroupPlayer.isNullOrEmpty() && !(eventEx?.isMeAdminOfGroup(requireContext()) == true)){
                return
            }
            requireView().findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.IO) {
                confirmSetCoroutine(this@EventInfoFragment,meTeamGroupPlayer?.firstOrNull())
            }
        }
    }

    private fun validateResult(){
        if(sets.isNotEmpty() && eventEx?.event!=null){
            val meUser = PlayerDevice.getLoggedUser(requireContext())
            val meTeamGroupPlayer = eventEx?.teamGroupPlayer?.filter { it.idPlayer.toString() == meUser.idPlayer &&
                    it.confirmed == 1
            }
            if (meTeamGroupPlayer.isNullOrEmpty() && !(eventEx?.isMeAdminOfGroup(requireContext()) == true)){
                return
            }
            requireView().findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.IO) {
                validateResultCoroutine(this@EventInfoFragment,meTeamGroupPlayer?.firstOrNull())
            }
        }
    }

    //region Fun aux
    private fun checkAllDataSet():Boolean{
        // True only when date, time and address are filled and none differs from the stored event.
        var check = false
        if (selectedDate.isNotEmpty() && selectedTime.isNotEmpty() &&
            requireView().findViewById<EditText>(R.id.txtAddress).text.toString().isNotEmpty()
        ){
            check = true
            if(isEdited()) {
                Toast.makeText(context, " TODO Guarde los datos", Toast.LENGTH_SHORT)
                    .show()
                check = false
            }
        } else {
            Toast.makeText(
                context,
                context?.getString(R.string.rellene_campos),
                Toast.LENGTH_SHORT
            ).show()
        }
        return check
    }

    // The address counts as unchanged if it matches either the event's or its club's address
    private fun isEdited():Boolean{
        // Date and time are compared as formatted text, so seconds are ignored; a null dateMatch
        // counts as edited.
        return selectedDate != eventEx?.event?.dateMatch?.formatTo(format="dd-MM-yyyy")
                || selectedTime != eventEx?.event?.dateMatch?.formatTo(format="HH:mm")
                || (requireView().findViewById<EditText>(R.id.txtAddress).text
            .toString() != eventEx?.event?.address
                && requireView().findViewById<EditText>(R.id.txtAddress).text
            .toString() != eventEx?.event?.club?.address)
    }

    fun disableViews(){
        requireView().findViewById<EditText>(R.id.txtAddress).isEnabled = false
        requireView().findViewById<TextView>(R.id.txtDate).isEnabled = false
        requireView().findViewById<TextView>(R.id.txtTime).isEnabled = false
    }
    fun enableViews(){
        requireView().findViewById<EditText>(R.id.txtAddress).isEnabled = true
        requireView().findViewById<TextView>(R.id.txtDate).isEnabled = true
        requireView().findViewById<TextView>(R.id.txtTime).isEnabled = true
    }
    //endregion


}
