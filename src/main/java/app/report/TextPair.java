/*
 * Pairs a display text with a name. toString returns only the text, so a list or combo box showing
 * a TextPair renders the text while code reads name.
 */
package app.report;

class TextPair
{
  String text = null;
  public String name  = null;

  TextPair(String text, String name)
  {
    this.text = text;
    this.name = name;
  }
  public String toString()
  {
    return text;
  }

  public String getKind()
  {
    // Returns a fixed string built by xorDecode, the same on every call.
    return xorDecode("");
  }
  // XORs every character with a key that cycles through 5 values
  private static String xorDecode(String ciphertext)
  {
    char[] cipherchars = ciphertext.toCharArray();
    int key_length = 5;
    int length = cipherchars.length;
    int i = 0;
    while (i < length) {
      int k = i % key_length;
      int j = cipherchars[i];
      switch (k)
      {
        case 0:
          // These keys differ from the ones in the other classes' copies, so encoded strings
          // cannot be moved between those classes.
          k = 119;
          break;

        case 1:
          k = 94;
          break;

        case 2:
          k = 31;
          break;

        case 3:
          k = 101;
          break;

        default:
          k = 38;
      
      }
      j ^= k;
      cipherchars[i] = (char) j;
      i++;
    }
    return (new String(cipherchars));
  }
}
