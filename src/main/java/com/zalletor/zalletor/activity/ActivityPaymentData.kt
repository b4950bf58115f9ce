/*
 * Lists the signed-in user's payment cards and lets the user delete one. getPaymentCards shows a
 * progress dialog, requests the cards with the stored user hash and the user's uuid, and fills the
 * Groupie adapter with one PaymentCardItem per card. Tapping an item's delete action asks for
 * confirmation and calls deletePaymentCard, which on success calls getPaymentCards again to
 * refresh the list. Both requests dereference the stored user with !!, and both show the server's
 * message or a retry toast when the call does not succeed.
 */
package com.zalletor.zalletor.activity

import android.os.Bundle
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.zalletor.zalletor.ActivityBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.adapter.recyclerview.PaymentCardItem
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.api.APIResponse
import com.zalletor.zalletor.api.BaseCallback
import com.zalletor.zalletor.model.PaymentCard
import com.zalletor.zalletor.model.PaymentDataResponse
import com.zalletor.zalletor.model.User
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

import retrofit2.Call
import retrofit2.Response

class ActivityPaymentData : ActivityBase(){

    /**
     * Created with the activity and kept across refreshes, so the second and later loads with
     * items take the updateAsync path.
     */
    val adapter = GroupAdapter<GroupieViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_payment_data)
        setToolbarBackVisible(true)

        val  rv = findViewById<RecyclerView>(R.id.rv)

        rv.adapter = adapter

        getPaymentCards()

    }

    private fun getPaymentCards(){
        showProgressDialog(true, getString(R.string.generic_please_wait))
        // Throws if no user hash or user is stored; this runs from onCreate and after each
        // successful delete.
        val userHash : String = getUserHash()!!
        val user : User = getUser(false)!!

        API.getPaymentCards(userHash, user.uuid,object : BaseCallback<PaymentDataResponse>() {
            override fun onResponse(call: Call<APIResponse<PaymentDataResponse>>, response: Response<APIResponse<PaymentDataResponse>>) {
                val paymentResponse = response.body()
                if (response.isSuccessful && paymentResponse != null) {
                    if (paymentResponse.isSuccess) {
                        val paymentData = paymentResponse.data


                        val cards : List<PaymentCard> = paymentData!!.cards

                        // A non-empty adapter means a refresh: updateAsync diffs the new list
                        // against the shown items, while a first load adds every item and plays
                        // the layout animation. An empty first load adds nothing, so the next load
                        // also goes through addAll.
                        if (adapter.itemCount > 0) {
                            adapter.updateAsync(getCardItems(cards))
                        } else {
                            adapter.addAll(getCardItems(cards))
                            findViewById<RecyclerView>(R.id.rv).scheduleLayoutAnimation()
                        }

                        // The empty view appears whenever the returned list has no cards, e.g.
                        // after the last card is deleted.
                        if(cards.isEmpty()){

                            showEmptyView(true,getString(R.string.no_payments),R.drawable.ic_empty_230dp)
                        }


                    } else {
                        val message = paymentResponse.message
                        if (message != null) Toast.makeText(this@ActivityPaymentData, message, Toast.LENGTH_LONG).show()
                    }
                }
                // Runs after every onResponse outcome, including an unsuccessful HTTP status or a
                // null body, for which no toast is shown.
                showProgressDialog(false, null)
            }
            override fun onFailure(call: Call<APIResponse<PaymentDataResponse>>, t: Throwable) {
                Toast.makeText(this@ActivityPaymentData, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show()
                showProgressDialog(false, null)
            }
        })
    }

    private fun getCardItems(data : List<PaymentCard>) : List<Group> = data.map {
        // Each item gets a callback that receives its own card; confirming the dialog deletes that
        // card, passing its id as a string.
        PaymentCardItem(it,{ paymentCard ->
            showConfirmDialog("", getString(R.string.delete_card), {deletePaymentCard(paymentCard.id.toString())}, getString(R.string.generic_text_remove))
        })
    }

    internal fun deletePaymentCard(cardId: String) {
        showProgressDialog(true, getString(R.string.generic_please_wait))
        val user = getUser(false)!!
        API.deletePaymentCards(cardId,user.uuid, object : BaseCallback<Any>() {
            override fun onResponse(call: Call<APIResponse<Any>>, response: Response<APIResponse<Any>>) {
                // The dialog closes before the body is checked, and a successful delete opens it
                // again through getPaymentCards.
                showProgressDialog(false, null)
                val paymentCardResponse = response.body()
                if (response.isSuccessful && paymentCardResponse != null) {
                    if (paymentCardResponse.isSuccess) {
                        getPaymentCards()
                    } else {
                        val message = paymentCardResponse.message
                        if (message != null) Toast.makeText(this@ActivityPaymentData, message, Toast.LENGTH_LONG).show()
                    }
                }
            }

            override fun onFailure(call: Call<APIResponse<Any>>, t: Throwable) {
                Toast.makeText(this@ActivityPaymentData, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show()
                showProgressDialog(false, null)
            }
        })

    }

}
