package app.di;

import components.ServiceComponentBuilder;

/**
 * Carries only the singleton component and keeps no per-service state.
 */
public final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
  public final SingletonComponentImpl singleton;

  public ServiceComponentBuilderImpl(SingletonComponentImpl singleton) {
    this.singleton = singleton;
  }

}
