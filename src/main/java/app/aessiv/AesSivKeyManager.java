/*
 * Describes one AES-SIV key type to Tink's registry. It builds deterministic AEAD primitives from
 * stored keys, checks keys and key formats, parses both from serialized bytes, and makes fresh
 * random keys. The anonymous PrimitiveFactory given to the superclass turns an AesSivKey into an
 * AesSiv over its raw bytes. The KeyFactory from keyFactory() covers the path from a format to a
 * new key. Both validation paths accept only 64-byte keys, and each created key carries version 0
 * to match getVersion().
 */
package app.aessiv;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.internal.KeyTypeManager;
import com.google.crypto.tink.internal.PrimitiveFactory;

import com.google.crypto.tink.proto.AesSivKey;
import com.google.crypto.tink.proto.AesSivKeyFormat;
import com.google.crypto.tink.proto.KeyData;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import com.google.crypto.tink.subtle.AesSiv;
import com.google.crypto.tink.subtle.Random;
import com.google.crypto.tink.subtle.Validators;

public final class AesSivKeyManager extends KeyTypeManager<AesSivKey> {
    public AesSivKeyManager() {
        super(AesSivKey.class, new PrimitiveFactory<DeterministicAead, AesSivKey>(DeterministicAead.class) {
            @Override
            public final DeterministicAead getPrimitive(AesSivKey key) throws GeneralSecurityException {
                // The whole key value goes to AesSiv unchanged, so its length is whatever
                // validateKey accepted.
                return new AesSiv(key.getKeyValue().toByteArray());
            }
        });
    }

    @Override
    public final KeyData.KeyMaterialType keyMaterialType() {
        return KeyData.KeyMaterialType.SYMMETRIC;
    }

    @Override
    public final void validateKey(AesSivKey key) throws GeneralSecurityException {
        // Checks the key's version against this manager's version, 0, before the size is looked
        // at.
        Validators.validateVersion(key.getVersion(), getVersion());
        int keySize = key.getKeyValue().size();
        // A 32-byte key, for example, fails here even though it is a valid AES key size.
        if (keySize != 64) {
            throw new InvalidKeyException("invalid key size: " + key.getKeyValue().size() + ". Valid keys must have 64 bytes.");
        }
    }

    @Override
    public final AesSivKey parseKey(ByteString byteString) throws InvalidProtocolBufferException {
        return AesSivKey.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
    }

    @Override
    public final String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.AesSivKey";
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public final KeyTypeManager.KeyFactory<AesSivKeyFormat, AesSivKey> keyFactory() {
        return new KeyTypeManager.KeyFactory<AesSivKeyFormat, AesSivKey>(AesSivKeyFormat.class) {
            @Override
            public final AesSivKeyFormat parseKeyFormat(ByteString byteString) throws InvalidProtocolBufferException {
                return AesSivKeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
            }

            @Override
            public final void validateKeyFormat(AesSivKeyFormat keyFormat) throws InvalidAlgorithmParameterException {
                if (keyFormat.getKeySize() != 64) {
                    throw new InvalidAlgorithmParameterException("invalid key size: " + keyFormat.getKeySize() + ". Valid keys must have 64 bytes.");
                }
            }

            @Override
            public final AesSivKey createKey(AesSivKeyFormat keyFormat) {
                // The size comes from the format as is; a format that passed validateKeyFormat
                // yields 64 random bytes.
                byte[] keyBytes = Random.randBytes(keyFormat.getKeySize());
                ByteString keyValue = ByteString.copyFrom(keyBytes, 0, keyBytes.length);
                return AesSivKey.newBuilder().setKeyValue(keyValue).setVersion(0).build();
            }
        };
    }
}
