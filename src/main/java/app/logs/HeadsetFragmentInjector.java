/*
 * Injection entry point the generated fragment component is cast to.
 */
package app.logs;

import com.crazylegend.vigilante.headset.ui.HeadsetFragment;

public interface HeadsetFragmentInjector {
  void injectHeadsetFragment(HeadsetFragment headsetFragment);
}
