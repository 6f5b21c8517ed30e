package app.database.coroutines

import dbstate.FlowState
import kotlinx.coroutines.flow.FlowCollector

// Runs the call and emits its result, Empty for null, or the thrown error.
fun dbCallStateFlowBlock(block: suspend () -> Any?): suspend (FlowCollector<FlowState?>) -> Unit = { collector ->
    try {
        val result = block.invoke()
        // A null result becomes Empty, so Success never carries null.
        if (result != null) {
            collector.emit(FlowState.Success(result))
        } else {
            collector.emit(FlowState.Empty)
        }
    } catch (error: Throwable) {
        collector.emit(FlowState.Error(error))
    }
}
