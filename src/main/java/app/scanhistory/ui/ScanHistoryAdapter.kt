/*
 * Binds paged CodeEntity items into ImageTextBinding rows for the scan history list, showing a
 * time label, the code's text and an icon chosen by code type. At bind time each entity is turned
 * into a BaseCode by toBaseCode, and that code's type picks the drawable; for general barcodes the
 * stored format also matters. Selection is kept in selectedPositions, a set of adapter positions
 * that hasSelection and toggleSelection read and change, and binding paints each row's background
 * from that set. Clicks are reported through the optional ItemClickListener, and DiffCallback lets
 * submitted pages be compared by codeId and by equality.
 */
package app.scanhistory.ui

import android.graphics.Color
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.barcode.CodeFormat
import app.codes.data.CodeEntity
import m.r.v.isYesterday
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.contact.ContactCode
import com.rensato.codemanager.bl.code.type.dl.DriverLicenseCode
import com.rensato.codemanager.bl.code.type.email.EmailCode
import com.rensato.codemanager.bl.code.type.event.EventCode
import com.rensato.codemanager.bl.code.type.general.barcode.GeneralBarCode
import com.rensato.codemanager.bl.code.type.general.qr.GeneralQrCode
import com.rensato.codemanager.bl.code.type.geo.GeoCode
import com.rensato.codemanager.bl.code.type.isbn.IsbnCode
import com.rensato.codemanager.bl.code.type.phone.PhoneCode
import com.rensato.codemanager.bl.code.type.product.ProductCode
import com.rensato.codemanager.bl.code.type.sms.SmsCode
import com.rensato.codemanager.bl.code.type.vin.VinCode
import com.rensato.codemanager.bl.code.type.website.WebSiteCode
import com.rensato.codemanager.bl.code.type.wifi.WifiCode
import app.ui.binding.ImageTextBinding
import java.text.SimpleDateFormat
import java.util.Locale

