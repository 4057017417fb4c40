/* Stand-in for an obfuscated helper of an outside library; the favorites page only creates it. */
package d.h;

public class b_2 {
}
