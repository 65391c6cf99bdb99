// Stand-in for the platform: parses a receipt file name, extension off, into the parts between getFileSplit().
package kd.ebg.receipt.common.framework.receipt.parse.impl;

import java.util.regex.Pattern;

public abstract class AbstractFileParser {
    private String[] parsed = new String[0];

    public abstract String getFileSplit();

    public abstract String getBankVersion();

    public void parse(String fileName) {
        int dot = fileName.lastIndexOf('.');
        parsed = (dot > 0 ? fileName.substring(0, dot) : fileName).split(Pattern.quote(getFileSplit()));
    }

    public String getParsedString(int index) {
        return parsed[index];
    }
}
