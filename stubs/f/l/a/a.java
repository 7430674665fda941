/*
 * The obfuscated name of androidx's back-stack transaction (outside code): a transaction begun on
 * the given FragmentManager.
 */
package f.l.a;

import androidx.fragment.app.FragmentManager;

public class a extends a0 {
    public a(FragmentManager fragmentManager) {
        super(fragmentManager.beginTransaction());
    }
}
