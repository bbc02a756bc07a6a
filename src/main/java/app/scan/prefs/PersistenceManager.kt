/*
 * Reads and writes whole text files in folders under filesDirectory, returning null or false on
 * failure instead of throwing. Both public calls hold this object's lock, so a load and a save
 * never overlap. filesDirectory must be set before either call.
 */
package app.scan.prefs

import android.util.Log
import app.log.LogConfig
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException

object PersistenceManager {

	lateinit var filesDirectory: String

	init {
		Gson()
	}

	/**
	 * Appends every line followed by '\n', so a file without a final newline gains one. After a
	 * read error, the text gathered so far is returned.
	 */
	private fun readStream(reader: BufferedReader): String{
		val outputString = StringBuilder()
		try {
			var line: String?
			while (true) {
				line = reader.readLine()
				line?: break
				outputString.append(line).append('\n')
			}
		} catch (e: IOException) {
			e.printStackTrace()
		} finally {
			try {
				// Closing the BufferedReader also closes the FileReader it wraps.
				reader.close()
			} catch (e: IOException) {
				e.printStackTrace()
			}
		}
		return outputString.toString()
	}

	fun loadFile(folderName: String, fileName: String): String? {
		return synchronized(this) {
			try {
				val filePath = folderName + File.separator + fileName
				val absolutePath = File(filesDirectory, filePath).absoluteFile
				val fileReader = FileReader(absolutePath)
				val bufferedReader = BufferedReader(fileReader)
				readStream(bufferedReader)
			} catch (exception: Exception) {
				if (LogConfig.enabled)
					Log.i("WordSearch", "[[PersistenceManager]]: failed")
				// A missing file, or a filesDirectory that was never set, lands here and returns
				// null.
				null
			}
		}
	}

	fun saveFile(folderName: String, fileName: String, savedString: String): Boolean {
		return synchronized(this){
			try {
				val dir = File("$filesDirectory${File.separator}$folderName")
				dir.mkdirs()
				val file = File(dir, fileName)
				if (!file.exists()) file.createNewFile()
				// Passing false for append truncates the file, so it ends up holding exactly
				// savedString.
				val writer = FileWriter(file, false)
				writer.write(savedString)
				writer.flush()
				writer.close()
				true
			} catch (e: Exception) {
				if (LogConfig.enabled)
					Log.w("WordSearch", "[[PersistenceManager]]: save - failed to save key")
				false
			}
		}
	}
}
