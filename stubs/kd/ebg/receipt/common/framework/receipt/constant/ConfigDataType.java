// Stand-in for the platform: how a setting is entered.
package kd.ebg.receipt.common.framework.receipt.constant;

public enum ConfigDataType {
    TEXT, PASSWORD
}
