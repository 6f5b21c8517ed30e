package dbstate

/** The state of a database call: loading, no row, its result, or its error. */
sealed class FlowState {
    object Loading : FlowState()
    object Empty : FlowState()
    data class Success(val value: Any) : FlowState()
    data class Error(val throwable: Throwable) : FlowState()
}
