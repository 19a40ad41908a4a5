/*
 * Expands a call to QueryableDatabase.query that relied on default arguments. The mask marks which
 * optional arguments were left out, and each of those is passed as null.
 */
package unnamed

public abstract class QueryDefaults {
    companion object {
        // each bit set in mask replaces the matching argument with its default of null
        @JvmStatic
        fun `query$default`(
            database: QueryableDatabase,
            table: String,
            columns: Array<String>?,
            selection: String?,
            selectionArgs: Array<String>?,
            groupBy: String?,
            having: String?,
            orderBy: String?,
            limit: String?,
            block: Function1<Any?, Any?>,
            mask: Int,
            marker: Any?
        ) {
            // A non-null marker signals a super call, which this helper refuses.
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: query")
            }
            // Bit 2 maps to columns, continuing up to 0x80 for limit, while table and block are
            // always passed as given. For mask 0x42, columns and orderBy become null.
            database.query(
                table,
                if ((mask and 2) != 0) null else columns,
                if ((mask and 4) != 0) null else selection,
                if ((mask and 8) != 0) null else selectionArgs,
                if ((mask and 0x10) != 0) null else groupBy,
                if ((mask and 0x20) != 0) null else having,
                if ((mask and 0x40) != 0) null else orderBy,
                if ((mask and 0x80) != 0) null else limit,
                block
            )
        }
    }
}
