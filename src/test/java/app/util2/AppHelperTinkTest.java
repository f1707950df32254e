/*
 * Plain JUnit tests for AppHelper's l and k. Before each test a key manager is put, under the
 * AES-EAX type URL, into the map held by the a21 that m21.a supplies, with a factory map that
 * returns the shared primitive for f21. l turns a p41 key into a g61 entry carrying that
 * primitive, the key's prefix type and its output prefix bytes. k turns an f31 format into a
 * template of type URL, serialized format and prefix type.
 */
package app.util2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.google.android.gms.internal.ads.a21;
import com.google.android.gms.internal.ads.ba1;
import com.google.android.gms.internal.ads.e31;
import com.google.android.gms.internal.ads.e51;
import com.google.android.gms.internal.ads.f21;
import com.google.android.gms.internal.ads.f31;
import com.google.android.gms.internal.ads.f51;
import com.google.android.gms.internal.ads.g61;
import com.google.android.gms.internal.ads.m21;
import com.google.android.gms.internal.ads.p41;
import com.google.android.gms.internal.ads.q91;
import com.google.android.gms.internal.ads.v81;
import com.google.android.gms.internal.ads.z11;

import org.junit.Before;
import org.junit.Test;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public class AppHelperTinkTest {
    private static final String EAX = "type.googleapis.com/google.crypto.tink.AesEaxKey";
    /**
     * Tests compare against this instance by identity to show that l returns what the registered
     * factory made.
     */
    private final f21 primitive = new f21() {
    };

    @Before
    public void registerKeyManager() {
        // Only f21 is supported here, so the lookup in l succeeds; one test below replaces this
        // entry under the same type URL.
        Map<Class, Function<q91, Object>> factories = Collections.singletonMap(f21.class, key -> primitive);
        ((a21) m21.a.get()).a.put(EAX, new z11(new i.d_2(q91.class, factories)));
    }

    /**
     * Builds a key of the EAX type with three bytes of key material, the given prefix type and the
     * given key id.
     */
    private static p41 key(v81 prefix, int id) {
        return new p41(new e51(EAX, new ba1(new byte[]{1, 2, 3}), 1, prefix, id));
    }

    @Test
    public void legacyKeyBecomesPrimitiveWithOutputPrefix() throws Exception {
        // Id 258 is 1*256+2, so the CRUNCHY prefix is a zero byte followed by the id as four
        // big-endian bytes: 0,0,0,1,2.
        g61 entry = (g61) new AppHelper().l(key(v81.CRUNCHY, 258));
        assertSame(primitive, entry.a);
        assertEquals(v81.CRUNCHY, entry.b);
        assertArrayEquals(new byte[]{0, 0, 0, 1, 2}, entry.c);
    }

    @Test
    public void outputPrefixFollowsPrefixType() throws Exception {
        AppHelper helper = new AppHelper();
        // TINK starts the prefix with 1 instead of 0; LEGACY uses 0 like CRUNCHY, id 7 giving
        // 0,0,0,0,7; RAW has no prefix at all.
        assertArrayEquals(new byte[]{1, 0, 0, 1, 2}, ((g61) helper.l(key(v81.TINK, 258))).c);
        assertArrayEquals(new byte[]{0, 0, 0, 0, 7}, ((g61) helper.l(key(v81.LEGACY, 7))).c);
        assertArrayEquals(new byte[0], ((g61) helper.l(key(v81.RAW, 7))).c);
        try {
            // UNKNOWN_PREFIX has no prefix encoding and is refused.
            helper.l(key(v81.UNKNOWN_PREFIX, 7));
            fail();
        } catch (GeneralSecurityException expected) {
            assertEquals("unknown output prefix type", expected.getMessage());
        }
    }

    @Test
    public void keyManagerWithoutTheAeadPrimitiveIsRefused() {
        // A LinkedHashMap keeps insertion order, so the error message lists String before Integer
        // every time.
        Map<Class, Function<q91, Object>> factories = new LinkedHashMap<>();
        factories.put(String.class, key -> "");
        factories.put(Integer.class, key -> 0);
        i.d_2 manager = new i.d_2(q91.class, factories);
        ((a21) m21.a.get()).a.put(EAX, new z11(manager));
        try {
            new AppHelper().l(key(v81.TINK, 1));
            fail();
        } catch (GeneralSecurityException expected) {
            assertEquals("Primitive type " + f21.class.getName() + " not supported by key manager of type "
                    + manager.getClass() + ", supported primitives: java.lang.String, java.lang.Integer",
                    expected.getMessage());
        }
    }

    @Test
    public void aesEaxKeyTemplate() throws Exception {
        // The f31 arguments are key size 32, IV size 16 and variant e31.b, which yields the TINK
        // prefix type.
        f51 template = new AppHelper().k(new f31(32, 16, e31.b));
        assertEquals(EAX, template.b.a);
        // AesEaxKeyFormat { params { iv_size: 16 } key_size: 32 }
        assertArrayEquals(new byte[]{0x0a, 0x02, 0x08, 0x10, 0x10, 0x20}, template.b.b.a);
        assertEquals(v81.TINK, template.b.c);
    }

    @Test
    public void keyTemplateVariants() throws Exception {
        AppHelper helper = new AppHelper();
        // e31.c yields CRUNCHY and e31.d yields RAW; a null variant cannot be serialized.
        assertEquals(v81.CRUNCHY, helper.k(new f31(16, 12, e31.c)).b.c);
        assertEquals(v81.RAW, helper.k(new f31(16, 12, e31.d)).b.c);
        try {
            helper.k(new f31(16, 12, null));
            fail();
        } catch (GeneralSecurityException expected) {
            assertEquals("Unable to serialize variant: null", expected.getMessage());
        }
    }
}
