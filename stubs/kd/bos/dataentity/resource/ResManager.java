// Stand-in for the platform: multi-language strings; the given text is the only language here.
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String key, String module, Object... args) {
        return text;
    }
}
