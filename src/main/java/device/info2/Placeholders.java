/*
 * Subclass of NativeBridge that adds four empty methods: three static and one instance.
 */
package device.info2;

public class Placeholders extends NativeBridge {
    public static final void Louis() {

    }

    public static final void Bill() {

    }

    public strictfp void Francies() {

    }

    public static final void Zeoy() {

    }
}
