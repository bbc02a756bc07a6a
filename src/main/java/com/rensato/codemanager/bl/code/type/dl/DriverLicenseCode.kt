package com.rensato.codemanager.bl.code.type.dl

import com.rensato.codemanager.bl.code.type.BaseCode
import com.google.android.gms.vision.barcode.Barcode
import m.r.v.trimToNull
import java.io.Serializable

class DriverLicenseCode(

    type: String,

    val number: String?,

    val name: String?,

    val address: String?,

    val issueDate: String?,

    val expiryDate: String?,

    val birthDate: String?

) : BaseCode(), Serializable {

    /**
     * Mutable so the stored kind can be replaced after construction; create() passes TYPE.
     */
    override var type: String = type

    override fun toString(): String {
        // A missing number renders as an empty string rather than "null".
        return number ?: ""
    }

    companion object {

        const val TYPE = "DriverLicense"

        // Joins the non-blank name parts with spaces
        private fun getName(result: Barcode.DriverLicense): String? {
            val builder = ArrayList<String>()
            trimToNull(result.firstName)?.let{ builder.add(it) }
            trimToNull(result.middleName)?.let{ builder.add(it) }
            trimToNull(result.lastName)?.let{ builder.add(it) }
            // Gives null rather than an empty string when AppUtils.trimToNull returns null for all three parts;
            // two kept parts "A" and "B" give "A B".
            return if (builder.isNotEmpty()) builder.joinToString(" ") else null
        }

        // Joins the non-blank address parts with commas
        private fun getAddress(result: Barcode.DriverLicense): String? {
            val builder = ArrayList<String>()
            trimToNull(result.addressStreet)?.let{ builder.add(it) }
            trimToNull(result.addressCity)?.let{ builder.add(it) }
            trimToNull(result.addressState)?.let{ builder.add(it) }
            trimToNull(result.addressZip)?.let{ builder.add(it) }
            // Kept parts "X" and "Y" give "X, Y"; no kept part gives null.
            return if (builder.isNotEmpty()) builder.joinToString(", ") else null
        }

        /**
         * Number, name and address go through AppUtils.trimToNull, while the three dates are copied exactly as
         * given.
         */
        fun create(result: Barcode.DriverLicense): DriverLicenseCode {
            return DriverLicenseCode(
                type = TYPE,
                number = trimToNull(result.licenseNumber),
                name = getName(result),
                address = getAddress(result),
                issueDate = result.issueDate,
                expiryDate = result.expiryDate,
                birthDate = result.birthDate
            )
        }
    }
}
