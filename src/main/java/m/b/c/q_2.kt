package m.b.c

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import app.prefs.AppPreferences
import com.app.main.lang.Language
import app.billing2.LocaleContextWrapper
import java.util.Locale

/**
 * Delegate that forwards every call to [superDelegate] and gives the base context
 * the language saved under "key.language".
 */
class q_2(val superDelegate: h) : h() {

    override fun o(savedInstanceState: Bundle?) {
        superDelegate.o(savedInstanceState)
        h.v(superDelegate)
        h.c(this)
    }

    override fun p() {
        superDelegate.p()
        h.v(this)
    }

    override fun f(context: Context) : Context {
        // The wrapped delegate adjusts the context first, and the locale is applied on top of its
        // result.
        val context = superDelegate.f(context)

        // A missing setting (-1) and any unknown stored value fall back to the same language as
        // index 0.
        val languageCode =
            when(AppPreferences.prefs.getInt("key.language", -1)) {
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
        val locale = Locale(languageCode.toString())
        val localizedContext: Context
        // setLocales and LocaleList exist only from API 24, so older versions get the single
        // locale through setLocale alone.
        if (Build.VERSION.SDK_INT >= 24) {
            configuration.setLocale(locale)
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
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

    override fun <T : View?> g(res: Int) : T? {
        return superDelegate.g(res)
    }

    override fun h() : b? {
        return superDelegate.h()
    }

    override fun k() : a? {
        return superDelegate.k()
    }

    override fun j() : MenuInflater? {
        return superDelegate.j()
    }

    override fun l() {
        superDelegate.l()
    }

    override fun n(newConfig: Configuration?) {
        superDelegate.n(newConfig)
    }

    override fun q(savedInstanceState: Bundle?) {
        superDelegate.q(savedInstanceState)
    }

    override fun m() {
        superDelegate.m()
    }

    override fun s(outState: Bundle?) {
        superDelegate.s(outState)
    }

    override fun r() {
        superDelegate.r()
    }

    override fun t() {
        superDelegate.t()
    }

    override fun u() {
        superDelegate.u()
    }

    override fun x(featureId: Int) : Boolean {
        return superDelegate.x(featureId)
    }

    override fun y(res: Int) {
        superDelegate.y(res)
    }

    override fun z(view: View?) {
        superDelegate.z(view)
    }

    override fun A(view: View?, params: ViewGroup.LayoutParams?) {
        superDelegate.A(view, params)
    }

    override fun D(title: CharSequence?) {
        superDelegate.D(title)
    }

    override fun C(res: Int) {
        superDelegate.C(res)
    }

    override fun d(view: View?, params: ViewGroup.LayoutParams?) {
        superDelegate.d(view, params)
    }

    override fun E(callback: m.b.h.a.a_2) : m.b.h.a? {
        return superDelegate.E(callback)
    }

    override fun i() : Int {
        return superDelegate.i()
    }

    override fun e() : Boolean {
        return superDelegate.e()
    }
}
