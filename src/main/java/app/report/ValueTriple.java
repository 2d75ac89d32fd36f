package app.report;

// a text with a code and a unit; toString shows the text

class ValueTriple {
	String text = null;
	public String code = null;
	public String unit = null;

	ValueTriple(String text, String code, String unit) {
		this.text = text;
		this.code = code;
		this.unit = unit;
	}

	public String toString() {
		return text;
	}

	// the kind of entity, blank like the hidden kind constants of its neighbours
	public String getKind() {
		return "";
	}
}
