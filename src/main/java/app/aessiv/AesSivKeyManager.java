package app.aessiv;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import n6.g_2;

import u6.p_2;
import u6.q_2;
import u6.y_2;

import v6.h_2;
import v6.o_2;
import v6.p0_2;
import v6.w_2;

import w6.d_2;
import w6.r_2;

/**
 * Tink key manager for AES-SIV. Stored keys and key formats both accept only 64-byte sizes.
 */
public final class AesSivKeyManager extends g_2 {
    public AesSivKeyManager() {
        super(p_2.class, new g_2.b_2(n6.c_2.class) {
            @Override
            public final Object a(Object primitive) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
                // The primitive is built from the raw key value bytes of the stored key.
                return new d_2(((p_2) primitive).z().q());
            }
        });
    }

    @Override
    public final y_2.b_2 d() {
        return y_2.b_2.SYMMETRIC;
    }

    @Override
    public final void f(p0_2 key) throws GeneralSecurityException {
        p_2 keyProto = (p_2) key;
        r_2.c(keyProto.A());
        int keySize = keyProto.z().size();
        if (keySize != 64) {
            throw new InvalidKeyException("invalid key size: " + keyProto.z().size() + ". Valid keys must have 64 bytes.");
        }
    }

    @Override
    public final p0_2 e(h_2 byteString) {
        return p_2.C(byteString, o_2.a());
    }

    @Override
    public final String a() {
        // The registry dispatches to this manager by this exact type URL, so changing it orphans
        // existing keys.
        return "type.googleapis.com/google.crypto.tink.AesSivKey";
    }

    @Override
    public final g_2.a_2<q_2, p_2> c() {
        return new g_2.a_2(q_2.class) {
            @Override
            public final p0_2 b(h_2 byteString) {
                return q_2.A(byteString, o_2.a());
            }

            @Override
            public final void c(p0_2 keyFormat) throws InvalidAlgorithmParameterException {
                q_2 format = (q_2) keyFormat;
                if (format.y() != 64) {
                    throw new InvalidAlgorithmParameterException("invalid key size: " + format.y() + ". Valid keys must have 64 bytes.");
                }
            }

            @Override
            public final p_2 a(p0_2 keyFormat) {
                q_2 format = (q_2) keyFormat;
                w_2.a_2 builder = p_2.B();
                byte[] keyBytes = w6.q_2.a(format.y());
                h_2 keyValue = h_2.d(keyBytes, 0, keyBytes.length);
                builder.k();
                p_2.y((p_2) builder.g, keyValue);
                builder.k();
                p_2.x((p_2) builder.g);
                return (p_2) builder.i();
            }
        };
    }
}
