/*
 * Gathers top-level helpers that the JvmName makes callable from Java as static AppUtils methods.
 * They cover request retries that follow redirects with transport logging, decoding of serialized
 * content URI triggers, conversions between stored ints and WorkManager enums, RecyclerView
 * scrollbar offset, range and extent, a camera zoom setter, small date, text and EditText helpers,
 * a check of billing service bundles, and Room builders. The functions share no state and work
 * only on their arguments. intToState and stateToInt must stay inverse, and the three scrollbar
 * functions share the same zero guard and per-row averaging so their results stay on one scale.
 */
@file:JvmName("AppUtils")

package m.r.v

import android.animation.ObjectAnimator
import android.content.Context
import android.database.Cursor
import android.graphics.Path
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.Property
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.work.BackoffPolicy
import androidx.work.ContentUriTriggers
import androidx.work.NetworkType
import androidx.work.WorkInfo
import com.android.billingclient.api.BillingResult
import com.app.main.ui.SwitchClickListener
import com.google.android.datatransport.runtime.retries.Function
import com.google.android.datatransport.runtime.retries.RetryStrategy
import com.journeyapps.barcodescanner.BarcodeView
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.net.URL
import java.util.Calendar

/*backend*/

fun <TInput, TResult, TException : Throwable?> retry(
    maxRedirects: Int,
    request: TInput,
    backend: Function<TInput, TResult, TException>,
    retryStrategy: RetryStrategy<TInput, TResult>
): TResult {
    // Holds the request to send next; only a redirect replaces it.
    var currentRequest = request
    // Below 1, redirects are not followed and the first response is returned as is.
    if (maxRedirects < 1) {
        return backend.apply(request)
    }
    var response: TResult
    // Counts the requests still allowed; the loop sends before decrementing, so with 1 exactly one
    // request is made and even a redirect is returned as is.
    var remainingAttempts = maxRedirects
    // At most maxRedirects requests are made, and if the last one still redirects, that redirect
    // response is returned. With 3, a chain of three redirects yields the third, still-redirecting
    // response.
    do {
        response = backend.apply(currentRequest)
        // Every response must be an e.c.b.a.e.d.b and every request an e.c.b.a.e.d.a, or a
        // ClassCastException is thrown.
        val newUrl: URL? = (response as e.c.b.a.e.d.b).b
        // A null URL means no redirect, and that response ends the loop at once.
        if (newUrl != null) {
            logDebug(
                "CctTransportBackend",
                "Following redirect to: %s",
                newUrl
            )
            // Only the URL changes, and fields b and c carry over from the previous request.
            currentRequest =
                e.c.b.a.e.d.a(
                    newUrl,
                    (currentRequest as e.c.b.a.e.d.a).b,
                    currentRequest.c
                ) as TInput
        } else {
            break
        }
    } while (--remainingAttempts >= 1)
    return response
}

/**
 * All four log helpers prefix the tag through logTag, so a null tag logs under
 * TransportRuntime.null.
 */
fun logInfo(tag: String?, detail: String) {
    Log.i(logTag(tag), detail)
}

fun logDebug(tag: String?, s: String, detail: Any?) {
    Log.d(logTag(tag), String.format(s, detail))
}

fun logDebug(tag: String?, s: String, vararg args: Any?) {
    Log.d(logTag(tag), String.format(s, *args))
}

/**
 * When the throwable is not null, its stack trace is logged with the message.
 */
fun logError(tag: String?, s: String, detail: Throwable?) {
    Log.e(logTag(tag), s, detail)
}


/**
 * For example, the tag "CctTransportBackend" becomes "TransportRuntime.CctTransportBackend".
 */
fun logTag(tag: String?) = "TransportRuntime.$tag"

/*work*/

