/*
 * Shows a driver license passed in the fragment arguments as a vertical list. `onCreateView`
 * inflates the list container, then `onViewCreated` reads a `DriverLicenseCode` under `EXTRA_DL`
 * and turns each non-null property into a `DriveLicenseField`. It hands that list to the adapter
 * and then sets up the RecyclerView. When the argument is absent or of another type, only a log
 * line is written and the list gets no adapter, so nothing is shown.
 */
package app.ui.drivelicense

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListContainerBinding
import app.dialog.base.BaseFragment
import app.ui.progress.DividerItemDecoration
import com.rensato.codemanager.bl.code.type.dl.DriveLicenseField
import com.rensato.codemanager.bl.code.type.dl.DriverLicenseCode
import app.log.LogConfig

class DriverLicenseFragment : BaseFragment() {

    /**
     * Assigned in `onCreateView`, which runs before `onViewCreated`, so the later reads of
     * `binding.recycler` find it set.
     */
    lateinit var binding: ListContainerBinding
    /**
     * Held by the fragment rather than the view, so a recreated view reuses this adapter and
     * receives a freshly built list in `onViewCreated`.
     */
    private val adapter = DriveLicenseAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // `attachToParent` is false because the fragment framework adds the returned root to the
        // container itself.
        binding = ListContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (arguments?.getSerializable(EXTRA_DL) as? DriverLicenseCode)?.apply {
            // The message embeds the license's `toString()`; it is only written when
            // `LogConfig.enabled` is true.
            val logMessage = "[[DriverLicenseFragment]]: dl - $this"
            if (LogConfig.enabled) {
                Log.i("WordSearch", logMessage)
            }
            // Rows appear in a fixed order: number, name, birth date, address, issue date, then
            // expiry date. Properties that are null are left out. For example, a license with only
            // `number` and `expiryDate` set yields two rows: number first, expiry second.
            val fields = mutableListOf<DriveLicenseField>().apply {
                number?.let { number ->
                    add(
                        DriveLicenseField(
                            type = DriveLicenseField.Type.NUMBER,
                            value = number
                        )
                    )
                }
                name?.let { name ->
                    add(
                        DriveLicenseField(
                            type = DriveLicenseField.Type.NAME,
                            value = name
                        )
                    )
                }
                birthDate?.let { birthDate ->
                    add(
                        DriveLicenseField(
                            type = DriveLicenseField.Type.BIRTH_DATE,
                            value = birthDate
                        )
                    )
                }
                address?.let { address ->
                    add(
                        DriveLicenseField(
                            type = DriveLicenseField.Type.ADDRESS,
                            value = address
                        )
                    )
                }
                issueDate?.let { issueDate ->
                    add(
                        DriveLicenseField(
                            type = DriveLicenseField.Type.ISSUE_DATE,
                            value = issueDate
                        )
                    )
                }
                expiryDate?.let { expiryDate ->
                    add(
                        DriveLicenseField(
                            type = DriveLicenseField.Type.EXPIRY_DATE,
                            value = expiryDate
                        )
                    )
                }
            }
            // The list is assigned before the adapter is attached below, so no change notification
            // is needed for the first display.
            adapter.fields = fields
            // Each `onViewCreated` works on a freshly inflated RecyclerView, so this adds one
            // divider decoration per view rather than stacking them.
            binding.recycler.addItemDecoration(
                DividerItemDecoration(
                    context = requireContext()
                )
            )
            // Tells the RecyclerView that adapter changes do not alter its own size, letting it
            // skip re-measuring itself.
            binding.recycler.setHasFixedSize(true)
            // Top-to-bottom list; the `false` means it is not reversed.
            binding.recycler.layoutManager =
                LinearLayoutManager(
                    requireContext(),
                    RecyclerView.VERTICAL,
                    false
                )
            binding.recycler.adapter = adapter
        } ?: run {
            // Reached when the arguments are null or `EXTRA_DL` does not hold a
            // `DriverLicenseCode`.
            val logMessage = "[[DriverLicenseFragment]]: Drive license not passed"
            if (LogConfig.enabled) {
                Log.i("WordSearch", logMessage)
            }
        }
    }

    companion object {
        /**
         * Argument key under which callers must store the `DriverLicenseCode`.
         */
        const val EXTRA_DL = "EXTRA_DL"
    }
}
