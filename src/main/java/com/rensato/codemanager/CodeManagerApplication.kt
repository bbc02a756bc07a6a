/*
 * Sets up process-wide state when the app starts. It hands the shared preferences, analytics, the
 * files directory and the billing helper to their singletons. It then applies the saved theme,
 * registers ad test devices, picks a first language, records build and first-open data, and queues
 * a database migration. Order matters: every later step reads AppPreferences.prefs, so that
 * assignment must come first, and migrateToNewDB reads repository, which forces the lazy database
 * to open. The language user property is set last, after decideFirstLanguage may have written a
 * language.
 */
package com.rensato.codemanager

import android.app.Application
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import app.analytics.EventLogger
import app.billing.PurchaseManager
import app.code.repository.CodeMigrator
import app.code.repository.CodeRepositoryImpl
import app.prefs.AppPreferences
import app.scan.prefs.PersistenceManager
import app.theme.ThemeMode
import com.rensato.codemanager.bl.code.db.CodeDatabase
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.analytics.FirebaseAnalytics
import common.language.Language
import app.log.LogConfig
import java.lang.ref.WeakReference

class CodeManagerApplication : Application() {

    /**
     * database is a Lazy object, not a delegated property, so callers read database.value; the
     * first read builds the Room singleton through CodeDatabase.getInstance.
     */
    @JvmField
    val database = lazy { CodeDatabase.getInstance(this) }
    // Read as the repository itself; its JVM getter is renamed so getRepository() keeps its name.
    @get:JvmName("repositoryValue")
    val repository: CodeRepositoryImpl by lazy { CodeRepositoryImpl(database.value.codeDao()) }

    override fun onCreate() {
        super.onCreate()

        // Logging is switched off here, before every LogConfig.log call in this method runs.
        LogConfig.enabled = false

        AppPreferences.prefs = PreferenceManager.getDefaultSharedPreferences(this)
        LogConfig.log("--Analytics", "initFirebase")
        EventLogger.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        PersistenceManager.filesDirectory = filesDir.path
        val billingHelper = PurchaseManager.billing
        // The billing helper holds the application only through a weak reference, so it does not
        // keep the context reachable on its own.
        billingHelper.contextRef = WeakReference(this)
        // The PurchaseManager object is registered as the state listener of its own billing
        // helper.
        billingHelper.stateListener = PurchaseManager
        initTheme()

        initAds()
        decideFirstLanguage()

        handleAppVersionChanges()

        migrateToNewDB()

        val language = AppPreferences.language.toString()
        EventLogger.firebaseAnalytics.setUserProperty("App_Lanaguage", language)
    }

    fun getRepository(): CodeRepositoryImpl {
        return repository
    }

    private fun initTheme() {
        // Stored ints map as 0 to BRIGHT, 1 to DARK and 2 to SYSTEM; a missing key (-1) or any
        // other value gives null, and the night mode is left untouched.
        val theme: ThemeMode? = when (AppPreferences.prefs.getInt("theme", -1)) {
            0 -> ThemeMode.BRIGHT
            1 -> ThemeMode.DARK
            2 -> ThemeMode.SYSTEM
            else -> null
        }
        if (theme != null) {
            LogConfig.log(TAG, "initTheme - already set to - $theme")
            // SYSTEM keeps the default night mode
            if (theme == ThemeMode.BRIGHT) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            } else if (theme == ThemeMode.DARK) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }
    }

    private fun initAds() {
        val testDevices = ArrayList<String>()
        testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB")
        testDevices.add("58107B161D42E98B8271A036EAC40809")
        testDevices.add("52164A30D1F84E0473297A8BEB62E4AC")
        val configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(testDevices)
                .build()
        MobileAds.setRequestConfiguration(configuration)
    }

    private fun decideFirstLanguage() {
        LogConfig.log(TAG, "decideFirstLanguage")
        // first time checks if there is already language
        var language: Language? = when (AppPreferences.prefs.getInt("key.language", -1)) {
            1 -> Language.EN
            0 -> Language.HE
            2 -> Language.ES
            3 -> Language.AR
            4 -> Language.FR
            5 -> Language.IT
            6 -> Language.HI
            else -> null
        }
        // A stored value from 0 to 6 means a language was already chosen, so nothing is written;
        // any other value, including a missing key, lets the device locale decide.
        if (language != null) {
            // language is not null language already exists in preferences
        } else {

            var phoneLang: String = ""
            // From API 24 (N) the first entry of the locales list is used; older versions read the
            // single deprecated locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                phoneLang = resources.configuration.locales.get(0).language
            } else {
                phoneLang = resources.configuration.locale.language
            }
            // Hebrew is matched under both "iw" and "he", because Java's Locale may report the
            // older "iw" code; an unlisted code such as "de" falls through to English.
            when (phoneLang) {
                "iw" ,"he"-> {
                    LogConfig.log(TAG, "language not exists, settings first language to hebrew")
                    AppPreferences.language = Language.HE
                }
                "es" -> {
                    LogConfig.log(TAG, "language not exists, settings first language to spanish")
                    AppPreferences.language = Language.ES
                }
                "ar" -> {
                    LogConfig.log(TAG, "language not exists, settings first language to arabic")
                    AppPreferences.language = Language.AR
                }
                "fr" -> {
                    LogConfig.log(TAG, "language not exists, settings first language to french")
                    AppPreferences.language = Language.FR
                }
                "it" -> {
                    LogConfig.log(TAG, "language not exists, settings first language to italian")
                    AppPreferences.language = Language.IT
                }
                "hi" -> {
                    LogConfig.log(TAG, "language not exists, settings first language to hindi")
                    AppPreferences.language = Language.HI
                }
                else -> {
                    LogConfig.log(TAG, "language not exists, settings first language to english")
                    AppPreferences.language = Language.EN; }
            }
        }
    }

    private fun handleAppVersionChanges() {
        LogConfig.log(TAG,"handleAppVersionChanges")

        // This value is written to build.number on every start, so the next launch compares
        // against it.
        val currentBuild = 40
        val buildFromPref = AppPreferences.prefs.getInt("build.number", -1)

        // A value of -1 means no build was saved yet, as on a fresh install, so nothing changes; a
        // stored 15 sets the flag to false, while a stored 30 leaves it as it is.
        if (buildFromPref != -1) {
            if (buildFromPref in 0..21) { // builds 0 to 21 turn the code ads flag off
                AppPreferences.prefs.edit().putBoolean("view.code.ads", false).apply()
            }
        }

        AppPreferences.prefs.edit().putString("key.app.version", "2.2").apply()
        AppPreferences.prefs.edit().putInt("build.number", currentBuild).apply()

        val currentTime = System.currentTimeMillis()

        // app.first.open is written only when it is absent, so it keeps the time of the first
        // launch after install.
        if (AppPreferences.prefs.contains("app.first.open")) {
            AppPreferences.prefs.getLong("app.first.open", currentTime)
        } else {
            AppPreferences.prefs.edit().putLong("app.first.open", currentTime).apply()
        }
    }

    private fun migrateToNewDB() {
        LogConfig.log(TAG,"migrateToNewDB")

        val repository = getRepository()
        LogConfig.log("CodeRepository", "migrateOldFileToNewDb")
        // CodeMigrator runs on the repository's executor instead of on the main thread that calls
        // onCreate.
        repository.executor.execute(CodeMigrator(repository))
    }

    companion object {
        private val TAG = "CodeManagerApplication"
    }
}
