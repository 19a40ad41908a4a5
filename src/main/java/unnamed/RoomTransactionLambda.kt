/*
 * Runs a block on a Room database connection, choosing read-only or writable access and whether
 * the block runs inside a transaction.
 */
package unnamed

class RoomTransactionLambda(private val database: RoomDatabase, private val useTransaction: Boolean, private val readOnly: Boolean, private val block: Function1<*, *>) {

    suspend operator fun invoke(): Any? {
        val inCompatibilityMode = database.`inCompatibilityMode$room_runtime_release`()
        // A transaction is used only when requested; in compatibility mode it is also skipped
        // while one is already open.
        val withTransaction = (!inCompatibilityMode || !database.inTransaction()) && useTransaction
        return database.`useConnection$room_runtime_release`(readOnly, ConnectionBlockLambda(database, null, block, withTransaction, readOnly))
    }
}
