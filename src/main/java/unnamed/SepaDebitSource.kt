/*
 * Carries SEPA debit details as one ItemKind, printed as SepaDebit(...).
 */
package unnamed

data class SepaDebitSource(
    val sepaDebit: SepaDebitInfo
) : ItemKind {
    override fun toString(): String = "SepaDebit(sepaDebit=$sepaDebit)"
}
