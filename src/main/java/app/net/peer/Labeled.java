/*
 * Lets an object supply a text label; Message2 keeps one as its label source.
 */
package app.net.peer;

public interface Labeled {
	public String getLabel();
}
