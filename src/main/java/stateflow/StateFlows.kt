package stateflow

import app.database.coroutines.dbCallStateFlowBlock
import app.database.coroutines.loadingStateBlock
import dbstate.FlowState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

/** Loading first, then the block's result as a FlowState, kept in [scope]. */
fun stateFlowOf(scope: CoroutineScope, block: suspend () -> Any?): StateFlow<FlowState?> =
    flow(dbCallStateFlowBlock(block)).onStart(loadingStateBlock).stateIn(scope, SharingStarted.Eagerly, null)
