package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow

/** The app's database: the library's books. An in-memory one when name is null. */
class AppDatabase(context: Context, name: String? = "myne.db") : RoomDatabase(context, name, listOf(
    "CREATE TABLE book_library (id INTEGER PRIMARY KEY AUTOINCREMENT, book_id INTEGER NOT NULL, title TEXT NOT NULL, " +
        "authors TEXT NOT NULL, file_path TEXT NOT NULL, created_at INTEGER NOT NULL, is_external_book INTEGER NOT NULL)"
), arrayOf(LibraryDao.TABLE)) {
    val libraryDao = LibraryDao(this)
}

/** The library's items: newest first. */
class LibraryDao(val database: AppDatabase) {
    suspend fun insert(item: LibraryItem): Long = database.write {
        it.insert(TABLE, null, ContentValues().apply {
            put("book_id", item.bookId)
            put("title", item.title)
            put("authors", item.authors)
            put("file_path", item.filePath)
            put("created_at", item.createdAt)
            put("is_external_book", item.isExternalBook)
        })
    }

    fun getAllItems(): Flow<List<LibraryItem>> = database.queryFlow(arrayOf(TABLE)) { read(it, null, 0) }

    suspend fun getItemById(id: Int): LibraryItem? = database.query { read(it, "id = ?", id) }.firstOrNull()

    suspend fun getItemByBookId(bookId: Int): LibraryItem? = database.query { read(it, "book_id = ?", bookId) }.firstOrNull()

    private fun read(db: SQLiteDatabase, where: String?, value: Int): List<LibraryItem> =
        db.query(TABLE, null, where, where?.let { arrayOf(value.toString()) }, null, null, "created_at DESC, id DESC").use { c ->
            List(c.count) {
                c.moveToNext()
                LibraryItem(
                    c.getInt(0), c.getInt(1), c.getString(2), c.getString(3), c.getString(4), c.getLong(5), c.getInt(6) != 0
                )
            }
        }

    companion object {
        const val TABLE = "book_library"
    }
}
