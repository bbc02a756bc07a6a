/*
 * Tests CodeManagerApplication's code repository under Robolectric: saving, finding, updating and
 * deleting CodeEntity rows, moving the old file history into the table, and upgrading a version-1
 * database. The repository and HistoryStore do their work on their own executors and answer on the
 * main looper. Every helper therefore queues its request, calls settle() to drain both executors
 * and the main looper, and only then reads what the callback stored. Row counts go straight to SQL
 * on the repository's executor, so they see every write queued before them.
 */
package app.code.repository

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import app.codes.data.CodeDaoImpl
import app.codes.data.CodeEntity
import app.scan.history.HistoryAddAction
import app.scan.history.HistoryLoader
import app.scan.history.HistoryStore
import app.scan.history.IgnoreIntAction
import app.scan.prefs.PersistenceManager
import com.google.gson.Gson
import com.rensato.codemanager.CodeManagerApplication
import com.rensato.codemanager.bl.code.db.CodeDatabase
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.contact.ContactCode
import com.rensato.codemanager.bl.code.type.dl.DriverLicenseCode
import com.rensato.codemanager.bl.code.type.email.EmailCode
import com.rensato.codemanager.bl.code.type.event.EventCode
import com.rensato.codemanager.bl.code.type.general.barcode.GeneralBarCode
import com.rensato.codemanager.bl.code.type.general.qr.GeneralQrCode
import com.rensato.codemanager.bl.code.type.geo.GeoCode
import com.rensato.codemanager.bl.code.type.isbn.IsbnCode
import com.rensato.codemanager.bl.code.type.phone.PhoneCode
import com.rensato.codemanager.bl.code.type.product.ProductCode
import com.rensato.codemanager.bl.code.type.sms.SmsCode
import com.rensato.codemanager.bl.code.type.vin.VinCode
import com.rensato.codemanager.bl.code.type.website.WebSiteCode
import com.rensato.codemanager.bl.code.type.wifi.WifiCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.Callable

