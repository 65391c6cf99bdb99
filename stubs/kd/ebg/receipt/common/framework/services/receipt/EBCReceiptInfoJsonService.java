// Stand-in for the platform: the receipt info service; this plug-in only looks it up.
package kd.ebg.receipt.common.framework.services.receipt;

public class EBCReceiptInfoJsonService {
}
