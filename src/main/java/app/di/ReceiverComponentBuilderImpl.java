package app.di;

import components.ReceiverComponentBuilder;

/**
 * Carries only the singleton component and keeps no per-receiver state.
 */
public final class ReceiverComponentBuilderImpl implements ReceiverComponentBuilder {
  public final SingletonComponentImpl singleton;

  public ReceiverComponentBuilderImpl(SingletonComponentImpl singleton) {
    this.singleton = singleton;
  }

}
