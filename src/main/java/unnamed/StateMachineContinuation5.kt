package unnamed

// Holds the suspended state of PaymentFormDelegate.process and resumes it with a result.
class StateMachineContinuation5(
    val owner: PaymentFormDelegate,
) {
    var savedDelegate: PaymentFormDelegate? = null
    var savedText: String? = null
    var result: Any? = null

    suspend operator fun invoke(result: Any?): Any? {
        // The result is stored before process is re-entered, because process reads it here rather
        // than from its argument.
        this.result = result
        return owner.process(null)
    }
}
