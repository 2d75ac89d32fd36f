package app.model.pair;

import java.io.Serializable;

// One variable binding: the name, its value and the exception code the value carries (0 for none).
public class EntryPair implements Serializable {
	public Address head;
	public TypedValue body;
	public int count;

	public EntryPair() {
	}

	public EntryPair(Address head, TypedValue body) {
		this.head = head;
		this.body = body;
	}

	public String describe() {
		return head + " " + (body == null ? null : body.toText());
	}
}
