/*
 * Displays a single event code passed in the fragment arguments. It turns the code's non-null
 * properties into an ordered list of EventField entries for EventAdapter. The panel button adds
 * the event through EventHelper. The fragment serves as the adapter's Listener from onStart until
 * onDestroyView, and turns row actions into ACTION_VIEW intents for a website or a map.
 */
package app.event.type

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.base.BaseFragment
import app.ui.binding.RecyclerButtonPanel
import app.ui.progress.DividerItemDecoration
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.event.EventCode
import com.rensato.codemanager.bl.code.type.event.EventField
import com.rensato.codemanager.bl.code.type.event.EventHelper
import app.log.LogConfig

class EventTypeFragment : BaseFragment(), EventAdapter.Listener {

    private val adapter = EventAdapter()

    private lateinit var binding: RecyclerButtonPanel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_type_event, container, false)
        binding = RecyclerButtonPanel.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast yields null when the argument is missing or holds another type. In that
        // case no rows are shown and the button gets no click handler.
        val eventCode = arguments?.getSerializable(EVENT_CODE_KEY) as? EventCode

        if(eventCode != null) {
            showEvent(eventCode)
            binding.button.setOnClickListener { EventHelper.addNewEvent(requireContext(), eventCode) }
        } else {
            // Logged only when debug logging is enabled
            if (LogConfig.enabled) {
                Log.i("WordSearch", "[[$TAG]]: Event not passed")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart but cleared in onDestroyView, so taps reach this fragment only while it
        // has a view.
        adapter.listener = this
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter.listener = null
    }

    override fun openWebsite(domain: String) {
        if (LogConfig.enabled) {
            Log.i("WordSearch", "[[$TAG]]: viewWebSite - $domain")
        }
        val context = requireContext()
        val webSiteIntent = Intent(Intent.ACTION_VIEW)
        val websiteURI: Uri
        if (!domain.startsWith("http://") && !domain.startsWith("https://"))
            websiteURI = Uri.parse("http://$domain")
        else
            websiteURI = Uri.parse(domain)
        webSiteIntent.data = websiteURI
        webSiteIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // If startActivity throws, for example when no app handles the intent, the exception is
        // swallowed and the tap does nothing.
        try {
            context.startActivity(webSiteIntent)
        } catch (e: Exception) {
        }

    }

    override fun openMap(address: String) {
        if (LogConfig.enabled) {
            Log.i("WordSearch", "[[$TAG]]: viewAddressPressed - $address")
        }
        val context = requireContext()
        // The address is percent-encoded inside a geo query with 0,0 coordinates. For example, "1
        // Main St" becomes geo:0,0?q=1%20Main%20St.
        val addressIntentUri = Uri.parse("geo:0,0?q=${Uri.encode(address)}")
        val addressIntent = Intent(Intent.ACTION_VIEW, addressIntentUri)
        addressIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            context.startActivity(addressIntent)
        } catch (e: Exception) {
        }
    }

    private fun showEvent(eventCode: EventCode) {
        if (LogConfig.enabled) {
            Log.i("WordSearch", "[[$TAG]]: eventCode - $eventCode")
        }

        // Fields are added in a fixed order (title, description, start, end, location), and null
        // properties are skipped. The dates become Long so the adapter's formatter reads them as
        // epoch milliseconds.
        val fields = ArrayList<EventField>()
        eventCode.title?.let { fields.add(EventField(EventField.Type.TITLE, it)) }
        eventCode.description?.let { fields.add(EventField(EventField.Type.DESCRIPTION, it)) }
        eventCode.startDate?.let { fields.add(EventField(EventField.Type.START_DATE, it.toLong())) }
        eventCode.endDate?.let { fields.add(EventField(EventField.Type.END_DATE, it.toLong())) }
        eventCode.location?.let { fields.add(EventField(EventField.Type.LOCATION, it)) }

        // The list is assigned before the adapter is attached, so the first layout sees it without
        // any notify call.
        adapter.fields = fields
        binding.recycler.addItemDecoration(DividerItemDecoration(requireContext()))
        binding.recycler.setHasFixedSize(true)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
    }

    companion object {
        const val TAG = "EventTypeActivity"
        /**
         * Arguments key under which the caller must store a Serializable EventCode.
         */
        const val EVENT_CODE_KEY = "EXTRA_EVENT"
    }
}
