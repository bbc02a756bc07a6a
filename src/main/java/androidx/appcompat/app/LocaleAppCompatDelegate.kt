/*
 * Wraps another AppCompatDelegate so an activity's resources follow the language saved in
 * preferences rather than the system one. attachBaseContext2 lets the inner delegate build the
 * base context first, then derives a configuration context with the saved locale and wraps it.
 * Every other call passes straight through, so window, action bar and night-mode state live only
 * in the inner delegate. The class sits in this package to reach AppCompatDelegate's
 * package-private addActiveDelegate and removeActivityDelegate, which onCreate and onDestroy use
 * to keep this wrapper, not the inner delegate, registered while the activity lives.
 */
package androidx.appcompat.app

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.util.AttributeSet
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar
import app.prefs.AppPreferences
import common.language.Language
import app.billing2.LocaleContextWrapper
import java.util.Locale

/**
 * Delegate that forwards every call to [superDelegate] and gives the base context
 * the language saved under "key.language".
 */
class LocaleAppCompatDelegate(val superDelegate: AppCompatDelegate) : AppCompatDelegate() {

    override fun onCreate(savedInstanceState: Bundle?) {
        superDelegate.onCreate(savedInstanceState)
        // The inner delegate registers itself during its own onCreate, which is why that call
        // comes first. Replacing its entry with this wrapper keeps one entry per activity in
        // AppCompat's static list. A later default night-mode change then reaches the inner
        // delegate through applyDayNight below.
        removeActivityDelegate(superDelegate)
        addActiveDelegate(this)
    }

    override fun onDestroy() {
        superDelegate.onDestroy()
        // Only this wrapper needs removing here, since the inner delegate's entry was already
        // swapped out in onCreate.
        removeActivityDelegate(this)
    }

    override fun attachBaseContext2(context: Context) : Context {
        // The wrapped delegate adjusts the context first, and the locale is applied on top of its
        // result.
        val context = superDelegate.attachBaseContext2(context)

        // A missing setting (-1) and any unknown stored value fall back to the same language as
        // index 0.
        val languageCode =
            when(AppPreferences.prefs.getInt("key.language", -1)) {
                // Stored indices run 0 to 6 in this order. For example, a saved 3 gives
                // Language.AR, and a saved 7 falls to the else branch and gives Language.HE.
                0 -> Language.HE
                1 -> Language.EN
                2 -> Language.ES
                3 -> Language.AR
                4 -> Language.FR
                5 -> Language.IT
                6 -> Language.HI
                else -> Language.HE
            }

        // setLocale writes into this object, taken from the incoming context's resources, before a
        // new context is built from it.
        val configuration = context.resources.configuration
        // The locale carries only a language, built from languageCode's string form, with no
        // country or variant.
        val locale = Locale(languageCode.toString())
        val localizedContext: Context
        // setLocales and LocaleList exist only from API 24, so older versions get the single
        // locale through setLocale alone.
        if (Build.VERSION.SDK_INT >= 24) {
            // Configuration.setLocale also sets the layout direction from the locale, so a
            // right-to-left language flips the layout as well.
            configuration.setLocale(locale)
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            // A one-entry list drops any further system languages, so a string missing in the
            // saved language falls back to the default resources, not to a second user language.
            configuration.setLocales(localeList)
            localizedContext = context.createConfigurationContext(configuration)
        } else {
            configuration.setLocale(locale)
            localizedContext = context.createConfigurationContext(configuration)
        }
        // This changes the process-wide default locale on every call, so Locale-dependent
        // formatting follows the saved language rather than the system one.
        Locale.setDefault(locale)
        return LocaleContextWrapper(localizedContext)
    }

    /**
     * From here on each override forwards to superDelegate with the same arguments and returns its
     * result. Any method not overridden here would run AppCompatDelegate's own code on this
     * wrapper instead of on the inner delegate.
     */
    override fun <T : View?> findViewById(res: Int) : T? {
        return superDelegate.findViewById(res)
    }

    override fun getDrawerToggleDelegate() : ActionBarDrawerToggle.Delegate? {
        return superDelegate.drawerToggleDelegate
    }

    override fun getSupportActionBar() : ActionBar? {
        return superDelegate.supportActionBar
    }

    override fun getMenuInflater() : MenuInflater? {
        return superDelegate.menuInflater
    }

    override fun installViewFactory() {
        superDelegate.installViewFactory()
    }

    /**
     * Passed on as is; the saved language is applied only when the base context is attached.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        superDelegate.onConfigurationChanged(newConfig)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        superDelegate.onPostCreate(savedInstanceState)
    }

    override fun invalidateOptionsMenu() {
        superDelegate.invalidateOptionsMenu()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        superDelegate.onSaveInstanceState(outState)
    }

    override fun onPostResume() {
        superDelegate.onPostResume()
    }

    override fun onStart() {
        superDelegate.onStart()
    }

    override fun onStop() {
        superDelegate.onStop()
    }

    override fun requestWindowFeature(featureId: Int) : Boolean {
        return superDelegate.requestWindowFeature(featureId)
    }

    override fun setContentView(res: Int) {
        superDelegate.setContentView(res)
    }

    override fun setContentView(view: View?) {
        superDelegate.setContentView(view)
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        superDelegate.setContentView(view, params)
    }

    override fun setTitle(title: CharSequence?) {
        superDelegate.setTitle(title)
    }

    override fun setTheme(res: Int) {
        superDelegate.setTheme(res)
    }

    override fun addContentView(view: View?, params: ViewGroup.LayoutParams?) {
        superDelegate.addContentView(view, params)
    }

    override fun startSupportActionMode(callback: ActionMode.Callback) : ActionMode? {
        return superDelegate.startSupportActionMode(callback)
    }

    override fun getLocalNightMode() : Int {
        return superDelegate.localNightMode
    }

    override fun applyDayNight() : Boolean {
        return superDelegate.applyDayNight()
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        superDelegate.setSupportActionBar(toolbar)
    }

    override fun hasWindowFeature(featureId: Int) : Boolean {
        return superDelegate.hasWindowFeature(featureId)
    }

    override fun createView(parent: View?, name: String?, context: Context, attrs: AttributeSet) : View? {
        return superDelegate.createView(parent, name, context, attrs)
    }

    override fun setHandleNativeActionModesEnabled(enabled: Boolean) {
        superDelegate.setHandleNativeActionModesEnabled(enabled)
    }

    override fun isHandleNativeActionModesEnabled() : Boolean {
        return superDelegate.isHandleNativeActionModesEnabled
    }

    override fun setLocalNightMode(mode: Int) {
        superDelegate.setLocalNightMode(mode)
    }
}
