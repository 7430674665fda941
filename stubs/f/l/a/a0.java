/*
 * The obfuscated name of androidx's FragmentTransaction (outside code): each call is handed to a
 * real FragmentTransaction. a is an operation (command, fragment); command 7 attaches.
 */
package f.l.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class a0 {
    public static final int OP_ADD = 1;
    public static final int OP_ATTACH = 7;

    public static final class a {
        public final int cmd;
        public final Fragment fragment;

        public a(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    private final FragmentTransaction transaction;

    public a0(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Runs the operation op; only adding and attaching are known. */
    public void c(a op) {
        if (op.cmd == OP_ATTACH) {
            transaction.attach(op.fragment);
        } else if (op.cmd == OP_ADD) {
            transaction.add(op.fragment, null);
        } else {
            throw new IllegalArgumentException("unknown fragment operation " + op.cmd);
        }
    }

    public a0 d(String backStackName) {
        transaction.addToBackStack(backStackName);
        return this;
    }

    public int e() {
        return transaction.commit();
    }

    public int f() {
        return transaction.commitAllowingStateLoss();
    }

    public a0 h(Fragment fragment) {
        transaction.detach(fragment);
        return this;
    }

    /** Adds fragment into the container (command 1, add). */
    public a0 i(int containerId, Fragment fragment, String tag, int cmd) {
        if (cmd != OP_ADD) {
            throw new IllegalArgumentException("unknown fragment operation " + cmd);
        }
        transaction.add(containerId, fragment, tag);
        return this;
    }

    public a0 l(int containerId, Fragment fragment, String tag) {
        transaction.replace(containerId, fragment, tag);
        return this;
    }
}