/**
 * Saved codes through the app's repository: the Room table, its DAO, and the move of the old file history into it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CodeManagerApplication::class)
class CodeStorageTest {

    /**
     * Read on every access, so it always returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication() as CodeManagerApplication
    private val repository get() = app.getRepository()

    /** Waits for the repository's and the history store's workers, then runs what they posted to the main thread. */
    private fun settle() {
        // Waiting on an empty task queued behind earlier work returns once that work has run,
        // given each executor runs tasks in order. idle() then runs the callbacks those tasks
        // posted. A second pass catches work that those callbacks queued in turn.
        repeat(2) {
            repository.executor.submit {}.get()
            HistoryStore.executor.submit {}.get()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Empties the table the way the history screen's "delete all" does. */
    private fun deleteAll() {
        // Runs the same task as the history screen, on the repository's executor, so it is ordered
        // with the other writes.
        repository.executor.execute(DeleteAllCodesTask(repository))
        settle()
    }

    /**
     * The query runs on the repository's executor, so it counts only after the writes queued
     * before it. The DAO is cast to CodeDaoImpl to reach its database. use closes the cursor.
     */
    private fun count(): Int = repository.executor.submit(Callable {
        (repository.codeDao as CodeDaoImpl).database.query("SELECT COUNT(*) FROM codes", null).use { it.moveToFirst(); it.getInt(0) }
    }).get()

    private fun add(code: BaseCode): Int {
        var id = 0
        // The new row id is only known once the callback has run on the main looper, which
        // settle() brings about.
        repository.addCode(CodeEntity.fromBaseCode(code)) { id = it; assertSame(Looper.getMainLooper(), Looper.myLooper()) }
        settle()
        return id
    }

    private fun byId(id: Int): CodeEntity? {
        var called = false
        var entity: CodeEntity? = null
        // called is checked separately because a missing id answers with null, and the test must
        // tell that apart from a callback that never ran.
        repository.getCodeById(id) { entity = it; called = true; assertSame(Looper.getMainLooper(), Looper.myLooper()) }
        settle()
        assertTrue(called)
        return entity
    }

    private fun byRawCode(rawCode: String): CodeEntity? {
        var entity: CodeEntity? = null
        repository.findCodeByRawCode(rawCode) { entity = it }
        settle()
        return entity
    }

    /** Every field of a code, its type and metadata included. */
    private fun fields(code: BaseCode) = Gson().toJson(code)

    /**
     * One code of each of the 14 types, with type-specific fields filled in, so a field the stored
     * data drops shows up in the JSON comparison.
     */
    private fun allTypes(): List<BaseCode> = listOf(
        EmailCode("Email", "user@mail.example", "the subject", "the message"),
        WifiCode("Wifi", "home net", "WPA", "123456"),
        GeoCode("Geo", 34.345343, 32.3434, 5.6),
        EventCode("Event", "Event name", "Some location", "The description", 1607961780000, 1613318580000),
        ContactCode("Contact", "Sample Contact", listOf(ContactCode.TypedValue("0300000", "Cell")),
            listOf(ContactCode.TypedValue("contact@mail.example", "Work")), listOf(ContactCode.TypedValue("Main Street 1", "Home")),
            listOf("www.homepage.example"), "The Company", "29.12.1938", "Manager"),
        SmsCode("Sms", "08-0000000", "hello there"),
        PhoneCode("Phone", "Sample Caller", "030000000"),
        IsbnCode("Isbn", "9780306406157"),
        VinCode("Vin", "1M8GDM9AXKP042788", 1989, "US"),
        ProductCode("Product", "012345678905", "012345678905"),
        WebSiteCode("Web", "https://www.example.com", "Example"),
        GeneralQrCode("GeneralQr", "some text"),
        GeneralBarCode("GeneralBar", "12345"),
        DriverLicenseCode("DriverLicense", "D1234567", "Jane Roe", "Main Street 1", "20200101", "20300101", "19900505")
    )

    @Test
    fun everyCodeTypeComesBackFromTheDatabaseWithItsTypeAndFields() {
        // Drains anything already queued on the workers before rows are added.
        settle()
        val codes = allTypes()
        // Makes sure no two entries share a class, so every type is really covered.
        assertEquals(14, codes.map { it.javaClass }.toSet().size)
        // The shared fields get values other than the defaults, and a distinct raw code and
        // created time per index, so a column read back from the wrong place changes the JSON.
        codes.forEachIndexed { index, code ->
            code.rawCode = "raw code $index"
            code.format = "DATA_MATRIX"
            code.creationType = 2
            code.created = 1600000000000 + index
            code.color = "123456"
            code.bgColor = "ABCDEF"
            val id = add(code)
            assertTrue(id > 0)

            val restored = byId(id)!!.toBaseCode()
            // The source code has no id until it is saved, and the Gson form includes codeId, so
            // the id is copied over before the two are compared.
            code.codeId = id
            assertEquals(code.javaClass, restored.javaClass)
            assertEquals(fields(code), fields(restored))
        }
    }

    @Test
    fun codesAreAddedReadUpdatedAndDeleted() {
        settle()
        // Starts from an empty table, so the counts below see only this test's rows.
        deleteAll()
        val web = WebSiteCode("Web", "https://www.example.com", "Example").apply { rawCode = "https://www.example.com"; created = 2000; color = "000000" }
        val wifi = WifiCode("Wifi", "home net", "WPA", "123456").apply { rawCode = "WIFI:S:home net;T:WPA;P:123456;;"; created = 3000 }
        // Has the same raw code as web but an earlier created time (1000 against 2000), for the
        // newest-first lookup below.
        val olderWeb = GeneralQrCode("GeneralQr", "https://www.example.com").apply { rawCode = "https://www.example.com"; created = 1000 }
        val webId = add(web)
        val wifiId = add(wifi)
        val olderId = add(olderWeb)
        assertEquals(3, count())

        val webRow = byId(webId)!!
        // web never set creationType, format or bgColor, so the expected row holds -1, "QR_CODE"
        // and "FFFFFF" for them. data is taken from the row itself because its JSON is checked
        // through toBaseCode instead.
        assertEquals(CodeEntity(webId, "Web", 2000, -1, "QR_CODE", "https://www.example.com", "000000", "FFFFFF", webRow.data), webRow)
        assertEquals("https://www.example.com", (webRow.toBaseCode() as WebSiteCode).url)
        assertEquals(wifiId, byRawCode("WIFI:S:home net;T:WPA;P:123456;;")!!.codeId)
        assertEquals("home net", (byId(wifiId)!!.toBaseCode() as WifiCode).name)
        // Of two codes with the same raw code the newest is found.
        assertEquals(webRow, byRawCode("https://www.example.com"))
        assertNull(byRawCode("not saved"))

        // An insert with an id that exists changes nothing.
        repository.addCode(webRow.copy(rawCode = "changed")) {}
        settle()
        assertEquals("https://www.example.com", byId(webId)!!.rawCode)
        assertEquals(3, count())

        var completed = false
        // The second lambda edits the loaded entity before it is saved. The last one runs once the
        // save is done.
        repository.updateCode(webId, { it.color = "FF0000" }, { completed = true })
        settle()
        assertTrue(completed)
        assertEquals("FF0000", byId(webId)!!.color)
        // Only the row with the given id is changed.
        assertEquals("000000", byId(wifiId)!!.color)
        // A missing code still completes, without preparing anything.
        var missingCompleted = false
        // The prepare step throws, so the update must not call it when the id has no row.
        repository.updateCode(999999, { throw AssertionError("no code to prepare") }, { missingCompleted = true })
        settle()
        assertTrue(missingCompleted)

        var deleted = false
        repository.deleteCodes(listOf(webId)) { deleted = true }
        settle()
        assertTrue(deleted)
        assertNull(byId(webId))
        assertNotNull(byId(wifiId))
        // With the newer row gone, the same raw code now leads to olderWeb, created at 1000.
        assertEquals(olderId, byRawCode("https://www.example.com")!!.codeId)

        deleteAll()
        assertNull(byId(wifiId))
        assertEquals(0, count())
    }

    @Test
    fun theOldFileHistoryMovesIntoTheTableAndIsEmptied() {
        settle()
        deleteAll()
        // The file that PersistenceManager writes for folder "History" and name "Scans", which the
        // checks below read directly.
        val legacy = File(app.filesDir, "History/Scans")

        // No file: nothing to migrate.
        legacy.delete()
        // CodeMigrator runs on the repository's executor like any other write.
        repository.executor.execute(CodeMigrator(repository))
        settle()
        assertEquals(0, count())

        // An empty file: nothing to migrate.
        PersistenceManager.saveFile("History", "Scans", "")
        repository.executor.execute(CodeMigrator(repository))
        settle()
        assertEquals(0, count())

        // Two codes saved by the old history, the way its add action stores them.
        val phone = PhoneCode("Phone", "Sample Caller", "030000000").apply { rawCode = "tel:030000000"; created = 5000; creationType = 1 }
        val sms = SmsCode("Sms", "08-0000000", "hello there").apply { rawCode = "SMSTO:08-0000000:hello there"; created = 6000; color = "00FF00" }
        // Dropping the cached list makes the loader read the file before the add action runs,
        // instead of working from an earlier list.
        HistoryStore.cachedScans = null
        // The old history path: the loader then HistoryAddAction, with IgnoreIntAction as the
        // result callback.
        HistoryStore.executor.execute(HistoryLoader(HistoryAddAction(listOf(phone, sms), IgnoreIntAction.instance)))
        settle()
        // Confirms the old history wrote the file before the migration reads it.
        assertTrue(legacy.readText().contains("SMSTO:08-0000000:hello there"))

        repository.executor.execute(CodeMigrator(repository))
        settle()
        assertEquals(2, count())
        val migratedPhone = byRawCode("tel:030000000")!!
        assertEquals("Phone", migratedPhone.type)
        // apply copies the new id into phone itself. The Gson form also covers creationType 1 and
        // the created time kept from the old history.
        assertEquals(fields(phone.apply { codeId = migratedPhone.codeId }), fields(migratedPhone.toBaseCode()))
        val migratedSms = byRawCode("SMSTO:08-0000000:hello there")!!
        assertEquals(fields(sms.apply { codeId = migratedSms.codeId }), fields(migratedSms.toBaseCode()))
        // After migrating, the old file is left empty rather than deleted.
        assertEquals("", legacy.readText())
        assertEquals("", PersistenceManager.loadFile("History", "Scans"))
    }

    @Test
    fun aVersionOneDatabaseGetsTheColourColumns() {
        settle()
        // The file that CodeDatabase opens, created by hand before Room opens it.
        val file = app.getDatabasePath("codes_db")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE IF NOT EXISTS `codes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `created` INTEGER NOT NULL, `creation_type` INTEGER NOT NULL, `format` TEXT NOT NULL, `raw_code` TEXT NOT NULL, `data` TEXT NOT NULL)")
            db.execSQL("INSERT INTO codes (type, created, creation_type, format, raw_code, data) VALUES ('GeneralQr', 1000, 1, 'QR_CODE', 'old code', '{\"text\":\"old code\"}')")
            // Sets SQLite's user_version, which is what makes the version-2 database upgrade this
            // file when it opens it.
            db.version = 1
        }

        // CodeDatabase keeps one instance per process; this test's file needs a new one.
        val instance = CodeDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        // Clears the static field by reflection, so getInstance below opens this file instead of
        // returning an instance that is already open.
        instance.set(null, null)
        try {
            val database = CodeDatabase.getInstance(app)
            // The application's repository holds the DAO of the earlier instance, so a new
            // CodeRepositoryImpl is built around this database's DAO.
            val oldRepository = CodeRepositoryImpl(database.codeDao())
            var entity: CodeEntity? = null
            oldRepository.findCodeByRawCode("old code") { entity = it }
            // settle() works on the application's repository, so this repository's executor and
            // the main looper are drained by hand.
            oldRepository.executor.submit {}.get()
            shadowOf(Looper.getMainLooper()).idle()

            // The upgrade gave the old row "000000" and "FFFFFF" for the new colour columns.
            assertEquals("000000", entity!!.color)
            assertEquals("FFFFFF", entity!!.bgColor)
            assertEquals("old code", (entity!!.toBaseCode() as GeneralQrCode).text)
            // The version is read on the repository's executor, like the other database work.
            assertEquals(2, oldRepository.executor.submit(Callable { database.openHelper.readableDatabase.version }).get())
            database.close()
        } finally {
            // Resets the field again, so later tests get a new instance instead of the closed one.
            instance.set(null, null)
        }
    }
}
