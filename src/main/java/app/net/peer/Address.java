package app.net.peer;

import java.net.InetAddress;

// The address of a peer: its type (1 = an internet address) and the native address object.
public class Address {
	int type;
	Object nativeAddress;

	public static Address create(int type, String host) throws Exception {
		Address address = new Address();
		address.type = type;
		address.nativeAddress = type == 1 ? (Object)InetAddress.getByName(host) : host;
		return address;
	}

	public int getType() {
		return type;
	}

	public Object getNative() {
		return nativeAddress;
	}
}
