/*
 * Shows the code types a user can create as three two-column grids: QR content types, product
 * barcodes and general barcodes. Each grid has its own CodeTypeAdapter, filled and attached in
 * onViewCreated, and all three report clicks back to this fragment. A click opens
 * CreateCodeActivity with the chosen type as an extra. The grids only pick a type, and the code is
 * created in that activity.
 */
package com.rensato.codemanager.ui.main.create

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.rensato.codemanager.ui.create.CreateCodeActivity
import app.ui.binding.NestedRecyclerLists
import app.barcode.CodeContentType
import app.ui.main.codetypes.CodeTypeAdapter
import app.ui.main.codetypes.CodeTypeAdapter.OnItemClickListener

class CreateCodeFragment : Fragment(), OnItemClickListener {

    lateinit var binding: NestedRecyclerLists
    /**
     * Adapters are created with the fragment and outlive its view, so their item lists and
     * recyclers are set up again each time the view is created.
     */
    val qrCodeAdapter = CodeTypeAdapter()
    val productBarCodeAdapter = CodeTypeAdapter()
    val generalBarCodeAdapter = CodeTypeAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = NestedRecyclerLists.inflate(inflater, container, false)
        return binding.scroll
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // List order is display order. Items fill the grid two per row, so these nine types leave
        // one cell in the last row.
        qrCodeAdapter.items = arrayListOf(
            CodeContentType.WEBSITE,
            CodeContentType.TEXT,
            CodeContentType.CONTACT,
            CodeContentType.EMAIL,
            CodeContentType.SMS,
            CodeContentType.GEO,
            CodeContentType.PHONE,
            CodeContentType.EVENT,
            CodeContentType.WIFI
        )
        binding.qrRecycler.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.qrRecycler.adapter = qrCodeAdapter
        // Items were replaced after the adapter was built, so it is told to redraw all of them.
        qrCodeAdapter.notifyDataSetChanged()
        qrCodeAdapter.setOnItemClickListener(this)

        productBarCodeAdapter.items = arrayListOf(
            CodeContentType.EAN_13,
            CodeContentType.EAN_8,
            CodeContentType.UPC_E,
            CodeContentType.UPC_A
        )
        binding.productBarCodesRecycler.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.productBarCodesRecycler.adapter = productBarCodeAdapter
        productBarCodeAdapter.notifyDataSetChanged()
        productBarCodeAdapter.setOnItemClickListener(this)

        generalBarCodeAdapter.items = arrayListOf(
            CodeContentType.DATA_MATRIX,
            CodeContentType.AZTEC,
            CodeContentType.PDF_417,
            CodeContentType.CODE_128,
            CodeContentType.CODE_93,
            CodeContentType.CODE_39,
            CodeContentType.CODABAR,
            CodeContentType.ITF
        )
        binding.generalBarCodeRecycler.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.generalBarCodeRecycler.adapter = generalBarCodeAdapter
        generalBarCodeAdapter.notifyDataSetChanged()
        generalBarCodeAdapter.setOnItemClickListener(this)
    }

    /**
     * The nullable type goes into the intent unchanged under the key EXTRA_TYPE, and each click
     * starts a new CreateCodeActivity.
     */
    override fun onItemClick(type: CodeContentType?) {
        val context = requireContext()
        val intent = Intent(context, CreateCodeActivity::class.java)
        intent.putExtra("EXTRA_TYPE", type)
        startActivity(intent)
    }
}
