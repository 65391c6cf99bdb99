// Stand-in for the platform: sequence numbers for request serials.
package kd.ebg.egf.common.framework.frame;

import java.util.concurrent.atomic.AtomicLong;

public class Sequence {
    private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis() % 100000000L);

    public static String genSequence() {
        return String.valueOf(NEXT.incrementAndGet());
    }
}
