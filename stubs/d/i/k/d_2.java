/*
 * Stand-in for the vector-animation library's (obfuscated) drawable builder: a is the animation,
 * b the highest frame rate.
 */
package d.i.k;

import d.i.k.f.k_2;

public class d_2 {
    public k_2 a;
    public int b;
}
