/*
 * Shows a list of CodeContentType values in a RecyclerView, each row as an image and a title.
 * onCreateViewHolder inflates one panel per row and attaches a CodeTypeClickListener that holds
 * this adapter and the holder. At click time that listener looks up the item at the holder's
 * current position and passes it to listener. onBindViewHolder maps each type to a drawable and a
 * title. setItems stores the caller's list itself without any notify call, so later changes do not
 * redraw rows by themselves.
 */
package app.ui.main.codetypes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.barcode.CodeContentType
import app.barcode.CodeFormat
import app.ui.binding.ConstraintImagePanel
import com.rensato.codemanager.R

class CodeTypeAdapter : RecyclerView.Adapter<CodeTypeAdapter.CodeTypeViewHolder>() {

    /**
     * CodeTypeClickListener only calls this with a non-null item, even though the parameter is
     * nullable.
     */
    interface OnItemClickListener {
        fun onItemClick(item: CodeContentType?)
    }

    /**
     * Internal so CodeTypeClickListener can read the items when a click arrives.
     */
    internal var items: ArrayList<CodeContentType> = ArrayList()

    /**
     * While this is null, clicks on rows are dropped.
     */
    internal var listener: OnItemClickListener? = null

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CodeTypeViewHolder, position: Int) {
        // An out-of-range position returns without binding, so the row keeps whatever it showed
        // before.
        val item = items.getOrNull(position) ?: return
        when (item) {
            CodeContentType.WEBSITE -> {
                holder.binding.createCodeRecyclerImage.setImageResource(R.drawable.website_type)
                holder.binding.createCodeRecyclerText.setText(R.string.website_type_title)
            }
            CodeContentType.TEXT -> {
                holder.binding.createCodeRecyclerImage.setImageResource(R.drawable.qr_type)
                holder.binding.createCodeRecyclerText.setText(R.string.general_qr_type_title)
            }
            CodeContentType.CONTACT -> {
                holder.binding.createCodeRecyclerImage.setImageResource(R.drawable.contact_type)
                holder.binding.createCodeRecyclerText.setText(R.string.contact_type_title)
            }
            CodeContentType.EMAIL -> {
                holder.binding.createCodeRecyclerImage.setImageResource(R.drawable.email_type)
                holder.binding.createCodeRecyclerText.setText(R.string.email_type_title)
            }
            CodeContentType.SMS -> {
                holder.binding.createCodeRecyclerImage.setImageResource(R.drawable.sms_type)
                holder.binding.createCodeRecyclerText.setText(R.string.sms_type_title)
            }
            CodeContentType.GEO -> {
                holder.binding.createCodeRecyclerImage.setImageResource(R.drawable.geo_type)
                holder.binding.createCodeRecyclerText.setText(R.string.geo_type_title)
            }
            CodeContentType.PHONE -> {
                holder.binding.createCodeRecyclerImage.setImageResource(R.drawable.phone_type)
                holder.binding.createCodeRecyclerText.setText(R.string.phone_type_title)
            }
            CodeContentType.EVENT -> {
                holder.binding.createCodeRecyclerImage.setImageResource(R.drawable.event_type)
                holder.binding.createCodeRecyclerText.setText(R.string.event_type_title)
            }
            CodeContentType.WIFI -> {
                holder.binding.createCodeRecyclerImage.setImageResource(R.drawable.wifi_type)
                holder.binding.createCodeRecyclerText.setText(R.string.wifi_type_title)
            }
            // From here on, titles come from CodeFormat displayName instead of string resources.
            CodeContentType.DATA_MATRIX -> {
                holder.binding.createCodeRecyclerImage.setImageResource(R.drawable.data_matrix)
                holder.binding.createCodeRecyclerText.setText(CodeFormat.DATA_MATRIX.displayName)
            }
            CodeContentType.AZTEC -> {
                holder.binding.createCodeRecyclerImage.setImageResource(R.drawable.aztec)
                holder.binding.createCodeRecyclerText.setText(CodeFormat.AZTEC.displayName)
            }
            CodeContentType.PDF_417 -> {
                holder.binding.createCodeRecyclerImage.setImageResource(R.drawable.pdf_417)
                holder.binding.createCodeRecyclerText.setText(CodeFormat.PDF_417.displayName)
            }
            // Every one-dimensional barcode format from here to ITF reuses the barcode_type image,
            // so these rows differ only in their title.
            CodeContentType.EAN_13 -> {
                holder.binding.createCodeRecyclerImage.setImageResource(R.drawable.barcode_type)
                holder.binding.createCodeRecyclerText.setText(CodeFormat.EAN_13.displayName)
            }
            CodeContentType.EAN_8 -> {
                holder.binding.createCodeRecyclerImage.setImageResource(R.drawable.barcode_type)
                holder.binding.createCodeRecyclerText.setText(CodeFormat.EAN_8.displayName)
            }
            CodeContentType.UPC_E -> {
                holder.binding.createCodeRecyclerImage.setImageResource(R.drawable.barcode_type)
                holder.binding.createCodeRecyclerText.setText(CodeFormat.UPC_E.displayName)
            }
            CodeContentType.UPC_A -> {
                holder.binding.createCodeRecyclerImage.setImageResource(R.drawable.barcode_type)
                holder.binding.createCodeRecyclerText.setText(CodeFormat.UPC_A.displayName)
            }
            CodeContentType.CODE_128 -> {
                holder.binding.createCodeRecyclerImage.setImageResource(R.drawable.barcode_type)
                holder.binding.createCodeRecyclerText.setText(CodeFormat.CODE_128.displayName)
            }
            CodeContentType.CODE_93 -> {
                holder.binding.createCodeRecyclerImage.setImageResource(R.drawable.barcode_type)
                holder.binding.createCodeRecyclerText.setText(CodeFormat.CODE_93.displayName)
            }
            CodeContentType.CODE_39 -> {
                holder.binding.createCodeRecyclerImage.setImageResource(R.drawable.barcode_type)
                holder.binding.createCodeRecyclerText.setText(CodeFormat.CODE_39.displayName)
            }
            CodeContentType.CODABAR -> {
                holder.binding.createCodeRecyclerImage.setImageResource(R.drawable.barcode_type)
                holder.binding.createCodeRecyclerText.setText(CodeFormat.CODABAR.displayName)
            }
            CodeContentType.ITF -> {
                holder.binding.createCodeRecyclerImage.setImageResource(R.drawable.barcode_type)
                holder.binding.createCodeRecyclerText.setText(CodeFormat.ITF.displayName)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CodeTypeViewHolder {
        val binding = ConstraintImagePanel.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = CodeTypeViewHolder(binding)
        // One click listener is made per holder. It reads the position when the click happens
        // rather than fixing it here, because a holder is rebound to different positions as the
        // list scrolls.
        binding.root.setOnClickListener(CodeTypeClickListener(this, holder))
        return holder
    }

    fun setItems(items: ArrayList<CodeContentType>) {
        this.items = items
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Keeps the inflated panel so onBindViewHolder can set its image and text directly. As an
     * inner class it also holds a reference to the adapter.
     */
    inner class CodeTypeViewHolder(val binding: ConstraintImagePanel) : RecyclerView.ViewHolder(binding.root)
}
