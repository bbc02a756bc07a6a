package com.rensato.codemanager.bl.code.type.contact

import app.util.text.toTitleCase
import app.util.text.trim
import com.rensato.codemanager.bl.code.type.BaseCode
import java.io.Serializable

/**
 * Every list field is null, never empty, when its source has no entries, so callers only need a
 * null check.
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

    data class TypedValue(
        val value: String,
        val type: String?
    ) : Serializable

    /**
     * Only the name is shown, and a contact without one prints as an empty string.
     */
    override fun toString(): String {
        return name ?: ""
    }

    companion object {
        const val TYPE = "Contact"

        // Builds a contact from a barcode's contact info
        fun create(result: e.c.b.b.o.b.a.d): ContactCode {
            val name = createName(result)
            val phoneNumbers = createPhoneNumbers(result)
            val emails = createEmails(result)
            val addresses = createAddresses(result)
            val urls = createUrls(result)
            val organization = result.f
            val title = result.g
            // This source gives no birthday, so birthDay is always null here.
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
        fun create(result: e.c.f.s.b.d): ContactCode {
            val name = createName(result)
            val phoneNumbers = createPhoneNumbers(result)
            val emails = createEmails(result)
            val addresses = createAddresses(result)
            val urls = createUrls(result)
            val organization = result.m
            val birthDay = result.n
            val title = result.o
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

        private fun createName(result: e.c.b.b.o.b.a.d): String? {
            return trim(result.e.e)
        }

        private fun createPhoneNumbers(result: e.c.b.b.o.b.a.d): List<TypedValue>? {
            val phoneNumbers = result.h
            return if (phoneNumbers.isNotEmpty()) {
                val list = mutableListOf<TypedValue>()
                for (phoneNumber in phoneNumbers) {
                    val value = phoneNumber.f
                    // This source gives no per-entry type, so every entry gets a null type.
                    val type = null
                    list.add(TypedValue(value, type))
                }
                list
            } else {
                null
            }
        }

        private fun createEmails(result: e.c.b.b.o.b.a.d): List<TypedValue>? {
            val emails = result.i
            return if (emails.isNotEmpty()) {
                val list = mutableListOf<TypedValue>()
                for (email in emails) {
                    val value = email.f
                    val type = null
                    list.add(TypedValue(value, type))
                }
                list
            } else {
                null
            }
        }

        private fun createAddresses(result: e.c.b.b.o.b.a.d): List<TypedValue>? {
            val addresses = result.k
            return if (addresses.isNotEmpty()) {
                val list = mutableListOf<TypedValue>()
                for (address in addresses) {
                    // Only the first element of each address is kept. An address with none becomes
                    // an empty value rather than being skipped, so the count matches the source.
                    val value = address.f.firstOrNull() ?: ""
                    val type = null
                    list.add(TypedValue(value, type))
                }
                list
            } else {
                null
            }
        }

        private fun createUrls(result: e.c.b.b.o.b.a.d): List<String>? {
            val urls = result.j
            return if (urls.isNotEmpty()) {
                val list = mutableListOf<String>()
                // The entries are copied into a new list rather than sharing the source list.
                for (url in urls) {
                    list.add(url)
                }
                list
            } else {
                null
            }
        }

        private fun createName(result: e.c.f.s.b.d): String? {
            // Only the first name entry is used, and a blank or whitespace-only name becomes null.
            return result.b?.firstOrNull()?.trim()?.takeIf { it.isNotEmpty() }
        }

        private fun createPhoneNumbers(result: e.c.f.s.b.d): List<TypedValue>? {
            val phoneNumbers = result.e
            // A null source list and an empty one both give null.
            return if (phoneNumbers?.isNotEmpty() == true) {
                val list = mutableListOf<TypedValue>()
                for ((index, phoneNumber) in phoneNumbers.withIndex()) {
                    val value = phoneNumber
                    // Types pair with numbers by position. Given three numbers and two types where
                    // the second is blank, the first number gets its type trimmed and title-cased,
                    // and the second and third get null.
                    val type = result.f?.getOrNull(index)?.trim()?.takeIf { it.isNotEmpty() }?.toTitleCase()
                    list.add(TypedValue(value, type))
                }
                list
            } else {
                null
            }
        }

        private fun createEmails(result: e.c.f.s.b.d): List<TypedValue>? {
            val emails = result.g
            return if (emails?.isNotEmpty() == true) {
                val list = mutableListOf<TypedValue>()
                for ((index, email) in emails.withIndex()) {
                    val value = email
                    // Emails pair with types by position, the same way phone numbers do.
                    val type = result.h?.getOrNull(index)?.trim()?.takeIf { it.isNotEmpty() }?.toTitleCase()
                    list.add(TypedValue(value, type))
                }
                list
            } else {
                null
            }
        }

        private fun createAddresses(result: e.c.f.s.b.d): List<TypedValue>? {
            val addresses = result.k
            return if (addresses?.isNotEmpty() == true) {
                val list = mutableListOf<TypedValue>()
                for ((index, address) in addresses.withIndex()) {
                    val value = address
                    // Addresses pair with types by position, the same way phone numbers do.
                    val type = result.l?.getOrNull(index)?.trim()?.takeIf { it.isNotEmpty() }?.toTitleCase()
                    list.add(TypedValue(value, type))
                }
                list
            } else {
                null
            }
        }

        private fun createUrls(result: e.c.f.s.b.d): List<String>? {
            val urls = result.p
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
