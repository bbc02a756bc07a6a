/*
 * Builds an ACTION_SENDTO intent on an smsto: URI, with the number escaped by Uri.encode, and
 * starts it. The shared instance is a static field for Java callers through @JvmField.
 */
package app.core.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the messaging app on a new SMS to the number, with the message as its body when there is
 * one.
 */
class SmsSender {

    fun sendSms(context: Context, number: String?, message: String?) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(number)))
        message?.let { intent.putExtra("sms_body", it) }
        // NEW_TASK lets a non-activity context start the messaging activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // As with the other actions, a device without a messaging app leaves the tap without effect.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    companion object {
        @JvmField
        val instance = SmsSender()
    }
}
