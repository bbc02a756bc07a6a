package com.rensato.codemanager.bl.code.type.dl

import com.rensato.codemanager.bl.code.type.BaseCode
import e.c.b.b.o.b.a
import app.util.f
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
        private fun getName(result: a.e_2): String? {
            val builder = ArrayList<String>()
            f.k(result.f)?.let{ builder.add(it) }
            f.k(result.g)?.let{ builder.add(it) }
            f.k(result.h)?.let{ builder.add(it) }
            // Gives null rather than an empty string when f.k returns null for all three parts;
            // two kept parts "A" and "B" give "A B".
            return if (builder.isNotEmpty()) builder.joinToString(" ") else null
        }

        // Joins the non-blank address parts with commas
        private fun getAddress(result: a.e_2): String? {
            val builder = ArrayList<String>()
            f.k(result.j)?.let{ builder.add(it) }
            f.k(result.k)?.let{ builder.add(it) }
            f.k(result.l)?.let{ builder.add(it) }
            f.k(result.m)?.let{ builder.add(it) }
            // Kept parts "X" and "Y" give "X, Y"; no kept part gives null.
            return if (builder.isNotEmpty()) builder.joinToString(", ") else null
        }

        /**
         * Number, name and address go through f.k, while the three dates are copied exactly as
         * given.
         */
        fun create(result: a.e_2): DriverLicenseCode {
            return DriverLicenseCode(
                type = TYPE,
                number = f.k(result.n),
                name = getName(result),
                address = getAddress(result),
                issueDate = result.o,
                expiryDate = result.p,
                birthDate = result.q
            )
        }
    }
}
