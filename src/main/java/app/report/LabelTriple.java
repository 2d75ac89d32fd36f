package app.report;

// a text with a key and a value; toString shows the text

class LabelTriple {
	String text = null;
	public String key = null;
	public String value = null;

	LabelTriple(String text, String key, String value) {
		this.text = text;
		this.key = key;
		this.value = value;
	}

	public String toString() {
		return text;
	}

	// the kind of entity, blank like the hidden kind constants of its neighbours
	public String getKind() {
		return "";
	}
}
