package keystore;

import java.security.Security;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Stand-in for the device key store under Robolectric: installs AndroidKeyStoreStub before each
 * test's Application is created (listed in META-INF/services). Test class path only.
 */
public final class AndroidKeyStorePlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // A provider left by another sandbox's class loader would not accept this sandbox's
        // KeyGenParameterSpec, so it is replaced.
        if (!(Security.getProvider("AndroidKeyStore") instanceof AndroidKeyStoreStub)) {
            Security.removeProvider("AndroidKeyStore");
            Security.addProvider(new AndroidKeyStoreStub());
        }
    }
}
