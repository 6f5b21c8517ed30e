/*
 * Exposes one power's details as powerModel, built by stateFlowOf in viewModelScope from
 * powerRepository.getPower for the injected powerId. The nested factory interface creates an
 * instance for a given id.
 */
package app.power.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.power.data.PowerRepository
import stateflow.stateFlowOf

class PowerDetailsViewModel (
    private val powerId: Int,
    private val powerRepository: PowerRepository
) : ViewModel() {

    interface PowerDetailsFactory {
        fun create(powerId: Int) : PowerDetailsViewModel
    }

    val powerModel = stateFlowOf(viewModelScope) {
        powerRepository.getPower(powerId)
    }
}
