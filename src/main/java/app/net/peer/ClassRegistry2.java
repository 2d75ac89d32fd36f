/*
 * Maps integer keys to descriptors that join a class name and a type, and creates and caches one
 * instance per key by reflection. register stores the joined string if the key has none,
 * parseDescriptor splits it back into its two parts, and instantiate loads the class named by the
 * first part and keeps the new object under the same key. unregister drops the descriptor and, in
 * plain mode, the cached instance. Both register and unregister consult the shared static
 * VarIntWriter.mode.
 */
package app.net.peer;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class ClassRegistry2 {
	Hashtable descriptors = null;
	Hashtable instances = null;
	private static final String separator = new String(decryptString(""));
	public static final int MODE_PLAIN = 0;
	public static final int MODE_SHARED = 1;
	
	ClassRegistry2(){
		descriptors = new Hashtable();
		instances = new Hashtable();
	}
	
	private String join(String key1, String key2){
		StringBuffer k = new StringBuffer();
		k.append(key1);
		k.append(separator);
		k.append(key2);
		return(new String(k));
	}
	
	// Creates the class registered under the key once and keeps the instance.
	public Object instantiate(int key) throws ProtocolException {
		// A second call for the same key fails rather than replacing the cached object; in plain
		// mode unregister clears it.
		if(this.instances.get(this.key(key)) != null) {
			throw new ProtocolException(decryptString(""));
		}
		try {
			if(!this.hasDescriptor(key)) throw new ProtocolException(decryptString(""));
			// The class needs an accessible no-argument constructor; the type part of the
			// descriptor is not used here.
			Object o = Class.forName(this.parseDescriptor(key)[0]).newInstance();
			this.instances.put(this.key(key), o);
			return(o);
		} catch (ClassNotFoundException e) {
			throw new ProtocolException(decryptString("") + e);
		} catch (InstantiationException e) {
			throw new ProtocolException(decryptString("") + e);
		} catch (IllegalAccessException e) {
			throw new ProtocolException(decryptString("") + e);
		}
	}
	
	public String[] parseDescriptor(int key){
		String in[] = new String[2];
		String descriptor = (String)this.descriptors.get(this.key(key));
		// Unknown keys give null rather than an array.
		if(descriptor == null) return(null);
		StringTokenizer st = new StringTokenizer(descriptor, separator);
		in[0] = st.nextToken();
		in[1] = st.nextToken();
		return(in);
	}
	
	private Integer key(int key){
		return(new Integer(key));
	}
	
	public Object getInstance(int key){
		return(this.instances.get(this.key(key)));
	}
	
	public boolean hasDescriptor(int key){
		return(this.descriptors.get(this.key(key)) != null);
	}

	public boolean register(int key, String klass, String type){
		boolean advance = true;
		Integer k = this.key(key);
		String value = join(klass, type);
		Object o = this.descriptors.get(k);
		if(VarIntWriter.mode == MODE_PLAIN){
			// In plain mode an existing descriptor is kept and false is returned.
			if(o != null) return(false);
			this.descriptors.put(k, value);
		}
		return(advance);
	}
	public boolean unregister(int key){
		boolean advance = true;
		Integer k = this.key(key);
		String string = null;
		string = (String)this.descriptors.remove(k);
		if(VarIntWriter.mode == MODE_PLAIN){
			if(string == null) return(false);
			this.instances.remove(k);
		}
		return(advance);
	}

	private static String decryptString(String str){
		char[] chars = str.toCharArray();
		int ind = 0;
		while (ind < chars.length) {
			chars[ind] ^= new char[]{(char)(30),(char)(101),(char)(86),(char)(38),(char)(113)}[ind%5];
			ind++;
		}
		return(new String(chars));
	}

}
