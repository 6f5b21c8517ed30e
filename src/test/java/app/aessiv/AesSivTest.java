/*
 * Tests the AES-SIV key manager and primitive wrapper: keys come from the manager's key factory
 * and go into a keyset with a TINK-prefixed primary and a RAW secondary, which is checked for
 * deterministic round trips, prefix bytes, raw fallback, tamper detection and refusal of 32-byte
 * keys.
 */
package app.aessiv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.PrimitiveSet;
import com.google.crypto.tink.proto.AesSivKey;
import com.google.crypto.tink.proto.AesSivKeyFormat;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import org.junit.Test;

public class AesSivTest {
    private final AesSivKeyManager manager = new AesSivKeyManager();
    private final byte[] ad = "ad".getBytes();

    private AesSivKey newKey(int size) throws GeneralSecurityException {
        return manager.keyFactory().createKey(AesSivKeyFormat.newBuilder().setKeySize(size).build());
    }

    /**
     * Builds an enabled, symmetric keyset entry with the given id and output prefix; the wrapper
     * uses id and prefix to tag and route ciphertexts.
     */
    private static Keyset.Key entry(AesSivKey key, int id, OutputPrefixType prefix) {
        KeyData data = KeyData.newBuilder().setTypeUrl("type.googleapis.com/google.crypto.tink.AesSivKey")
                .setValue(key.toByteString()).setKeyMaterialType(KeyData.KeyMaterialType.SYMMETRIC).build();
        return Keyset.Key.newBuilder().setKeyData(data).setKeyId(id).setOutputPrefixType(prefix)
                .setStatus(KeyStatusType.ENABLED).build();
    }

    @Test
    public void keysetRoundTripsDeterministicallyThroughTheWrapper() throws Exception {
        AesSivKey primary = newKey(64);
        AesSivKey raw = newKey(64);
        assertEquals(64, primary.getKeyValue().size());
        DeterministicAead rawAead = manager.getPrimitive(raw, DeterministicAead.class);
        // The primary entry encrypts; the RAW entry lets decryption also accept ciphertexts that
        // carry no prefix.
        DeterministicAead aead = new AesSivPrimitiveFactory().wrap(PrimitiveSet.newBuilder(DeterministicAead.class)
                .addPrimaryPrimitive(manager.getPrimitive(primary, DeterministicAead.class), entry(primary, 0x0a0b0c0d, OutputPrefixType.TINK))
                .addPrimitive(rawAead, entry(raw, 7, OutputPrefixType.RAW)).build());
        byte[] plain = "secret".getBytes();
        byte[] ct = aead.encryptDeterministically(plain, ad);
        // The same plaintext and associated data give the same bytes each time, as deterministic
        // AEAD requires.
        assertArrayEquals(ct, aead.encryptDeterministically(plain, ad));
        // Ciphertexts start with byte 1, then the primary's key id 0x0a0b0c0d in big-endian order:
        // 10, 11, 12, 13.
        assertArrayEquals(new byte[] {1, 10, 11, 12, 13}, Arrays.copyOf(ct, 5));
        assertArrayEquals(plain, aead.decryptDeterministically(ct, ad));
        // A ciphertext from the raw key has no prefix, yet the wrapper still decrypts it through
        // the RAW entry.
        assertArrayEquals(plain, aead.decryptDeterministically(rawAead.encryptDeterministically(plain, ad), ad));
        // Flipping the low bit of the last byte breaks authentication, so decryption fails with
        // "decryption failed".
        ct[ct.length - 1] ^= 1;
        GeneralSecurityException e = assertThrows(GeneralSecurityException.class, () -> aead.decryptDeterministically(ct, ad));
        assertEquals("decryption failed", e.getMessage());
    }

    @Test
    public void refusesA32ByteKeyAndKeyFormat() {
        AesSivKey key = AesSivKey.newBuilder().setKeyValue(ByteString.copyFrom(new byte[32])).build();
        // The key check and the key format check both reject a 32-byte size with this same
        // message.
        String message = "invalid key size: 32. Valid keys must have 64 bytes.";
        assertEquals(message, assertThrows(GeneralSecurityException.class, () -> manager.validateKey(key)).getMessage());
        assertEquals(message, assertThrows(GeneralSecurityException.class, () -> manager.keyFactory()
                .validateKeyFormat(AesSivKeyFormat.newBuilder().setKeySize(32).build())).getMessage());
    }
}
