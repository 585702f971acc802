/*
 * Stand-in for Room's runtime as the app's DAOs and the first commit's Room code call it, over Android's SQLite: a
 * database, its invalidation tracker (TableChangeTracker: temp triggers mark each written observed table in a log
 * table, and the end of each write turns the marks into version bumps) and query flows that query again on change.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/** RoomDatabase: the schema's tables in one SQLite file (in memory when name is null), and their tracker. */
abstract class RoomDatabase(context: Context, name: String?, schema: List<String>, tables: Array<String>) {
    val helper = object : SQLiteOpenHelper(context, name, null, 1) {
        override fun onCreate(db: SQLiteDatabase) = schema.forEach(db::execSQL)

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

        override fun onOpen(db: SQLiteDatabase) = db.execSQL(
            "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)"
        )
    }

    /** Queries and writes run here, one at a time. */
    val queryContext: CoroutineContext = Dispatchers.IO.limitedParallelism(1)
    private val tracker = InvalidationTracker(TableChangeTracker(this, tables))

    fun getInvalidationTracker() = tracker

    suspend fun <T> query(block: (SQLiteDatabase) -> T): T = withContext(queryContext) { block(helper.writableDatabase) }

    /** Runs block in a transaction, then tells the tracker's observers which tables it changed. */
    suspend fun <T> write(block: (SQLiteDatabase) -> T): T = query { db ->
        db.beginTransaction()
        val result = try {
            block(db).also { db.setTransactionSuccessful() }
        } finally {
            db.endTransaction()
        }
        tracker.changeTracker.refreshInvalidation(db)
        result
    }

    /** block's answer, and again each time one of tables changes. */
    fun <T> queryFlow(tables: Array<String>, block: (SQLiteDatabase) -> T): Flow<T> {
        val changeTracker = tracker.changeTracker
        val (names, ids) = changeTracker.resolveTables(tables)
        return flow<Set<String>> { handleDatabase(changeTracker, ids, names) }.conflate().map { query(block) }
    }
}

class InvalidationTracker(@JvmField val changeTracker: TableChangeTracker)

enum class TrackOperation { NO_OP, START, STOP }

class TrackerConnection(val db: SQLiteDatabase)

class TransactionScope

/** TriggerBasedInvalidationTracker: each table's version, bumped by a write to it while it is observed. */
class TableChangeTracker(val database: RoomDatabase, private val tables: Array<String>) {
    val observedTables = ObservedTables(tables.size)
    val invalidations = MutableStateFlow(IntArray(tables.size))

    fun resolveTables(names: Array<String>): Pair<Array<String>, IntArray> = names to IntArray(names.size) { i ->
        tables.indexOf(names[i]).also { require(it >= 0) { "There is no table with name ${names[i]}" } }
    }

    private fun trigger(tableId: Int, operation: String) = "room_table_modification_trigger_${tables[tableId]}_$operation"

    fun startTracking(connection: TrackerConnection, tableId: Int) {
        connection.db.execSQL("INSERT OR IGNORE INTO room_table_modification_log VALUES(?, 0)", arrayOf(tableId))
        for (operation in OPERATIONS) {
            connection.db.execSQL(
                "CREATE TEMP TRIGGER IF NOT EXISTS `${trigger(tableId, operation)}` AFTER $operation ON `${tables[tableId]}` BEGIN " +
                    "UPDATE room_table_modification_log SET invalidated = 1 WHERE table_id = $tableId AND invalidated = 0; END"
            )
        }
    }

    fun stopTracking(connection: TrackerConnection, tableId: Int) {
        for (operation in OPERATIONS) connection.db.execSQL("DROP TRIGGER IF EXISTS `${trigger(tableId, operation)}`")
    }

    /** Starts and stops tracking so that exactly the observed tables have triggers. */
    suspend fun syncTriggers() {
        val operations = observedTables.tablesToSync() ?: return
        val db = database.helper.writableDatabase
        db.beginTransaction()
        try {
            EnumStepRunner(operations, this, TrackerConnection(db))(TransactionScope())
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** Turns the log's marks into version bumps. */
    fun refreshInvalidation(db: SQLiteDatabase) {
        val ids = db.rawQuery("SELECT table_id FROM room_table_modification_log WHERE invalidated = 1", null).use { c ->
            IntArray(c.count) { c.moveToNext(); c.getInt(0) }
        }
        if (ids.isEmpty()) return
        db.execSQL("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1")
        invalidations.value = invalidations.value.copyOf().also { versions -> ids.forEach { versions[it]++ } }
    }

    private companion object {
        val OPERATIONS = arrayOf("INSERT", "UPDATE", "DELETE")
    }
}

/** How many observers each table has, and whether the triggers still have to follow a change of that. */
class ObservedTables(size: Int) {
    private val counts = IntArray(size)
    private val tracked = BooleanArray(size)
    private var changed = false

    /** True when one of the tables got its first observer. */
    @Synchronized
    fun addObserver(tableIds: IntArray): Boolean {
        val first = tableIds.count { counts[it]++ == 0 } > 0
        if (first) changed = true
        return first
    }

    @Synchronized
    fun removeObserver(tableIds: IntArray) {
        if (tableIds.count { --counts[it] == 0 } > 0) changed = true
    }

    /** What each table's triggers need, or null when nothing changed since the last call. */
    @Synchronized
    fun tablesToSync(): Array<TrackOperation>? {
        if (!changed) return null
        changed = false
        return Array(counts.size) { i ->
            val observed = counts[i] > 0
            when {
                observed == tracked[i] -> TrackOperation.NO_OP
                observed -> TrackOperation.START
                else -> TrackOperation.STOP
            }.also { tracked[i] = observed }
        }
    }
}

/** Kind 21: syncs the tracker's triggers. The completion is unused. */
class TableSyncTask(private val tracker: TableChangeTracker, completion: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = tracker.syncTriggers()
}

/** Passes on the names of the tables whose versions moved; the first versions it sees give every table. */
class TableChangeCollector(
    private val versions: Ref.ObjectRef<IntArray?>, private val collector: FlowCollector<Set<String>>,
    private val tableNames: Array<String>, private val tableIds: IntArray
) : FlowCollector<IntArray> {
    override suspend fun emit(value: IntArray) {
        val previous = versions.element
        versions.element = value
        val changed = tableNames.filterIndexed { i, _ -> previous == null || previous[tableIds[i]] != value[tableIds[i]] }
        if (changed.isNotEmpty()) collector.emit(changed.toSet())
    }
}

object SuspendOps {
    @JvmStatic
    fun databaseContext(database: RoomDatabase) = database.queryContext
}
