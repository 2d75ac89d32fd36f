/*
 * Contract for objects that hold a text label that can be set and read back.
 */
package app.ui2;

public interface Labeled{
void setItemLabel(String str);
String getItemLabel();
}
