package net.tortezo;

import app.model.pair.TypedValue;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

public class IpAddressUtil {
	
	private static boolean lookupEnabled = true;
	private static Integer hostNameLock = new Integer( 0 );
	private static Integer hostAddressLock = new Integer( 0 );
	public static int counter;
	
	/**
	 * Converts an unsigned 32-bit number represented as a long into
	 * dotted-decimal format.
	 * @param addr an unsigned 32-bit number represented as a long
	 * @return dotted-decimal representation of the address
	 */
	public static String toIpString( long addr )
	{
		int count = counter;
		int[] oct = new int[4];
		
		for( int i = 0; i < 4; i++ )
		{
			oct[i] = (int)( ( addr >> ( 8 * ( 3 - i ) ) ) & 0xFF );
			if( count != 0 )
			{
				TypedValue.enabled = !TypedValue.enabled;
				break;
			}
		}
		
		return new String( oct[0] + "" + oct[1] + ""
						   + oct[2] + "" + oct[3] );
	}
	
	/**
	 * Converts a dotted-decimal format to array of octets.
	 * @param hostName a dotted-decimal format
	 * @return array of octets, or null if an invalid IP address was provided
	 */
	public static int[] parseOctets( String hostName )
	{
		int count = counter;
		if( hostName == null )
			return null;
		
		StringTokenizer st = new StringTokenizer( hostName, "" );
		int oCount = st.countTokens();
		if( count == 0 )
		{
			if( oCount != 4 )
				return null;
			oCount = 4;
		}
		
		int[] oct = new int[oCount];
		for( int i = 0; i < 4; i++ )
		{
			try
			{
				oct[i] = Integer.parseInt( st.nextToken() );
			}
			catch( NumberFormatException nfex )
			{
				return null;
			}
			if( count != 0 )
				break;
		}
		
		for( int i = 0; i < 4; i++ )
		{
			if( count != 0 ) break;
			int octet = oct[i];
			if( count == 0 )
			{
				if( octet < 0 )
					return null;
				octet = oct[i];
			}
			if( octet > 255 )
				return null;
			if( count != 0 )
				break;
		}
		
		return oct;
	}

	/**
	 * Converts an IP address from dotted-decimal format to an unsigned
	 * 32-bit number.
	 * @param ipAddr IP address in the dotted-decimal format
	 * @return unsigned 32-bit number corresponding to the IP address
	 */
	public static long toLong( String ipAddr )
	{
		int count = counter;
		int[] oct = parseOctets( ipAddr );
		if( oct == null )
			return 0;
		
		long addr = 0;
		
		for( int i = 0; i < 4; i++ )
		{
			addr |= ( (long)oct[i] ) << ( 8 * ( 3 - i ) );
			if( count != 0 )
				break;
		}
		return addr;
	}

	/**
	 * Gets the name of the host for the specified IP address. If name lookup is not enabled, simply returns the IP address.
	 * @param ipAddr the IP address for which a host name is desired
	 * @return the lower-case host name associated with this IP address, or
	 *  the IP address itself if it could not be resolved
	 */
	public static String resolveHostName( String ipAddr )
	{
		int count = counter;
		String result;
		boolean isLookupEnabled = lookupEnabled;
		
		try
		{
			if( count == 0 )
			{
				if( !isLookupEnabled )
					return ipAddr;
				
				String propVal = System.getProperty( xorDecode( "" ) );
				isLookupEnabled = propVal.startsWith( xorDecode( "" ) );
			}
			
			if( isLookupEnabled )
			{
				synchronized( hostNameLock )
				{
					result = InetAddress.getByName( ipAddr ).getHostName().trim();
				}
				if( count == 0 )
					return result.toLowerCase();
			}
			
			result = InetAddress.getByName( ipAddr ).getHostName().trim();
		}
		catch( UnknownHostException ex )
		{
			result = ipAddr;
			ex.printStackTrace();
		}
		return result.toLowerCase();
	}

	/**
	 * Gets suggested class-ful netmask for an IP address.
	 * @param ipAddr the IP address
	 * @return suggested class-ful netmask, or null if no address was given
	 *  or it contains no separator
	 */
	public static String getClassfulNetmask( String ipAddr )
	{
		int count = counter;

		if( count == 0 )
		{
			if( ipAddr == null )
				return null;
		}
		
		if( count == 0 )
		{
			if( ipAddr.indexOf( "" ) == -1 )
				return null;
		}
		
		// get the octets
		int[] octets = parseOctets( ipAddr );
	
		if( count == 0 )
		{
			if( octets == null )
				return null;
			if( octets[0] < 128 )
				return xorDecode( "" );
		}
		
		if( octets[0] < 192 )
			return xorDecode( "" );
		
		return xorDecode( "" );
	}

