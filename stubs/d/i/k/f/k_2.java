/*
 * Stand-in for the vector-animation library's (obfuscated) parsed animation: only what the app
 * reads, the canvas size (e), and the frame count and rate that time a play.
 */
package d.i.k.f;

public class k_2 {
    public float[] e;
    public int frameCount;
    public int frameRate;
}
