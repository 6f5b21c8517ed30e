package app.service;

import com.crazylegend.vigilante.service.VigilanteService;

/**
 * Injects the dependencies of a {@link VigilanteService}.
 */
public interface VigilanteServiceInjector {
    /**
     * Called from HiltVigilanteService.onCreate, before super.onCreate, at most once per service
     * instance.
     */
    void inject(VigilanteService service);

}
