/*
 * Encodes each typed value with VarIntWriter and compares the bytes with the hex string at the
 * same index. It then parses them back with TlvBuffer and requires the same type code and text. It
 * also checks that an unknown tag is refused with ProtocolException and that SequenceNumber
 * distances wrap modulo 2^32.
 */
package app.net.peer;

import static org.junit.Assert.*;

import app.model.pair.TypedValue;
import org.junit.Test;

public class TypedValueEncodingTest {
	static String hex(byte[] b) {
		StringBuffer sb = new StringBuffer();
		// Masking gives a value from 0 to 255, so every byte prints as exactly two hex digits.
		for (int i = 0; i < b.length; i++) sb.append(String.format("%02x", b[i] & 0xFF));
		return sb.toString();
	}

	@Test
	public void valuesEncodeToTheirBerBytesAndParseBack() throws Exception {
		TypedValue[] values = {new IntValue(300), new IntValue(-129), new Blob(new byte[] {'a', 'b'}), new EmptyValue(),
				new HostAddress("10.0.0.1"), new SequenceNumber(0x80000000L), new Int128Value(new long[] {0, 1}),
				new Int128Value(new long[] {0x80000000L, 0}), new BytesValue(new byte[] {(byte)0xF0}, 4)};
		String[] ber = {"0202012c", "0202ff7f", "04026162", "0500", "40040a000001", "41050080000000",
				"46050100000000", "46050080000000", "030204f0"};
		for (int i = 0; i < values.length; i++) {
			byte[] bytes = VarIntWriter.encodeToBytes(values[i]);
			assertEquals(ber[i], hex(bytes));
			TypedValue back = TlvBuffer.parseValue(bytes);
			assertEquals(values[i].typeCode, back.typeCode);
			assertEquals(String.valueOf(values[i]), String.valueOf(back));
		}
		assertEquals("10.0.0.1", new HostAddress("10.0.0.1").unwrap());
		assertEquals(300, ((IntValue)new Reference(new IntValue(300)).resolve()).value);
	}

	@Test(expected = ProtocolException.class)
	public void unknownTagIsRefused() throws Exception {
		TlvBuffer.parseValue(new byte[] {0x47, 0});
	}

	@Test
	public void counterDistanceWrapsAt2To32() {
		// Both cases fit this value minus the argument modulo 2^32: 7 - 4 = 3, and 1 - 0xFFFFFFFF
		// = -(2^32 - 2), which wraps to 2.
		assertEquals(2, new SequenceNumber(1).distanceTo(0xFFFFFFFFL));
		assertEquals(3, new SequenceNumber(7).distanceTo(new SequenceNumber(4)));
	}
}
