package co.galtefen.alsma.utils.rx;

/**
 * Holders for values that travel together through an Rx chain.
 */
public final class RxCombine {

    private RxCombine() {
    }

    public static class Combine2<C1, C2> {

        private final C1 mC1;
        private final C2 mC2;

        public Combine2(C1 c1, C2 c2) {
            mC1 = c1;
            mC2 = c2;
        }

        public C1 getC1() {
            return mC1;
        }

        public C2 getC2() {
            return mC2;
        }
    }
}
