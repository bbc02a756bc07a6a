/*
 * Defines the Room database for CodeEntity rows at schema version 2 and hands out one shared
 * instance per process. getInstance uses double-checked locking on a volatile field. The builder
 * registers the 1-to-2 migration, so a version 1 database is upgraded in place rather than
 * rejected.
 */
package com.rensato.codemanager.bl.code.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.codes.data.CodeEntity
import app.codes.data.CodeDao

@Database(entities = [CodeEntity::class], version = 2, exportSchema = false)
abstract class CodeDatabase : RoomDatabase() {

    abstract fun codeDao(): CodeDao

    companion object {
        val MIGRATION_1_2: MigrationOneToTwo = MigrationOneToTwo(1, 2)

        class MigrationOneToTwo(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows receive color '000000' and bg_color 'FFFFFF'; SQLite refuses to
                // add a NOT NULL column without a default, so the DEFAULT clauses are required.
                database.execSQL("ALTER TABLE codes ADD COLUMN color TEXT NOT NULL DEFAULT '000000'")
                database.execSQL("ALTER TABLE codes ADD COLUMN bg_color TEXT NOT NULL DEFAULT 'FFFFFF'")
            }
        }

        @Volatile private var instance: CodeDatabase? = null

        fun getInstance(context: Context): CodeDatabase {
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        /**
         * applicationContext is passed so the long-lived singleton does not hold on to an Activity
         * given as context.
         */
        private fun buildDatabase(context: Context): CodeDatabase = Room.databaseBuilder(context.applicationContext, CodeDatabase::class.java, "codes_db")
                .addMigrations(MIGRATION_1_2)
                .build()
    }
}
