/*
 * Collects the fragment for one fragment component and passes it, together with the three
 * enclosing components, to that component's constructor. Callers set the fragment through
 * fragment(...) and then call build; the setter returns this so the two calls chain.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * fragment is not set by the constructor and stays null until assigned. The other three references
 * are fixed at construction.
 */
public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
  public Fragment fragment;

  public final SingletonComponentImpl singleton;

  public final ActivityRetainedComponentImpl activityRetained;

  public final ActivityComponentImpl activityComponent;

  public FragmentComponentBuilderImpl(SingletonComponentImpl singleton,
      ActivityRetainedComponentImpl activityRetained,
      ActivityComponentImpl activityComponent) {
    this.singleton = singleton;
    this.activityRetained = activityRetained;
    this.activityComponent = activityComponent;
  }

  @Override
  public FragmentComponentBuilderImpl fragment(Fragment fragment) {
    // checkNotNull throws NullPointerException on a null fragment, so null is refused at this call
    // rather than at build.
    this.fragment = Preconditions.checkNotNull(fragment);
    return this;
  }

  @Override
  public FragmentComponent build() {
    // Passes the field as it stands, which is still null if fragment(...) was never called.
    return new FragmentComponentImpl(singleton, activityRetained, activityComponent, fragment);
  }

}
