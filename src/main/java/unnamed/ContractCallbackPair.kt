/*
 * Pairs an activity result contract with the callback that receives its output; the shared type O
 * ties the callback's input to the contract's result type.
 */
package unnamed

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract

class ContractCallbackPair<O>(
    contract: ActivityResultContract<*, O>,
    callback: ActivityResultCallback<O>
) {
    val callback: ActivityResultCallback<O>
    val contract: ActivityResultContract<*, O>

    init {
        this.callback = callback
        this.contract = contract
    }
}
