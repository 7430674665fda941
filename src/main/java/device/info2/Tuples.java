/*
 * Groups a checked exception that carries only a message and an immutable two-value pair with
 * null-aware value equality.
 */
package device.info2;

public final class Tuples {

    public static class CodedException extends Exception {
        public CodedException(String msg) {
            super(msg);
        }
    }

    public static final class Pair2<A, B> {
        public final A first;
        public final B second;

        public Pair2(A a, B b) {
            first = a;
            second = b;
        }

        /**
         * Pairs are equal only when their runtime classes match and both components are equal,
         * with two nulls counting as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null) return false;
            if (this.getClass() != o.getClass()) return false;
            Pair2 other = (Pair2) o;
            return (this.first == null ? other.first == null : this.first.equals(other.first)) && (this.second == null ? other.second == null : this.second.equals(other.second));
        }

        @Override
        public int hashCode() {
            // A null component counts as hash 0. For example, a first hash of 1 and a second hash
            // of 2 give (1 + 31) * 31 + 2 = 994, and equal pairs always agree.
            return (((this.first == null ? 0 : this.first.hashCode()) + 31) * 31) + (this.second == null ? 0 : this.second.hashCode());
        }
    }
}
