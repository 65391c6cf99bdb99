// Stand-in for the platform: a multi-language text known by its resource key.
package kd.ebg.egf.common.framework.lang;

import kd.bos.dataentity.resource.ResManager;

public class MultiLangEnumBridge {
    private final String text;
    private final String key;
    private final String module;

    public MultiLangEnumBridge(String text, String key, String module) {
        this.text = text;
        this.key = key;
        this.module = module;
    }

    @Override
    public String toString() {
        return ResManager.loadKDString(text, key, module);
    }
}