class ScanHistoryAdapter : PagedListAdapter<CodeEntity, ScanHistoryAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * While this is null, row clicks and long clicks are dropped without any callback.
     */
    var itemClickListener: ItemClickListener? = null

    /**
     * Both formats take the default locale once, when the adapter is built, so a later locale
     * change does not affect them.
     */
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd, HH:mm", Locale.getDefault())
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    /**
     * Holds adapter positions, not code ids, so a selection stays tied to a position when the list
     * contents change.
     */
    internal val selectedPositions = HashSet<Int>()

    /**
     * PagedListAdapter declares getItem as protected; this override makes it public. It returns
     * null for a placeholder that is not loaded yet.
     */
    public override fun getItem(position: Int): CodeEntity? = super.getItem(position)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // For a null placeholder item nothing is bound, so the holder keeps whatever it showed
        // before.
        if (item != null) {
            val baseCode = item.toBaseCode()
            if (selectedPositions.contains(position)) {
                holder.binding.selectionView.setBackgroundColor(holder.binding.root.context.getColor(R.color.list_item_selected))
            } else {
                holder.binding.selectionView.setBackgroundColor(Color.TRANSPARENT)
            }
            // Today and yesterday show a localized word and the time only, for example "Today,
            // 14:05"; older items show the full "yyyy-MM-dd, HH:mm" pattern.
            if (DateUtils.isToday(item.created)) {
                holder.binding.scanHistoryRecyclerTime.text = holder.binding.root.context.getString(R.string.common_today) + ", " + timeFormat.format(item.created)
            } else if (isYesterday(item.created)) {
                holder.binding.scanHistoryRecyclerTime.text = holder.binding.root.context.getString(R.string.common_yesterday) + ", " + timeFormat.format(item.created)
            } else {
                holder.binding.scanHistoryRecyclerTime.text = dateTimeFormat.format(item.created)
            }
            holder.binding.scanHistoryRecyclerTitle.text = baseCode.toString()

            // The first matching type sets the icon, and ProductCode and unmatched barcode formats
            // share barcode_type.
            if (baseCode is ContactCode) {
                holder.binding.scanHistoryRecyclerIcon.setImageResource(R.drawable.contact_type)
            } else if (baseCode is EmailCode) {
                holder.binding.scanHistoryRecyclerIcon.setImageResource(R.drawable.email_type)
            } else if (baseCode is WifiCode) {
                holder.binding.scanHistoryRecyclerIcon.setImageResource(R.drawable.wifi_type)
            } else if (baseCode is GeoCode) {
                holder.binding.scanHistoryRecyclerIcon.setImageResource(R.drawable.geo_type)
            } else if (baseCode is EventCode) {
                holder.binding.scanHistoryRecyclerIcon.setImageResource(R.drawable.event_type)
            } else if (baseCode is SmsCode) {
                holder.binding.scanHistoryRecyclerIcon.setImageResource(R.drawable.sms_type)
            } else if (baseCode is PhoneCode) {
                holder.binding.scanHistoryRecyclerIcon.setImageResource(R.drawable.phone_type)
            } else if (baseCode is IsbnCode) {
                holder.binding.scanHistoryRecyclerIcon.setImageResource(R.drawable.book_type)
            } else if (baseCode is VinCode) {
                holder.binding.scanHistoryRecyclerIcon.setImageResource(R.drawable.vin_type)
            } else if (baseCode is ProductCode) {
                holder.binding.scanHistoryRecyclerIcon.setImageResource(R.drawable.barcode_type)
            } else if (baseCode is WebSiteCode) {
                holder.binding.scanHistoryRecyclerIcon.setImageResource(R.drawable.website_type)
            } else if (baseCode is GeneralBarCode) {
                val format = item.format
                // The stored format string is compared with each CodeFormat's formatName; any
                // other format falls back to the generic barcode icon.
                if (format == CodeFormat.AZTEC.formatName) {
                    holder.binding.scanHistoryRecyclerIcon.setImageResource(R.drawable.aztec)
                } else if (format == CodeFormat.DATA_MATRIX.formatName) {
                    holder.binding.scanHistoryRecyclerIcon.setImageResource(R.drawable.data_matrix)
                } else if (format == CodeFormat.PDF_417.formatName) {
                    holder.binding.scanHistoryRecyclerIcon.setImageResource(R.drawable.pdf_417)
                } else {
                    holder.binding.scanHistoryRecyclerIcon.setImageResource(R.drawable.barcode_type)
                }
            } else if (baseCode is GeneralQrCode) {
                holder.binding.scanHistoryRecyclerIcon.setImageResource(R.drawable.qr_type)
            } else if (baseCode is DriverLicenseCode) {
                holder.binding.scanHistoryRecyclerIcon.setImageResource(R.drawable.driver_license)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Click listeners are set once per holder, not on every bind, so the position is read when
        // the click happens. A row being removed or rebound has NO_POSITION and ignores the click.
        val viewHolder = ViewHolder(ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        viewHolder.binding.root.setOnClickListener {
            val item = viewHolder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }
            if (item != null) {
                // Reads adapterPosition a second time and passes that value on with the item.
                itemClickListener?.onItemClick(item, viewHolder.adapterPosition)
            }
        }
        viewHolder.binding.root.setOnLongClickListener {
            val item = viewHolder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }
            if (item != null) {
                itemClickListener?.onItemLongClick(item, viewHolder.adapterPosition)
                // A long click is consumed only when an item exists; otherwise false lets the
                // event continue.
                return@setOnLongClickListener true
            }
            false
        }
        return viewHolder
    }

    /**
     * Declared inner, so each holder keeps a reference to its adapter; its binding gives direct
     * access to the row's views.
     */
    inner class ViewHolder(val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * codeId decides whether two entries are the same row, and equals decides whether that row
     * must be rebound.
     */
    class DiffCallback : DiffUtil.ItemCallback<CodeEntity>() {
        override fun areItemsTheSame(oldItem: CodeEntity, newItem: CodeEntity): Boolean {
            return oldItem.codeId == newItem.codeId
        }

        override fun areContentsTheSame(oldItem: CodeEntity, newItem: CodeEntity): Boolean {
            return oldItem == newItem
        }
    }

    fun hasSelection(): Boolean {
        return selectedPositions.isNotEmpty()
    }

    /**
     * Changes only the set; a row's background follows the new state only after it is rebound.
     */
    fun toggleSelection(position: Int) {
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position)
        } else {
            selectedPositions.add(position)
        }
    }

    /**
     * Both callbacks receive the loaded item and the holder's adapter position at click time.
     */
    interface ItemClickListener {
        fun onItemClick(item: CodeEntity, pos: Int)
        fun onItemLongClick(item: CodeEntity, pos: Int)
    }

    companion object {
        /**
         * Kept in the companion so the constructor argument exists before any adapter instance
         * does.
         */
        val DIFF_CALLBACK = DiffCallback()
    }
}
