/*
 * Builds a service component from the shared singleton component; every build() creates a new
 * ServiceComponentImpl.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

public final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
  public final SingletonComponentImpl singleton;

  public ServiceComponentBuilderImpl(SingletonComponentImpl singleton) {
    this.singleton = singleton;
  }

  @Override
  public ServiceComponentBuilderImpl service(Service service) {
    // Throws NullPointerException for a null service; the builder itself is returned for chaining.
    Preconditions.checkNotNull(service);
    return this;
  }

  @Override
  public ServiceComponent build() {
    return new ServiceComponentImpl(singleton);
  }

}
