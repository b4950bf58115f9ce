/*
 * Shows a selected court slot, lets the user change the counts of related products, and drives
 * booking and payment through a shared BookingViewModel. Club, court and slot arrive as fragment
 * arguments and are pushed into the view model, and the observers in subscribeUI react to its
 * LiveData fields. Booking runs as a chain: a confirm dialog, user validation, blocking the court,
 * then either a Braintree drop-in or a web payment activity. Each step is started by the LiveData
 * value of the step before it. The two payment activities report back through onActivityResult,
 * which either finishes the host activity or releases the block with cancelBlock.
 */
package com.zalletor.zalletor.v2.ui.booking.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.braintreepayments.api.dropin.DropInRequest
import com.braintreepayments.api.dropin.DropInResult
import com.zalletor.zalletor.ActivityBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.databinding.FragmentNewReservationDetailsBinding
import com.zalletor.zalletor.model.AvailabilityCourt
import com.zalletor.zalletor.model.ClubFilterData
import com.zalletor.zalletor.model.Court
import com.zalletor.zalletor.model.RelatedProduct
import com.zalletor.zalletor.utils.formatTo
import com.zalletor.zalletor.utils.toCurrencySymbol
import com.zalletor.zalletor.utils.toDate
import com.zalletor.zalletor.v2.ui.booking.BookingViewModel
import com.zalletor.zalletor.v2.ui.booking.activity.ActivityPayReservation
import com.zalletor.zalletor.v2.ui.booking.adapters.ProductsNewReservationAdapter

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Product counters reach the view model through addToProduct and lessToProduct, which change the
 * selected slot in place and emit it again so the list and the total price refresh.
 */
@AndroidEntryPoint
class FragmentNewReservationDetails : Hilt_FragmentNewReservationDetails() {

    private lateinit var binding: FragmentNewReservationDetailsBinding
    private lateinit var viewManager: RecyclerView.LayoutManager
    lateinit var viewAdapter: ProductsNewReservationAdapter

    /**
     * viewModels() scopes the view model to this fragment, so its state lasts as long as the
     * fragment does.
     */
    private val bookingViewModel: BookingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        enableFonts = false

        binding = FragmentNewReservationDetailsBinding.inflate(inflater, container, false)
        viewManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // Clearing these before the observers attach stops a value left from an earlier attempt
        // from restarting validation or the drop-in. Both observers ignore null.
        bookingViewModel.isEmailValidated.postValue(null)
        bookingViewModel.paypalToken.postValue(null)

        viewAdapter = ProductsNewReservationAdapter()

        // Each argument is optional, and a missing key leaves the matching field unchanged.
        // Assigning value makes the object readable at once within this call, while postValue
        // queues another emission on the main thread.
        arguments?.getParcelable<ClubFilterData>("club")?.let {
            bookingViewModel.clubSelected.value = it
            bookingViewModel.clubSelected.postValue(it)

            bookingViewModel.setCurrentQuery(it.uuidSearch)
        }

        arguments?.getParcelable<Court>("court")?.let {
            bookingViewModel.courtSelected.value = it
            bookingViewModel.courtSelected.postValue(it)
        }

        arguments?.getParcelable<AvailabilityCourt>("available")?.let {
            bookingViewModel.availableSelected.value = it
            bookingViewModel.availableSelected.postValue(it)
        }

        binding.viewModel = bookingViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        binding.rvInclude.apply {
            hasFixedSize()
            binding.lifecycleOwner = viewLifecycleOwner

            layoutManager = viewManager
            adapter = viewAdapter
        }

        // Opens the cancellation policy screen with the court's policy text. An empty string is
        // passed when the court, its cancellation data or the description is null.
        binding.cancelationClick = View.OnClickListener {
            clickAction()
            findNavController().navigate(
                FragmentNewReservationDetailsDirections
                    .actionFragmentNewReservationDetailsToActivityPolicyCancelation(
                        bookingViewModel.courtSelected.value?.cancellation?.policy_description ?: ""
                    )
            )
        }

