/*
 * Lets the generated component inject dependencies into a DetailedCrashFragment.
 */
package app.crash.details;

import com.crazylegend.vigilante.crashes.details.DetailedCrashFragment;

public interface DetailedCrashFragmentInjector {
    void injectDetailedCrashFragment(DetailedCrashFragment fragment);
}
