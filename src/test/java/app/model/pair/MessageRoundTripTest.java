/*
 * Writes Message objects to bytes, parses them back into fresh instances and checks that every
 * field set on the way out comes back unchanged. roundTrip reads the outer header by hand through
 * the parsed message's stream. That leaves the stream at the PDU, and parseHeader and then parse
 * run from there, in that order. The tests cover a request whose value is larger than the first
 * buffer, a message with the enterprise, agent address, trap and time stamp fields, and copy.
 */
package app.model.pair;

import static org.junit.Assert.*;

import app.net.peer.Blob;
import app.net.peer.IntValue;
import java.net.InetAddress;
import org.junit.Test;

public class MessageRoundTripTest {
	static Message roundTrip(Message out) throws Exception {
		// writeTo(null) must answer true; the encoded bytes are then taken from getBuffer.
		assertTrue(out.writeTo(null));
		Message in = new Message();
		in.setStreamBytes(out.getBuffer());
		// the header: SEQUENCE { version, community, PDU }
		assertTrue(in.stream.readSequenceFlag());
		// The length is read only to step the stream past it; its value is not checked.
		in.stream.readLength();
		assertTrue(in.stream.readIntegerFlag());
		assertEquals(out.getVersion(), in.stream.readInt());
		assertTrue(in.stream.readBytesFlag());
		assertEquals(out.getCommunity(), new String(in.stream.readBytes()));
		in.parseHeader();
		assertEquals(out.pduType, in.pduType);
		assertTrue(in.parse());
		return in;
	}

	@Test
	public void requestWithTwoItemsIsWrittenAndParsedBack() throws Exception {
		Message out = new Message();
		out.pduType = (byte)0xA2;
		out.requestId = 70000;
		out.setErrorStatus(2);
		out.setErrorIndex(1);
		out.setCommunity("public");
		out.setVersion(1);
		byte[] text = new byte[600]; // more than the first buffer holds
		out.addRecord(new EntryPair(new Address(new int[] {1, 3, 6, 1, 2, 1, 1, 5, 0}), new Blob(text)));
		out.addRecord(new EntryPair(new Address(new int[] {1, 3, 6, 1, 4, 1, 200000, 1}), new IntValue(-5)));
		Message in = roundTrip(out);
		assertEquals(70000, in.requestId);
		assertEquals(2, in.getErrorStatus());
		assertEquals(1, in.getErrorIndex());
		assertEquals("1.3.6.1.2.1.1.5.0", in.getRecordName(0).toString());
		assertArrayEquals(text, in.getRecordValue(0).toBytes());
		assertEquals("1.3.6.1.4.1.200000.1", in.getRecordName(1).toString());
		assertEquals(-5, ((IntValue)in.getRecordValue(1)).value);
		// The length computed without writing must equal the number of bytes actually written,
		// after the buffer has grown.
		assertEquals(out.getBuffer().length, out.getWireLength(null));
	}

	@Test
	public void trapFieldsAreWrittenAndParsedBack() throws Exception {
		Message out = new Message();
		out.pduType = (byte)0xA4;
		out.setCommunity("public");
		out.enterprise = new Address(new int[] {1, 3, 6, 1, 4, 1, 9});
		out.agentAddress = InetAddress.getByName("127.0.0.1");
		out.genericTrap = 6;
		out.specificTrap = 17;
		// 0xFFFFFFF0 has its top bit set as a 32-bit value, so it comes back equal only if it is
		// read as unsigned and not as a negative int.
		out.timeStamp = 0xFFFFFFF0L;
		out.addEmptyRecord(new Address(new int[] {1, 3, 6, 1, 2, 1, 1, 3, 0}));
		Message in = roundTrip(out);
		assertEquals("1.3.6.1.4.1.9", in.enterprise.toString());
		assertEquals(out.agentAddress, in.agentAddress);
		assertEquals(6, in.genericTrap);
		assertEquals(17, in.specificTrap);
		assertEquals(0xFFFFFFF0L, in.timeStamp);
		assertEquals(5, in.getRecordValue(0).typeCode);
	}

	@Test
	public void copyKeepsTheHeaderOfBoth() {
		Message out = new Message();
		out.setCommunity("public");
		out.setVersion(1);
		Message copy = out.copy();
		assertEquals("public", copy.getCommunity());
		assertEquals(1, copy.getVersion());
		// The source message keeps its community as well, so copy leaves the header in both
		// messages.
		assertEquals("public", out.getCommunity());
	}
}
