/*
 * Models a contact read from a scanned code and builds it from either the Play Services vision
 * Barcode.ContactInfo or ZXing's AddressBookParsedResult. Each public create overload calls
 * private helpers that map one field group at a time, then assembles a ContactCode tagged with
 * TYPE. Multi-valued fields become lists of TypedValue: the vision path leaves every label null,
 * while the ZXing path pairs each value with the label at the same index. A group that is absent
 * or empty becomes null rather than an empty list.
 */
package com.rensato.codemanager.bl.code.type.contact

import m.r.v.toTitleCase
import m.r.v.trimToNull as trim
import com.rensato.codemanager.bl.code.type.BaseCode
import com.google.android.gms.vision.barcode.Barcode
import com.google.zxing.client.result.AddressBookParsedResult
import java.io.Serializable

/**
 * As a data class it compares and hashes only its constructor properties, so inherited BaseCode
 * fields such as codeId, created and colors play no part in equals or hashCode.
 */
data class ContactCode(
    override var type: String,
    var name: String? = null,
    var phoneNumbers: List<TypedValue>? = null,
    var emails: List<TypedValue>? = null,
    var addresses: List<TypedValue>? = null,
    var urls: List<String>? = null,
    var organization: String? = null,
    var birthDay: String? = null,
    var title: String? = null
) : BaseCode(), Serializable {

    /**
     * One value of a multi-valued field with an optional label, which is null when the source
     * gives none.
     */
    data class TypedValue(
        val value: String,
        val type: String?
    ) : Serializable

    /**
     * Yields an empty string when name is null, so a nameless contact still has a text form.
     */
    override fun toString(): String {
        return name ?: ""
    }

    companion object {
        /**
         * Stored in type by both create overloads.
         */
        const val TYPE = "Contact"

        // Builds a contact from a barcode's contact info
        fun create(result: Barcode.ContactInfo): ContactCode {
            val name = createName(result)
            val phoneNumbers = createPhoneNumbers(result)
            val emails = createEmails(result)
            val addresses = createAddresses(result)
            val urls = createUrls(result)
            val organization = result.organization
            val title = result.title
            // birthDay is left null on this path because no birthday is read from the vision
            // result.
            return ContactCode(
                type = TYPE,
                name = name,
                phoneNumbers = phoneNumbers,
                emails = emails,
                addresses = addresses,
                urls = urls,
                organization = organization,
                birthDay = null,
                title = title
            )
        }

        // Builds a contact from an address book parse result
        fun create(result: AddressBookParsedResult): ContactCode {
            val name = createName(result)
            val phoneNumbers = createPhoneNumbers(result)
            val emails = createEmails(result)
            val addresses = createAddresses(result)
            val urls = createUrls(result)
            val organization = result.org
            val birthDay = result.birthday
            val title = result.title
            return ContactCode(
                type = TYPE,
                name = name,
                phoneNumbers = phoneNumbers,
                emails = emails,
                addresses = addresses,
                urls = urls,
                organization = organization,
                birthDay = birthDay,
                title = title
            )
        }

        private fun createName(result: Barcode.ContactInfo): String? {
            // Reads the formatted name and passes it through the imported trimToNull, aliased here
            // as trim.
            return trim(result.name.formattedName)
        }

        private fun createPhoneNumbers(result: Barcode.ContactInfo): List<TypedValue>? {
            val phoneNumbers = result.phones
            // An empty phone list yields null instead of an empty list; every helper in this
            // companion follows the same rule.
            return if (phoneNumbers.isNotEmpty()) {
                val list = mutableListOf<TypedValue>()
                for (phoneNumber in phoneNumbers) {
                    val value = phoneNumber.number
                    // No label is read from the vision phone entry, so type stays null.
                    val type = null
                    list.add(TypedValue(value, type))
                }
                list
            } else {
                null
            }
        }

        private fun createEmails(result: Barcode.ContactInfo): List<TypedValue>? {
            val emails = result.emails
            return if (emails.isNotEmpty()) {
                val list = mutableListOf<TypedValue>()
                for (email in emails) {
                    val value = email.address
                    val type = null
                    list.add(TypedValue(value, type))
                }
                list
            } else {
                null
            }
        }

        private fun createAddresses(result: Barcode.ContactInfo): List<TypedValue>? {
            val addresses = result.addresses
            return if (addresses.isNotEmpty()) {
                val list = mutableListOf<TypedValue>()
                for (address in addresses) {
                    // Keeps only the first address line, and an address with no lines becomes an
                    // empty string; for example, lines ["Main St 1", "Springfield"] give "Main St
                    // 1".
                    val value = address.addressLines.firstOrNull() ?: ""
                    val type = null
                    list.add(TypedValue(value, type))
                }
                list
            } else {
                null
            }
        }

        private fun createUrls(result: Barcode.ContactInfo): List<String>? {
            val urls = result.urls
            return if (urls.isNotEmpty()) {
                val list = mutableListOf<String>()
                for (url in urls) {
                    // Copies into a new list instead of returning the source array.
                    list.add(url)
                }
                list
            } else {
                null
            }
        }

        private fun createName(result: AddressBookParsedResult): String? {
            // Takes only the first name, and a null list, an empty list or a whitespace-only name
            // yields null.
            return result.names?.firstOrNull()?.trim()?.takeIf { it.isNotEmpty() }
        }

        private fun createPhoneNumbers(result: AddressBookParsedResult): List<TypedValue>? {
            val phoneNumbers = result.phoneNumbers
            // ZXing may return null here, and the == true check treats null the same as empty.
            return if (phoneNumbers?.isNotEmpty() == true) {
                val list = mutableListOf<TypedValue>()
                for ((index, phoneNumber) in phoneNumbers.withIndex()) {
                    val value = phoneNumber
                    // The label comes from phoneTypes at the same index, is trimmed and passed
                    // through toTitleCase; a missing, shorter or blank type entry leaves it null.
                    // For example, numbers ["111", "222"] with types ["cell"] give a label only
                    // for "111".
                    val type = result.phoneTypes?.getOrNull(index)?.trim()?.takeIf { it.isNotEmpty() }?.let(::toTitleCase)
                    list.add(TypedValue(value, type))
                }
                list
            } else {
                null
            }
        }

        private fun createEmails(result: AddressBookParsedResult): List<TypedValue>? {
            val emails = result.emails
            return if (emails?.isNotEmpty() == true) {
                val list = mutableListOf<TypedValue>()
                for ((index, email) in emails.withIndex()) {
                    val value = email
                    // Same index pairing as for phone numbers, using emailTypes.
                    val type = result.emailTypes?.getOrNull(index)?.trim()?.takeIf { it.isNotEmpty() }?.let(::toTitleCase)
                    list.add(TypedValue(value, type))
                }
                list
            } else {
                null
            }
        }

        private fun createAddresses(result: AddressBookParsedResult): List<TypedValue>? {
            val addresses = result.addresses
            return if (addresses?.isNotEmpty() == true) {
                val list = mutableListOf<TypedValue>()
                for ((index, address) in addresses.withIndex()) {
                    val value = address
                    // Same index pairing, using addressTypes; the whole address string is kept,
                    // unlike the vision path, which keeps only the first line.
                    val type = result.addressTypes?.getOrNull(index)?.trim()?.takeIf { it.isNotEmpty() }?.let(::toTitleCase)
                    list.add(TypedValue(value, type))
                }
                list
            } else {
                null
            }
        }

        private fun createUrls(result: AddressBookParsedResult): List<String>? {
            // urLs is the Kotlin property name for ZXing's getURLs getter.
            val urls = result.urLs
            return if (urls?.isNotEmpty() == true) {
                val list = mutableListOf<String>()
                for (url in urls) {
                    list.add(url)
                }
                list
            } else {
                null
            }
        }
    }
}