fun byteArrayToContentUriTriggers(byteArray: ByteArray?): ContentUriTriggers {
    // A fresh triggers object is returned on every path, so callers never get null, even when
    // reading fails.
    val triggers = ContentUriTriggers()
    // A null array gives an empty result without reading anything.
    if (byteArray == null) return triggers
    val bais = ByteArrayInputStream(byteArray)
    var ois: ObjectInputStream? = null
    try {
        ois = ObjectInputStream(bais)
        // The expected layout is an int count, then a UTF string URI and a boolean for each entry.
        // A zero or negative count yields an empty result.
        var numUris = ois.readInt()
        while (numUris > 0) {
            val contentUri: Uri = Uri.parse(ois.readUTF())
            val isTriggeredForDescendants: Boolean = ois.readBoolean()
            triggers.add(contentUri, isTriggeredForDescendants)
            numUris--
        }
    } catch (e: IOException) {
        // A read failure keeps the entries added so far; a count larger than the stored entries
        // stops at end of stream with a partial result.
        e.printStackTrace()
    } finally {
        // ois stays null when the stream header itself fails to read, so only bais is closed then.
        if (ois != null) {
            try {
                ois.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        try {
            bais.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return triggers
}

/*scrollbar*/

/** Scrollbar offset: items before the first child, or that count scaled to pixels. */
fun computeScrollOffset(
    state: RecyclerView.State,
    orientationHelper: OrientationHelper,
    startChild: View?,
    endChild: View?,
    layoutManager: RecyclerView.LayoutManager,
    smoothScrollbarEnabled: Boolean,
    reverseLayout: Boolean
): Int {
    if (layoutManager.childCount == 0 ||
        state.itemCount == 0 ||
        startChild == null ||
        endChild == null
    ) {
        return 0
    }
    // The two children can come in either order, so min and max give the first and last visible
    // positions.
    val minPosition = Math.min(
        layoutManager.getPosition(startChild), layoutManager.getPosition(endChild)
    )
    val maxPosition = Math.max(
        layoutManager.getPosition(startChild), layoutManager.getPosition(endChild)
    )
    val itemsBefore: Int
    // With reverse layout, the count is the items after the last visible one. For example, 100
    // items with children at 10 and 19 give 100 - 19 - 1 = 80.
    itemsBefore = if (reverseLayout) {
        Math.max(0, state.itemCount - maxPosition - 1)
    } else {
        // Without reverse layout this is the first visible position; children at 10 and 19 give
        // 10.
        Math.max(0, minPosition)
    }
    // Without smooth scrolling the offset is counted in items, matching the item-based range and
    // extent.
    if (!smoothScrollbarEnabled) {
        return itemsBefore
    }
    // The distance from the start child's start edge to the end child's end edge, taken as
    // absolute so that either order gives a positive size.
    val laidOutArea = Math.abs(orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild))
    // This is an inclusive count, so positions 10 to 19 give 10 rows, and the order of the two
    // children does not matter.
    val itemRange: Int = Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
    val avgSizePerRow = laidOutArea.toFloat() / itemRange
    // For example, 10 rows over 500 px give 50 px per row. With 10 items before, the offset is 500
    // plus startAfterPadding minus the start child's decorated start.
    return Math.round(
        itemsBefore * avgSizePerRow + (orientationHelper.startAfterPadding - orientationHelper.getDecoratedStart(
            startChild
        ))
    )
}

/** Scrollbar range: the item count, or that count scaled to pixels. */
fun computeScrollRange(
    state: RecyclerView.State,
    orientationHelper: OrientationHelper,
    startChild: View?,
    endChild: View?,
    layoutManager: RecyclerView.LayoutManager,
    smoothScrollbarEnabled: Boolean
): Int {
    if (layoutManager.childCount == 0 ||
        state.itemCount == 0 ||
        startChild == null ||
        endChild == null
    ) {
        return 0
    }
    // Items, not pixels, to match the item counts of the offset and extent.
    if (!smoothScrollbarEnabled) {
        return state.itemCount
    }

    // Measured from startChild's start to endChild's end, so endChild is expected to come later in
    // the layout direction.
    val laidOutArea = orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild)
    val itemRange = Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
    val avgSizePerRow = laidOutArea.toFloat() / itemRange
    // For example, 50 px per row and 100 items give 5000, and any fraction is dropped.
    return (avgSizePerRow * state.itemCount).toInt()
}

/** Scrollbar extent: the items between both children, or their laid-out size capped to the space. */
fun computeScrollExtent(
    state: RecyclerView.State,
    orientationHelper: OrientationHelper,
    startChild: View?,
    endChild: View?,
    layoutManager: RecyclerView.LayoutManager,
    smoothScrollbarEnabled: Boolean
): Int {
    if (layoutManager.childCount == 0 ||
        state.itemCount == 0 ||
        startChild == null ||
        endChild == null
    ) {
        return 0
    }
    if (!smoothScrollbarEnabled) {
        // This is an inclusive count of the positions between the two children, so 10 to 19 gives
        // 10.
        return Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
    }
    // The visible span in pixels, for example 500 for 10 rows of 50 px, never more than the space
    // between the paddings.
    val laidOutArea = orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild)
    return Math.min(orientationHelper.totalSpace, laidOutArea)
}


/**
 * Maps stored ints 0 to 4 to network types; any other value throws rather than falling back to a
 * default.
 */
fun intToNetworkType(networkTypeAsInt: Int): NetworkType {
    return when (networkTypeAsInt) {
        0 -> NetworkType.NOT_REQUIRED
        1 -> NetworkType.CONNECTED
        2 -> NetworkType.UNMETERED
        3 -> NetworkType.NOT_ROAMING
        4 -> NetworkType.METERED
        else -> throw IllegalArgumentException(
            "Could not convert $networkTypeAsInt to NetworkType"
        )
    }
}

/**
 * The inverse of stateToInt for 0 to 5; other values throw IllegalArgumentException.
 */
fun intToState(stateAsInt: Int): WorkInfo.State {
    return when (stateAsInt) {
        0 -> WorkInfo.State.ENQUEUED
        1 -> WorkInfo.State.RUNNING
        2 -> WorkInfo.State.SUCCEEDED
        3 -> WorkInfo.State.FAILED
        4 -> WorkInfo.State.BLOCKED
        5 -> WorkInfo.State.CANCELLED
        else -> throw IllegalArgumentException(
            "Could not convert $stateAsInt to State"
        )
    }
}

fun stateToInt(state: WorkInfo.State): Int {
    // This relies on the enum's declaration order matching the codes intToState reads, so the two stay
    // inverse. Reordering the enum changes the ints produced.
    return when (state.ordinal) {
        0 -> 0
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        5 -> 5
        else -> throw IllegalArgumentException(
            "Could not convert $state to int"
        )
    }
}

/**
 * Interleaves s1 and s2 character by character, starting with s1.
 */
fun mergeStrings(s1: String, s2: String): String {
    val l1 = s1.length
    val l2 = s2.length
    val lengthDiff: Int = l1 - l2
    // s1 must be as long as s2 or one character longer. For example, "ace" and "bd" give "abcde".
    if (lengthDiff < 0 || lengthDiff > 1) {
        throw IllegalArgumentException("Invalid input received")
    }
    val builder: StringBuilder = StringBuilder(l1 + l2)
    // The loop runs over s1 and appends a char of s2 only while one exists, so a one-longer s1
    // ends with its last char alone.
    for (i: Int in 0 until l1) {
        builder.append(s1[i])
        if (l2 > i) builder.append(s2[i])
    }
    return builder.toString()
}


fun BarcodeView.setZoom(zoom: Int) {
    // Any failure, including a missing camera, is swallowed and the zoom stays unchanged.
    try {
        changeCameraParameters { params ->
            params.zoom = zoom
            // Camera parameters are a copy and take effect only when they are set back.
            params
        }

    }catch (e: Exception) {}
}


/**
 * The animator is returned unstarted; the caller sets its duration and starts it.
 */
fun <T> ofPointF(target: T, property: Property<T, PointF>, path: Path): ObjectAnimator {
    // With a null TypeConverter, the path's points are passed to property unchanged.
    val pathAnimator: ObjectAnimator = ObjectAnimator.ofObject(target, property, null, path)
    return pathAnimator
}


fun isYesterday(then: Long) : Boolean {
    // This is true when then falls on yesterday's calendar date in the default time zone, at any
    // time of day.
    val dateCal: Calendar = Calendar.getInstance()
    dateCal.timeInMillis = then
    // Both calendars use the default time zone, so then and yesterday are compared by the same
    // local calendar.
    val yearLocal = dateCal.get(Calendar.YEAR)
    val monthLocal = dateCal.get(Calendar.MONTH)
    val dayLocal = dateCal.get(Calendar.DAY_OF_MONTH)
    // One day before now, so month and year boundaries roll over correctly
    val yesterdayCalendar = Calendar.getInstance()
    yesterdayCalendar.add(Calendar.DAY_OF_MONTH, -1)
    val yearDate = yesterdayCalendar.get(Calendar.YEAR)
    val monthDate = yesterdayCalendar.get(Calendar.MONTH)
    val dayDate = yesterdayCalendar.get(Calendar.DAY_OF_MONTH)
    // All three fields must match, so the same day of the month in another month gives false.
    return yearDate == yearLocal && monthDate == monthLocal && dayDate == dayLocal
}

/**
 * Null passes through as null, and an empty string gives an empty string.
 */
fun toTitleCase(s: String?) : String? {
    if (s == null) return null
    val sb = StringBuilder(s)
    // Starts true so that the first non-whitespace character of the string is capitalized.
    var foundLetter = true
    val stringLength = sb.length
    // Each word's first non-whitespace character is title-cased and the rest are lowercased, with
    // whitespace kept as is. For example, " hELLO wORLD" gives " Hello World".
    run {
        var i = 0
        while (i < stringLength) {
            val value = sb[i]
            if (foundLetter) {
                if (!Character.isWhitespace(value)) {
                    // Title case rather than upper case, which differs for a few digraph letters.
                    sb.setCharAt(i, value.titlecaseChar())
                    foundLetter = false
                }
            } else if (Character.isWhitespace(value)) {
                foundLetter = true
            } else {
                sb.setCharAt(i, value.lowercaseChar())
            }
            i++
        }
    }
    return sb.toString()
}

fun View.setOnClickListenerToSwitch(switch: SwitchCompat) : Unit {
    // Clicks on this view go to a SwitchClickListener built for switch; SettingsFragment does this
    // for every switch row.
    setOnClickListener(SwitchClickListener(switch))
}

/**
 * Reads stored ints 0 and 1 back into backoff policies; any other value throws.
 */
fun intToBackoffPolicy(value: Int) : BackoffPolicy {
    when (value) {
        0 -> return BackoffPolicy.EXPONENTIAL
        1 -> return BackoffPolicy.LINEAR
        else -> throw IllegalArgumentException(
            "Could not convert $value to BackoffPolicy"
        )
    }
}

/**
 * For example, "  ab " gives "ab", while "   " gives null.
 */
fun trimToNull(text: String?): String? {
    if (text == null) return null
    // Null and whitespace-only text both give null.
    val trimmed = text.trim()
    if (trimmed.length == 0) {
        return null
    }
    return trimmed
}

/**
 * Validates a bundle returned for an owned items query and returns v.l, the result with response
 * code 0, only when the service reported 0 and all three purchase lists are present; methodNames
 * only labels the log lines.
 */
fun A(
    bundle: Bundle?,
    itemTypes: String?,
    methodNames: String?
) : BillingResult {
    // A null bundle, a missing key or a null list all return v.k. A nonzero response code instead
    // returns its own code and message.
    if (bundle == null) {
        e.c.b.b.h.k.a.b("BillingClient", String.format("%s got null owned items list", methodNames))
        return e.b.a.a.v.k
    }
    // A bundle without RESPONSE_CODE counts as 0 and goes on to the list checks, while a non-Int
    // code becomes 6 and is returned.
    val wrappedResponseCode: Int = e.c.b.b.h.k.a.d(bundle, "BillingClient")
    val wrappedDebugMessage: String? = e.c.b.b.h.k.a.e(bundle, "BillingClient")
    // This result carries the service's own message and is returned only for a nonzero code; the
    // later failures return v.k instead.
    val result = BillingResult.newBuilder()
        .setResponseCode(wrappedResponseCode)
        .setDebugMessage(wrappedDebugMessage)
        .build()
    if (wrappedResponseCode != 0) {
        e.c.b.b.h.k.a.b(
            "BillingClient", String.format(
                "%s failed. Response code: %s",
                methodNames, wrappedResponseCode
            )
        )
        return result
    }
    // Keys are checked before the lists are read, since getStringArrayList also gives null for a
    // key holding another type; the two cases are logged apart.
    if (!bundle.containsKey("INAPP_PURCHASE_ITEM_LIST") ||
        !bundle.containsKey("INAPP_PURCHASE_DATA_LIST") ||
        !bundle.containsKey("INAPP_DATA_SIGNATURE_LIST")
    ) {
        e.c.b.b.h.k.a.b(
            "BillingClient", String.format(
                "Bundle returned from %s doesn't contain required fields.",
                methodNames
            )
        )
        return e.b.a.a.v.k
    }
    val ownedSkus: ArrayList<String>? = bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST")
    val purchaseDataList: ArrayList<String>? = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST")
    val signatureList: ArrayList<String>? = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST")
    if (ownedSkus == null) {
        e.c.b.b.h.k.a.b(
            "BillingClient", String.format(
                "Bundle returned from %s contains null SKUs list.",
                methodNames
            )
        )
        return e.b.a.a.v.k
    }
    if (purchaseDataList == null) {
        e.c.b.b.h.k.a.b(
            "BillingClient", String.format(
                "Bundle returned from %s contains null purchases list.",
                methodNames
            )
        )
        return e.b.a.a.v.k
    }
    if (signatureList == null) {
        e.c.b.b.h.k.a.b(
            "BillingClient", String.format(
                "Bundle returned from %s contains null signatures list.",
                methodNames
            )
        )
        return e.b.a.a.v.k
    }
    return e.b.a.a.v.l
}


/**
 * Whitespace is trimmed at both ends, and an empty field gives an empty string.
 */
val EditText.trimmedText: String
    get() = text.toString().trim()

/**
 * Blank input gives null rather than an empty string.
 */
val EditText.trimmedTextNotEmpty: String?
    get() = trimmedText.takeUnless { it.isEmpty() }

/**
 * A blank name throws here before Room is asked for a builder; any other name goes to
 * Room.databaseBuilder unchanged.
 */
fun <T : RoomDatabase> databaseBuilder(context: Context, klass: Class<T>, name: String): RoomDatabase.Builder<T> {
    // Trimming every char up to ' ' also treats control characters as blank.
    if (name.trim { it <= ' ' }.length == 0) {
        throw IllegalArgumentException("Cannot build a database with null or empty name." +
                " If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
    }
    return Room.databaseBuilder(context, klass, name)
}

fun getColumnIndexOrThrow(cursor: Cursor, columnName: String): Int {
    // getColumnIndex returns -1 for a missing column, which sends the lookup on to the quoted
    // name.
    val index = cursor.getColumnIndex(columnName)
    // This falls back to the backtick-quoted name, as in `order`. If that is missing too,
    // getColumnIndexOrThrow throws IllegalArgumentException.
    return if (index >= 0) index else cursor.getColumnIndexOrThrow("`" + columnName + "`")
}
