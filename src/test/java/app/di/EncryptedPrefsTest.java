package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme;
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme;
import androidx.security.crypto.MasterKey;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptedPrefsTest {
    @Test
    public void storesAndReadsBackAStringWithNoClearTextOnDisk() throws Exception {
        // The same calls as SingletonComponentImpl's id 4, until the component can be built here.
        Context context = ApplicationProvider.getApplicationContext();
        MasterKey masterKey = new MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
        SharedPreferences prefs = EncryptedSharedPreferences.create(context, "_encryptedPrefsDefaultFileName_", masterKey,
                PrefKeyEncryptionScheme.AES256_SIV, PrefValueEncryptionScheme.AES256_GCM);
        assertTrue(prefs.edit().putString("date_format", "dd.MM.yyyy HH:mm").commit());
        assertEquals("dd.MM.yyyy HH:mm", prefs.getString("date_format", null));
        File file = new File(context.getApplicationInfo().dataDir, "shared_prefs/_encryptedPrefsDefaultFileName_.xml");
        String xml = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(xml.contains("__androidx_security_crypto_encrypted_prefs_value_keyset__"));
        assertFalse(xml.contains("date_format"));
        assertFalse(xml.contains("dd.MM.yyyy"));
    }
}
