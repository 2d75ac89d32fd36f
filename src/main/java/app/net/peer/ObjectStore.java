/*
 * Declares a store of Transform objects with adding, removing, membership tests, lookup by a
 * property, key enumeration, and reading or writing the store through object streams.
 */
package app.net.peer;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;

public abstract class ObjectStore {
	public abstract boolean add(Transform object);
	public abstract boolean remove(Transform object);
	public abstract boolean contains(Transform object);
	public abstract Transform lookup(Object property);
	public abstract Enumeration keys();
	public abstract void readFrom(ObjectInputStream in);
	public abstract void writeTo(ObjectOutputStream out);
}
