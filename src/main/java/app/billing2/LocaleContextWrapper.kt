package app.billing2

import android.content.Context
import android.content.ContextWrapper

/**
 * The base context that [androidx.appcompat.app.LocaleAppCompatDelegate] hands to each activity, already carrying the
 * saved language.
 */
class LocaleContextWrapper(base: Context) : ContextWrapper(base)
