package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow

/** The app's database: the library's books and where the reader is in each. An in-memory one when name is null. */
class AppDatabase(context: Context, name: String? = "myne.db") : RoomDatabase(context, name, listOf(
    "CREATE TABLE book_library (id INTEGER PRIMARY KEY AUTOINCREMENT, book_id INTEGER NOT NULL, title TEXT NOT NULL, " +
        "authors TEXT NOT NULL, file_path TEXT NOT NULL, created_at INTEGER NOT NULL, is_external_book INTEGER NOT NULL)",
    "CREATE TABLE ${ReaderDao.TABLE} (library_item_id INTEGER PRIMARY KEY NOT NULL, last_chapter_index INTEGER NOT NULL, " +
        "last_chapter_offset INTEGER NOT NULL)"
), arrayOf(LibraryDao.TABLE, ReaderDao.TABLE)) {
    val libraryDao = LibraryDao(this)
    val readerDao = ReaderDao(this)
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

    suspend fun delete(item: LibraryItem): Int = database.write { it.delete(TABLE, "id = ?", arrayOf(item.id.toString())) }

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

/** Where the reader is in a library item's book: the chapter and the offset in it. */
data class ReaderData(val libraryItemId: Int, val lastChapterIndex: Int, val lastChapterOffset: Int)

/** The reader table's DAO; its flows are built where they are used (see CoverLoader). */
class ReaderDao(val database: AppDatabase) {
    /** Saves where the reader is in a library item's book, in place of what was saved before. */
    suspend fun insert(data: ReaderData): Long = database.write {
        it.insertWithOnConflict(TABLE, null, ContentValues().apply {
            put("library_item_id", data.libraryItemId)
            put("last_chapter_index", data.lastChapterIndex)
            put("last_chapter_offset", data.lastChapterOffset)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    suspend fun getReaderItem(libraryItemId: Int): ReaderData? = database.query(IdQuery(libraryItemId, 5))

    companion object {
        const val TABLE = "reader_table"
    }
}

/** Kind 5: the reader data of the library item with this id, or null. */
class IdQuery(private val id: Int, private val kind: Int) : (SQLiteDatabase) -> ReaderData? {
    override fun invoke(db: SQLiteDatabase): ReaderData? =
        db.rawQuery("SELECT * FROM ${ReaderDao.TABLE} WHERE library_item_id = ?", arrayOf(id.toString())).use { c ->
            if (c.moveToFirst()) ReaderData(c.getInt(0), c.getInt(1), c.getInt(2)) else null
        }
}
