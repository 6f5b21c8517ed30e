package app.di;

import app.service.VigilanteServiceInjector;

import com.crazylegend.vigilante.service.VigilanteService;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One component per service. The service has no injected fields, so injecting it sets nothing.
 */
public final class ServiceComponentImpl implements ServiceComponent, GeneratedComponent, VigilanteServiceInjector {
  public final SingletonComponentImpl singleton;

  public ServiceComponentImpl(SingletonComponentImpl singleton) {
    this.singleton = singleton;
  }

  @Override
  public void inject(VigilanteService service) {
  }
}
