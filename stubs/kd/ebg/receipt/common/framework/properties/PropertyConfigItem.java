// Stand-in for the platform: one additional property of a bank version.
package kd.ebg.receipt.common.framework.properties;

public class PropertyConfigItem {
}
