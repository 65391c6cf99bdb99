// Stand-in for the platform: string checks of the receipt platform.
package kd.ebg.receipt.common.core.utils;

import kd.ebg.egf.common.utils.string.StringUtils;

public class EBGStringUtils {
    public static boolean isEmpty(String s) {
        return StringUtils.isEmpty(s);
    }
}