        binding.bookClick = View.OnClickListener {
            clickAction()

            // Booking starts only when a slot is selected, totalPrice is non-empty and the host is
            // an ActivityBase; otherwise the click does nothing beyond clickAction. The message
            // shows the slot start, parsed as "yyyy-MM-dd HH:mm" and shown as "dd/MM/yyyy".
            bookingViewModel.availableSelected.value?.let { available ->
                bookingViewModel.totalPrice.value?.let { price ->
                    if (price.isNotEmpty()) {
                        (activity as? ActivityBase)?.let { initialActivity ->

                            initialActivity.showConfirmDialog(
                                getString(R.string.confirm_payment),
                                String.format(
                                    getString(R.string.confirm_payment_msg),
                                    available.start_date.toDate(null, "yyyy-MM-dd HH:mm")
                                        .formatTo(dateFormat = "dd/MM/yyyy"),
                                    price
                                ), {
                                // Validation runs on the IO dispatcher, and its result comes back
                                // through the isEmailValidated observer. When userHash is null the
                                // flow stops here.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    userHash?.let { token ->
                                        bookingViewModel.validateUser(token)
                                    }
                                }
                            })
                        }
                    }
                }
            }
        }

        (activity as? ActivityBase)?.let { activityBase ->
            activityBase.toolbar?.visibility = View.VISIBLE
        }

        (activity as? ActivityBase)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // Flushes the bindings so the views show view-model values now rather than on the next
        // frame.
        binding.executePendingBindings()

        // The observers are registered after the arguments are pushed. LiveData hands each
        // observer its latest value, so the availableSelected observer fills the list and computes
        // the price straight away.
        subscribeUI()

        return binding.rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the close action never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_booking_detail, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // clickAction runs for every menu item, including items passed on to super.
        clickAction()
        return when (item.itemId) {
            R.id.action_close -> {
                findNavController().popBackStack()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun subscribeUI() {
        // Empty strings are ignored. Resetting to "" on dismissal keeps the same message from
        // showing again when the observer fires anew.
        bookingViewModel.messageError.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                showInfoDialog(
                    getString(R.string.app_name),
                    it,
                    getString(R.string.aceptar)
                ) {
                    bookingViewModel.messageError.postValue("")
                }
            }
        }

        // Fires on each emission, including the re-emissions from addToProduct and lessToProduct.
        bookingViewModel.availableSelected.observe(viewLifecycleOwner) { availableCourt ->

            viewAdapter.submitList(availableCourt.related_products ?: listOf())
            // Counts change on the same product objects in place, so this forces every row to
            // rebind.
            viewAdapter.notifyDataSetChanged()


            calculatePrice()
        }

        bookingViewModel.isExecutingQuery.observe(viewLifecycleOwner) { isLoading ->
            showProgressDialog(isLoading, null)
        }

        // null, the reset value, is ignored. true blocks the court; false hides the loading state
        // and opens account validation.
        bookingViewModel.isEmailValidated.observe(viewLifecycleOwner) { isValid ->
            if (isValid == true) {
                userHash?.let { token ->
                    bookingViewModel.blockCourt(
                        token
                    )
                }
            } else if (isValid == false) {
                bookingViewModel.isExecutingQuery.postValue(false)
                findNavController().navigate(
                    FragmentNewReservationDetailsDirections
                        .actionFragmentNewReservationDetailsToActivityValidateAccount()
                )
            }
        }

        // When the club's taxOnline is null or false, a dialog about taking a card comes first,
        // and payment starts only from its positive button. When it is true, payment starts at
        // once.
        bookingViewModel.blockedResponse.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                val hasOnlineTax = bookingViewModel.clubSelected.value?.taxOnline
                if (hasOnlineTax != true) {
                    val alertDialog: AlertDialog = requireContext().let {
                        val builder = AlertDialog.Builder(it)
                        builder.apply {
                            setTitle(getString(R.string.new_reservation))
                            setMessage(getString(R.string.booking_take_card_explain))
                            setPositiveButton(
                                getString(R.string.schedule_message_accept),
                                DialogInterface.OnClickListener { _, _ ->
                                    goToPayment(response.payment_url)
                                })
                        }
                        builder.create()
                    }
                    alertDialog.show()
                } else {
                    goToPayment(response.payment_url)
                }
            }
        }

        bookingViewModel.paypalToken.observe(viewLifecycleOwner) { token: String? ->
            if (!token.isNullOrEmpty()) {
                // The token serves as the drop-in tokenization key. Device data is collected
                // because payByBrainTree needs it, and request code 1256 routes the result to the
                // first branch of onActivityResult.
                val dropInRequest = DropInRequest().collectDeviceData(true).tokenizationKey(token)

                startActivityForResult(dropInRequest.getIntent(requireContext()), 1256)
            }
        }

        // null is ignored. On false the held court is released through cancelBlock.
        bookingViewModel.payByBrainTreeDone.observe(viewLifecycleOwner) { paymentDone ->
            if (paymentDone == true) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.generic_message_reservation_success),
                    Toast.LENGTH_LONG
                ).show()
                activity?.finish()
            } else if (paymentDone == false) {
                Toast.makeText(
                    requireContext(), getString(R.string.payment_failed), Toast.LENGTH_LONG
                ).show()
                bookingViewModel.cancelBlock()
            }
        }
    }

    /**
     * url is used only by the web branch. The Braintree branch ignores it and requests a token,
     * whose arrival triggers the paypalToken observer.
     */
    private fun goToPayment(url: String) {
        // Paypal solo se maneja por Braintree.
        val hasBraintree = bookingViewModel.clubSelected.value?.payment_gateway?.firstOrNull {
            // Gateway names are matched case-insensitively. A null gateway list or no match sends
            // the user to the web payment.
            it.payment_gateway.name.lowercase(Locale.getDefault()) == "braintree"
        }

        if (hasBraintree != null) {
            bookingViewModel.generatePaypalToken()
        } else {
            // The loading state is cleared before control passes to the payment activity.
            bookingViewModel.isExecutingQuery.postValue(false)
            val i = Intent(requireContext(), ActivityPayReservation::class.java)
            i.putExtra("com.zalletor.intent.EXTRA_URL", url)
            // Request code 23 routes the result to the second branch of onActivityResult.
            startActivityForResult(i, 23)
        }
    }

    private fun calculatePrice() {
        // Prices are in hundredths. The total is the slot price plus each product's price times
        // its count, divided by 100. For example, a slot of 1500 and one product of 250 with count
        // 2 give 2000, shown as "20.00". A missing slot or price counts as 0.
        var amount = bookingViewModel.availableSelected.value?.amount?.price ?: 0

        bookingViewModel.availableSelected.value?.related_products?.let { products ->
            for (product in products) {
                amount += ((product.amount.price * product.count))
            }
        }

        // String.format uses the default locale, so the decimal separator may be a comma.
        bookingViewModel.totalPrice.postValue(String.format("%.2f", (amount / 100f)))
        // The currency id defaults to 0 when missing before toCurrencySymbol converts it.
        val currencyID = bookingViewModel.availableSelected.value?.amount?.currency_id ?: 0
        bookingViewModel.amountCurrency.postValue(currencyID.toCurrencySymbol())
    }

    /**
     * Picks the first product with the same provider_product_id whose count is still below
     * max_quantity. With max_quantity 3 and count 3 nothing matches, so the count stays unchanged.
     */
    fun addToProduct(product: RelatedProduct) {
        bookingViewModel.availableSelected.value?.related_products?.find {
            (it.provider_product_id == product.provider_product_id && it.max_quantity >= it.count + 1)
        }?.apply {
            this.count += 1
        }

        // Changing count in place does not notify LiveData. Assigning the same object again
        // re-runs the observers, so the list and the total refresh, even when nothing changed.
        bookingViewModel.availableSelected.setValue(bookingViewModel.availableSelected.value)
        bookingViewModel.availableSelected.postValue(bookingViewModel.availableSelected.value)
    }

    fun lessToProduct(product: RelatedProduct) {
        // The count - 1 >= 0 test keeps counts at zero or above; a product already at 0 is not
        // matched.
        bookingViewModel.availableSelected.value?.related_products?.find {
            (it.provider_product_id == product.provider_product_id && it.count - 1 >= 0)
        }?.apply {
            this.count -= 1
        }

        bookingViewModel.availableSelected.setValue(bookingViewModel.availableSelected.value)
        bookingViewModel.availableSelected.postValue(bookingViewModel.availableSelected.value)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 1256 is the Braintree drop-in started by the paypalToken observer.
        if (requestCode == 1256) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val result: DropInResult? =
                        data?.getParcelableExtra("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT")

                    val deviceData = result?.deviceData
                    val paymentMethodNonce = result?.paymentMethodNonce?.nonce
                    // block_uuid identifies the held court. Payment is sent only when this, the
                    // device data and the nonce are all non-null.
                    val blockUuid = bookingViewModel.blockedResponse.value?.block_uuid

                    if (deviceData != null && paymentMethodNonce != null && blockUuid != null) {
                        bookingViewModel.payByBrainTree(
                            deviceData,
                            paymentMethodNonce,
                            blockUuid
                        )
                    } else {
                        Toast.makeText(requireContext(), "Parámetros insuficientes.", Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                // The user left the drop-in, so the held court is released.
                Activity.RESULT_CANCELED -> {
                    bookingViewModel.cancelBlock()
                }

                else -> {
                    val error = data?.getSerializableExtra("com.braintreepayments.api.dropin.EXTRA_ERROR") as Exception
                    // Any other result code also releases the held court.
                    bookingViewModel.cancelBlock()
                }
            }
        } else if (requestCode == 23) {
            // A successful web payment shows the success toast and finishes the host activity,
            // which ends the booking.
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.generic_message_reservation_success),
                    Toast.LENGTH_LONG
                ).show()
                activity?.finish()
            } else {
                // The error message extra is shown if present, falling back to payment_failed when
                // it is missing or empty. The block is released whatever the user does with the
                // dialog.
                val message = data?.getStringExtra("EXTRA_ERROR_MESSAGE") ?: ""

                showInfoDialog(
                    getString(R.string.app_name),
                    message.ifEmpty { getString(R.string.payment_failed) },
                    getString(R.string.aceptar)
                ) { }

                bookingViewModel.cancelBlock()
            }
        }
    }
}
