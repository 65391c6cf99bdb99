// Stand-in for the platform: XML helpers beyond JDomUtils.
package kd.ebg.receipt.common.framework.receipt.util;

import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.CDATA;
import org.jdom2.Element;

public class JDomExtUtils {
    public static Element addChildCDData(Element parent, String name, String text) {
        return JDomUtils.addChild(parent, name).addContent(new CDATA(text));
    }
}
