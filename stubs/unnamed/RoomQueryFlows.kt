/*
 * Stand-in for the pieces of Room's query flow (createFlow) that a DAO's inlined flow calls: the block that reports
 * the observed tables' changes, kotlinx's flow builder and buffer, and the flow that runs the query on each change.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** Kind 17: emits the names of the tables that changed, from the first versions on, while collected. The completion is unused. */
class TableChangeBlock(
    private val tracker: TableChangeTracker, private val tableIds: IntArray, private val tableNames: Array<String>,
    completion: Any?, private val kind: Int
) : suspend (FlowCollector<Set<String>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Set<String>>) = collector.handleDatabase(tracker, tableIds, tableNames)
}

/** SafeFlow: the flow that block emits. */
class BlockFlow<T>(kind: Int, block: suspend (FlowCollector<T>) -> Unit) : Flow<T> by flow(block)

/** buffer(capacity); -1 (CONFLATED) keeps only the latest value. */
fun <T> bufferFlow(flow: Flow<T>, capacity: Int): Flow<T> = flow.buffer(capacity)

/** The query's answer in the database, once for each value of changes. */
class QueryResultFlow<T>(changes: Flow<*>, database: RoomDatabase, query: (SQLiteDatabase) -> T) :
    Flow<T> by (changes.map { database.query(query) })