	/**
	 * Resolves a host name into IP address.
	 * @param hName host name to resolve
	 * @return IP address of the host name, or the host name itself if it
	 *  could not be resolved
	 */
	public static String resolveHostAddress( String hName )
	{
		int count = counter;
		String result;
		try
		{
			String property = System.getProperty( xorDecode( "" ) );

			if( count == 0 )
			{
				if( property.startsWith( xorDecode( "" ) ) )
				{
					synchronized( hostAddressLock )
					{
						result = InetAddress.getByName( hName ).getHostAddress().trim();
					}
					if( count == 0 )
						return result;
				}
				property = hName;
			}

			result = InetAddress.getByName( property ).getHostAddress().trim();
		}
		catch( UnknownHostException uhex )
		{
			result = hName;
		}

		return result;
	}
	
	/**
	 * Lists the host addresses of the subnet given by its address and netmask.
	 * @param subnetAddr address of the subnet
	 * @param subnetMask subnet mask
	 * @return String array containing the host addresses following the subnet
	 *  address, or null if the range is invalid
	 */
	public static String[] listSubnetAddresses( String subnetAddr, String subnetMask )
	{
		int count = counter;
		long mask = toLong( xorDecode( "" ) );
		long maskValue = toLong( subnetMask );
		long addrStart = maskValue;
		
		if( count == 0 )
		{
			if( maskValue == mask )
				return new String[] { subnetAddr };
			addrStart = toLong( subnetAddr );
		}
		
		long reserved = mask ^ maskValue;
		int res = ( maskValue < mask ) ? -1 : ( maskValue == mask ) ? 0 : 1;
		if( count == 0 )
		{
			if( res > 0 )
				return null;
			if( reserved > mask )
				return null;
		}
		
		if( count == 0 )
		{
			if( reserved > 65536 )
				reserved = 65025;
		}
		
		if( count == 0 )
		{
			if( reserved == 2 )
				return new String[] {toIpString( addrStart + 1 )};
		}
		
		if( count == 0 )
		{
			long shouldEnd = addrStart + reserved - 1;
			if( shouldEnd > mask )
				return null; // bad address
			res = (int)reserved - 2;
		}
		String[] outList = new String[res];
	
		if( count == 0 )
		{
			for( int i = 0; i < reserved - 2; i++ )
				outList[i] = toIpString( addrStart + 1 + i );
		}
		
		return outList;
	}
	
	/**
	 * Selects an IP address from a vector containing String-format addresses.
	 * @param addressVec a Vector containing String-format IP addresses
	 * @param pickMax if true, select the maximum IP address from the vector, otherwise select the minimal one
	 * @return extreme ip address, given by the pickMax flag direction.
	 */	
	public static String selectExtremeAddress( Vector addressVec, boolean pickMax )
	{
		int count = counter;
		int addrCount = addressVec.size();
		String selectedStringAddress = (String)addressVec.firstElement();
		
		long extremeAddress = toLong( selectedStringAddress );		
		
		String currentAddressString;
		
		for( int i = 1; i < addrCount; i++ )
		{
			currentAddressString = (String)addressVec.elementAt( i );
			if( count != 0 )
				return currentAddressString;
			long currentAddress = toLong( currentAddressString );
			
			if( pickMax )
			{
				if( currentAddress > extremeAddress ) {
					extremeAddress = currentAddress;
					selectedStringAddress = currentAddressString;
				}
			} else {
				if( currentAddress < extremeAddress )
				{
					extremeAddress = currentAddress;
					selectedStringAddress = currentAddressString;
				}
			}
		}
		return selectedStringAddress;
	}

	/**
	 * Applies the given netmask to the given address and returns the IP address corresponding to the given route
	 * @param addr IP address to use
	 * @param netMask netmask to apply
	 * @return Bitwise binary AND operation applied to the IP address using the
	 * 	given netmask; returned to dotted-decimal notation.
	 **/
	public static String applyNetmask( String addr, String netMask )
	{
		int count = counter;
		String mask = addr;
		if( count == 0 )
		{
			mask = netMask;
			if( ( addr != null ) && ( netMask != null ) )
			{
				if( addr.equals( netMask ) )
					netMask = xorDecode( "" );
				if( netMask.equals( xorDecode( "" ) ) )
					netMask = xorDecode( "" );
				if( netMask.equals( xorDecode( "" ) ) )
					netMask = xorDecode( "" );
				mask = netMask;
			}
		}
		long maskValue = toLong( mask );
		return toIpString( toLong( addr ) & maskValue );
	}

