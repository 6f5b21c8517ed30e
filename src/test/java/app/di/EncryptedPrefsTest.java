/*
 * Confirms that the SharedPreferences supplied by the app's singleton component is an
 * EncryptedSharedPreferences. A string written through it reads back unchanged, while the XML file
 * it writes holds the encrypted keyset entry and neither the key name nor the value in clear text.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.test.core.app.ApplicationProvider;

import com.crazylegend.vigilante.app.VigilanteApp;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptedPrefsTest {
    @Test
    public void storesAndReadsBackAStringWithNoClearTextOnDisk() throws Exception {
        VigilanteApp context = ApplicationProvider.getApplicationContext();
        // The provider is reached through the generated component implementation, not through an
        // injected field.
        SharedPreferences prefs = ((SingletonComponentImpl) context.generatedComponent()).providePreferenceProvider.get();
        assertTrue(prefs instanceof EncryptedSharedPreferences);
        // commit writes synchronously, so the file exists with this entry when it is read below.
        assertTrue(prefs.edit().putString("date_format", "dd.MM.yyyy HH:mm").commit());
        assertEquals("dd.MM.yyyy HH:mm", prefs.getString("date_format", null));
        File file = new File(context.getApplicationInfo().dataDir, "shared_prefs/_encryptedPrefsDefaultFileName_.xml");
        String xml = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(xml.contains("__androidx_security_crypto_encrypted_prefs_value_keyset__"));
        // Key names and values are both encrypted, so neither the key nor any part of the date
        // pattern appears in the file.
        assertFalse(xml.contains("date_format"));
        assertFalse(xml.contains("dd.MM.yyyy"));
    }
}
