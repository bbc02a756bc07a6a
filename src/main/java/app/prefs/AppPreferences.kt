/*
 * Exposes app settings stored in a SharedPreferences instance. Language can be read and written
 * and is kept as an integer code; the scan flags are read-only and default to false when unset.
 * prefs must be assigned before any property is read.
 */
package app.prefs

import android.content.SharedPreferences
import common.language.Language

object AppPreferences {

	lateinit var prefs: SharedPreferences

	var language: Language
		get() {
			val language = prefs.getInt("key.language", -1)
			// A missing key reads as -1. That value, and any code outside 0 to 6, falls back to
			// HE, so an unset preference reads the same as code 0.
			return when (language) {
				1 -> Language.EN
				0 -> Language.HE
				2 -> Language.ES
				3 -> Language.AR
				4 -> Language.FR
				5 -> Language.IT
				6 -> Language.HI
				else -> Language.HE
			}
		}
		set(value) {
			// Stores value.value; when read back, only codes 0 through 6 map to their own
			// language, and any other code reads as HE.
			prefs.edit().putInt("key.language", value.value).apply()
		}

	/*================================= Scan ========================================*/
	val isContinuesScan: Boolean
		get() = prefs.getBoolean("continues_scan", false)

    val isConfirmScanManually: Boolean
        get() = prefs.getBoolean("confirm_scan_manually", false)

    val isCopyToClipboardAutomatically: Boolean
		get() = prefs.getBoolean("copy.to.clipboard.automatically", false)

    val isAvoidIdenticalCodes: Boolean
        get() = prefs.getBoolean("avoid_identical_codes", false)

	val isOpenWebsiteAutomatically: Boolean
		get() = prefs.getBoolean("open.website.automatically", false)

	val isSoundEnabled: Boolean
		get() = prefs.getBoolean("scan.sound", false)

	val isVibrationEnabled: Boolean
		get() = prefs.getBoolean("scan.vibration", false)
}
