/*
 * Offers one overload per code kind, each building an ACTION_INSERT intent for the contacts
 * content type. Extras are added only for values that are present, and the activity is started
 * with any failure swallowed, so callers get no signal of success.
 */
package com.rensato.codemanager.bl.code.type.contact

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import com.rensato.codemanager.bl.code.type.phone.PhoneCode
import com.rensato.codemanager.bl.code.type.sms.SmsCode

/**
 * Opens the system's insert contact screen prefilled with the data of a code
 */
object ContactHelper {

    fun addNewContact(context: Context, code: ContactCode) {
        val intent = Intent(Intent.ACTION_INSERT)
        intent.type = ContactsContract.Contacts.CONTENT_TYPE
        code.name?.let { intent.putExtra(ContactsContract.Intents.Insert.NAME, it) }

        // Only the first phone number and its label are sent, and further numbers are dropped; the
        // same holds for emails and addresses below.
        code.phoneNumbers?.firstOrNull()?.let {
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, it.value)
            it.type?.let { intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, it) }
        }
        code.emails?.firstOrNull()?.let {
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, it.value)
            it.type?.let { intent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, it) }
        }
        code.title?.let { intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, it) }
        code.organization?.let { intent.putExtra(ContactsContract.Intents.Insert.COMPANY, it) }
        code.addresses?.firstOrNull()?.let {
            intent.putExtra(ContactsContract.Intents.Insert.POSTAL, it.value)
            it.type?.let { intent.putExtra(ContactsContract.Intents.Insert.POSTAL_TYPE, it) }
        }

        // Website and birthday are sent as data rows under Insert.DATA rather than as plain
        // extras.
        val list = ArrayList<ContentValues>()
        // Only the first URL becomes a Website row.
        code.urls?.firstOrNull()?.let {
            val row = ContentValues()
            row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
            row.put(ContactsContract.CommonDataKinds.Website.URL, it)
            list.add(row)
        }
        code.birthDay?.let {
            val row = ContentValues()
            row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE)
            // DATA1 holds the birthday string exactly as received, and DATA2 marks the event as a
            // birthday.
            row.put(ContactsContract.Data.DATA1, it)
            row.put(ContactsContract.Data.DATA2, ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY)
            list.add(row)
        }
        // The DATA extra is attached only when at least one row exists.
        if (list.isNotEmpty()) {
            intent.putExtra(ContactsContract.Intents.Insert.DATA, list)
        }
        // Required because context may not be an Activity, and starting an activity from such a
        // context without a new task fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Any exception, such as no app handling the intent, is swallowed, so the call fails
        // silently.
        try {
            context.startActivity(intent)
        } catch (ignored: Exception) {
        }
    }

    fun addNewContact(context: Context, code: SmsCode) {
        val intent = Intent(Intent.ACTION_INSERT)
        intent.type = ContactsContract.Contacts.CONTENT_TYPE
        // Only the phone number is prefilled, and nothing is added when it is null.
        code.phoneNumber?.let { intent.putExtra(ContactsContract.Intents.Insert.PHONE, it) }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (ignored: Exception) {
        }
    }

    fun addNewContact(context: Context, code: PhoneCode) {
        val intent = Intent(Intent.ACTION_INSERT)
        intent.type = ContactsContract.Contacts.CONTENT_TYPE
        code.number?.let { intent.putExtra(ContactsContract.Intents.Insert.PHONE, it) }
        // The phone code's title fills the contact name field.
        code.title?.let { intent.putExtra(ContactsContract.Intents.Insert.NAME, it) }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (ignored: Exception) {
        }
    }
}