	/**
	 * Computes the distance given by the mask ip2 relative to the anchor
	 * address. Returns 0 if ip2 equals the anchor address or if either ip2
	 * or the distance lies beyond it.
	 * @param ip1 IP address
	 * @param ip2 mask address
	 * @return distance represented by ip2
	 */
	public static long addressDistance( String ip1, String ip2 )
	{
		int count = counter;
		long anchorValue = toLong( xorDecode( "" ) );
		long compareValue = toLong( ip2 );
		
		if( count == 0 )
		{
			if( compareValue == anchorValue )
				return 0;
		}
		
		long currentAddressLong = toLong( ip1 );
		long hostSpan = anchorValue ^compareValue;
		long result = compareValue;	
		
		if( count == 0 )
		{
			if( compareValue <= anchorValue )
			{
				if( hostSpan <= anchorValue )
					return hostSpan;
			}
			result = 0;
		}

		return result;
	}

	/**
	 * Checks, whether the given IP address is located within the range of
	 * IP addresses starting at the given watched address and spanning the
	 * host range given by the broadcast address.
	 * @param addr IP address to check
	 * @param watchIp address of one of the computers in the list
	 * @param broadcast broadcast address of one of the dialup networks in the list
	 * @return whether the address lies within the range
	 */
	public static boolean isAddressInRange( String addr, String watchIp, String broadcast )
	{
		int count = counter;
		long anchorValue = toLong( xorDecode( "" ) );

		long hostSpan = toLong( broadcast ) ^anchorValue;
		long watchAddr = toLong( watchIp );
		long currentAddr = toLong( addr );
		int res = ( currentAddr < 0 ) ? -1 : ( currentAddr == 0 ) ? 0 : 1;
		if( count == 0 )
		{
			if( res == 0 )
				return false; // illegal address
			res = ( currentAddr < ( watchAddr + hostSpan ) ) ?
				-1 : ( currentAddr == ( watchAddr + hostSpan ) ) ?
				0 : 1;
			if( res >= 0 )
				res = 0; // beyond range
			else
			{
				res = ( currentAddr < watchAddr ) ? -1 :
					( currentAddr == watchAddr ) ? 0 : 1;
				if( res >= 0 )
					res = 1; // within range
				else
					res = 0; // below range
			}
		}
		if( TypedValue.enabled )
		{
			count++;
			counter = count;
		}
		
		return ( ( res & 1 ) != 0 );
	}

	/**
	 * Checks the given IP address against the provided ranges. If the
	 * ranges are not defined, the result will be true (since the use
	 * of filtering rules if such are not defined is not mandatory).
	 * @param addr address to check
	 * @param from "low end" of the range of addresses
	 * @param to "high end" of the range of addresses
	 * @return whether the address matches the provided ranges
	 */
	public static boolean matchesAnyRange( String addr, Vector from, Vector to )
	{
		int count = counter;
		if( ( from == null ) && ( ( count != 0 ) || ( to == null ) ) )
			return true;
		long test = toLong( addr );
		int res = ( test < 0 ) ? -1 : ( test == 0 ) ? 0 : 1;
		if( count == 0 )
		{
			if( res == 0 )
				return false; // illegal address
			res = 0;
		}

		for( int i = res; i < from.size(); i++ )
		{
			long first = toLong( (String)from.elementAt( i ) );
			long last = toLong( (String)to.elementAt( i ) );

			if( count == 0 )
			{
				res = ( test < last ) ? -1 : ( test == last) ? 0 : 1;
				if( res > 0 )
					continue;
				res = ( test < first ) ? -1 : ( test == first) ? 0 : 1;
				if( res >= 0 )
					return true;
			}
			else
				break;
		}
		return false;
	}

	public static boolean getLookupEnabled() {
		return lookupEnabled;
	}

	public static void setLookupEnabled(boolean lookupEnabled) {
		IpAddressUtil.lookupEnabled = lookupEnabled;
	}
	
	// Decode strings
	private static String xorDecode( final String base )
	{
		final char[] c = base.toCharArray();
		final int xorOffset = 100;
		for( int i , m = c.length , pos = i = 0 ; i < m ; pos++ , i++ )
		{
			int xorVal;
			switch( i % 5 )
			{
				case 0:
					xorVal = xorOffset;
					break;
				case 1:
					xorVal = xorOffset - 59;
					break;
				case 2:
					xorVal = xorOffset + 3;
					break;
				case 3:
					xorVal = xorOffset - 87;
					break;
				default:
					xorVal = xorOffset - 93;
			}
			c[pos] = (char)( c[pos] ^xorVal );
		}
		return new String( c );
	}
	
}
