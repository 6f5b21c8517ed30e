/*
 * Supplies a flow step that emits only FlowState.Loading to its collector.
 */
package app.database.coroutines

import dbstate.FlowState
import kotlinx.coroutines.flow.FlowCollector

val loadingStateBlock: suspend (FlowCollector<FlowState?>) -> Unit = { collector ->
    collector.emit(FlowState.Loading)
}
