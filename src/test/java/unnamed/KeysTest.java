/*
 * Robolectric tests for making keys through a KeyTypeHandler wrapped in DispatchAdapter, and for
 * two generated-style messages built through their builders. The key format goes in as protobuf
 * wire bytes and comes back as key data with a type URL, a material type and the serialized key.
 * The message tests check builder copy-on-write, the numbered dispatch operations and the exact
 * serialized bytes.
 */
package unnamed;

import static org.junit.Assert.*;

import java.security.GeneralSecurityException;

import javax.crypto.SecretKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeysTest {
    @Test
    public void keyDataFromAKeyFormat() throws Exception {
        KeyTypeHandler handler = new KeyTypeHandler();
        // The adapter accepts only a class the handler serves: String is refused, while Void and
        // SecretKey are accepted.
        assertThrows(IllegalArgumentException.class, () -> new DispatchAdapter(handler, String.class));
        new DispatchAdapter(handler, Void.class);
        DispatchAdapter keys = new DispatchAdapter(handler, SecretKey.class);

        // Field 1 (key size) = 32, after an unknown length-delimited field 2.
        KeyDataProto data = keys.createKeyData(new ArrayByteSequence(new byte[]{0x12, 1, 7, 0x08, 32}));
        assertEquals("type.googleapis.com/unnamed.SymmetricKey", data.typeUrl_);
        assertEquals(KeyMaterialType.SYMMETRIC.number, data.keyMaterialType_);
        byte[] key = data.value_.toByteArray();
        // 34 bytes: tag 0x0A (field 1, length-delimited), length 32, then the 32 key bytes.
        assertEquals(34, key.length);
        assertArrayEquals(new byte[]{0x0A, 32}, new byte[]{key[0], key[1]});
        byte[] other = keys.createKeyData(new ArrayByteSequence(new byte[]{0x08, 32})).value_.toByteArray();
        // A second key of the same size must differ, so the key bytes are not fixed.
        assertNotEquals(java.util.Arrays.toString(key), java.util.Arrays.toString(other));

        // A tag with no value, and a key size of 20, are both rejected.
        assertThrows(GeneralSecurityException.class, () -> keys.createKeyData(new ArrayByteSequence(new byte[]{0x08})));
        assertThrows(GeneralSecurityException.class, () -> keys.createKeyData(new ArrayByteSequence(new byte[]{0x08, 20})));
    }

    @Test
    public void versionedStatusBuildsAndDispatches() {
        VersionedStatusBuilder builder = VersionedStatus.newBuilder();
        // instance is the message under construction; the setters act on it directly.
        VersionedStatus status = (VersionedStatus) builder.instance;
        status.setStatus(StatusCode.FAILURE);
        status.setVersion(3);
        VersionedStatus built = (VersionedStatus) builder.build();
        assertEquals(StatusCode.FAILURE, built.getStatus());
        assertEquals(3, built.getVersion());
        // A write after build goes to a copy, so the built message keeps its values.
        builder.copyOnWrite();
        ((VersionedStatus) builder.instance).setVersion(4);
        assertEquals(3, built.getVersion());
        // The built message itself stays mutable through its setters.
        built.setStatus(StatusCode.UNRECOGNIZED);
        assertEquals(StatusCode.UNRECOGNIZED, built.getStatus());

        VersionedStatus defaults = VersionedStatus.getDefaultInstance();
        assertEquals(StatusCode.STATUS_UNSPECIFIED, defaults.getStatus());
        // The asserts fix the dispatch codes: 1 gives the initialized flag as byte 1, 3 gives info
        // holding the default instance, and 4 a new instance. 5 gives a new builder, 6 the default
        // instance, and 7 the same object each time. 2 throws on a null argument.
        assertEquals((byte) 1, defaults.dispatch(1, null));
        assertSame(defaults, ((MessageInfo) defaults.dispatch(3, null)).defaultInstance);
        assertNotSame(defaults, defaults.dispatch(4, null));
        assertEquals(VersionedStatusBuilder.class, defaults.dispatch(5, null).getClass());
        assertSame(defaults, defaults.dispatch(6, null));
        assertSame(defaults.dispatch(7, null), defaults.dispatch(7, null));
        assertThrows(NullPointerException.class, () -> defaults.dispatch(2, null));
    }

    @Test
    public void installReferrerReportBytesHoldTheSetFields() {
        InstallReferrerReportBuilder builder = InstallReferrerReport.newBuilder();
        InstallReferrerReport report = (InstallReferrerReport) builder.instance;
        report.setStatus(3);
        report.setReferrerClickTimestamp(300);
        report.setGooglePlayInstant(true);
        report.setInstallReferrer("utm");
        // Each field is a tag then a value: 0x08 field 1 = 3; 0x10 field 2 = 300 as varint AC 02;
        // 0x30 field 6 = true; 0x3A field 7 with length 3 and "utm". Fields never set are left
        // out.
        assertArrayEquals(new byte[]{0x08, 3, 0x10, (byte) 0xAC, 0x02, 0x30, 1, 0x3A, 3, 'u', 't', 'm'}, ((InstallReferrerReport) builder.build()).toByteArray());
    }
}
