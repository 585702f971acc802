package unnamed

class EnumStepRunner(
    private val operations: Array<TrackOperation>,
    private val tracker: TableChangeTracker,
    private val connection: TrackerConnection
) {
    /**
     * Applies one operation per table id, in ascending id order, over this connection.
     */
    suspend operator fun invoke(transaction: TransactionScope) {
        // The position of each operation is the id of the table it applies to.
        operations.forEachIndexed { tableId, operation ->
            when (operation) {
                // NO_OP leaves that table's tracking as it is.
                TrackOperation.NO_OP -> {}
                TrackOperation.START -> tracker.startTracking(connection, tableId)
                TrackOperation.STOP -> tracker.stopTracking(connection, tableId)
            }
        }
    }
}
