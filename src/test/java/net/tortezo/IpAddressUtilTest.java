/*
 * Checks that getClassfulNetmask returns null, rather than throwing, for text that is not an IP
 * address.
 */
package net.tortezo;

import static org.junit.Assert.*;

import org.junit.Test;

public class IpAddressUtilTest {
	@Test
	public void netmaskOfAnAddressThatDoesNotParseIsNull() {
		assertNull(IpAddressUtil.getClassfulNetmask("not an address"));
	}
}
