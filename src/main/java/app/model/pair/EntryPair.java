package app.model.pair;

import java.io.Serializable;

// One variable binding: the name, its value and the exception code the value carries (0 for none).
public class EntryPair implements Serializable {
	public Address name;
	public TypedValue value;
	public int exceptionCode;

	public EntryPair() {
	}

	public EntryPair(Address name, TypedValue value) {
		this.name = name;
		this.value = value;
	}

	public String describe() {
		return name + " " + (value == null ? null : value.toText());
	}
}
